/*
 * An exception whose cause is a plain Throwable carrying the numeric code as its message.
 */
package update

class CodedException(code : Int, message : String) : Exception(message, Throwable(code.toString()))
