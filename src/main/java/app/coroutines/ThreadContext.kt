/*
 * Applies a coroutine context's ThreadContextElements to the current thread and undoes them:
 * updateThreadContext returns a state that restoreThreadContext must later get with the same
 * context. That state is NO_THREAD_ELEMENTS for none, the sole element's old value for one, or a
 * ThreadState for several.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

package app.coroutines

import kotlinx.coroutines.internal.Symbol as o0_2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/*
 * Updates and restores the values of the ThreadContextElements of a coroutine context.
 */

@JvmField
val NO_THREAD_ELEMENTS = o0_2("NO_THREAD_ELEMENTS")

public fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS) return // very fast shortcut when no ThreadContextElements
    if (oldState is ThreadState) {
        // Restore in the reverse order of the update
        val elements = oldState.elements
        for (i in elements.indices.reversed()) {
            elements[i]!!.restoreThreadContext(oldState.context, oldState.values[i])
        }
    } else {
        @Suppress("UNCHECKED_CAST")
        val element = context.fold(null, findOne) as ThreadContextElement<Any?>
        // With a single element, oldState is that element's own old value, so the element is found
        // again by folding the context.
        element.restoreThreadContext(context, oldState)
    }
}

public fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    var state = oldState

    // A non-null oldState is taken as an already computed count or element, which skips the
    // counting fold.
    if (state == null) {
        state = getInitialThreadContext(context)
    }

    return if (state === 0) {
        NO_THREAD_ELEMENTS
    } else if (state is Int) {
        context.fold(ThreadState(context, state as Int), NamesState)
    } else {
        @Suppress("UNCHECKED_CAST")
        (state as ThreadContextElement<Any?>).updateThreadContext(context)
    }
}

fun getInitialThreadContext(context: CoroutineContext): Any =
        context.fold(0, ThreadCount)!!


/**
 * Folds to 0 for no elements, the element itself for one, and a count from 2 up for more: after
 * the first element the state is not an Int, so the second yields 1 + 1 = 2 and the third yields
 * 3.
 */
private object ThreadCount : Function2<Any?, CoroutineContext.Element, Any?> {
    override fun invoke(state: Any?, element: CoroutineContext.Element): Any? {
        if (element is ThreadContextElement<*>) {
            val count = state as? Int ?: 1
            val n = if (count == 0) element else count + 1
            return n
        }
        return state
    }
}

private object findOne :
    Function2<ThreadContextElement<*>?, CoroutineContext.Element, ThreadContextElement<*>?> {
    override fun invoke(
        state: ThreadContextElement<*>?,
        element: CoroutineContext.Element
    ): ThreadContextElement<*>? {
        if (state != null) return state
        return element as? ThreadContextElement<*>
    }
}

private object NamesState :
    Function2<ThreadState, CoroutineContext.Element, ThreadState> {
    override fun invoke(
        state: ThreadState,
        element: CoroutineContext.Element
    ): ThreadState {
        if (element is ThreadContextElement<*>) {
            @Suppress("UNCHECKED_CAST")
            val newElement = element as ThreadContextElement<Any?>
            val oldValue = newElement.updateThreadContext(state.context)
            // Fills slots in fold order, so restoreThreadContext walking the indices backwards
            // undoes the last update first.
            val index = state.index
            state.values[index] = oldValue
            state.index = index + 1
            state.elements[index] = newElement
        }
        return state
    }
}
