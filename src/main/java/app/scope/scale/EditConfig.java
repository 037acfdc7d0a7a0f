/*
 * Immutable bundle of label attributes, a RangeEvaluator and an enabled flag; the constructor
 * rejects a null attributes or evaluator argument through Kotlin's null checks.
 */
package app.scope.scale;

import kotlin.jvm.internal.Intrinsics;

import attribute.LabelAttribute;

public final class EditConfig {
    public final LabelAttribute attributes;
    public final RangeEvaluator evaluator;
    public final boolean enabled;

    public EditConfig(LabelAttribute editAttributes, RangeEvaluator evaluator, boolean enabled) {
        Intrinsics.checkNotNullParameter(editAttributes, "editAttributes");
        Intrinsics.checkNotNullParameter(evaluator, "evaluator");
        this.attributes = editAttributes;
        this.evaluator = evaluator;
        this.enabled = enabled;
    }
}
