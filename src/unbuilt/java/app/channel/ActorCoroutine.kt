package app.channel

import kotlin.coroutines.CoroutineContext
import util.handleCoroutineException

internal class ActorCoroutine<E>(
        parentContext: CoroutineContext,
        channel: Channel<E>
) : AbstractCoroutine<Unit>(parentContext, channel, true, true), ProducerScope<E> {
    override val isActive: Boolean get() = super<AbstractCoroutine>.isActive

    /**
     * Closing the channel with the cause passes it on. The context's exception handler sees the
     * cause only when the channel refused the close and the actor had not handled the cause.
     */
    override fun onCancellation(cause: Throwable, handled: Boolean) {
        // cancel channel with cause
        if (!channel.close(cause) && !handled) {
            // if the actor didn't handle the cause and the channel didn't accept the cancellation
            handleCoroutineException(context, cause)
        }
    }

    /**
     * Normal completion closes the channel without a cause.
     */
    override fun closeOnCompletion(value: Unit) {
        channel.close()
    }
}
