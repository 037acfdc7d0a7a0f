package app.scope;

import app.resource.ScopeMode;

/**
 * Runs a deferred scope action: 0 hides the scope, 1 shows the scope, and any other value
 * hides it and opens settings.
 */
public final class ScopeStateRunnable implements Runnable {
    public final int state;
    public final ScopeWidget2 owner;

    public ScopeStateRunnable(ScopeWidget2 scopeWidget2, int state) {
        this.state = state;
        this.owner = scopeWidget2;
    }

    @Override
    public final void run() {
        int state = this.state;
        ScopeWidget2 scopeWidget2 = this.owner;
        switch (state) {
            case 0:
                scopeWidget2.setVisible(false);
                break;
            case 1:
                // The mode is set before the listener runs so the listener sees the new mode.
                scopeWidget2.setMode(ScopeMode.DEFAULT);
                scopeWidget2.onOpenListener.invoke(scopeWidget2);
                break;
            default:
                scopeWidget2.setMode(ScopeMode.HIDDEN);
                scopeWidget2.onSettingsChangeListener.invoke(scopeWidget2);
                break;
        }
    }
}
