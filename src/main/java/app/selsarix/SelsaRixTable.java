/*
 * Holds three fixed lookup tables of standard component values (resistors, capacitors and
 * inductors), each stored as a list of rows of UnitValue entries. The whole class runs no logic.
 * All three tables are built once, when the class is first loaded, through Kotlin's listOf, and
 * callers then read the rows directly. Within each table, reading the rows in order and each row
 * from start to end gives strictly ascending values. That order runs from the first real entry to
 * the last, and any EmptyUnit.EMPTY filler appears only at the tail of the final row.
 */
package app.selsarix;

import static kotlin.collections.CollectionsKt.listOf;

import java.util.List;

/**
 * The class exposes only static fields and has no instance state. The final modifier on each field
 * stops the reference from being reassigned, but it does not stop the lists it points to from
 * being changed. Every filler slot reads the same EmptyUnit.EMPTY field, so all padding in all
 * three tables is that one shared value. Code that skips filler can therefore test each entry
 * against it rather than check its contents.
 */
public final class SelsaRixTable {

    /**
     * Resistor values from 1 to 9.1M, built on the familiar 1.0, 1.1, 1.2, 1.3, 1.5 … 9.1
     * mantissas repeated in each decade. Entries below 1000 pass a null prefix and a 0 third
     * argument. Entries from 1k use "k" with a third argument of 1e-3, so the stored base value
     * times that factor gives the shown number (4.7e3 × 1e-3 = 4.7 → "4.7k"). From 1M the pair is
     * "M" and 1e-6 (2.2e6 × 1e-6 = 2.2). A new entry needs a prefix and factor that agree in this
     * way, or the scaled number will be off by a power of ten. The inner lists here differ in
     * length (31, 30, 31, 31, 32 and 32 entries), so code reading this table must take each row's
     * own size rather than a shared width. The last row is filled out with EmptyUnit.EMPTY
     * after 9.1M. Any value added above 9.1M has to go before those fillers, or the ascending
     * order is broken.
     */
    public final static List<List<UnitValue>> resistorValues = listOf(
            listOf(
                    new UnitValue(1, null, 0f, 1, 6),
                    new UnitValue(1.1, null, 0f, 1, 6),
                    new UnitValue(1.2, null, 0f, 1, 6),
                    new UnitValue(1.3, null, 0f, 1, 6),
                    new UnitValue(1.5, null, 0f, 1, 6),
                    new UnitValue(1.6, null, 0f, 1, 6),
                    new UnitValue(1.8, null, 0f, 1, 6),

                    new UnitValue(2f, null, 0f, 1, 6),
                    new UnitValue(2.2, null, 0f, 1, 6),
                    new UnitValue(2.4, null, 0f, 1, 6),
                    new UnitValue(2.7, null, 0f, 1, 6),
                    new UnitValue(3, null, 0f, 1, 6),
                    new UnitValue(3.3, null, 0f, 1, 6),
                    new UnitValue(3.6, null, 0f, 1, 6),
                    new UnitValue(3.9, null, 0f, 1, 6),

                    new UnitValue(4.3, null, 0f, 1, 6),
                    new UnitValue(4.7, null, 0f, 1, 6),
                    new UnitValue(5.1, null, 0f, 1, 6),
                    new UnitValue(5.6, null, 0f, 1, 6),
                    new UnitValue(6.2, null, 0f, 1, 6),
                    new UnitValue(6.8, null, 0f, 1, 6),
                    new UnitValue(7.5, null, 0f, 1, 6),
                    new UnitValue(8.2, null, 0f, 1, 6),
                    new UnitValue(9.1, null, 0f, 1, 6),

                    new UnitValue(10, null, 0f, 0, 14),
                    new UnitValue(11, null, 0f, 0, 14),
                    new UnitValue(12, null, 0f, 0, 14),
                    new UnitValue(13, null, 0f, 0, 14),
                    new UnitValue(15, null, 0f, 0, 14),
                    new UnitValue(16, null, 0f, 0, 14),
                    new UnitValue(18, null, 0f, 0, 14)
            ),
            listOf(
                    new UnitValue(20, null, 0f, 0, 14),
                    new UnitValue(22, null, 0f, 0, 14),
                    new UnitValue(24, null, 0f, 0, 14),
                    new UnitValue(27, null, 0f, 0, 14),
                    new UnitValue(30, null, 0f, 0, 14),
                    new UnitValue(33, null, 0f, 0, 14),
                    new UnitValue(36, null, 0f, 0, 14),

                    new UnitValue(39, null, 0f, 0, 14),
                    new UnitValue(43, null, 0f, 0, 14),
                    new UnitValue(47, null, 0f, 0, 14),
                    new UnitValue(51, null, 0f, 0, 14),
                    new UnitValue(56, null, 0f, 0, 14),
                    new UnitValue(62, null, 0f, 0, 14),
                    new UnitValue(68, null, 0f, 0, 14),
                    new UnitValue(75, null, 0f, 0, 14),
                    new UnitValue(82, null, 0f, 0, 14),
                    new UnitValue(91, null, 0f, 0, 14),

                    new UnitValue(100, null, 0f, 0, 14),
                    new UnitValue(110, null, 0f, 0, 14),
                    new UnitValue(120, null, 0f, 0, 14),
                    new UnitValue(130, null, 0f, 0, 14),
                    new UnitValue(150, null, 0f, 0, 14),
                    new UnitValue(160, null, 0f, 0, 14),
                    new UnitValue(180, null, 0f, 0, 14),

                    new UnitValue(200, null, 0f, 0, 14),
                    new UnitValue(220, null, 0f, 0, 14),
                    new UnitValue(240, null, 0f, 0, 14),
                    new UnitValue(270, null, 0f, 0, 14),
                    new UnitValue(300, null, 0f, 0, 14),
                    new UnitValue(330, null, 0f, 0, 14),
                    new UnitValue(360, null, 0f, 0, 14)
            ),
            listOf(
                    new UnitValue(390, null, 0f, 0, 14),
                    new UnitValue(430, null, 0f, 0, 14),
                    new UnitValue(470, null, 0f, 0, 14),
                    new UnitValue(510, null, 0f, 0, 14),
                    new UnitValue(560, null, 0f, 0, 14),
                    new UnitValue(620, null, 0f, 0, 14),
                    new UnitValue(680, null, 0f, 0, 14),
                    new UnitValue(750, null, 0f, 0, 14),
                    new UnitValue(820, null, 0f, 0, 14),
                    new UnitValue(910, null, 0f, 0, 14),

                    new UnitValue(1e3, "k",  1e-3, 1),
                    new UnitValue(1.1e3, "k",  1e-3, 1),
                    new UnitValue(1.2e3, "k",  1e-3, 1),
                    new UnitValue(1.3e3, "k",  1e-3, 1),
                    new UnitValue(1.5e3, "k",  1e-3, 1),
                    new UnitValue(1.6e3, "k",  1e-3, 1),
                    new UnitValue(1.8e3, "k",  1e-3, 1),
                    new UnitValue(2e3, "k",  1e-3, 1),
                    new UnitValue(2.2e3, "k",  1e-3, 1),
                    new UnitValue(2.4e3, "k",  1e-3, 1),
                    new UnitValue(2.7e3, "k",  1e-3, 1),
                    new UnitValue(3e3, "k",  1e-3, 1),
                    new UnitValue(3.3e3, "k",  1e-3, 1),
                    new UnitValue(3.6e3, "k",  1e-3, 1),
                    new UnitValue(3.9e3, "k",  1e-3, 1),
                    new UnitValue(4.3e3, "k",  1e-3, 1),
                    new UnitValue(4.7e3, "k",  1e-3, 1),
                    new UnitValue(5.1e3, "k",  1e-3, 1),
                    new UnitValue(5.6e3, "k",  1e-3, 1),
                    new UnitValue(6.2e3, "k",  1e-3, 1),
                    new UnitValue(6.8e3, "k",  1e-3, 1)
            ),
            listOf(
                    new UnitValue(7.5e3, "k",  1e-3, 1),
                    new UnitValue(8.2e3, "k",  1e-3, 1),
                    new UnitValue(9.1e3, "k",  1e-3, 1),
                    new UnitValue(10e3, "k",  1e-3, 0, 8),
                    new UnitValue(11e3, "k",  1e-3, 0, 8),
                    new UnitValue(12e3, "k",  1e-3, 0, 8),
                    new UnitValue(13e3, "k",  1e-3, 0, 8),
                    new UnitValue(15e3, "k",  1e-3, 0, 8),
                    new UnitValue(16e3, "k",  1e-3, 0, 8),
                    new UnitValue(18e3, "k",  1e-3, 0, 8),
                    new UnitValue(20e3, "k",  1e-3, 0, 8),
                    new UnitValue(22e3, "k",  1e-3, 0, 8),
                    new UnitValue(24e3, "k",  1e-3, 0, 8),
                    new UnitValue(27e3, "k",  1e-3, 0, 8),
                    new UnitValue(30e3, "k",  1e-3, 0, 8),
                    new UnitValue(33e3, "k",  1e-3, 0, 8),
                    new UnitValue(36e3, "k",  1e-3, 0, 8),
                    new UnitValue(39e3, "k",  1e-3, 0, 8),
                    new UnitValue(43e3, "k",  1e-3, 0, 8),
                    new UnitValue(47e3, "k",  1e-3, 0, 8),
                    new UnitValue(51e3, "k",  1e-3, 0, 8),
                    new UnitValue(56e3, "k",  1e-3, 0, 8),
                    new UnitValue(62e3, "k",  1e-3, 0, 8),
                    new UnitValue(68e3, "k",  1e-3, 0, 8),
                    new UnitValue(75e3, "k",  1e-3, 0, 8),
                    new UnitValue(82e3, "k", 1e-3, 0, 8),
                    new UnitValue(91e3, "k", 1e-3, 0, 8),
                    new UnitValue(100e3, "k", 1e-3, 0, 8),
                    new UnitValue(110e3, "k", 1e-3, 0, 8),
                    new UnitValue(120e3, "k", 1e-3, 0, 8),
                    new UnitValue(130e3, "k", 1e-3, 0, 8)
            ),
            listOf(
                    new UnitValue(150e3, "k", 1e-3, 0, 8),
                    new UnitValue(160e3, "k", 1e-3, 0, 8),
                    new UnitValue(180e3, "k", 1e-3, 0, 8),
                    new UnitValue(200e3, "k", 1e-3, 0, 8),
                    new UnitValue(220e3, "k", 1e-3, 0, 8),
                    new UnitValue(240e3, "k", 1e-3, 0, 8),
                    new UnitValue(270e3, "k", 1e-3, 0, 8),
                    new UnitValue(300e3, "k", 1e-3, 0, 8),
                    new UnitValue(330e3, "k", 1e-3, 0, 8),
                    new UnitValue(360e3, "k", 1e-3, 0, 8),
                    new UnitValue(390e3, "k", 1e-3, 0, 8),
                    new UnitValue(430e3, "k", 1e-3, 0, 8),
                    new UnitValue(470e3, "k", 1e-3, 0, 8),
                    new UnitValue(510e3, "k", 1e-3, 0, 8),
                    new UnitValue(560e3, "k", 1e-3, 0, 8),
                    new UnitValue(620e3, "k", 1e-3, 0, 8),
                    new UnitValue(680e3, "k", 1e-3, 0, 8),
                    new UnitValue(750e3, "k", 1e-3, 0, 8),
                    new UnitValue(820e3, "k", 1e-3, 0, 8),
                    new UnitValue(910e3, "k", 1e-3, 0, 8),


                    new UnitValue(1e6, "M", 1e-6, 1),
                    new UnitValue(1.1e6, "M", 1e-6, 1),
                    new UnitValue(1.2e6, "M", 1e-6, 1),
                    new UnitValue(1.3e6, "M", 1e-6, 1),
                    new UnitValue(1.5e6, "M", 1e-6, 1),
                    new UnitValue(1.6e6, "M", 1e-6, 1),
                    new UnitValue(1.8e6, "M", 1e-6, 1),
                    new UnitValue(2e6, "M", 1e-6, 1),
                    new UnitValue(2.2e6, "M", 1e-6, 1),
                    new UnitValue(2.4e6, "M", 1e-6, 1),
                    new UnitValue(2.7e6, "M", 1e-6, 1),
                    new UnitValue(3e6, "M", 1e-6, 1)
            ),
            listOf(
                    new UnitValue(3.3e6, "M", 1e-6, 1),
                    new UnitValue(3.6e6, "M", 1e-6, 1),
                    new UnitValue(3.9e6, "M", 1e-6, 1),
                    new UnitValue(4.3e6, "M", 1e-6, 1),
                    new UnitValue(4.7e6, "M", 1e-6, 1),
                    new UnitValue(5.1e6, "M", 1e-6, 1),
                    new UnitValue(5.6e6, "M", 1e-6, 1),
                    new UnitValue(6.2e6, "M", 1e-6, 1),
                    new UnitValue(6.8e6, "M", 1e-6, 1),
                    new UnitValue(7.5e6, "M", 1e-6, 1),
                    new UnitValue(8.2e6, "M", 1e-6, 1),
                    new UnitValue(9.1e6, "M", 1e-6, 1),

                    EmptyUnit.EMPTY, EmptyUnit.EMPTY, EmptyUnit.EMPTY, EmptyUnit.EMPTY, EmptyUnit.EMPTY,
                    EmptyUnit.EMPTY, EmptyUnit.EMPTY, EmptyUnit.EMPTY, EmptyUnit.EMPTY, EmptyUnit.EMPTY,
                    EmptyUnit.EMPTY, EmptyUnit.EMPTY, EmptyUnit.EMPTY, EmptyUnit.EMPTY, EmptyUnit.EMPTY,
                    EmptyUnit.EMPTY, EmptyUnit.EMPTY, EmptyUnit.EMPTY, EmptyUnit.EMPTY, EmptyUnit.EMPTY
            )
    );

