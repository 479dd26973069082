/*
 * Keeps nodes in an array-backed binary min-heap ordered by compareTo, with the smallest at slot 0
 * and the children of slot i at 2i+1 and 2i+2; swap keeps each node's index current so that
 * removeAt can remove any node.
 */
package app.coroutine.context

open class MinHeap<T> where T : HeapNode, T : Comparable<T> {
    @Volatile
    private var _size = 0
    @JvmField
    var items: Array<T?>? = null

    fun peek(): T? = items?.get(0)
    val isEmpty: Boolean get() = _size == 0

    fun add(w: T) {
        w.heap = this
        @Suppress("UNCHECKED_CAST")
        val a = items ?: (arrayOfNulls<HeapNode>(4) as Array<T?>).also { items = it } // initial capacity of 4
        // A full array doubles before the append, e.g. the fifth add copies 4 slots into 8.
        val len = if (_size < a.size) a
        else a.copyOf(_size * 2).also { items = it }
        len[_size] = w
        w.index = _size++
        siftUp(_size - 1)
    }

    fun poll(): T? =
        synchronized(this) { if (_size > 0) removeAt(0) else null }

    /**
     * Fills the vacated slot with the last element and sifts it up or down; removing the last slot
     * moves nothing.
     */
    fun removeAt(indexAt: Int): T {
        val a = items!!
        _size--
        var index = indexAt
        if (index < _size) {
            swap(index, _size)

            val p = (index - 1) / 2
            if (index > 0 && a[index]!! < a[p]!!) {
                swap(index, p)
                siftUp(p)
            } else {
                while (true) {
                    var left = 2 * index + 1

                    if (left >= _size) break

                    val right = left + 1
                    // Take the smaller child so the parent ends up no larger than either child.
                    if (right < _size && a[right]!! < a[left]!!) left = right
                    if (a[index]!! <= a[left]!!) break
                    swap(index, left)
                    index = left
                }
            }
        }
        // The removed node now sits past the end and is detached.
        val w = a[_size]!!
        w.heap = null
        w.index = -1
        a[_size] = null
        return w
    }

    fun siftUp(indexAt: Int) {
        var p = (indexAt - 1) / 2
        var ic = indexAt
        while (ic > 0) {
            val a = items!!
            val ap = a[p]!!
            val ai = a[ic]!!
            if (ap <= ai) break
            swap(ic, p)
            ic = p
            p = (ic - 1) / 2
        }
    }

    fun swap(i: Int, j: Int) {
        val a = items!!
        val ai = a[j]!!
        val aj = a[i]!!
        a[i] = ai
        a[j] = aj
        ai.index = i
        aj.index = j
    }


}
