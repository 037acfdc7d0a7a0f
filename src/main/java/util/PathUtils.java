package util;

import android.app.Activity;
import android.content.Intent;

import workspace.WorkspaceItem;

/**
 * Opens a workspace item in the circuit editor. An instance stands for an item move in a list
 * adapter's change queue.
 */
public final class PathUtils {
    public static final String EDITOR_ACTIVITY = "org.lanrebex.circuit.emulator.tool.launcher.LauncherActivity";

    /** Starts the editor for the item; isNew tells it that the circuit has no saved files yet. */
    public static void openItem(Activity activity, WorkspaceItem item, boolean isNew, int requestCode) {
        Intent intent = new Intent().setClassName(activity, EDITOR_ACTIVITY)
                .putExtra("circuit_name", item)
                .putExtra("circuit_is_new", isNew);
        activity.startActivityForResult(intent, requestCode);
    }
}