    /**
     * Capacitor values from 10p to 47μ, on the coarser 1.0, 1.2, 1.5, 1.8, 2.2, 2.7, 3.3, 3.9,
     * 4.7, 5.6, 6.8, 8.2 mantissa steps. Every inner list holds exactly 14 entries, the last one
     * made up to 14 with EmptyUnit.EMPTY. Adding or removing a real value therefore shifts
     * entries across row boundaries, and the filler count in the final row has to change to keep
     * 14. The factor is the reciprocal of the prefix's scale: "p" with 1e12 turns 22e-12 into 22,
     * "n" with 1e9 turns 4.7e-9 into 4.7, and "μ" with 1e6 turns 33e-6 into 33. Above 10μ only 10,
     * 22, 33 and 47 appear, so the steps there are wider than in the rest of the table.
     */
    public final static List<List<UnitValue>> capacitorValues = listOf(
            listOf(
                    new UnitValue(10e-12, "p", 1e12, 0, 8),
                    new UnitValue(12e-12, "p", 1e12, 0, 8),
                    new UnitValue(15e-12, "p", 1e12, 0, 8),
                    new UnitValue(18e-12, "p", 1e12, 0, 8),
                    new UnitValue(22e-12, "p", 1e12, 0, 8),
                    new UnitValue(27e-12, "p", 1e12, 0, 8),
                    new UnitValue(33e-12, "p", 1e12, 0, 8),
                    new UnitValue(39e-12, "p", 1e12, 0, 8),
                    new UnitValue(47e-12, "p", 1e12, 0, 8),
                    new UnitValue(56e-12, "p", 1e12, 0, 8),
                    new UnitValue(68e-12, "p", 1e12, 0, 8),
                    new UnitValue(82e-12, "p", 1e12, 0, 8),
                    new UnitValue(100e-12, "p", 1e12, 0, 8),
                    new UnitValue(120e-12, "p", 1e12, 0, 8)
            ),
            listOf(
                    new UnitValue(150e-12, "p", 1e12, 0, 8),
                    new UnitValue(180e-12, "p", 1e12, 0, 8),
                    new UnitValue(220e-12, "p", 1e12, 0, 8),
                    new UnitValue(270e-12, "p", 1e12, 0, 8),
                    new UnitValue(330e-12, "p", 1e12, 0, 8),
                    new UnitValue(390e-12, "p", 1e12, 0, 8),
                    new UnitValue(470e-12, "p", 1e12, 0, 8),
                    new UnitValue(560e-12, "p", 1e12, 0, 8),
                    new UnitValue(680e-12, "p", 1e12, 0, 8),
                    new UnitValue(820e-12, "p", 1e12, 0, 8),
                    new UnitValue(1e-9, "n", 1e9, 1),
                    new UnitValue(1.2e-9, "n", 1e9, 1),
                    new UnitValue(1.5e-9, "n", 1e9, 1),
                    new UnitValue(1.8e-9, "n", 1e9, 1)

            ),
            listOf(
                    new UnitValue(2.2e-9, "n", 1e9, 1),
                    new UnitValue(2.7e-9, "n", 1e9, 1),
                    new UnitValue(3.3e-9, "n", 1e9, 1),
                    new UnitValue(3.9e-9, "n", 1e9, 1),
                    new UnitValue(4.7e-9, "n", 1e9, 1),
                    new UnitValue(5.6e-9, "n", 1e9, 1),
                    new UnitValue(6.8e-9, "n", 1e9, 1),
                    new UnitValue(8.2e-9, "n", 1e9, 1),
                    new UnitValue(10e-9, "n", 1e9, 0, 8),
                    new UnitValue(12e-9, "n", 1e9, 0, 8),
                    new UnitValue(15e-9, "n", 1e9, 0, 8),
                    new UnitValue(18e-9, "n", 1e9, 0, 8),
                    new UnitValue(22e-9, "n", 1e9, 0, 8),
                    new UnitValue(27e-9, "n", 1e9, 0, 8)

            ),
            listOf(
                    new UnitValue(33e-9, "n", 1e9, 0, 8),
                    new UnitValue(39e-9, "n", 1e9, 0, 8),
                    new UnitValue(47e-9, "n", 1e9, 0, 8),
                    new UnitValue(56e-9, "n", 1e9, 0, 8),
                    new UnitValue(68e-9, "n", 1e9, 0, 8),
                    new UnitValue(82e-9, "n", 1e9, 0, 8),
                    new UnitValue(100e-9, "n", 1e9, 0, 8),
                    new UnitValue(120e-9, "n", 1e9, 0, 8),
                    new UnitValue(150e-9, "n", 1e9, 0, 8),
                    new UnitValue(180e-9, "n", 1e9, 0, 8),
                    new UnitValue(220e-9, "n", 1e9, 0, 8),
                    new UnitValue(270e-9, "n", 1e9, 0, 8),
                    new UnitValue(330e-9, "n", 1e9, 0, 8),
                    new UnitValue(390e-9, "n", 1e9, 0, 8)
            ),
            listOf(
                    new UnitValue(470e-9, "n", 1e9, 0, 8),
                    new UnitValue(560e-9, "n", 1e9, 0, 8),
                    new UnitValue(680e-9, "n", 1e9, 0, 8),
                    new UnitValue(820e-9, "n", 1e9, 0, 8),
                    new UnitValue(1e-6,  "μ", 1e6, 1),
                    new UnitValue(1.2e-6,  "μ", 1e6, 1),
                    new UnitValue(1.5e-6,  "μ", 1e6, 1),
                    new UnitValue(1.8e-6,  "μ", 1e6, 1),
                    new UnitValue(2.2e-6,  "μ", 1e6, 1),
                    new UnitValue(2.7e-6,  "μ", 1e6, 1),
                    new UnitValue(3.3e-6,  "μ", 1e6, 1),
                    new UnitValue(3.9e-6,  "μ", 1e6, 1),
                    new UnitValue(4.7e-6,  "μ", 1e6, 1),
                    new UnitValue(5.6e-6,  "μ", 1e6, 1)
            ),
            listOf(
                    new UnitValue(6.8e-6,  "μ", 1e6, 1),
                    new UnitValue(8.2e-6,  "μ", 1e6, 1),
                    new UnitValue(10e-6,  "μ", 1e6, 0, 8),
                    new UnitValue(22e-6,  "μ", 1e6, 0, 8),
                    new UnitValue(33e-6,  "μ", 1e6, 0, 8),
                    new UnitValue(47e-6,  "μ", 1e6, 0, 8),
                    EmptyUnit.EMPTY, EmptyUnit.EMPTY,
                    EmptyUnit.EMPTY, EmptyUnit.EMPTY,
                    EmptyUnit.EMPTY, EmptyUnit.EMPTY,
                    EmptyUnit.EMPTY, EmptyUnit.EMPTY
            )

    );

