/*
 * Passes on at most limit items from the source, then completes the downstream and disposes the
 * upstream. A limit of zero ends the subscription as soon as it starts. The done flag stops
 * duplicate terminal signals, and an error that arrives after done goes to j8.a_2.b.
 */
package rx.operators;

public final class TakeObservable<T> extends b8.a_2<T, T> {
    public final long limit;

    public TakeObservable(q7.q_2<T> source, long limit) {
        super(source);
        this.limit = limit;
    }

    @Override // q7.l_2
    public void subscribeActual(q7.s_2<? super T> observer) {
        ((q7.q_2) this.q).subscribe(new TakeObserver<>(observer, this.limit));
    }

    public static final class TakeObserver<T> implements q7.s_2<T>, r7.b_2 {
        public boolean done;
        public final q7.s_2<? super T> downstream;
        public long remaining;
        public r7.b_2 upstream;

        public TakeObserver(q7.s_2<? super T> observer, long remaining) {
            this.downstream = observer;
            this.remaining = remaining;
        }

        @Override // r7.b_2
        public void dispose() {
            this.upstream.dispose();
        }

        @Override // q7.s_2
        public void onComplete() {
            if (!this.done) {
                this.done = true;
                // Completion disposes the upstream as well, which matters when the limit ends the
                // stream rather than the source.
                this.upstream.dispose();
                this.downstream.onComplete();
            }
        }

        @Override // q7.s_2
        public void onError(Throwable th) {
            if (this.done) {
                j8.a_2.b(th);
                return;
            }
            this.done = true;
            this.upstream.dispose();
            this.downstream.onError(th);
        }

        @Override // q7.s_2
        public void onNext(T t) {
            if (!this.done) {
                // For example, with a limit of 2, the first item takes remaining from 2 to 1 and
                // is forwarded. The second takes it to 0, is forwarded, and triggers onComplete.
                // Any later item is ignored because done is set. A negative limit forwards nothing
                // and waits for the source to end.
                long current = this.remaining;
                this.remaining = current - 1;
                if (current > 0) {
                    boolean last = false;
                    if (current - 1 == 0) {
                        last = true;
                    }
                    // The item is forwarded before completion so that the last allowed item is
                    // still delivered.
                    this.downstream.onNext(t);
                    if (last) {
                        onComplete();
                    }
                }
            }
        }

        @Override // q7.s_2
        public void onSubscribe(r7.b_2 disposable) {
            if (u7.c_2.i(this.upstream, disposable)) {
                this.upstream = disposable;
                // With a limit of zero the downstream never receives this observer. Instead the
                // upstream is disposed and u7.d_2.d is called with the downstream.
                if (this.remaining == 0) {
                    this.done = true;
                    disposable.dispose();
                    u7.d_2.d(this.downstream);
                    return;
                }
                this.downstream.onSubscribe(this);
            }
        }
    }
}
