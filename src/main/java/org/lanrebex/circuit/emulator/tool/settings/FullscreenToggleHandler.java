package org.lanrebex.circuit.emulator.tool.settings;

import ji.p_2;

import app.settings.AppSettingsViewModel;

/**
 * Publishes the fullscreen value and saves it under "fullscreen".
 */
public final class FullscreenToggleHandler extends xi.n_2 implements wi.l_2 {
   public final AppSettingsViewModel viewModel;

   public FullscreenToggleHandler(AppSettingsViewModel viewModel) {
      super(1);
      this.viewModel = viewModel;
   }

   @Override
   public final Object l(Object o) {
      boolean enabled = (Boolean) o;
      AppSettingsViewModel viewModel = this.viewModel;
      viewModel.fullscreen.h(enabled);
      viewModel.prefs.putBoolean("fullscreen", enabled);
      return p_2.a;
   }
}
