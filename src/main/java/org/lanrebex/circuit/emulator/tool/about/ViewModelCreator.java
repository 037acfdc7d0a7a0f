/*
 * Zero-argument factory used as a lazy initializer: each invoke resolves an AboutViewModel from
 * the Koin container reachable from the owner, with no qualifier and no parameters. Caching is
 * left to the caller's Lazy.
 */
package org.lanrebex.circuit.emulator.tool.about;

import android.content.ComponentCallbacks;

import aboutpage.AboutViewModel;

import org.koin.android.ext.android.ComponentCallbackExtKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

public final class ViewModelCreator extends Lambda implements Function0 {
    public final ComponentCallbacks owner;

    public ViewModelCreator(ComponentCallbacks owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return ComponentCallbackExtKt.getKoin(owner).get(Reflection.getOrCreateKotlinClass(AboutViewModel.class), null, null);
    }
}
