/*
 * MapSingle is a Single that transforms the value of another SingleSource with a mapper.
 * Subscribing wraps the downstream observer in a MapObserver and subscribes that to the source. On
 * success the mapper result is null-checked and forwarded. A thrown or null result, and any
 * upstream error, reach the downstream as onError.
 */
package rx.operators;

import java.util.Objects;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Function;

import errors.ResultKt;

public final class MapSingle<T, R> extends Single<R> {
    public final SingleSource<? extends T> source;

    public final Function<? super T, ? extends R> mapper;

    public MapSingle(SingleSource<? extends T> source,
                                 Function<? super T, ? extends R> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public void subscribeActual(SingleObserver<? super R> observer) {
        // Each subscription gets its own MapObserver, so the mapper runs once per subscriber.
        source.subscribe(new MapObserver<T, R>(observer, mapper));
    }

    public static final class MapObserver<T, R> implements SingleObserver<T> {
        public final SingleObserver<? super R> downstream;

        public final Function<? super T, ? extends R> mapper;

        public MapObserver(SingleObserver<? super R> actual, Function<? super T, ? extends R> mapper) {
            this.downstream = actual;
            this.mapper = mapper;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // The source's disposable is passed through unchanged, so downstream disposal cancels
            // the source directly.
            downstream.onSubscribe(d);
        }

        @Override
        public void onSuccess(T value) {
            R v;

            try {
                v = mapper.apply(value);

                // A null mapper result becomes a NullPointerException with this message and
                // follows the error path.
                v = Objects.requireNonNull(v, "The mapper function returned a null value.");
            } catch (Throwable e) {
                // The failure first goes to ResultKt.reportError and then to the downstream.
                ResultKt.reportError(e);
                downstream.onError(e);
                return;
            }

            // This call sits outside the try, so an exception from the downstream's onSuccess is
            // not turned into a second, onError signal.
            downstream.onSuccess(v);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }
    }
}
