/*
 * Four default tab colors, taken in order by calling copy() on PRIMARY, SECONDARY, TERTIARY and
 * QUATERNARY.
 */
package app.scope;

import kotlin.collections.CollectionsKt;

import java.util.List;

import graphics.Color2;

public final class ScopeDefaults {
    public static final List<Color2> DEFAULT_TABS = CollectionsKt.listOf(new Color2[]{Color2.PRIMARY.copy(), Color2.SECONDARY.copy(), Color2.TERTIARY.copy(), Color2.QUATERNARY.copy()});
}
