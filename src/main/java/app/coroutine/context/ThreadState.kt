package app.coroutine.context

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * size must equal the number of thread context elements in context; index is advanced by the fold.
 */
class ThreadState(
    val context: CoroutineContext, size: Int
) {
    var index = 0
    // values & continuations are parallel arrays, filled while folding the context
    val values = arrayOfNulls<Any?>(size
    )
    val continuations = arrayOfNulls<ThreadContextElement<Any?>?>(size)
}
