/*
 * A one-argument Kotlin callback that takes the new fullscreen switch value, publishes it to the
 * view model's fullscreen state, persists it under "fullscreen", and returns Unit.
 */
package org.lanrebex.circuit.emulator.tool.settings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import app.settings.AppSettingsViewModel;

public final class FullscreenToggleHandler extends Lambda implements Function1 {
   public final AppSettingsViewModel viewModel;

   public FullscreenToggleHandler(AppSettingsViewModel viewModel) {
      super(1);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object o) {
      // Unboxing throws if the argument is not a Boolean, including null.
      boolean enabled = (Boolean) o;
      AppSettingsViewModel viewModel = this.viewModel;
      viewModel.fullscreen.setValue(enabled);
      viewModel.prefs.putBoolean("fullscreen", enabled);
      return Unit.INSTANCE;
   }
}
