/*
 * Holds the about screen's seven views as public final fields, set once from constructor
 * arguments. It passes 0 to ViewDataBinding as the count of observed local fields, so nothing on
 * this screen is watched for changes.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class AbstractAboutBinding extends ViewDataBinding  {

    /**
     * Stores each argument as given, with no null checks.
     */
    public AbstractAboutBinding(Object bindingComponent, View contentView, TextView logoView, TextView versionView, TextView contactEmailView, TextView websiteView, ConstraintLayout contentLayout, TextView githubView, TextView privacyPolicyView) {
        super(bindingComponent, contentView, 0);
        this.logoView = logoView;
        this.versionView = versionView;
        this.contactEmailView = contactEmailView;
        this.websiteView = websiteView;
        this.contentLayout = contentLayout;
        this.githubView = githubView;
        this.privacyPolicyView = privacyPolicyView;
    }

    public final TextView         logoView;
    public final TextView         versionView;
    public final TextView         contactEmailView;
    public final TextView         websiteView;
    public final ConstraintLayout contentLayout;
    public final TextView         githubView;
    public final TextView         privacyPolicyView;
}
