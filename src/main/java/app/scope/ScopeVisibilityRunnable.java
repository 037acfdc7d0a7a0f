/*
 * Deferred UI action for a ScopePanel, chosen by an int code: 0 notifies the tab change listener,
 * 1 puts the hide icon on the show button, and any other code puts the show icon on it.
 */
package app.scope;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public final class ScopeVisibilityRunnable implements Runnable {
    public final int visibilityState;
    public final ScopePanel owner;

    public ScopeVisibilityRunnable(ScopePanel scopePanel, int state) {
        this.visibilityState = state;
        this.owner = scopePanel;
    }

    @Override
    public final void run() {
        int state = this.visibilityState;
        ScopePanel scopePanel = this.owner;
        switch (state) {
            case 0:
                scopePanel.onTabChangeListener.invoke(scopePanel);
                break;
            case 1: {
                // A new TextureRegionDrawable is made on each run from the texture the assets
                // holder returns.
                TextureRegionDrawable drawable = new TextureRegionDrawable(scopePanel.assetsHolder.getTexture("scopeHide"));
                scopePanel.showButton.setDrawable(drawable);
                break;
            }
            default: {
                TextureRegionDrawable drawable = new TextureRegionDrawable(scopePanel.assetsHolder.getTexture("scopeShow"));
                scopePanel.showButton.setDrawable(drawable);
                break;
            }
        }
    }
}
