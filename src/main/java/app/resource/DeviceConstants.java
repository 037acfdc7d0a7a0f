/*
 * Holds shared constants: a (0, 0) integer pair and a fixed list of device model strings treated
 * as unsupported.
 */
package app.resource;

import kotlin.collections.ArraysKt;

import kotlin.Pair;


import java.util.List;

public final class DeviceConstants {
    public static final Pair<Integer, Integer> ZERO_SIZE = new Pair<>(0, 0);
    public static final List<String> UNSUPPORTED_DEVICES = ArraysKt.asList(new String[]{"SM-G960F",
            "SM-F936B", "SM-F9360", "SM-F936N", "SM-F936U", "SM-F936U1", "SM-F936W", "Mi 9T"});
}
