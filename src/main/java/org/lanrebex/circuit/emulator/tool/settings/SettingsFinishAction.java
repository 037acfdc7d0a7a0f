/*
 * Zero-argument callback that finishes the held activity and returns Unit; SettingsContent passes
 * it to settingsScreen as the screen's exit action.
 */
package org.lanrebex.circuit.emulator.tool.settings;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class SettingsFinishAction extends Lambda implements Function0 {

    public final AppSettingsActivity activity;

    @Override
    public final Object invoke() {
        this.activity.finish();
        return Unit.INSTANCE;
    }

    public SettingsFinishAction(AppSettingsActivity appSettingsActivity) {
        super(0);
        this.activity = appSettingsActivity;
    }
}
