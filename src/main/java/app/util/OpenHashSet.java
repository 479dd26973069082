/*
 * Set of non-null elements kept in one power-of-two array using open addressing with linear
 * probing. add stores an element at its scrambled-hash slot or the next free one, and rehashes
 * into a table twice as large once the size reaches three quarters of capacity. backShift removes
 * the element at a slot by pulling later chain entries back, so probing never stops early at a
 * gap. The table starts at 16 slots with a threshold of 12.
 */
package app.util;

public final class OpenHashSet<T> {
    public int size;
    public int mask;
    public int threshold;
    public T[] table;

    public OpenHashSet() {
        int capacity = io.reactivex.internal.util.Pow2.roundToPowerOfTwo(16);
        this.mask = capacity - 1;
        this.threshold = (int) (capacity * 0.75f);
        this.table = (T[]) new Object[capacity];
    }

    public boolean add(T t) {
        int next;
        T[] elements = this.table;
        int mask = this.mask;
        // Calls hashCode on the element, so adding null throws a NullPointerException.
        int hash = mask & hash(t.hashCode());
        T current = elements[hash];
        probe:
        {
            if (current == null) {
                break probe;
            }
            if (current.equals(t)) {
                return false;
            }
            // Linear probing until a free slot or an equal element is found
            do {
                hash = (hash + 1) & mask;
                current = elements[hash];
                if (current == null) {
                    break probe;
                }
            } while (!current.equals(t));
            return false;
        }
        elements[hash] = t;
        int newSize = this.size + 1;
        this.size = newSize;
        // For example, the 12th add into a 16-slot table gives size 12 >= 12, so the table grows
        // to 32 slots with a threshold of 24.
        if (newSize >= this.threshold) {
            T[] oldTable = this.table;
            int length = oldTable.length;
            int newCapacity = length << 1;
            int newMask = newCapacity - 1;
            T[] newTable = (T[]) new Object[newCapacity];
            int remaining = this.size;
            while (true) {
                next = remaining - 1;
                if (remaining == 0) {
                    break;
                }
                // Walks the old table downward from its end to the next occupied slot; the
                // remaining count stops the loop once every element has moved.
                do {
                    length--;
                } while (oldTable[length] == null);
                int slot = hash(oldTable[length].hashCode()) & newMask;
                if (newTable[slot] != null) {
                    do {
                        slot = (slot + 1) & newMask;
                    } while (newTable[slot] != null);
                }
                newTable[slot] = oldTable[length];
                remaining = next;
            }
            this.mask = newMask;
            this.threshold = (int) (newCapacity * 0.75f);
            this.table = newTable;
        }
        return true;
    }

    /**
     * The caller passes the occupied slot to clear, along with the current table and mask; size
     * drops first, and the method always returns true.
     */
    public boolean backShift(int index, T[] elements, int mask) {
        this.size--;
        while (true) {
            int next = index + 1;
            T entry;
            while (true) {
                next &= mask;
                entry = elements[next];
                if (entry == null) {
                    elements[index] = null;
                    return true;
                }
                int hash = hash(entry.hashCode()) & mask;
                // The entry at next moves back into the gap only when its home slot does not lie
                // cyclically in (index, next]. Otherwise moving it would put it before its home
                // slot, so the scan goes on.
                if (index <= next ? index >= hash || hash > next : index >= hash && hash > next) {
                    break;
                }
                next++;
            }
            elements[index] = entry;
            index = next;
        }
    }

    /**
     * Multiplies by a fixed odd constant, then XORs the high half into the low half, so the low
     * bits kept by the mask depend on all 32 bits of hashCode.
     */
    public static int hash(int i) {
        int i2 = i * -1640531527;
        return (i2 >>> 16) ^ i2;
    }
}
