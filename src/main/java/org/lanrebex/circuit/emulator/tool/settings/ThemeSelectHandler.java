package org.lanrebex.circuit.emulator.tool.settings;

import ji.p_2;

import m0.d1_2;

import themes.ChartTheme;
import themes.ThemeItem;

import app.settings.AppSettingsViewModel;

/**
 * Applies the chosen theme, saves its enum name under "default_theme" and closes the dialog.
 */
public final class ThemeSelectHandler extends xi.n_2 implements wi.l_2 {
   public final AppSettingsViewModel viewModel;
   public final d1_2<Boolean> dialogVisible;

   public ThemeSelectHandler(AppSettingsViewModel viewModel, d1_2<Boolean> dialogVisible) {
      super(1);
      this.viewModel = viewModel;
      this.dialogVisible = dialogVisible;
   }

   @Override
   public final Object l(Object o) {
      ThemeItem themeItem = (ThemeItem) o;
      AppSettingsViewModel viewModel = this.viewModel;
      ChartTheme theme = themeItem.theme;
      viewModel.theme.h(theme);
      String name = theme.name();
      // The enum name is stored, so the names must match the strings read by the theme screens.
      viewModel.prefs.putString("default_theme", name);
      this.dialogVisible.setValue(Boolean.FALSE);
      return p_2.a;
   }
}
