/*
 * Binds the about screen's views, which arrive ready-made through the constructor rather than from
 * a mapping pass, and keeps one dirty-flag word for the rebind cycle. requestRebind raises the
 * flag to 1 and then hands off to ViewDataBinding's scheduling. executeBindings and invalidateAll
 * both drop it back to 0, and hasPendingBindings only tests it. No variables or observed fields
 * are handled, so a rebind pass changes no view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.yanme.electricbyroadin.R;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class AboutBinding extends AbstractAboutBinding {

    /**
     * Maps each about-screen view id to a binding slot, numbered 1 through 7.
     */
    public static final SparseIntArray viewIdIndex;

    static {
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.about_logo, 1);
        viewIdIndex.put(R.id.about_version, 2);
        viewIdIndex.put(R.id.about_contact_email, 3);
        viewIdIndex.put(R.id.about_website, 4);
        viewIdIndex.put(R.id.about_github, 5);
        viewIdIndex.put(R.id.about_privacy_policy, 6);
        viewIdIndex.put(R.id.about_roadmap, 7);
    }

    /**
     * Starts at 0, so a new binding reports nothing pending until requestRebind runs.
     */
    public long dirtyFlags;

    public AboutBinding(Object bindingComponent, View contentView, TextView logoView, TextView versionView, TextView contactEmailView, TextView websiteView, ConstraintLayout contentLayout, TextView githubView, TextView privacyPolicyView) {
        super(bindingComponent, contentView, logoView, versionView, contactEmailView, websiteView, contentLayout, githubView, privacyPolicyView);
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void requestRebind() {
        synchronized(this) {
            // Raised before super.requestRebind, so hasPendingBindings already reports true while
            // the rebind waits to run.
            dirtyFlags = 1L;
        }
        super.requestRebind();
    }

}
