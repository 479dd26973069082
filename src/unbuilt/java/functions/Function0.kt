package functions

/**
 * R is covariant, so a Function0<String> can stand for Function0<Any>.
 */
interface Function0<out R> : m8.a_2<R> {

    operator fun invoke(): R
}
