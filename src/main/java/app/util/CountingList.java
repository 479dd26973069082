/*
 * Wraps an ArrayList in a List whose size is kept in the inherited AtomicInteger value, so size
 * and isEmpty read that counter instead of the list. Each size-changing method here calls the list
 * first and then writes the new size with lazySet. Lookups, set and the views pass straight
 * through to the list.
 */
package app.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Extending AtomicInteger makes the object itself the counter. lazySet is an ordered write without
 * a full fence, so another thread may see a new size slightly after the list change.
 */
public final class CountingList<T> extends AtomicInteger implements List<T>, RandomAccess {
    public final ArrayList<T> items = new ArrayList();

    public boolean add(T t) {
        boolean result = items.add(t);
        // The count is copied from the list after the change, not incremented, so it always
        // matches the list's own size at that moment; adding to a list of 2 sets it to 3.
        lazySet(items.size());
        return result;
    }

    public boolean addAll(Collection<? extends T> collection) {
        boolean result = items.addAll(collection);
        lazySet(items.size());
        return result;
    }

    public T remove(int i) {
        T result = items.remove(i);
        lazySet(items.size());
        return result;
    }

    public void clear() {
        items.clear();
        // Clearing always leaves zero elements, so 0 is written directly instead of asking the
        // list.
        lazySet(0);
    }

    public boolean contains(Object obj) {
        return items.contains(obj);
    }

    public boolean containsAll(Collection<?> collection) {
        return items.containsAll(collection);
    }

    /**
     * Compares element sequences, so a CountingList equals another CountingList or a plain List
     * with the same elements in the same order; hashCode follows items to stay consistent.
     */
    public boolean equals(Object obj) {
        return obj instanceof CountingList ? items.equals(((CountingList) obj).items) : items.equals(obj);
    }

    public T get(int i) {
        return items.get(i);
    }

    public int hashCode() {
        return items.hashCode();
    }

    public int indexOf(Object obj) {
        return items.indexOf(obj);
    }

    public boolean isEmpty() {
        // Reads the counter, not items, so it agrees with size().
        return get() == 0;
    }

    public Iterator<T> iterator() {
        return items.iterator();
    }

    public int lastIndexOf(Object obj) {
        return items.lastIndexOf(obj);
    }

    public ListIterator<T> listIterator() {
        return items.listIterator();
    }

    public boolean remove(Object obj) {
        boolean result = items.remove(obj);
        lazySet(items.size());
        return result;
    }

    public boolean removeAll(Collection<?> collection) {
        boolean result = items.removeAll(collection);
        lazySet(items.size());
        return result;
    }

    public boolean retainAll(Collection<?> collection) {
        boolean result = items.retainAll(collection);
        lazySet(items.size());
        return result;
    }

    /**
     * Replacing an element leaves the size unchanged, so no counter write is needed.
     */
    public T set(int i, T t) {
        return items.set(i, t);
    }

    public int size() {
        return get();
    }

    public List<T> subList(int i, int i2) {
        return items.subList(i, i2);
    }

    public Object[] toArray() {
        return items.toArray();
    }

    public String toString() {
        return items.toString();
    }

    @Override
    public ListIterator<T> listIterator(int index) {
        return this.items.listIterator(index);
    }

    @Override
    public <E> E[] toArray(E[] array) {
        return this.items.toArray(array);
    }

    @Override
    public void add(int index, T t) {
        this.items.add(index, t);
        lazySet(this.items.size());
    }

    @Override
    public boolean addAll(int index, Collection<? extends T> collection) {
        boolean b = this.items.addAll(index, collection);
        lazySet(this.items.size());
        return b;
    }
}
