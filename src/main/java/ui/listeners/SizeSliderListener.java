/*
 * Maps a slider value to a LineSize on the configuration it holds.
 */
package ui.listeners;

import scope.LineSize;
import scope.ScopeAttributeConfiguration;

import com.google.android.material.slider.Slider;

public final class SizeSliderListener implements Slider.OnChangeListener {
    public final ScopeAttributeConfiguration configurationCopy;

    public SizeSliderListener(ScopeAttributeConfiguration configurationCopy) {
        this.configurationCopy = configurationCopy;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        scope.ScopeAttributeConfiguration configuration = this.configurationCopy;
        LineSize lineSize;
        // These are exact float comparisons: 25 gives SMALL, 50 gives MEDIUM, and every other
        // value, such as 75 or 30, gives BIG.
        if (value == 25.0f) {
            lineSize = scope.LineSize.SMALL;
        } else if (value == 50.0f) {
            lineSize = scope.LineSize.MEDIUM;
        } else {
            lineSize = scope.LineSize.BIG;
        }
        configuration.lineSize = lineSize;
    }
}
