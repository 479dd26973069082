/*
 * Lets many subscribers share one subscription to a source. subscribeActual counts subscribers on
 * a shared RefCountConnection, subscribes each one through a RefCountObserver, and calls the
 * source's c() with the connection when the count first reaches minSubscribers. Disposal and
 * terminal events lower the count. At zero, the source is torn down: if it is an r7.b_2 its
 * dispose() is called, and if it is a u7.f_2 the connection's stored handle is passed to b().
 * Every change to connection and subscriberCount happens inside a block synchronized on this
 * observable.
 */
package rx.operators;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class RefCountObservable<T> extends q7.l_2<T> {

    /**
     * The current shared connection, or null when none is active. The next subscribe after it is
     * cleared creates a fresh one.
     */
    public RefCountConnection connection;

    /**
     * Fixed at 1 by the constructor, so the source connects as soon as the first subscriber
     * arrives.
     */
    public final int minSubscribers;

    public final h8.a_2<T> source;

    public RefCountObservable(h8.a_2<T> source) {
        this.source = source;
        this.minSubscribers = 1;
    }

    public void release(RefCountConnection refCountConnection) {
        synchronized (this) {
            RefCountConnection refCountConnection2 = this.connection;
            // The field is cleared only when the ending connection is still the current one, so a
            // stale connection from an earlier cycle leaves a newer one in place.
            if (refCountConnection2 != null && refCountConnection2 == refCountConnection) {
                this.connection = null;
                Objects.requireNonNull(refCountConnection);
            }
            // The decrement applies even to a stale connection. For example, with two subscribers,
            // the first completion clears the field and drops the count to 1, and the second drops
            // it to 0 and tears down the source.
            long count = refCountConnection.subscriberCount - 1;
            refCountConnection.subscriberCount = count;
            if (count == 0) {
                h8.a_2<T> connectable = this.source;
                if (connectable instanceof r7.b_2) {
                    ((r7.b_2) connectable).dispose();
                } else if (connectable instanceof u7.f_2) {
                    ((u7.f_2) connectable).b((r7.b_2) refCountConnection.get());
                }
            }
        }
    }

    public void disposeConnection(RefCountConnection refCountConnection) {
        synchronized (this) {
            // Acts only when no subscriber remains and the connection is still current, so a late
            // call after a new subscriber or reconnect does nothing.
            if (refCountConnection.subscriberCount == 0) {
                RefCountConnection refCountConnection2 = this.connection;
                if (refCountConnection2 != null && refCountConnection2 == refCountConnection) {
                    this.connection = null;
                    r7.b_2 disposable = (r7.b_2) refCountConnection.get();
                    u7.c_2.d(refCountConnection);
                    h8.a_2<T> connectable = this.source;
                    if (connectable instanceof r7.b_2) {
                        ((r7.b_2) connectable).dispose();
                    } else if (connectable instanceof u7.f_2) {
                        // The handle may not have reached accept yet. disposePending makes accept
                        // pass the handle to b() as soon as it arrives.
                        if (disposable == null) {
                            refCountConnection.disposePending = true;
                        } else {
                            ((u7.f_2) connectable).b(disposable);
                        }
                    }
                }
            }
        }
    }

    @Override // q7.l_2
    public void subscribeActual(q7.s_2<? super T> observer) {
        RefCountConnection refCountConnection;
        boolean shouldConnect;
        synchronized (this) {
            refCountConnection = this.connection;
            if (refCountConnection == null) {
                refCountConnection = new RefCountConnection(this);
                this.connection = refCountConnection;
            }
            // The new subscriber is counted before the connect decision. With minSubscribers at 1,
            // the first subscriber moves the count from 0 to 1 and triggers the connect, while
            // later ones find connected already true.
            long count = refCountConnection.subscriberCount + 1;
            refCountConnection.subscriberCount = count;
            shouldConnect = false;
            if (!refCountConnection.connected && count == ((long) this.minSubscribers)) {
                refCountConnection.connected = true;
                shouldConnect = true;
            }
        }
        // The observer is subscribed outside the lock and before c() is called, so it is already
        // attached when the connection is made.
        this.source.subscribe(new RefCountObserver<>(observer, this, refCountConnection));
        if (shouldConnect) {
            this.source.c(refCountConnection);
        }
    }

    /**
     * The AtomicBoolean value records that this subscriber has been counted out. compareAndSet
     * lets dispose, onComplete and onError lower the count at most once between them.
     */
    public static final class RefCountObserver<T> extends AtomicBoolean implements q7.s_2<T>, r7.b_2 {
        public final RefCountConnection connection;
        public final q7.s_2<? super T> downstream;
        public final RefCountObservable<T> parent;
        public r7.b_2 upstream;

        public RefCountObserver(q7.s_2<? super T> observer, RefCountObservable<T> refCountObservable, RefCountConnection refCountConnection) {
            this.downstream = observer;
            this.parent = refCountObservable;
            this.connection = refCountConnection;
        }

        @Override // r7.b_2
        public void dispose() {
            // The upstream is disposed on every call, but the count changes only on the first of
            // dispose, onComplete or onError.
            this.upstream.dispose();
            if (compareAndSet(false, true)) {
                RefCountObservable<T> refCountObservable = this.parent;
                RefCountConnection refCountConnection = this.connection;
                synchronized (refCountObservable) {
                    RefCountConnection refCountConnection2 = refCountObservable.connection;
                    // Unlike release(), this ignores a stale connection, so disposing after a
                    // reconnect leaves the new count untouched.
                    if (refCountConnection2 != null && refCountConnection2 == refCountConnection) {
                        long count = refCountConnection.subscriberCount - 1;
                        refCountConnection.subscriberCount = count;
                        // Teardown also requires connected, so disposing before the source was
                        // ever connected only lowers the count.
                        if (count == 0 && refCountConnection.connected) {
                            refCountObservable.disposeConnection(refCountConnection);
                        }
                    }
                }
            }
        }

        @Override // q7.s_2
        public void onComplete() {
            if (compareAndSet(false, true)) {
                // The shared count is lowered before the downstream hears that the source has
                // ended.
                this.parent.release(this.connection);
                this.downstream.onComplete();
            }
        }

        @Override // q7.s_2
        public void onError(Throwable th) {
            if (compareAndSet(false, true)) {
                this.parent.release(this.connection);
                this.downstream.onError(th);
                return;
            }
            // An error that arrives after this observer has already ended goes to j8.a_2.b rather
            // than to the downstream.
            j8.a_2.b(th);
        }

        @Override // q7.s_2
        public void onNext(T t) {
            this.downstream.onNext(t);
        }

        @Override // q7.s_2
        public void onSubscribe(r7.b_2 disposable) {
            if (u7.c_2.i(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
            }
        }
    }

    /**
     * Holds the state of one connect cycle shared by its subscribers. Its AtomicReference value is
     * the handle that release and disposeConnection read.
     */
    public static final class RefCountConnection extends AtomicReference<r7.b_2> implements Runnable, t7.f_2<r7.b_2> {
        public boolean connected;
        /**
         * Set when teardown ran before the handle had arrived.
         */
        public boolean disposePending;
        public final RefCountObservable<?> parent;
        /**
         * Read and written only under the parent's lock, never under this object's.
         */
        public long subscriberCount;

        public RefCountConnection(RefCountObservable<?> refCountObservable) {
            this.parent = refCountObservable;
        }

        @Override
        public void run() {
            this.parent.disposeConnection(this);
        }

        @Override // t7.f_2
        public void accept(r7.b_2 disposable) throws Exception {
            u7.c_2.f(this, disposable);
            synchronized (this.parent) {
                // Finishes a teardown that disposeConnection had to defer because the handle was
                // missing at the time.
                if (this.disposePending) {
                    ((u7.f_2) this.parent.source).b(disposable);
                }
            }
        }
    }
}
