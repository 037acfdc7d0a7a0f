/*
 * Zero-argument supplier that fetches the SplashViewModel from the Koin container reached through
 * the given component callbacks, with no qualifier or parameters. SplashActivity wraps it in a
 * synchronized lazy, so the view model is resolved once and shared by onCreate and onDestroy.
 */
package org.lanrebex.circuit.emulator.tool.splash;

import android.content.ComponentCallbacks;

import org.koin.android.ext.android.ComponentCallbackExtKt;

import splashscreen.SplashViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class SplashViewModelLazy extends Lambda implements Function0 {

    public final ComponentCallbacks callbacks;

    @Override
    public final Object invoke() {
        return ComponentCallbackExtKt.getKoin(this.callbacks).get(Reflection.getOrCreateKotlinClass(SplashViewModel.class), null, null);
    }

    public SplashViewModelLazy(ComponentCallbacks componentCallbacks) {
        super(0);
        this.callbacks = componentCallbacks;
    }
}
