/*
 * Copies each drawer state change into the TouchableDrawer's interceptState field, as given.
 */
package ui.listeners;

import androidx.drawerlayout.widget.DrawerLayout;

import org.lanrebex.circuit.emulator.tool.widget.TouchableDrawer;

public final class TouchableDrawerListener extends DrawerLayout.SimpleDrawerListener {
    public final TouchableDrawer drawer;

    public TouchableDrawerListener(TouchableDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public final void onDrawerStateChanged(int state) {
        // state is DrawerLayout's STATE_IDLE, STATE_DRAGGING or STATE_SETTLING constant.
        this.drawer.interceptState = state;
    }

}
