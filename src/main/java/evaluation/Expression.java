package evaluation;

/** A compiled expression of a controlled source. */
public interface Expression {
    double evaluate(EvaluationContext context);
}
