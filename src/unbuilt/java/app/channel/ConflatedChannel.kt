/*
 * A channel whose offer queues the element when the base offer fails, instead of failing. Its
 * close path passes queued elements to the undelivered handler. offerInternal loops until the base
 * offer succeeds, a Closed result appears, or the element is appended. resumeUndelivered then
 * handles the senders drained at close.
 */
package app.channel

import app.checks.OFFER_FAILED
import app.checks.OFFER_SUCCESS
import app.checks.callUndeliveredElementCatchingException
import app.coroutine.context.UndeliveredElementException

internal open class ConflatedChannel<E> internal constructor(onUndeliveredElement: ((E) -> Unit)?) : AbstractChannel<E>(onUndeliveredElement) {
    /**
     * All four buffer flags are constants: always empty and never full.
     */
    final override val isBufferAlwaysEmpty: Boolean get() = true
    final override val isBufferEmpty: Boolean get() = true
    final override val isBufferAlwaysFull: Boolean get() = false
    final override val isBufferFull: Boolean get() = false

    override fun offerInternal(element: E): Any {
        while (true) {
            val result = super.offerInternal(element)
            if (result === OFFER_SUCCESS) return OFFER_SUCCESS
            // Any result besides success and failure must be a Closed token; anything else is an
            // internal error.
            if (result !== OFFER_FAILED) {
                if (result !is Closed<*>) error("Invalid offerInternal result $result")
                return result
            }
            // Append the element to the queue unless a receiver or a close token sits at its tail
            val send = ConflatedSendElement(element)
            var receiver: SendToken<*>? = null
            // The loop repeats when addNext loses a race for the tail. A SendToken at the tail
            // stops the append, so the element is never queued behind a waiting receiver or a
            // close token.
            while (true) {
                val prev = queue.prevNode
                if (prev is SendToken<*>) {
                    receiver = prev
                    break
                }
                if (prev.addNext(send, queue)) break
            }
            // Null means the element was appended. A non-Closed receiver sends the outer loop back
            // to retry the base offer against it.
            if (receiver == null) return OFFER_SUCCESS
            if (receiver is Closed<*>) return receiver
        }
    }

    /**
     * Handles either a single node or a list walked from the last index to the first (for size 3:
     * 2, 1, 0). Queued ConflatedSendElement values go to onUndeliveredElement, and each call
     * receives the exception gathered so far. Other senders resume with the closed exception. The
     * gathered exception is thrown only after every node is handled.
     */
    @Suppress("UNCHECKED_CAST")
    override fun resumeUndelivered(op: Any?, closed: Closed<*>) {
        var undeliveredElementException: UndeliveredElementException? = null
        when (op) {
            null -> {}
            is ArrayList<*> -> {
                for (i in op.indices.reversed()) {
                    val send = op[i] as SendOperation
                    if (send is ConflatedSendElement<*>) {
                        undeliveredElementException = onUndeliveredElement?.callUndeliveredElementCatchingException(send.element as E, undeliveredElementException)
                    } else {
                        send.resumeWithClosed(closed)
                    }
                }
            }
            else -> {
                val send = op as SendOperation
                if (send is ConflatedSendElement<*>) {
                    undeliveredElementException = onUndeliveredElement?.callUndeliveredElementCatchingException(send.element as E, undeliveredElementException)
                } else {
                    send.resumeWithClosed(closed)
                }
            }
        }
        if (undeliveredElementException != null) throw undeliveredElementException
    }
}
