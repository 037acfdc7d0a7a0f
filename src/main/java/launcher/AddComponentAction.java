/*
 * Adds one new component of a stored class to the circuit editor each time it is invoked as a
 * no-argument Kotlin function. It goes from the view model's circuit screen to its inner editor,
 * builds a model through CircuitModelFactory and passes it to placeComponent. If the screen, the
 * editor or the created model is null, it does nothing and still returns Unit.
 */
package launcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.display.CircuitModelFactory;
import app.resource.ComponentModel;
import app.simulator.CircuitScreen;

public final class AddComponentAction extends Lambda implements Function0 {
    public final Class<? extends ComponentModel> componentClass;
    public final LauncherViewModel presenter;

    public AddComponentAction(LauncherViewModel launcherPresenter, Class<? extends ComponentModel> componentClass) {
        super(0);
        this.presenter = launcherPresenter;
        this.componentClass = componentClass;
    }

    @Override
    public final Object invoke() {
        CircuitScreen circuitScreen = this.presenter.circuitScreen;
        if (circuitScreen != null) {
            Class<? extends ComponentModel> clazz = this.componentClass;
            // Fails fast on a null stored class before the editor is reached.
            Intrinsics.checkNotNullParameter(clazz, "clazz");
            app.circuit.CircuitScreen circuitEditor = circuitScreen.screen;
            if (circuitEditor != null) {
                ComponentModel model = CircuitModelFactory.instantiateGraphic(clazz, 0, false);
                if (model != null) {
                    circuitEditor.placeComponent(model);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
