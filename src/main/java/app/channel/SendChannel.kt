package app.channel

/**
 * The sending side of a channel.
 */
public interface SendChannel<in E> {

    suspend fun send(element: E)

    public fun offer(element: E): Any

    public val isClosedForSend: Boolean

    /**
     * The cause defaults to null. The Boolean result tells whether this call closed the channel.
     */
    public fun close(cause: Throwable? = null): Boolean
}
