package app.util;

public class ChunkList<T> {

    public final Object[] first;
    public Object[] current;
    public int index;

    public ChunkList(int capacity) {
        // One slot more than capacity is kept for the link to the next chunk. add() assumes four
        // data slots per chunk.
        Object[] array = new Object[capacity + 1];
        first = array;
        current = array;
    }

    public void add(T t) {
        int offset = index;
        // The last slot of a full chunk links to the next chunk
        if (offset == 4) {
            Object[] next = new Object[5];
            current[4] = next;
            current = next;
            offset = 0;
        }
        current[offset] = t;
        index = offset + 1;
    }

}
