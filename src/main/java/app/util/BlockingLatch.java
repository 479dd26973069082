/*
 * One-shot latch opened by either accept, which first stores the received Throwable in error, or
 * run; after await returns, a non-null error marks failure.
 */
package app.util;

import java.util.concurrent.CountDownLatch;

public final class BlockingLatch extends CountDownLatch implements io.reactivex.functions.Consumer, io.reactivex.functions.Action {
    public Throwable error;

    public BlockingLatch() {
        super(1);
    }

    public void accept(Object obj) throws Exception {
        error = (Throwable) obj;
        countDown();
    }

    public void run() {
        countDown();
    }
}
