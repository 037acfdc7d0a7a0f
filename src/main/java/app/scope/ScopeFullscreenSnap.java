/*
 * Runs as a delayed libGDX timer task after a single tap and adds or removes a marker in the
 * ScopePanel's scopeOrigin range. The tap x becomes a fraction of the first scope view's width. A
 * marker within 0.1 of it is cleared; otherwise an unset end (value -1) takes the tap position.
 * The range is then pushed to every graph.
 */
package app.scope;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;

import app.resource.ScopeMode;

import chart.Range;
import chart.RangeUtils;
import chart.series.MultiValueSeries;
import com.badlogic.gdx.utils.Timer;

// Toggles a marker at the tapped position while the scope is still in fullscreen mode
public final class ScopeFullscreenSnap extends Timer.Task {
    /**
     * Mode captured at tap time; if the panel's mode has changed by the time the task runs, it
     * does nothing.
     */
    public final ScopeMode fromMode;
    public final ScopePanel scope;
    public final float startScale;

    public ScopeFullscreenSnap(ScopeMode scopeMode, ScopePanel scopePanel, float f) {
        this.fromMode = scopeMode;
        this.scope = scopePanel;
        this.startScale = f;
    }

    @Override
    public final void run() {
        ScopePanel scope = this.scope;
        ScopeMode mode = scope.mode;
        if (this.fromMode == mode && mode == ScopeMode.FULLSCREEN) {
            ArrayList scopeViews = scope.scopeViews;
            float panelWidth = ((ScopeControlPanel) CollectionsKt.first(scopeViews)).getWidth();
            float startScale = this.startScale;
            // Tap as a fraction of the view width, e.g. x 300 on a 1000-wide view gives 0.3;
            // scopeViews needs at least one entry or first() throws.
            float zoomScale = startScale / panelWidth;
            snap:
            {
                if (RangeUtils.isComplete(scope.scopeOrigin)) {
                    Range orig = scope.scopeOrigin;
                    float first = orig.min;
                    float firstLow = first - 0.1f;
                    float firstHigh = first + 0.1f;
                    if (zoomScale <= firstHigh && firstLow <= zoomScale) {
                        float second = orig.max;
                        if (zoomScale <= second + 0.1f && second - 0.1f <= zoomScale) {
                            // Both markers are near the tap: remove the closer one
                            if (Math.abs(first - zoomScale) < Math.abs(scope.scopeOrigin.max - zoomScale)) {
                                // Reached only when min is strictly closer, e.g. min 0.3, max
                                // 0.35, tap 0.32 gives 0.02 < 0.03; on a tie max is cleared
                                // instead.
                                scope.scopeOrigin.min = -1.0f;
                                break snap;
                            }
                            scope.scopeOrigin.max = -1.0f;
                            break snap;
                        }
                    }
                    // Only one marker is near: clear min if it is set (> 0) and within 0.1, else
                    // clear max under the same test; a tap near neither changes nothing.
                    if (!(first > 0.0f) || !(zoomScale <= firstHigh) || !(firstLow <= zoomScale)) {
                        float second = orig.max;
                        if (second > 0.0f && (zoomScale <= second + 0.1f && second - 0.1f <= zoomScale)) {
                            orig.max = -1.0f;
                        }
                    } else {
                        orig.min = -1.0f;
                    }
                } else {
                    // A tap near a set marker clears it, otherwise it fills the first unset end,
                    // min before max; with both ends set and none near, the tap is ignored.
                    Range orig = scope.scopeOrigin;
                    float first = orig.min;
                    if (first > 0.0f && (zoomScale <= first + 0.1f && first - 0.1f <= zoomScale)) {
                        orig.min = -1.0f;
                    } else {
                        float second = orig.max;
                        if (second > 0.0f && (zoomScale <= second + 0.1f && second - 0.1f <= zoomScale)) {
                            orig.max = -1.0f;
                        } else {
                            float position = startScale / ((ScopeControlPanel) CollectionsKt.first(scopeViews)).getWidth();
                            if (orig.min == -1.0f) {
                                orig.min = position;
                            } else if (orig.max == -1.0f) {
                                orig.max = position;
                            }
                        }
                    }
                }
            }
            // Reached by every path, including the break snap exits, so all graphs share the
            // updated range.
            Iterator<MultiValueSeries> it = scope.graphs.iterator();
            while (it.hasNext()) {
                it.next().setRange(scope.scopeOrigin);
            }
        }
    }
}
