/*
 * Lets a node track its slot and owning MinHeap for removal.
 */
package app.coroutine.context

interface HeapNode {

    var index: Int
    var heap: MinHeap<*>?
}
