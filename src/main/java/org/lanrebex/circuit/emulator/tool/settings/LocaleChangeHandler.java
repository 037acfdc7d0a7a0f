/*
 * A callback that applies the chosen Locale through the view model's LocaleManager, publishes the
 * resulting locale to the view model, and then clears busy.
 */
package org.lanrebex.circuit.emulator.tool.settings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.content.Context;

import java.util.Locale;

import kotlin.Unit;

import app.locale.LocaleManager;

import androidx.compose.runtime.MutableState;

import app.settings.AppSettingsViewModel;

public final class LocaleChangeHandler extends Lambda implements Function1 {
   public final AppSettingsViewModel viewModel;
   public final MutableState<Boolean> busy;

   public LocaleChangeHandler(AppSettingsViewModel viewModel, MutableState<Boolean> busy) {
      super(1);
      this.viewModel = viewModel;
      this.busy = busy;
   }

   @Override
   public final Object invoke(Object o) {
      Locale locale = (Locale) o;
      AppSettingsViewModel viewModel = this.viewModel;
      // If contextRef yields null, the locale is neither applied nor published.
      Context context = viewModel.contextRef.get();
      if (context != null) {
         LocaleManager localeManager = viewModel.localeSource;
         // only publish the locale when applying it succeeded
         if (localeManager.setLocale(context, locale)) {
            // Publishes the locale that getLocale reads back, not the argument itself.
            viewModel.locale.setValue(localeManager.getLocale(context));
         }
      }
      // Reached on every path, so busy returns to false whether or not the locale changed.
      this.busy.setValue(Boolean.FALSE);
      return Unit.INSTANCE;
   }
}
