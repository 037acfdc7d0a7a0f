package org.lanrebex.circuit.emulator.tool.settings;

import ji.p_2;

import app.settings.AppSettingsViewModel;

/**
 * Publishes the auto-save value, then saves it under the same key that AppSettingsPage uses.
 */
public final class AutoSaveToggleHandler extends xi.n_2 implements wi.l_2 {
   public final AppSettingsViewModel viewModel;

   public AutoSaveToggleHandler(AppSettingsViewModel viewModel) {
      super(1);
      this.viewModel = viewModel;
   }

   @Override
   public final Object l(Object o) {
      boolean enabled = (Boolean) o;
      AppSettingsViewModel viewModel = this.viewModel;
      viewModel.autoSave.h(enabled);
      viewModel.prefs.putBoolean("auto_save", enabled);
      return p_2.a;
   }
}
