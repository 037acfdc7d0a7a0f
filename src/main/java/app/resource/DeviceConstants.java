package app.resource;

import collections.ArrayLists;

import java.util.List;

/**
 * Fixed values shared across the app.
 */
public final class DeviceConstants {
    /**
     * Zero width and zero height, in the same pair form as getGridSize.
     */
    public static final ji.h_2<Integer, Integer> ZERO_SIZE = new ji.h_2<>(0, 0);
    /**
     * Device model names matched exactly, so other variants of a model are not included.
     */
    public static final List<String> UNSUPPORTED_DEVICES = ArrayLists.asList(new String[]{"SM-G960F",
            "SM-F936B", "SM-F9360", "SM-F936N", "SM-F936U", "SM-F936U1", "SM-F936W", "Mi 9T"});
}
