/*
 * Wraps a material-dialogs MaterialDialog that shows a titled single-choice list built from
 * fragment arguments. The title, item array and preselected index are read from KEY_TITLE,
 * KEY_ARRAY and KEY_INDEX, so they must be set before the dialog is created. Tapping an item
 * passes its text to the ItemSelectListener and dismisses at once; the negative button carries no
 * callback.
 */
package com.pridelor.libbase.dialog;

import android.app.Dialog;
import android.os.Bundle;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt;
import com.pridelor.libbase.PermissionDialogFragment;
import com.pridelor.libbase.R;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Unit;

public class SingleChoiceDialogFragment extends PermissionDialogFragment {

    private static final String PLACEHOLDER = "";

    public static final String KEY_TITLE = "ARGUMENTS_TITLE";
    public static final String KEY_ARRAY = "ARGUMENTS_ARRAY";
    public static final String KEY_INDEX = "ARGUMENTS_INDEX";

    private ItemSelectListener itemSelectListener;
    private boolean selectionEnabled = false;

    public static SingleChoiceDialogFragment newInstance() {
        final SingleChoiceDialogFragment fragment = new SingleChoiceDialogFragment();
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {

        final String title = getStringArgument(KEY_TITLE);
        final String[] array = getStringArrayArgument(KEY_ARRAY);
        final int index = getIntArgument(KEY_INDEX);

        final MaterialDialog md = new MaterialDialog(requireContext(), MaterialDialog.getDEFAULT_BEHAVIOR()).title(0, title);
        // With waitForPositiveButton false, the selection callback fires on the first tap instead
        // of waiting for a confirm button. The -1 colors keep the library's default tint.
        DialogSingleChoiceExtKt.listItemsSingleChoice(md, null, new ArrayList<>(Arrays.asList(array)),
                null, index, false, -1, -1,
                this::onItemSelected)
          .negativeButton(0, getString(R.string.dialog_text_cancel), null);

        return md;
    }

    /**
     * The listener receives only the item text, not its index, and the dialog closes right after.
     * The Kotlin callback type returns Unit, and null is returned from Java.
     */
    private Unit onItemSelected(final MaterialDialog dialog, final Integer index, final CharSequence text) {
        if (itemSelectListener != null) {
            itemSelectListener.onItemSelect(text.toString());
        }
        dismiss();
        return null;
    }

    @Override
    public String getPageGroup() {
        return "";
    }

    public void setSelectionEnabled(final boolean selectionEnabled) {
        this.selectionEnabled = selectionEnabled;
    }

    public void setItemSelectListener(ItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    public interface ItemSelectListener {
        void onItemSelect(String selected);
    }
}
