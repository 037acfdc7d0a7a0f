/*
 * A one-argument Kotlin callback that takes the new auto-save switch value, publishes it to the
 * view model's autoSave state, persists it under "auto_save", and returns Unit.
 */
package org.lanrebex.circuit.emulator.tool.settings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import app.settings.AppSettingsViewModel;

public final class AutoSaveToggleHandler extends Lambda implements Function1 {
   public final AppSettingsViewModel viewModel;

   public AutoSaveToggleHandler(AppSettingsViewModel viewModel) {
      super(1);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object o) {
      // Unboxing throws if the argument is not a Boolean, including null.
      boolean enabled = (Boolean) o;
      AppSettingsViewModel viewModel = this.viewModel;
      viewModel.autoSave.setValue(enabled);
      viewModel.prefs.putBoolean("auto_save", enabled);
      return Unit.INSTANCE;
   }
}
