/*
 * Base for a receiver waiting in the channel queue.
 */
package app.channel

import app.checks.OFFER_SUCCESS
import app.coroutine.context.LinkedListNode

/**
 * A receiver waiting in the channel queue.
 */
internal abstract class ReceiveRequest<in E> : LinkedListNode(), SendToken<E> {

    /**
     * A sender handed to this receiver reports OFFER_SUCCESS.
     */
    override fun resumeToken(): Any = OFFER_SUCCESS
    abstract fun resumeReceiveClosed(closed: Closed<*>)
    /**
     * Returns no handler by default.
     */
    open fun onUndeliveredElement(element: E): ((Throwable) -> Unit)? = null
}
