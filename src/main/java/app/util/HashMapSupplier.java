/*
 * Singleton whose call returns a new empty HashMap every time.
 */
package app.util;

import java.util.HashMap;
import java.util.concurrent.Callable;

public enum HashMapSupplier implements Callable {
    INSTANCE;

    public Object call() throws Exception {
        return new HashMap();
    }
}
