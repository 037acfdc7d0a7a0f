package app.scope.scale;

import labels.LabelAttribute;

/**
 * Holds the label attributes, the evaluator used for range lookups and an enabled flag; both
 * references must not be null.
 */
public final class EditConfig {
    public final LabelAttribute attributes;
    public final RangeEvaluator evaluator;
    public final boolean enabled;

    public EditConfig(LabelAttribute editAttributes, RangeEvaluator evaluator, boolean enabled) {
        xi.l_2.f("editAttributes", editAttributes);
        xi.l_2.f("evaluator", evaluator);
        this.attributes = editAttributes;
        this.evaluator = evaluator;
        this.enabled = enabled;
    }
}
