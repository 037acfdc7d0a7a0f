/*
 * Factory wrapper that runs the delegate component's own factory between Trace.beginSection and
 * Trace.endSection, with the section labelled by the component's name.
 */
package app.tracing;

import android.os.Trace;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class TracingInterceptor implements ComponentFactory {

    public final String sectionName;

    public final Component delegate;

    public TracingInterceptor(String sectionName, Component delegate) {
        this.sectionName = sectionName;
        this.delegate = delegate;
    }

    @Override
    public final Object create(ComponentContainer chain) {

        String section = sectionName;

        Component delegate = this.delegate;

        try {

            Trace.beginSection(section);

            // The factory is read from the delegate on each create call, so the wrapper holds no
            // built instance itself.
            return delegate.getFactory().create(chain);

        } finally {

            // Runs even when the delegate factory throws, so begin and end stay paired on this
            // thread.
            Trace.endSection();
        }

    }
}
