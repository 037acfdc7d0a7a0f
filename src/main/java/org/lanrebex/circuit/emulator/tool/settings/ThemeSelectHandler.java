/*
 * A callback that applies a ThemeItem: it sets the view model's theme, persists the theme's name
 * under "default_theme", and hides the dialog by setting dialogVisible to false.
 */
package org.lanrebex.circuit.emulator.tool.settings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

import app.chart.ChartTheme;
import themes.ThemeItem;

import app.settings.AppSettingsViewModel;

public final class ThemeSelectHandler extends Lambda implements Function1 {
   public final AppSettingsViewModel viewModel;
   public final MutableState<Boolean> dialogVisible;

   public ThemeSelectHandler(AppSettingsViewModel viewModel, MutableState<Boolean> dialogVisible) {
      super(1);
      this.viewModel = viewModel;
      this.dialogVisible = dialogVisible;
   }

   @Override
   public final Object invoke(Object o) {
      ThemeItem themeItem = (ThemeItem) o;
      AppSettingsViewModel viewModel = this.viewModel;
      ChartTheme theme = themeItem.theme;
      viewModel.theme.setValue(theme);
      String name = theme.name();
      // Writes the same key that SelectThemeDialog and AppSettingsPage read and write.
      viewModel.prefs.putString("default_theme", name);
      // Reset last, so the dialog closes only after the theme is set and stored.
      this.dialogVisible.setValue(Boolean.FALSE);
      return Unit.INSTANCE;
   }
}
