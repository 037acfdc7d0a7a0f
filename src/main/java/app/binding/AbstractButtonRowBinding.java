/*
 * Exposes a toolbar-style row of views as public final fields filled from constructor arguments:
 * back, menu, close and settings buttons, title and subtitle text, a help icon and their layout.
 * The ViewDataBinding base is told of 0 observed local fields, so the row takes no observable
 * data.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class AbstractButtonRowBinding extends ViewDataBinding  {

    public static final int NONE;

    static {
        NONE = 0;
    }

    /**
     * The argument order differs from the field declaration order, with subtitleText last, so
     * callers must follow this signature and not the field list.
     */
    public AbstractButtonRowBinding(Object bindingComponent, View contentView, AppCompatImageButton backButton, AppCompatTextView titleText, AppCompatImageButton menuButton, AppCompatImageButton closeButton, ConstraintLayout actionLayout, AppCompatImageButton settingsButton, AppCompatImageView helpIcon, AppCompatTextView subtitleText) {
        super(bindingComponent, contentView, 0);
        this.backButton = backButton;
        this.titleText = titleText;
        this.menuButton = menuButton;
        this.closeButton = closeButton;
        this.actionLayout = actionLayout;
        this.settingsButton = settingsButton;
        this.helpIcon = helpIcon;
        this.subtitleText = subtitleText;
    }

    public final AppCompatImageButton backButton;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;
    public final AppCompatImageButton menuButton;
    public final AppCompatImageButton closeButton;
    public final ConstraintLayout actionLayout;
    public final AppCompatImageButton settingsButton;
    public final AppCompatImageView helpIcon;
}
