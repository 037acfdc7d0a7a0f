package app.scope;

import ui.RegionDrawable;

/**
 * Runs a deferred button action: 0 fires the press listener, 1 shows the "scopeHide" icon, and any
 * other value shows "scopeShow".
 */
public final class ScopeVisibilityRunnable implements Runnable {
    public final int visibilityState;
    public final ScopeWidget2 owner;

    public ScopeVisibilityRunnable(ScopeWidget2 scopeWidget2, int state) {
        this.visibilityState = state;
        this.owner = scopeWidget2;
    }

    @Override
    public final void run() {
        int state = this.visibilityState;
        ScopeWidget2 scopeWidget2 = this.owner;
        switch (state) {
            case 0:
                scopeWidget2.onPressListener.invoke(scopeWidget2);
                break;
            case 1: {
                RegionDrawable drawable = new RegionDrawable(scopeWidget2.assets.findRegion("scopeHide"));
                scopeWidget2.showButton.setIcon(drawable);
                break;
            }
            default: {
                RegionDrawable drawable = new RegionDrawable(scopeWidget2.assets.findRegion("scopeShow"));
                scopeWidget2.showButton.setIcon(drawable);
                break;
            }
        }
    }
}
