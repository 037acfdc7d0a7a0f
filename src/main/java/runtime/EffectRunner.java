package runtime;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;

import kotlin.jvm.functions.Function2;

/**
 * Starts a composition's LaunchedEffect from code built without the Compose compiler: the effect
 * restarts when the key changes.
 */
public final class EffectRunner {
    private EffectRunner() {
    }

    public static void launch(Object key, Function2 block, Composer composer) {
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }
}
