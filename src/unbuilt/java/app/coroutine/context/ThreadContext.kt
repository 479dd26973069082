/*
 * Applies a coroutine context's ThreadContextElement values to the current thread and later undoes
 * them. updateThreadContext counts the elements by folding the context, then updates none of them,
 * the single one, or each one into a ThreadState. restoreThreadContext takes the value that call
 * returned and undoes it, element by element in reverse order.
 */
package app.coroutine.context

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlinx.coroutines.ThreadContextElement

@JvmField
val noThreadElements = Symbol("NO_THREAD_ELEMENTS")

/**
 * Folding from 0, the first thread element replaces 0 with itself, the second yields 2 because a
 * non-Int counts as 1, and the third yields 3.
 */
internal val countAll: (Any?, Element) -> Any? = CountElements

// A single thread element is carried as itself, more than one as their count
private object CountElements : (Any?, Element) -> Any? {
    override fun invoke(value: Any?, element: Element): Any? {
        if (element !is ThreadContextElement<*>) return value
        val count = value as? Int ?: 1
        return if (count == 0) element else count + 1
    }
}

internal val findThreadElement: (ThreadContextElement<Any?>?, Element) -> ThreadContextElement<Any?>? = FindThreadElement

private object FindThreadElement : (ThreadContextElement<Any?>?, Element) -> ThreadContextElement<Any?>? {
    override fun invoke(found: ThreadContextElement<Any?>?, element: Element): ThreadContextElement<Any?>? {
        return found ?: (element as? ThreadContextElement<Any?>)
    }
}

internal val updateThreadState: (ThreadState, Element) -> ThreadState = UpdateState

private object UpdateState : (ThreadState, Element) -> ThreadState {
    /**
     * Stores each element's previous value beside it in the next slot, so the parallel arrays fill
     * in fold order.
     */
    override fun invoke(state: ThreadState, element: Element): ThreadState {
        if (element is ThreadContextElement<*>) {
            val threadElement = element as ThreadContextElement<Any?>
            val oldVal = threadElement.updateThreadContext(state.context)
            state.values[state.index] = oldVal
            state.continuations[state.index++] = threadElement
        }
        return state
    }
}

fun CoroutineContext.restoreThreadContext(oldState: Any?) {
    if (oldState === noThreadElements) return

    if (oldState is ThreadState) {
        // restore in the reverse order of the update
        for (i in oldState.continuations.indices.reversed()) {
            oldState.continuations[i]!!.restoreThreadContext(this, oldState.values[i])
        }
    } else {
        // Any other state came from the single-element path, so the first thread element found in
        // the context restores it.
        val found = fold<ThreadContextElement<Any?>?>(null, findThreadElement) as ThreadContextElement<Any?>
        found.restoreThreadContext(this, oldState)
    }
}

fun CoroutineContext.countThreadElements() = this.fold(0, countAll)!!

fun CoroutineContext.updateThreadContext(oldState: Any?): Any? {
    // Null means the elements have not been counted yet; a context with two thread elements counts
    // 2 and gets a two-slot ThreadState.
    val state = oldState ?: countThreadElements()

    return when {
        state === 0 -> noThreadElements
        state is Int -> fold(ThreadState(this, state), updateThreadState)
        else -> (state as ThreadContextElement<Any?>).updateThreadContext(this)
    }
}