    /**
     * Inductor values from 1n to 100m. Every inner list holds exactly 19 entries, and the last is
     * made up with a single EmptyUnit.EMPTY after 100m, so inserting or removing a value
     * changes how the rows split and how much filler is needed. The steps differ from the resistor
     * and capacitor tables. Whole-number nanohenry values 3n through 9n fill the gap below 10n,
     * and 2, 20, 200, 51 and 510 appear alongside the 1.2/1.5/1.8/2.2/2.7/3.3/3.9/4.7/5.6/6.8/8.2
     * steps. Prefix and factor follow the same reciprocal rule as the other tables. "n" pairs with
     * 1e9, "μ" with 1e6 and "m" with 1e3, so 5.1e-3 × 1e3 = 5.1 → "5.1m". The fourth and fifth
     * arguments do not follow the scaled number alone: 1μ and 1m pass 0, 8 while 1.2μ and 1.2m
     * pass 1. A new entry should copy the arguments of the entry it is meant to match, not be
     * inferred from its size.
     */
    public final static List<List<UnitValue>> inductorValues = listOf(
            listOf(
                    new UnitValue(1e-9, "n",  1e9, 1),
                    new UnitValue(1.2e-9, "n",  1e9, 1),
                    new UnitValue(1.5e-9, "n",  1e9, 1),
                    new UnitValue(1.8e-9, "n",  1e9, 1),
                    new UnitValue(2e-9, "n",  1e9, 1),
                    new UnitValue(2.2e-9, "n",  1e9, 1),
                    new UnitValue(2.7e-9, "n",  1e9, 1),
                    new UnitValue(3e-9, "n",  1e9, 0, 8),
                    new UnitValue(4e-9, "n",  1e9, 0, 8),
                    new UnitValue(5e-9, "n",  1e9, 0, 8),
                    new UnitValue(6e-9, "n",  1e9, 0, 8),
                    new UnitValue(7e-9, "n",  1e9, 0, 8),
                    new UnitValue(8e-9, "n",  1e9, 0, 8),
                    new UnitValue(9e-9, "n",  1e9, 0, 8),
                    new UnitValue(10e-9, "n",  1e9, 0, 8),
                    new UnitValue(12e-9, "n",  1e9, 0, 8),
                    new UnitValue(15e-9, "n",  1e9, 0, 8),
                    new UnitValue(18e-9, "n",  1e9, 0, 8),
                    new UnitValue(20e-9, "n",  1e9, 0, 8)
            ),
            listOf(
                    new UnitValue(22e-9, "n",  1e9, 0, 8),
                    new UnitValue(27e-9, "n",  1e9, 0, 8),
                    new UnitValue(33e-9, "n",  1e9, 0, 8),
                    new UnitValue(39e-9, "n",  1e9, 0, 8),
                    new UnitValue(47e-9, "n",  1e9, 0, 8),
                    new UnitValue(51e-9, "n",  1e9, 0, 8),
                    new UnitValue(56e-9, "n",  1e9, 0, 8),
                    new UnitValue(68e-9, "n",  1e9, 0, 8),
                    new UnitValue(82e-9, "n",  1e9, 0, 8),
                    new UnitValue(100e-9, "n",  1e9, 0, 8),
                    new UnitValue(120e-9, "n",  1e9, 0, 8),
                    new UnitValue(150e-9, "n",  1e9, 0, 8),
                    new UnitValue(180e-9, "n",  1e9, 0, 8),
                    new UnitValue(200e-9, "n",  1e9, 0, 8),
                    new UnitValue(220e-9, "n",  1e9, 0, 8),
                    new UnitValue(270e-9, "n",  1e9, 0, 8),
                    new UnitValue(330e-9, "n",  1e9, 0, 8),
                    new UnitValue(390e-9, "n",  1e9, 0, 8),
                    new UnitValue(470e-9, "n",  1e9, 0, 8)
            ),
            listOf(
                    new UnitValue(510e-9, "n",  1e9, 0, 8),
                    new UnitValue(560e-9, "n",  1e9, 0, 8),
                    new UnitValue(680e-9, "n",  1e9, 0, 8),
                    new UnitValue(820e-9, "n",  1e9, 0, 8),
                    new UnitValue(1e-6,  "μ", 1e6, 0, 8),
                    new UnitValue(1.2e-6,  "μ", 1e6, 1),
                    new UnitValue(1.5e-6,  "μ", 1e6, 1),
                    new UnitValue(1.8e-6,  "μ", 1e6, 1),
                    new UnitValue(2e-6,  "μ", 1e6, 1),
                    new UnitValue(2.2e-6,  "μ", 1e6, 1),
                    new UnitValue(2.7e-6,  "μ", 1e6, 1),
                    new UnitValue(3.3e-6,  "μ", 1e6, 1),
                    new UnitValue(3.9e-6,  "μ", 1e6, 1),
                    new UnitValue(4.7e-6,  "μ", 1e6, 1),
                    new UnitValue(5.1e-6,  "μ", 1e6, 1),
                    new UnitValue(5.6e-6,  "μ", 1e6, 1),
                    new UnitValue(6.8e-6,  "μ", 1e6, 1),
                    new UnitValue(8.2e-6,  "μ", 1e6, 1),

                    new UnitValue(10e-6,  "μ", 1e6, 0, 8)
            ),
            listOf(
                    new UnitValue(12e-6,  "μ", 1e6, 0, 8),
                    new UnitValue(15e-6,  "μ", 1e6, 0, 8),
                    new UnitValue(18e-6,  "μ", 1e6, 0, 8),
                    new UnitValue(20e-6,  "μ", 1e6, 0, 8),
                    new UnitValue(22e-6,  "μ", 1e6, 0, 8),
                    new UnitValue(27e-6,  "μ", 1e6, 0, 8),
                    new UnitValue(33e-6,  "μ", 1e6, 0, 8),
                    new UnitValue(39e-6,  "μ", 1e6, 0, 8),
                    new UnitValue(47e-6,  "μ", 1e6, 0, 8),
                    new UnitValue(51e-6,  "μ", 1e6, 0, 8),
                    new UnitValue(56e-6,  "μ", 1e6, 0, 8),
                    new UnitValue(68e-6,  "μ", 1e6, 0, 8),
                    new UnitValue(82e-6,  "μ", 1e6, 0, 8),

                    new UnitValue(100e-6,  "μ", 1e6, 0, 8),
                    new UnitValue(120e-6,  "μ", 1e6, 0, 8),
                    new UnitValue(150e-6,  "μ", 1e6, 0, 8),
                    new UnitValue(180e-6,  "μ", 1e6, 0, 8),
                    new UnitValue(200e-6,  "μ", 1e6, 0, 8),
                    new UnitValue(220e-6,  "μ", 1e6, 0, 8)
            ),
            listOf(
                    new UnitValue(270e-6,  "μ", 1e6, 0, 8),
                    new UnitValue(330e-6,  "μ", 1e6, 0, 8),
                    new UnitValue(390e-6,  "μ", 1e6, 0, 8),
                    new UnitValue(470e-6,  "μ", 1e6, 0, 8),
                    new UnitValue(510e-6,  "μ", 1e6, 0, 8),
                    new UnitValue(560e-6,  "μ", 1e6, 0, 8),
                    new UnitValue(680e-6,  "μ", 1e6, 0, 8),
                    new UnitValue(820e-6,  "μ", 1e6, 0, 8),
                    new UnitValue(1e-3,  "m", 1e3, 0, 8),
                    new UnitValue(1.2e-3,  "m", 1e3, 1),
                    new UnitValue(1.5e-3,  "m", 1e3, 1),
                    new UnitValue(1.8e-3,  "m", 1e3, 1),
                    new UnitValue(2e-3,  "m", 1e3, 1),
                    new UnitValue(2.2e-3,  "m", 1e3, 1),
                    new UnitValue(2.7e-3,  "m", 1e3, 1),
                    new UnitValue(3.3e-3,  "m", 1e3, 1),
                    new UnitValue(3.9e-3,  "m", 1e3, 1),
                    new UnitValue(4.7e-3,  "m", 1e3, 1),
                    new UnitValue(5.1e-3,  "m", 1e3, 1)
            ),
            listOf(
                    new UnitValue(5.6e-3,  "m", 1e3, 1),
                    new UnitValue(6.8e-3,  "m", 1e3, 1),
                    new UnitValue(8.2e-3,  "m", 1e3, 1),

                    new UnitValue(10e-3, "m", 1e3, 0, 8),
                    new UnitValue(12e-3, "m", 1e3, 0, 8),
                    new UnitValue(15e-3, "m", 1e3, 0, 8),
                    new UnitValue(18e-3, "m", 1e3, 0, 8),
                    new UnitValue(20e-3, "m", 1e3, 0, 8),
                    new UnitValue(22e-3, "m", 1e3, 0, 8),
                    new UnitValue(27e-3, "m", 1e3, 0, 8),
                    new UnitValue(33e-3, "m", 1e3, 0, 8),
                    new UnitValue(39e-3, "m", 1e3, 0, 8),
                    new UnitValue(47e-3, "m", 1e3, 0, 8),
                    new UnitValue(51e-3, "m", 1e3, 0, 8),
                    new UnitValue(56e-3, "m", 1e3, 0, 8),
                    new UnitValue(68e-3, "m", 1e3, 0, 8),
                    new UnitValue(82e-3, "m", 1e3, 0, 8),
                    new UnitValue(100e-3, "m", 1e3, 0, 8),
                    EmptyUnit.EMPTY
            )

    );
}
