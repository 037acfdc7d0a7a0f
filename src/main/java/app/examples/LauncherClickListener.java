/*
 * One click listener shared by several views; action picks the behaviour and fixes what target and
 * argument must be. Action 0 clears a SearchView's query and collapses its menu item, and action 1
 * opens the standard values screen for a label attribute. Action 2 toggles the end-side drawer of
 * a LauncherActivity. Any other value logs an export event, opens the document export dialog and
 * dismisses a dialog. Wrongly typed objects for an action fail with ClassCastException on click.
 */
package app.examples;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import attribute.LabelAttribute;

import app.binding.AbstractCircuitBinding;

import com.afollestad.materialdialogs.MaterialDialog;

import androidx.drawerlayout.widget.DrawerLayout;

import kotlin.jvm.internal.Intrinsics;

import org.lanrebex.circuit.emulator.tool.launcher.LauncherActivity;
import org.lanrebex.circuit.emulator.tool.values.StandardValuesActivity;

import androidx.appcompat.widget.SearchView;

public final class LauncherClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;
    public final Object argument;

    public LauncherClickListener(Object target, int action, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object argument = this.argument;
        Object target = this.target;
        switch (action) {
            case 0:
                SearchView searchView = (SearchView) target;
                MenuItem menuItem = (MenuItem) argument;
                Intrinsics.checkNotNullParameter(searchView, "$searchView");
                // The inner text field is cleared directly and its cursor is placed at the end,
                // before the query itself is reset without being submitted.
                SearchView.SearchAutoComplete searchAutoComplete = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
                searchAutoComplete.setText("");
                searchAutoComplete.setSelection(searchAutoComplete.length());
                searchView.setQuery("", false);
                if (!TextUtils.isEmpty("")) {
                    searchView.setQuery("", true);
                }
                // Collapsing the action view closes the expanded search in the toolbar.
                menuItem.collapseActionView();
                return;
            case 1:
                LauncherActivity launcherActivity = (LauncherActivity) target;
                LabelAttribute labelAttribute = (LabelAttribute) argument;
                int defaultIndex = LauncherActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(launcherActivity, "this$0");
                Intrinsics.checkNotNullParameter(labelAttribute, "editAttribute");
                // The attribute travels as an intent extra, and the result returns to
                // launcherActivity under the request code given to startActivityForResult.
                Intent putExtra = new Intent(launcherActivity, StandardValuesActivity.class).putExtra("extra_input_attr", labelAttribute);
                Intrinsics.checkNotNullExpressionValue(putExtra, "putExtra(...)");
                launcherActivity.startActivityForResult(putExtra, 67555765);
                return;
            case 2:
                AbstractCircuitBinding abstractCircuitBinding = (AbstractCircuitBinding) target;
                LauncherActivity launcherActivity2 = (LauncherActivity) argument;
                int defaultIndex2 = LauncherActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(abstractCircuitBinding, "$this_run");
                Intrinsics.checkNotNullParameter(launcherActivity2, "this$0");
                DrawerLayout drawerLayout = abstractCircuitBinding.circuitDrawer;
                // 8388613 is the end gravity, 8388611 the start gravity
                if (drawerLayout.isDrawerOpen(8388613)) {
                    // An open end drawer is just closed, so repeated clicks toggle it.
                    launcherActivity2.closeDrawer();
                    return;
                }
                AbstractCircuitBinding abstractCircuitBinding2 = launcherActivity2.binding;
                if (abstractCircuitBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The start drawer is closed first, so both drawers are never open at once.
                if (abstractCircuitBinding2.circuitDrawer.isDrawerOpen(8388611)) {
                    AbstractCircuitBinding abstractCircuitBinding3 = launcherActivity2.binding;
                    if (abstractCircuitBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    abstractCircuitBinding3.circuitDrawer.closeDrawer(8388611);
                }
                drawerLayout.openDrawer(8388613);
                // The view model is told only when the drawer opens, not when it is closed above.
                launcherActivity2.getViewModel().onDrawerOpened();
                return;
            default:
                LauncherActivity launcherActivity3 = (LauncherActivity) target;
                MaterialDialog alertDialogBuilder = (MaterialDialog) argument;
                int defaultIndex3 = LauncherActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(launcherActivity3, "this$0");
                Intrinsics.checkNotNullParameter(alertDialogBuilder, "$this_show");
                // The event is logged before the export dialog opens with false as its flag, and
                // the source dialog is dismissed afterwards.
                launcherActivity3.getAnalytics().logEvent("mode_export_phone_screen");
                launcherActivity3.showDocumentExportDialog(false);
                alertDialogBuilder.dismiss();
                return;
        }
    }
}
