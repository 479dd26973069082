/*
 * Passes items from the upstream straight through to the downstream observer. On completion or
 * error it runs its own dispose() first and only then forwards the terminal signal.
 */
package rx.operators;

import java.util.concurrent.atomic.AtomicReference;

public final class DisposingObserver<T> extends AtomicReference<r7.b_2> implements q7.s_2<T>, r7.b_2 {
    public final q7.s_2<? super T> downstream;
    /**
     * Holds the upstream subscription apart from the reference this object itself extends, and
     * dispose() acts on both.
     */
    public final AtomicReference<r7.b_2> upstreamDisposable = new AtomicReference<>();

    public DisposingObserver(q7.s_2<? super T> observer) {
        this.downstream = observer;
    }

    @Override // r7.b_2
    public void dispose() {
        u7.c_2.d(this.upstreamDisposable);
        u7.c_2.d(this);
    }

    @Override // q7.s_2
    public void onComplete() {
        dispose();
        this.downstream.onComplete();
    }

    @Override // q7.s_2
    public void onError(Throwable th) {
        dispose();
        this.downstream.onError(th);
    }

    @Override // q7.s_2
    public void onNext(T t) {
        this.downstream.onNext(t);
    }

    @Override // q7.s_2
    public void onSubscribe(r7.b_2 disposable) {
        // The downstream receives this observer only if the check on the upstream slot succeeds.
        if (u7.c_2.h(this.upstreamDisposable, disposable)) {
            this.downstream.onSubscribe(this);
        }
    }
}
