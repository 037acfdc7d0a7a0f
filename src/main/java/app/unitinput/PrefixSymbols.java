package app.unitinput;

import a4.a_2;

import java.util.List;

public final class PrefixSymbols {
    /**
     * Ordered from the smallest multiplier to the largest, with "" for no prefix between "m" and
     * "k".
     */
    public static final List<String> prefixes = a_2.H0(new String[]{"p", "n", "μ", "m", "", "k", "M", "G"});
}
