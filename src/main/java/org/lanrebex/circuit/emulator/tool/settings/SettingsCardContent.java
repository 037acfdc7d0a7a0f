/*
 * The body of a three-argument Compose lambda that draws the settings card content. It draws the
 * title, the auto-save switch, the fullscreen switch when the feature is enabled, and the language
 * entry. Auto-save and fullscreen changes go to new handler objects built around the view model,
 * which both update state and persist the value. The language entry gets a callback that sets
 * languageDialog to true, and shows the current language code from localeData or, failing that,
 * the device default.
 */
package org.lanrebex.circuit.emulator.tool.settings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Locale;

import kotlin.Unit;

import k0.m3_2;
import k0.o3_2;
import k0.p3_2;

import m0.c3_2;
import m0.d1_2;

import org.lanrebex.circuit.emulator.tool.R;

import app.settings.AppSettingsViewModel;

import kotlin.jvm.functions.Function3;

public final class SettingsCardContent extends Lambda implements Function3 {
   public final AppSettingsActivity activity;
   public final c3_2<Boolean> autoSave;
   /**
    * When false, no fullscreen switch is emitted and the fullscreen state is not read.
    */
   public final boolean hasFullscreen;
   public final c3_2<Boolean> fullscreen;
   public final AppSettingsViewModel viewModel;
   public final d1_2<Boolean> languageDialog;

   public SettingsCardContent(AppSettingsActivity activity, d1_2 autoSave, boolean hasFullscreen, d1_2 fullscreen, AppSettingsViewModel viewModel, d1_2 languageDialog) {
      super(3);
      this.activity = activity;
      this.autoSave = autoSave;
      this.hasFullscreen = hasFullscreen;
      this.fullscreen = fullscreen;
      this.viewModel = viewModel;
      this.languageDialog = languageDialog;
   }

   @Override
   public final Object invoke(Object o, Object o1, Object o2) {
      // The first argument is unused; the second is the composer and the third holds the change
      // flags.
      m0.j_2 composer = (m0.j_2) o1;
      int changed = ((Number) o2).intValue();
      // nothing changed and the composer allows skipping
      if ((changed & 0x51) == 16 && composer.s()) {
         composer.u();
      } else {
         String title = s4.c_2.x0(R.string.ag, composer);
         long titleColor = z1.b_2.a(R.color.ao, composer);
         z0.f_2.a_2 modifier = z0.f_2.a_2.b;
         // The same dimension resource, R.dimen.xh, is read for start, end and a third padding
         // argument.
         float start = a4.a_2.L(R.dimen.xh, composer);
         float end = a4.a_2.L(R.dimen.xh, composer);
         m3_2.b(title,
               androidx.compose.foundation.layout.d_2.g(modifier, start,
               a4.a_2.L(R.dimen.xh, composer), end, 0.0F, 8), titleColor, 0L, null, null,
               null, 0L, null, null, 0L, 0, false, 0, 0, null, ((o3_2) composer.y(p3_2.a_10)).h, composer, 0, 0, 65528);
         // Read on each pass so the switch reflects the current stored value.
         boolean autoSaveEnabled = this.autoSave.getValue().booleanValue();
         AppSettingsViewModel viewModel = this.viewModel;
         // A new handler is built on every pass that reaches this branch, unlike the language
         // callback below.
         AutoSaveToggleHandler onAutoSaveChange = new AutoSaveToggleHandler(viewModel);
         AppSettingsActivity activity = this.activity;
         AppSettingsActivity.autoSaveSwitch(activity, autoSaveEnabled, onAutoSaveChange, composer, 512);
         composer.e(1443099784);
         if (this.hasFullscreen) {
            AppSettingsActivity.fullscreenSwitch(activity, this.fullscreen.getValue().booleanValue(), new FullscreenToggleHandler(viewModel), composer, 512);
         }
         composer.D();
         Locale locale = (Locale) viewModel.localeData.d();
         String language;
         // Falls back when no locale is set or it has no language. For example, with localeData
         // empty on a device set to French, language becomes "fr".
         if (locale == null || (language = locale.getLanguage()) == null) {
            language = Locale.getDefault().getLanguage();
         }
         Intrinsics.checkNotNull(language);
         composer.e(1443100093);
         // remembered callback that opens the language dialog
         Object cached = composer.f();
         if (cached == m0.j_2.a_2.a) {
            cached = new SetFlagAction(this.languageDialog);
            composer.B(cached);
         }
         Function0 onLanguageClick = (Function0) cached;
         composer.D();
         // Passes a language code such as "en", not a display name, together with the callback
         // that sets languageDialog to true.
         AppSettingsActivity.languageEntry(activity, language, onLanguageClick, composer, 512);
      }
      return Unit.INSTANCE;
   }
}
