/*
 * Click handler for the PNG button of an export dialog. It logs an analytics event and has the
 * view model export the document as PNG with the stored singlePage flag. It then closes the
 * activity's drawer and dismisses the dialog.
 */
package launcher;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import app.export.ExportType;
import org.lanrebex.circuit.emulator.tool.launcher.LauncherActivity;

public final class ExportPngClickListener implements View.OnClickListener {
    public final LauncherActivity activity;
    public final boolean singlePage;
    public final MaterialDialog dialog;

    public ExportPngClickListener(LauncherActivity activity, boolean singlePage, MaterialDialog dialog) {
        this.activity = activity;
        this.singlePage = singlePage;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        LauncherActivity activity = this.activity;
        MaterialDialog dialog = this.dialog;
        activity.getAnalytics().logEvent("document_export_png");
        LauncherViewModel viewModel = activity.getViewModel();
        ExportType type = ExportType.PNG;
        // singlePage is the value captured when the listener was built, not one read from the
        // dialog at click time.
        viewModel.exportDocument(singlePage, type);
        activity.closeDrawer();
        dialog.dismiss();
    }
}
