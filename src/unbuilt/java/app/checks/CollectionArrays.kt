/*
 * Copies a collection into an array even when size() disagrees with what its iterator yields, and
 * supplies a setting value through FlagSupplier. toObjectArray returns a fresh array or the shared
 * EMPTY_ARRAY, while toTypedArray fills the caller's array when it is big enough. Both walk the
 * iterator once and grow the buffer by about half when more elements appear than reported. When
 * fewer appear, they trim the buffer or mark the end with a null.
 */
package app.checks

import com.google.android.material.behavior.SwipeDismissBehavior
import symbols.NamedSymbol
import v3.SettingsProvider

open class CollectionArrays : FlagSupplier {
    override fun get(): Any? {
        // Reading the default registry makes sure it is initialized before the setting is fetched.
        val defaultRegistry = Registries.DEFAULT
        return SettingsProvider.INSTANCE.get().current()
    }

    constructor()
    constructor(behavior: SwipeDismissBehavior<*>) {
        behavior.e = SwipeDismissBehavior.t(0.0f, 0.1f, 1.0f)
        behavior.f = SwipeDismissBehavior.t(0.0f, 0.6f, 1.0f)
        behavior.c = 0
    }

    companion object {
        @JvmField
        val INSTANCE = CollectionArrays()

        @JvmField
        val conditionFalseMarker: Any = NamedSymbol("CONDITION_FALSE")

        @JvmField
        val EMPTY_ARRAY: Array<Any?> = arrayOf()

        @JvmStatic
        fun toObjectArray(collection: Collection<*>): Array<Any?> {
            val size = collection.size
            // A reported size of 0 returns EMPTY_ARRAY without iterating, whatever the iterator
            // would yield.
            if (size != 0) {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    var result = arrayOfNulls<Any>(size)
                    var index = 0
                    while (true) {
                        val nextIndex = index + 1
                        result[index] = iterator.next()
                        if (nextIndex >= result.size) {
                            if (!iterator.hasNext()) {
                                return result
                            }
                            // Grow by about half; the collection had more elements than its size reported.
                            var newSize = (nextIndex * 3 + 1) ushr 1
                            // E.g. nextIndex 4 gives (13 ushr 1) = 6; when the result is not
                            // larger, as near the Int limit, the size is capped at 2147483645, and
                            // a buffer already that large throws OutOfMemoryError.
                            if (newSize <= nextIndex) {
                                if (nextIndex >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                                newSize = 2147483645
                            }
                            result = result.copyOf(newSize)
                        } else if (!iterator.hasNext()) {
                            return result.copyOf(nextIndex)
                        }
                        index = nextIndex
                    }
                }
            }
            return EMPTY_ARRAY
        }

        @JvmStatic
        fun toTypedArray(collection: Collection<*>, reference: Array<Any?>): Array<Any?> {
            val size = collection.size
            // Nothing to copy: a non-empty reference gets null at index 0 to mark the end and is
            // returned itself.
            if (size == 0) {
                if (reference.size > 0) {
                    reference[0] = null
                }
                return reference
            }
            val iterator = collection.iterator()
            if (!iterator.hasNext()) {
                if (reference.size > 0) {
                    reference[0] = null
                }
                return reference
            }
            // Reuse the caller's array when it holds all reported elements; otherwise allocate one
            // with the same component type.
            var result: Array<Any?> = if (size <= reference.size) {
                reference
            } else {
                @Suppress("UNCHECKED_CAST")
                java.lang.reflect.Array.newInstance(reference.javaClass.componentType, size) as Array<Any?>
            }
            var index = 0
            while (true) {
                val nextIndex = index + 1
                result[index] = iterator.next()
                if (nextIndex >= result.size) {
                    if (!iterator.hasNext()) {
                        return result
                    }
                    // Grow by about half; the collection had more elements than its size reported.
                    var newSize = (nextIndex * 3 + 1) ushr 1
                    if (newSize <= nextIndex) {
                        if (nextIndex >= 2147483645) {
                            throw OutOfMemoryError()
                        }
                        newSize = 2147483645
                    }
                    result = result.copyOf(newSize)
                } else if (!iterator.hasNext()) {
                    // Inside the caller's array a null after the last element marks the end, e.g.
                    // length 5 with three elements sets reference[3] to null; grown or new arrays
                    // are trimmed instead.
                    if (result === reference) {
                        reference[nextIndex] = null
                        return reference
                    }
                    return result.copyOf(nextIndex)
                }
                index = nextIndex
            }
        }
    }
}
