/*
 * Each method calls Resources.getIdentifier with its own fixed type (id, layout or string) and the
 * context's package name. A name is therefore looked up only among resources of that type in this
 * app's package.
 */
package qcom.common.utils;

import android.content.Context;

/**
 * Looks resources of the app up by name; 0 when there is none.
 */
public final class ResourceHelper {
    private ResourceHelper() {
    }

    public static int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getStringId(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
