/*
 * SingleObservable adapts a SingleSource into an Observable. Subscribing wraps the observer in a
 * ToObservableObserver. Through DeferredScalarObserver, that observer turns a success into one
 * onNext followed by onComplete, and an error into onError. The adapter stands in as the
 * downstream's disposable, so disposal reaches both its own state and the source.
 */
package rx.operators;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.DisposableHelper;

import io.reactivex.internal.observers.DeferredScalarObserver;

public final class SingleObservable<T> extends Observable<T> {

    public final SingleSource<? extends T> source;

    public SingleObservable(SingleSource<? extends T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(Observer<? super T> s) {
        source.subscribe(new ToObservableObserver<T>(s));
    }

    public static final class ToObservableObserver<T>
            extends DeferredScalarObserver<T> implements SingleObserver<T> {

        /**
         * Set once in onSubscribe, and disposed in dispose.
         */
        public Disposable upstream;

        public ToObservableObserver(Observer<? super T> downstream) {
            super(downstream);
        }

        @Override
        public void onSuccess(T value) {
            complete(value);
        }

        @Override
        public void onError(Throwable e) {
            error(e);
        }

        @Override
        public void onSubscribe(Disposable d) {
            // DisposableHelper.validate accepts only the first disposable. A repeated onSubscribe
            // disposes the new one and reports it, leaving upstream unchanged.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                // Passing this, not upstream, routes downstream disposal through dispose below.
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void dispose() {
            // super.dispose marks the scalar state disposed, so a late value is dropped. The
            // upstream call then cancels the source.
            super.dispose();
            upstream.dispose();
        }
    }
}
