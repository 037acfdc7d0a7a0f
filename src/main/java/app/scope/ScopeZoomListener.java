/*
 * Handles a drag on the scope by its x position; y is ignored. The x becomes a fraction of the
 * first scope view's width, is clamped, and goes to the slider, the origin or both, as the panel's
 * dragTarget selects.
 */
package app.scope;

import kotlin.collections.CollectionsKt;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import com.badlogic.gdx.math.MathUtils;
import kotlin.jvm.internal.Lambda;
import scope.ScopeAttributeConfiguration;

public final class ScopeZoomListener extends Lambda implements Function2 {
    public final ScopePanel owner;

    public ScopeZoomListener(ScopePanel scopePanel) {
        super(2);
        this.owner = scopePanel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        float floatValue = ((Number) obj).floatValue();
        ((Number) obj2).floatValue();
        ScopeUserConfiguration scopeUserConfiguration = this.owner.userConfiguration;
        // A missing configuration counts as zero active attributes.
        List list = scopeUserConfiguration != null ? scopeUserConfiguration.attributeConfigurations : null;
        int activeCount = 0;
        if (list != null) {
            Iterable iterable = list;
            boolean isCollection = iterable instanceof Collection;
            if (!isCollection || !((Collection) iterable).isEmpty()) {
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    // Overflow guard for the count; throwCountOverflow throws, so throw null is
                    // never reached.
                    if (((ScopeAttributeConfiguration) it.next()).active && (activeCount = activeCount + 1) < 0) {
                        CollectionsKt.throwCountOverflow();
                        throw null;
                    }
                }
            }
        }
        // Holds the first scope view's width in pixels, not a scale.
        float zoomScale = ((ScopeControlPanel) CollectionsKt.first(this.owner.scopeViews)).getWidth();
        ScopePanel scopePanel = this.owner;
        // The upper bound is lower when more than one attribute is active
        float position = MathUtils.clamp(floatValue / zoomScale, 0.1f, activeCount > 1 ? 0.9f : 1.0f);
        // E.g. width 1000, x 950 gives 0.95 with one active attribute and 0.9 with two, while x 20
        // gives 0.1. Target 1 only moves the slider and 2 only snaps the origin; any other value
        // moves the slider, then snaps only if dragTarget reads 0 after the move.
        int i2 = scopePanel.dragTarget;
        if (i2 != 1) {
            if (i2 != 2) {
                ScopePanel.moveSlider(scopePanel, position);
                if (scopePanel.dragTarget == 0) {
                    ScopePanel.snapOrigin(scopePanel, position);
                }
            } else {
                ScopePanel.snapOrigin(scopePanel, position);
            }
        } else {
            ScopePanel.moveSlider(scopePanel, position);
        }
        return Unit.INSTANCE;
    }
}
