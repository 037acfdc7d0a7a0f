/*
 * Stores a slider's value, divided by 100, as the line opacity of the configuration it holds.
 */
package ui.listeners;

import scope.ScopeAttributeConfiguration;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.slider.Slider;

public final class OpacitySliderListener implements Slider.OnChangeListener {
    public final ScopeAttributeConfiguration configurationCopy;

    public OpacitySliderListener(ScopeAttributeConfiguration configurationCopy) {
        this.configurationCopy = configurationCopy;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        scope.ScopeAttributeConfiguration configuration = this.configurationCopy;
        Intrinsics.checkNotNullParameter(configuration, "$configurationCopy");
        // A slider value of 40 becomes an opacity of 0.4; fromUser is ignored, so changes made in
        // code are stored too.
        configuration.lineOpacity = value / 100.0f;
    }
}
