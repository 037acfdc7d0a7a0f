/*
 * Click handler for the PDF and JPG buttons of an export dialog. It records an analytics event and
 * asks the view model to export the document in the chosen format. It then closes the activity's
 * drawer and dismisses the dialog.
 */
package launcher;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import app.export.ExportType;
import org.lanrebex.circuit.emulator.tool.launcher.LauncherActivity;

/**
 * Exports the document as PDF (mode 0) or JPG (any other mode) and closes the dialog.
 */
public final class ExportDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final LauncherActivity activity;
    public final boolean singlePage;
    public final MaterialDialog dialog;

    /**
     * mode is stored unchecked, and only 0 picks PDF, so every other integer, negative ones
     * included, exports JPG.
     */
    public ExportDialogClickListener(LauncherActivity activity, boolean singlePage, MaterialDialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.singlePage = singlePage;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        // singlePage is passed unchanged to exportDocument in both branches; only the event name
        // and the export type differ.
        boolean singlePage = this.singlePage;
        MaterialDialog dialog = this.dialog;
        LauncherActivity activity = this.activity;
        switch (mode) {
            case 0:
                {
                    activity.getAnalytics().logEvent("document_export_pdf");
                    activity.getViewModel().exportDocument(singlePage, ExportType.PDF);
                    activity.closeDrawer();
                    dialog.dismiss();
                    return;
                }
            default:
                {
                    activity.getAnalytics().logEvent("document_export_jpg");
                    activity.getViewModel().exportDocument(singlePage, ExportType.JPG);
                    activity.closeDrawer();
                    dialog.dismiss();
                    return;
                }
        }
    }
}
