/*
 * Zero-argument supplier that fetches the Analytics instance from the Koin container reached
 * through the given component callbacks, with no qualifier or parameters. SplashActivity wraps it
 * in a synchronized lazy, so the lookup runs once per activity.
 */
package org.lanrebex.circuit.emulator.tool.splash;

import android.content.ComponentCallbacks;

import analytics.Analytics;

import org.koin.android.ext.android.ComponentCallbackExtKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class SplashLoggerLazy extends Lambda implements Function0 {

    public final ComponentCallbacks callbacks;

    @Override
    public final Object invoke() {
        return ComponentCallbackExtKt.getKoin(this.callbacks).get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null);
    }

    public SplashLoggerLazy(ComponentCallbacks componentCallbacks) {
        super(0);
        this.callbacks = componentCallbacks;
    }
}
