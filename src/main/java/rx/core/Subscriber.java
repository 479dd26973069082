package rx.core;

/**
 * Consumer callbacks; the Subscription from onSubscribe governs demand and cancellation.
 */
public interface Subscriber<T> {
    void onNext(T t);

    void onError(Throwable t);

    void onSubscribe(Subscription s);

    void onComplete();
}
