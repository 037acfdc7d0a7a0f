/*
 * Orders two strings by their positions in PrefixSymbols.prefixes, returning the index difference;
 * "m" against "k" gives 3 - 5 = -2, and a string outside the list counts as -1.
 */
package app.unitinput;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

public final class PrefixComparator extends Lambda implements Function2 {
    public static final PrefixComparator INSTANCE = new PrefixComparator(2);

    public PrefixComparator(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object unit1, Object unit2) {
        String unit1Str = (String) unit1;
        String unit2Str = (String) unit2;
        return PrefixSymbols.prefixes.indexOf(unit1Str) - PrefixSymbols.prefixes.indexOf(unit2Str);
    }
}
