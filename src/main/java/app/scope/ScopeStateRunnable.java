package app.scope;

import app.resource.ScopeMode;

/**
 * Runs a deferred scope action: 0 hides the scope, 1 shows the scope, and any other value
 * hides it and opens settings.
 */
public final class ScopeStateRunnable implements Runnable {
    public final int state;
    public final ScopePanel owner;

    public ScopeStateRunnable(ScopePanel scopePanel, int state) {
        this.state = state;
        this.owner = scopePanel;
    }

    @Override
    public final void run() {
        int state = this.state;
        ScopePanel scopePanel = this.owner;
        switch (state) {
            case 0:
                scopePanel.setVisible(false);
                break;
            case 1:
                // The mode is set before the listener runs so the listener sees the new mode.
                scopePanel.setMode(ScopeMode.DEFAULT);
                scopePanel.onOpenListener.invoke(scopePanel);
                break;
            default:
                scopePanel.setMode(ScopeMode.HIDDEN);
                scopePanel.onSettingsChangeListener.invoke(scopePanel);
                break;
        }
    }
}
