// Stand-in for the vendor scaffold's ScaffApplication (not served): only the workspace item name prefix.
package com.scaffcommon.boot;

public final class ScaffApplication {
    private static final String WORK_ITEM_NAME = "Circuit";

    private ScaffApplication() {
    }

    /** Prefix of new workspace circuit names ("Circuit", "Circuit2", ...). */
    public static String getWorkItemName() {
        return WORK_ITEM_NAME;
    }
}
