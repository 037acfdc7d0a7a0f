/*
 * Two-argument function that, given a Composer and an int of flags, builds the settings screen
 * from the activity's lazily obtained view model and a finish action tied to the same activity.
 */
package org.lanrebex.circuit.emulator.tool.settings;

import app.settings.AppSettingsViewModel;

import kotlin.Unit;

import m0.Composer;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function2;

public final class SettingsContent extends Lambda implements Function2 {

    public final AppSettingsActivity activity;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer)obj;
        // Masking with 11 keeps bits 0, 1 and 3; only when they read exactly 2 and composer.s() is
        // true does the call return early after composer.u(), drawing nothing.
        if((((Number)obj2).intValue() & 11) == 2 && composer.s()) {
            composer.u();
            return Unit.INSTANCE;
        }
        int stable = AppSettingsActivity.stable;
        AppSettingsViewModel appSettingsViewModel = (AppSettingsViewModel)this.activity.viewModel$delegate.getValue();
        this.activity.settingsScreen(appSettingsViewModel, new SettingsFinishAction(this.activity), composer, 520);
        return Unit.INSTANCE;
    }

    public SettingsContent(AppSettingsActivity appSettingsActivity) {
        // super(2) sets the arity to two, matching invoke(obj, obj2).
        super(2);
        this.activity = appSettingsActivity;
    }
}
