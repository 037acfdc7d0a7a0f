/*
 * Picks the link for an about-page row when clicked: row 0 opens the app's store page, and any
 * other row opens the website address. Both are read from the activity's view model at click time.
 */
package aboutpage;

import android.view.View;

import org.lanrebex.circuit.emulator.tool.about.AboutActivity;

/** Version (0: the store page), logo (1) and website (2) rows of the about page. */
public final class AboutClickListener implements View.OnClickListener {
    public final AboutActivity activity;
    public final int row;

    public AboutClickListener(AboutActivity activity, int row) {
        this.activity = activity;
        this.row = row;
    }

    @Override
    public void onClick(View view) {
        AboutViewModel viewModel = activity.getViewModel();
        activity.onLinkClicked(row == 0 ? viewModel.storeUrl() : viewModel.websiteUrl());
    }
}
