/*
 * Counts the items a source emits and hands the total downstream as a single value once the source
 * completes. An error is passed on in place of the count, and the partial tally is dropped. Each
 * subscription builds its own CountObserver, so subscribers never share a count.
 */
package rx.operators;

public final class CountSingle<T> extends q7.u_2<Long> implements w7.a_2<Long> {

    public final q7.q_2<T> source;

    public CountSingle(q7.q_2<T> source) {
        this.source = source;
    }

    @Override // w7.a_2
    public q7.l_2<Long> a() {
        return new b8.y_2<>(this.source);
    }

    @Override // q7.u_2
    public void c(q7.v<? super Long> observer) {
        this.source.subscribe(new CountObserver(observer));
    }

    public static final class CountObserver implements q7.s_2<Object>, r7.b_2 {
        /**
         * Starts at zero, so a source that completes without items yields 0.
         */
        public long count;
        public final q7.v<? super Long> downstream;
        public r7.b_2 upstream;

        public CountObserver(q7.v<? super Long> observer) {
            this.downstream = observer;
        }

        @Override // r7.b_2
        public void dispose() {
            this.upstream.dispose();
            this.upstream = u7.c_2.DISPOSED;
        }

        @Override // q7.s_2
        public void onComplete() {
            this.upstream = u7.c_2.DISPOSED;
            // The count reaches downstream only here. No item is forwarded along the way.
            this.downstream.d(this.count);
        }

        @Override // q7.s_2
        public void onError(Throwable th) {
            this.upstream = u7.c_2.DISPOSED;
            this.downstream.onError(th);
        }

        @Override // q7.s_2
        public void onNext(Object obj) {
            // Items themselves are discarded and only their number is kept.
            this.count++;
        }

        @Override // q7.s_2
        public void onSubscribe(r7.b_2 disposable) {
            if (u7.c_2.i(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
            }
        }
    }
}
