/*
 * Opens one help dialog per click through owner.host, all under the same title, with index
 * choosing the message.
 */
package ui.listeners;

import android.view.View;

import com.yanme.electricbyroadin.R;

import kotlin.jvm.internal.Intrinsics;

public final class ScopeHelpClickListener implements android.view.View.OnClickListener {
    /**
     * The index is fixed at construction, so one listener always shows the same message.
     */
    public final int index;
    public final NumericFieldState owner;

    public ScopeHelpClickListener(NumericFieldState owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 shows the crosshair message and 1 the fity message; any other value, negative
        // ones included, shows the line-size message.
        switch (index) {
            case 0:
                NumericFieldState owner = this.owner;
                owner.host.showInfoDialog(R.string.launcher_scope_cfg_title, R.string.launcher_scope_cfg_crosshair_pay_message);
                break;
            case 1:
                owner = this.owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.host.showInfoDialog(R.string.launcher_scope_cfg_title, R.string.launcher_scope_cfg_fity_message);
                break;
            default:
                owner = this.owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.host.showInfoDialog(R.string.launcher_scope_cfg_title, R.string.launcher_scope_cfg_line_size_pay_message);
                break;
        }
    }
}
