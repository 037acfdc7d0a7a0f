/*
 * Holds one shared RangeEvaluator built over ComponentParameter.NO_RANGE.
 */
package app.scope.scale;

public final class ScaleDefaults {

    public static final RangeEvaluator evaluator =
            new RangeEvaluator(
                    ComponentParameter.NO_RANGE);
}
