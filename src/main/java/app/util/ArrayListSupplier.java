/*
 * Singleton that hands out a brand-new empty ArrayList on each call or apply; apply ignores its
 * argument.
 */
package app.util;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import io.reactivex.functions.Function;

public enum ArrayListSupplier implements Callable, Function {
    INSTANCE;

    public Object call() throws Exception {
        return new ArrayList();
    }

    public Object apply(Object t) throws Exception {
        return new ArrayList();
    }
}
