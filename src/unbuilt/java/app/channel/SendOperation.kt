/*
 * Abstract queue node for a pending send: it exposes the element, a two-step resume and failure on
 * close.
 */
package app.channel

import app.coroutine.context.LinkedListNode
import app.coroutine.context.LinkedListNode.PrepareOp
import app.coroutine.context.Symbol

internal abstract class SendOperation : LinkedListNode() {
    abstract fun getElement(): Any?
    abstract fun resumeWithClosed(closed: Closed<*>)
    abstract fun tryResumeSend(idempotent: PrepareOp?): Symbol?
    abstract fun completeResume()
    /**
     * A no-op unless a subclass adds an undelivered handler.
     */
    open fun onUndelivered() {}
}
