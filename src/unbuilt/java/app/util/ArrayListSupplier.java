package app.util;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import t7.n_2;

/**
 * Both entry points ignore any input and return a new, empty ArrayList on every call.
 */
public enum ArrayListSupplier implements Callable, n_2 {
    INSTANCE;

    public Object call() throws Exception {
        return new ArrayList();
    }

    public Object e(Object t) throws Exception {
        return new ArrayList();
    }
}
