package app.channel

import kotlinx.coroutines.CoroutineScope

/**
 * A coroutine scope that can also send elements to a channel.
 */
public interface ProducerScope<in E> : CoroutineScope, SendChannel<E>
