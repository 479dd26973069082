/*
 * Singleton that ignores values and completion, cancels or disposes whatever is handed to f or
 * onSubscribe at once, and passes errors to j8.a_2.b.
 */
package app.util;

import q7.s_2;
import q7.v;

public enum EmptySubscriber implements q7.g_2<Object>, s_2<Object>, q7.i_2<Object>, v<Object>, q7.c_2, ca.c_2, r7.b_2 {
    INSTANCE;

    public void cancel() {
    }

    public void d(Object obj) {
    }

    public void dispose() {
    }

    public void onComplete() {
    }

    public void f(ca.c_2 subscription) {
        subscription.cancel();
    }

    public void onNext(Object obj) {
    }

    public void onError(Throwable th) {
        j8.a_2.b(th);
    }

    public void e(long j) {
    }

    public void onSubscribe(r7.b_2 disposable) {
        disposable.dispose();
    }
}
