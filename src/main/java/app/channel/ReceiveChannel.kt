/*
 * Declares the receiving side of a channel: a non-suspending poll, iteration, cancellation with an
 * optional cause, and a suspending receive that returns a ChannelResult.
 */
package app.channel

import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ChannelResult

/**
 * The receiving side of a channel.
 */
public interface ReceiveChannel<out E> {
    public fun poll(): E?

    public operator fun iterator(): ChannelIterator<E>

    public fun cancel(cause: CancellationException?)
    public suspend fun receiveCatching(): ChannelResult<E>
}
