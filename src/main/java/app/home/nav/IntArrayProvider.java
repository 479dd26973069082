package app.home.nav;

public final class IntArrayProvider {
    public static int[] createIntArray() {
        // The values of a two-constant enum (1 and 2), as a new array on every call; nothing is
        // cached here.
        return new int[]{1, 2};
    }
}
