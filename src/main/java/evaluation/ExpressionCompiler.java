/*
 * Parses a formula by recursive descent into a tree of lambdas, which is later evaluated against
 * an EvaluationContext without parsing again. The levels call down in the order sum, product,
 * unary, power, atom, so lower levels bind tighter. All of them advance the shared cursor pos over
 * the lower-cased text. Errors inside are IllegalArgumentException, which compile turns into null.
 */
package evaluation;

import java.util.Locale;

/**
 * Compiles a controlled source's expression: numbers, the inputs a..h and i, the time t, pi and e,
 * + - * / ^ (power), parentheses and the functions sin, cos, tan, asin, acos, atan, sinh, cosh,
 * tanh, exp, log, log10, sqrt, abs, floor, ceil, sign, min, max, pow. compile() gives null when the
 * text is not such an expression.
 */
public final class ExpressionCompiler {
    private final String text;
    private int pos;

    public ExpressionCompiler(String text) {
        // Lower-casing lets "SIN(A)" compile like "sin(a)". A null text becomes empty, which atom
        // rejects, so compile returns null.
        this.text = text == null ? "" : text.toLowerCase(Locale.ROOT);
    }

    public Expression compile() {
        // Resetting the cursor lets compile be called more than once on one compiler.
        pos = 0;
        try {
            Expression e = sum();
            skip();
            // Leftover text fails the whole compile: "a b" parses a, stops at b and gives null.
            return pos == text.length() ? e : null;
        } catch (IllegalArgumentException ex) {
            return null;
        }
    }

    private void skip() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) pos++;
    }

    private boolean eat(char c) {
        skip();
        if (pos < text.length() && text.charAt(pos) == c) {
            pos++;
            return true;
        }
        return false;
    }

    private Expression sum() {
        Expression e = product();
        while (true) {
            if (eat('+')) {
                // The operands are copied into locals because a lambda cannot capture e while e is
                // being reassigned. The loop makes "a-b-c" build (a-b)-c.
                Expression l = e, r = product();
                e = c -> l.evaluate(c) + r.evaluate(c);
            } else if (eat('-')) {
                Expression l = e, r = product();
                e = c -> l.evaluate(c) - r.evaluate(c);
            } else {
                return e;
            }
        }
    }

    private Expression product() {
        Expression e = unary();
        while (true) {
            if (eat('*')) {
                Expression l = e, r = unary();
                e = c -> l.evaluate(c) * r.evaluate(c);
            } else if (eat('/')) {
                Expression l = e, r = unary();
                e = c -> l.evaluate(c) / r.evaluate(c);
            } else {
                return e;
            }
        }
    }

    /**
     * Sign sits above power, so "-2^2" is -(2^2) = -4, and repeated signs such as "--a" nest.
     */
    private Expression unary() {
        if (eat('-')) {
            Expression e = unary();
            return c -> -e.evaluate(c);
        }
        if (eat('+')) return unary();
        return power();
    }

    private Expression power() {
        Expression base = atom();
        if (eat('^')) {
            // The exponent is read through unary, so "2^-1" is 0.5 and "2^3^2" groups to the right
            // as 2^(3^2) = 512.
            Expression exp = unary();
            return c -> Math.pow(base.evaluate(c), exp.evaluate(c));
        }
        return base;
    }

    private Expression atom() {
        skip();
        if (eat('(')) {
            Expression e = sum();
            if (!eat(')')) throw new IllegalArgumentException("missing )");
            return e;
        }
        int start = pos;
        if (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) {
            while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) pos++;
            // An exponent part needs e followed by a digit or a sign, as in "1e-3". "1e+" passes
            // this test but leaves no digits, so parseDouble throws.
            if (pos < text.length() && text.charAt(pos) == 'e' && pos + 1 < text.length()
                    && (Character.isDigit(text.charAt(pos + 1)) || text.charAt(pos + 1) == '-' || text.charAt(pos + 1) == '+')) {
                pos += 2;
                while (pos < text.length() && Character.isDigit(text.charAt(pos))) pos++;
            }
            double v = Double.parseDouble(text.substring(start, pos));
            return c -> v;
        }
        while (pos < text.length() && Character.isLetterOrDigit(text.charAt(pos))) pos++;
        String name = text.substring(start, pos);
        if (name.isEmpty()) throw new IllegalArgumentException("unexpected character at " + pos);
        if (eat('(')) {
            Expression a = sum();
            // At most two arguments: a second comma leaves the closing parenthesis unmatched and
            // throws.
            Expression b = eat(',') ? sum() : null;
            if (!eat(')')) throw new IllegalArgumentException("missing )");
            return function(name, a, b);
        }
        switch (name) {
            case "t": return c -> c.time;
            case "pi": return c -> Math.PI;
            // Only a lone "e" reaches here. After digits, the number branch has already read it as
            // an exponent or left it as trailing text, so "2e" gives null.
            case "e": return c -> Math.E;
            case "i": return slot(8);
            default:
                // Letters a to h map to slots 0 to 7, so "c" reads table index 2.
                if (name.length() == 1 && name.charAt(0) >= 'a' && name.charAt(0) <= 'h') return slot(name.charAt(0) - 'a');
                throw new IllegalArgumentException("unknown name " + name);
        }
    }

    private static Expression slot(int index) {
        // A slot past the table's end reads 0.0, so a formula that names more inputs than the
        // table holds still evaluates.
        return c -> index < c.table.size() ? c.table.get(index) : 0.0;
    }

    private static Expression function(String name, Expression a, Expression b) {
        // The argument count picks the table, so "min(a)" or "sin(a,b)" throws unknown function.
        if (b != null) {
            switch (name) {
                case "min": return c -> Math.min(a.evaluate(c), b.evaluate(c));
                case "max": return c -> Math.max(a.evaluate(c), b.evaluate(c));
                case "pow": return c -> Math.pow(a.evaluate(c), b.evaluate(c));
                default: throw new IllegalArgumentException("unknown function " + name);
            }
        }
        switch (name) {
            case "sin": return c -> Math.sin(a.evaluate(c));
            case "cos": return c -> Math.cos(a.evaluate(c));
            case "tan": return c -> Math.tan(a.evaluate(c));
            case "asin": return c -> Math.asin(a.evaluate(c));
            case "acos": return c -> Math.acos(a.evaluate(c));
            case "atan": return c -> Math.atan(a.evaluate(c));
            case "sinh": return c -> Math.sinh(a.evaluate(c));
            case "cosh": return c -> Math.cosh(a.evaluate(c));
            case "tanh": return c -> Math.tanh(a.evaluate(c));
            case "exp": return c -> Math.exp(a.evaluate(c));
            case "log": return c -> Math.log(a.evaluate(c));
            case "log10": return c -> Math.log10(a.evaluate(c));
            case "sqrt": return c -> Math.sqrt(a.evaluate(c));
            case "abs": return c -> Math.abs(a.evaluate(c));
            case "floor": return c -> Math.floor(a.evaluate(c));
            case "ceil": return c -> Math.ceil(a.evaluate(c));
            case "sign": return c -> Math.signum(a.evaluate(c));
            default: throw new IllegalArgumentException("unknown function " + name);
        }
    }
}
