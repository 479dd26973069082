/*
 * A sender node that runs its handler on the element when the node is removed from the queue.
 */
package app.channel

import app.checks.callUndeliveredElementCatchingException
import app.coroutine.CancellableContinuation
import util.handleCoroutineException

/**
 * Represents sender for a specific element with associated undelivered element handler.
 */
internal class UndeliveredSendElement<E>(
    element: E,
    continuation: CancellableContinuation<Unit>,
    @JvmField val onUndeliveredElement: (E) -> Unit
) : SendElement<E>(element, continuation)
{
    /**
     * An exception from the handler is routed to handleCoroutineException in the sender's context
     * instead of being thrown.
     */
    override fun onUndelivered() {
        val context = continuation.context
        onUndeliveredElement.callUndeliveredElementCatchingException(element, null)?.let {
            handleCoroutineException(context, it)
        }
    }

    override fun remove(): Boolean {
        // The handler runs only when this call actually removed the node, so a failed removal
        // never triggers it.
        if (!super.remove()) return false
        onUndelivered()
        return true
    }
}
