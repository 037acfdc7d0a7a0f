/*
 * Handles a tap on the scope panel by its x position; the second argument, y, is ignored. A quick
 * second tap changes the display mode, while a first tap schedules a ScopeFullscreenSnap.
 */
package app.scope;

import app.resource.ScopeMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.badlogic.gdx.utils.Timer;

public final class ScopeTapHandler extends Lambda implements Function2 {
    public final ScopePanel owner;

    public ScopeTapHandler(ScopePanel scopePanel) {
        super(2);
        this.owner = scopePanel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        float floatValue = ((Number) obj).floatValue();
        ((Number) obj2).floatValue();
        ScopePanel scopePanel = this.owner;
        // Taps are ignored while isFirstSample is false.
        if (scopePanel.isFirstSample) {
            ScopeMode scopeMode = scopePanel.mode;
            // A second tap within 170 ms switches the mode; a single tap is handled after a short delay
            if (System.currentTimeMillis() - scopePanel.timestamp < 170L) {
                // Ordinal 0 goes to FULLSCREEN and ordinal 2 back to DEFAULT; other modes stay as
                // they are, and the timestamp is not refreshed.
                int ordinal = scopePanel.mode.ordinal();
                if (ordinal != 0) {
                    if (ordinal == 2) {
                        scopePanel.setMode(ScopeMode.DEFAULT);
                        scopePanel.adjustPosition();
                    }
                } else {
                    scopePanel.setMode(ScopeMode.FULLSCREEN);
                    scopePanel.adjustPosition();
                }
            } else {
                scopePanel.timestamp = System.currentTimeMillis();
                // The 0.175 s delay just exceeds the 170 ms window, and the task keeps the mode
                // from before any second tap, so a mode switch makes it do nothing.
                Timer.schedule(new ScopeFullscreenSnap(scopeMode, scopePanel, floatValue), 0.175f);
            }
        }
        return Unit.INSTANCE;
    }
}
