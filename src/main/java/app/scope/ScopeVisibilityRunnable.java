package app.scope;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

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
                scopeWidget2.onTabChangeListener.invoke(scopeWidget2);
                break;
            case 1: {
                TextureRegionDrawable drawable = new TextureRegionDrawable(scopeWidget2.assetsHolder.getTexture("scopeHide"));
                scopeWidget2.showButton.setDrawable(drawable);
                break;
            }
            default: {
                TextureRegionDrawable drawable = new TextureRegionDrawable(scopeWidget2.assetsHolder.getTexture("scopeShow"));
                scopeWidget2.showButton.setDrawable(drawable);
                break;
            }
        }
    }
}
