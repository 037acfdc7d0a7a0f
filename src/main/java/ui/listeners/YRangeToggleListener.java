/*
 * Switches one attribute between two states. When checked, its y limits are zeroed and the range
 * fields are detached and hidden. When unchecked, the limits start at -5 to 5, and the fields are
 * filled, watched and shown. While unchecked, the two watchers stay attached to the fields.
 */
package ui.listeners;

import android.view.View;
import android.widget.CompoundButton;

import com.google.android.material.textfield.TextInputEditText;

import androidx.appcompat.widget.LinearLayoutCompat;

import scope.ScopeAttributeConfiguration;

public final class YRangeToggleListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    public final ScopeAttributeConfiguration currentConfiguration;
    public final TextInputEditText yMinField;
    public final LowerLimitWatcher yMinWatcher;
    public final TextInputEditText yMaxField;
    public final UpperLimitWatcher yMaxWatcher;
    public final LinearLayoutCompat container;

    public YRangeToggleListener(ScopeAttributeConfiguration currentConfiguration,
                                TextInputEditText yMinField,
                                LowerLimitWatcher yMinWatcher,
                                TextInputEditText yMaxField,
                                UpperLimitWatcher yMaxWatcher,
                                LinearLayoutCompat container) {
        this.currentConfiguration = currentConfiguration;
        this.yMinField = yMinField;
        this.yMinWatcher = yMinWatcher;
        this.yMaxField = yMaxField;
        this.yMaxWatcher = yMaxWatcher;
        this.container = container;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        ScopeAttributeConfiguration config = currentConfiguration;
        LowerLimitWatcher yMinTextWatcher = yMinWatcher;
        UpperLimitWatcher yMaxTextWatcher = yMaxWatcher ;
        // When checked, both limits become 0 and the watchers come off, so later typing in the
        // hidden fields runs no watcher.
        if (isChecked) {
            config.yLowerLimit = 0.0;
            config.yUpperLimit = 0.0;
            yMinField.removeTextChangedListener(yMinTextWatcher);
            yMaxField.removeTextChangedListener(yMaxTextWatcher);
            container.setVisibility(View.GONE);
            return;
        }
        // Manual mode starts at -5 to 5; limits the fields already hold replace them below.
        config.yLowerLimit = -5.0;
        config.yUpperLimit = 5.0;
        // Only empty fields are filled, so an empty yMin field shows "-5.0" and text already there
        // is kept.
        if (yMinField.getText().length() == 0) {
            yMinField.setText(String.valueOf(config.yLowerLimit));
        }
        if (yMaxField.getText().length() == 0) {
            yMaxField.setText(String.valueOf(config.yUpperLimit));
        }
        // The watchers are attached only after the setText calls, so filling the fields does not
        // run them.
        yMinField.addTextChangedListener(yMinTextWatcher);
        yMaxField.addTextChangedListener(yMaxTextWatcher);
        // The limits follow the fields as shown, checked as an edit would check them.
        yMinTextWatcher.onTextChanged(yMinField.getText(), 0, 0, 0);
        yMaxTextWatcher.onTextChanged(yMaxField.getText(), 0, 0, 0);
        // The fields are shown last, once the limits and watchers are in place.
        container.setVisibility(View.VISIBLE);
    }
}
