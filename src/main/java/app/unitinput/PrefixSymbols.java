/*
 * Metric prefix symbols from smallest to largest, with "" for none.
 */
package app.unitinput;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class PrefixSymbols {
    public static final List<String> prefixes = CollectionsKt.listOf(new String[]{"p", "n", "μ", "m", "", "k", "M", "G"});
}
