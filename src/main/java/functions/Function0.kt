package functions

/**
 * R is covariant, so a Function0<String> can stand for Function0<Any>.
 */
interface Function0<out R> : Function<R> {

    operator fun invoke(): R
}
