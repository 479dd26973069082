package app.home.nav;

public final class IntArrayProvider {
    public static int[] createIntArray() {
        // Calls p.f_2.e(2) on every call; nothing is cached here.
        return p.f_2.e(2);
    }
}
