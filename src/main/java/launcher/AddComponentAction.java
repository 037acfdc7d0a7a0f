package launcher;

import app.display.CircuitModelFactory;
import editor.CircuitEditor;
import app.resource.ComponentModel;
import app.simulator.CircuitScreen;

/**
 * Creates a model of the given class and adds it to the editor.
 */
public final class AddComponentAction extends xi.n_2 implements wi.a_2 {
    public final Class<? extends ComponentModel> componentClass;
    public final LauncherPresenter presenter;

    public AddComponentAction(LauncherPresenter launcherPresenter, Class<? extends ComponentModel> componentClass) {
        super(0);
        this.presenter = launcherPresenter;
        this.componentClass = componentClass;
    }

    @Override
    public final Object a() {
        CircuitScreen circuitScreen = this.presenter.circuitScreen;
        if (circuitScreen != null) {
            Class<? extends ComponentModel> clazz = this.componentClass;
            xi.l_2.f("clazz", clazz);
            CircuitEditor circuitEditor = circuitScreen.screen;
            if (circuitEditor != null) {
                // When the factory returns null, nothing is added and no error is reported.
                ComponentModel model = CircuitModelFactory.instantiateGraphic(clazz, 0, false);
                if (model != null) {
                    circuitEditor.addComponent(model);
                }
            }
        }
        return ji.p_2.a;
    }
}
