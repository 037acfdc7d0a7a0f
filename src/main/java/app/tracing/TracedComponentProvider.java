/*
 * Processes a Firebase component registrar so that named components are built inside Android trace
 * sections. It copies the registrar's components into a new list in their original order.
 * Components with a non-null name get their factory wrapped in a TracingInterceptor; unnamed ones
 * are added unchanged.
 */
package app.tracing;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrarProcessor;

public final class TracedComponentProvider implements ComponentRegistrarProcessor {

    @Override
    public final List<Component<?>> processRegistrar(ComponentRegistrar accessor) {

        ArrayList result = new ArrayList();

        for (Component<?> component : accessor.getComponents()) {

            String name = component.getName();

            // Named components get their factory wrapped so that creation runs inside a trace section.
            if (name != null) {

                TracingInterceptor interceptor = new TracingInterceptor(name, component);

                // withFactory returns the component with the wrapping factory, and that result is
                // added in place of the original.
                component = ((Component) component).withFactory(interceptor);

            }

            result.add(component);

        }

        return result;
    }
}
