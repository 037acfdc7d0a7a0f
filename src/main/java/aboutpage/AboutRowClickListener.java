package aboutpage;

import android.view.View;

import org.lanrebex.circuit.emulator.tool.about.AboutActivity;

/** Contact row (0: a feedback mail) and privacy policy row (1) of the about page. */
public final class AboutRowClickListener implements View.OnClickListener {
    public final AboutActivity activity;
    public final int row;

    public AboutRowClickListener(AboutActivity activity, int row) {
        this.activity = activity;
        this.row = row;
    }

    @Override
    public void onClick(View view) {
        if (row == 0) {
            activity.sendFeedbackEmail();
        } else {
            activity.onLinkClicked(activity.getViewModel().privacyUrl());
        }
    }
}
