/*
 * A channel with no buffer, whose four buffer flags report it as both always empty and always
 * full.
 */
package app.channel

internal open class BufferlessChannel<E> internal constructor(onUndeliveredElement: ((E) -> Unit)?) : AbstractChannel<E>(onUndeliveredElement) {
    final override val isBufferAlwaysEmpty: Boolean get() = true
    final override val isBufferEmpty: Boolean get() = true
    final override val isBufferAlwaysFull: Boolean get() = true
    final override val isBufferFull: Boolean get() = true
}
