package functions

/**
 * A Function1<Any, String> can stand where Function1<String, Any> is expected.
 */
interface Function1<in P1, out R> : Function<R> {
    operator fun invoke(
        p1: P1
    ): R
}
