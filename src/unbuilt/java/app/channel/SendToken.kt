package app.channel

import app.coroutine.context.LinkedListNode.PrepareOp
import app.coroutine.context.Symbol

/**
 * A queue node that a sent element can be handed to.
 */
internal interface SendToken<in E> {
    /**
     * A null result means this token did not accept the element.
     */
    fun tryResumeSend(element: E, idempotent: PrepareOp?): Symbol?
    fun completeResumeSend(element: E)
    fun resumeToken(): Any
}
