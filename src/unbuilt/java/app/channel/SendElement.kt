/*
 * A queue node for a suspended sender that holds its element and continuation.
 */
package app.channel

import app.checks.RESUME_TOKEN
import app.coroutine.CancellableContinuation
import app.coroutine.context.LinkedListNode.PrepareOp
import app.coroutine.context.Symbol
import app.coroutine.hexAddress
import kotlin.coroutines.resumeWithException

/**
 * Represents sender for a specific element.
 */
internal open class SendElement<E>(
    @JvmField val element: E,
    @JvmField val continuation: CancellableContinuation<Unit>
) : SendOperation()
{
    override fun getElement(): E = element
    /**
     * The second step of the resume, which passes back the token that tryResumeSend returned.
     */
    override fun completeResume() = continuation.completeResume(RESUME_TOKEN)
    /**
     * Yields RESUME_TOKEN only when the continuation accepted the resume, and null otherwise.
     */
    override fun tryResumeSend(idempotent: PrepareOp?): Symbol? =
        continuation.tryResume(Unit, null)
        ?.let { RESUME_TOKEN }
    /**
     * The sender's suspended send fails with the close's send exception.
     */
    override fun resumeWithClosed(closed: Closed<*>): Unit = continuation.resumeWithException(closed.sendException)
    override fun toString(): String = "${this::class.java.simpleName}@$hexAddress($element)"
}
