package livedata

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * The effect that mirrors a LiveData into a state while the lifecycle owner is active, and stops
 * observing when the effect leaves the composition.
 */
class StateListener(
    private val liveData: LiveData<*>,
    private val owner: LifecycleOwner,
    private val state: MutableState<Any?>,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val observer = Observer<Any?> { state.value = it }
        @Suppress("UNCHECKED_CAST")
        val source = liveData as LiveData<Any?>
        source.observe(owner, observer)
        return scope.onDispose { source.removeObserver(observer) }
    }
}
