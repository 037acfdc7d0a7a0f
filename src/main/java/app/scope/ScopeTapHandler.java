package app.scope;

import app.resource.ScopeMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.badlogic.gdx.utils.Timer;

public final class ScopeTapHandler extends Lambda implements Function2 {
    public final ScopeWidget2 owner;

    public ScopeTapHandler(ScopeWidget2 scopeWidget2) {
        super(2);
        this.owner = scopeWidget2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        float floatValue = ((Number) obj).floatValue();
        ((Number) obj2).floatValue();
        ScopeWidget2 scopeWidget2 = this.owner;
        if (scopeWidget2.isFirstSample) {
            ScopeMode scopeMode = scopeWidget2.mode;
            // A second tap within 170 ms switches the mode; a single tap is handled after a short delay
            if (System.currentTimeMillis() - scopeWidget2.timestamp < 170L) {
                int ordinal = scopeWidget2.mode.ordinal();
                if (ordinal != 0) {
                    if (ordinal == 2) {
                        scopeWidget2.setMode(ScopeMode.DEFAULT);
                        scopeWidget2.adjustPosition();
                    }
                } else {
                    scopeWidget2.setMode(ScopeMode.FULLSCREEN);
                    scopeWidget2.adjustPosition();
                }
            } else {
                // The time is recorded only on a single tap, so a third quick tap starts a new
                // pair.
                scopeWidget2.timestamp = System.currentTimeMillis();
                // The delay of 0.175 s is a little longer than the 170 ms window, so the snap task
                // can see a mode change from a second tap and skip its work.
                Timer.schedule(new ScopeFullscreenSnap(scopeMode, scopeWidget2, floatValue), 0.175f);
            }
        }
        return Unit.INSTANCE;
    }
}
