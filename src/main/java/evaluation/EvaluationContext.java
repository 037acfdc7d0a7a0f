package evaluation;

import java.util.ArrayList;

/** The values an expression reads: slots 0..7 are the inputs a..h, slot 8 is i; t is the time. */
public final class EvaluationContext {
    public double time;
    public ArrayList<Double> table = new ArrayList<>();
}
