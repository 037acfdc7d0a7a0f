/*
 * Builds and shows a new material dialog on each click. The title is a formatted string resource,
 * the body is the layout given at construction as a custom view, and the OK button closes it
 * through the shared DismissDialog instance.
 */
package aboutpage;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;

import org.lanrebex.circuit.emulator.tool.R;
import org.lanrebex.circuit.emulator.tool.about.DismissDialog;

/** Shows what is new in this version (the layout given) in a dialog. */
public final class WhatNewClickListener implements View.OnClickListener {
    public final android.app.Activity activity;
    public final int layoutId;

    public WhatNewClickListener(android.app.Activity activity, int layoutId) {
        this.activity = activity;
        this.layoutId = layoutId;
    }

    @Override
    public void onClick(View view) {
        MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
        // A null resource id makes the given text the title.
        dialog.title(null, activity.getString(R.string.a_, "1.31.0"));
        DialogCustomViewExtKt.customView(dialog, layoutId, null, true, false, false, false);
        dialog.positiveButton(android.R.string.ok, null, DismissDialog.INSTANCE);
        dialog.show();
    }
}
