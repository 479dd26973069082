package rx.core;

/**
 * request(n) asks for n more items; cancel stops further delivery.
 */
public interface Subscription {
    void request(long n);

    void cancel();
}
