package app.tracing;

import android.os.Trace;

import yb.b_2;
import yb.e_2;
import yb.u_2;

/**
 * Interceptor that wraps the delegate component's factory call in an Android trace section named
 * after the component.
 */
public final class TracingInterceptor implements e_2 {

    public final String sectionName;

    public final b_2 delegate;

    public TracingInterceptor(String sectionName, b_2 delegate) {
        this.sectionName = sectionName;
        this.delegate = delegate;
    }

    @Override
    public final Object d(u_2 chain) {

        String section = sectionName;

        b_2 delegate = this.delegate;

        try {

            Trace.beginSection(section);

            return delegate.f.d(chain);

        } finally {

            Trace.endSection();
        }

    }
}
