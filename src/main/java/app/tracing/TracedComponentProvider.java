package app.tracing;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import yb.b_2;
import yb.f_2;

/**
 * Provider that returns a registrar's components, swapping each named one for a copy whose factory
 * is traced.
 */
public final class TracedComponentProvider implements f_2 {

    @Override
    public final List<b_2<?>> a(ComponentRegistrar accessor) {

        ArrayList result = new ArrayList();

        for (b_2<?> component : accessor.getComponents()) {

            String name = component.a;

            // Named components get their factory wrapped so that creation runs inside a trace section.
            if (name != null) {

                TracingInterceptor interceptor = new TracingInterceptor(name, component);

                // The copy keeps every other field and puts the interceptor in place of the
                // original factory, which the interceptor still calls.
                component = new b_2<>(name, component.b, component.c, component.d, component.e, interceptor, component.g);

            }

            // Unnamed components are passed through unchanged; order matches the registrar's list.
            result.add(component);

        }

        return result;
    }
}
