package ui.listeners;

import org.lanrebex.circuit.emulator.tool.widget.TouchableDrawer;

public final class TouchableDrawerListener extends e4.a_2.h_2 {
    public final TouchableDrawer drawer;

    public TouchableDrawerListener(TouchableDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public final void c(int state) {
        // Stores each reported state on the drawer; only the latest value is kept.
        this.drawer.interceptState = state;
    }

}
