package config

/** Supplies one value (a flag's), read with get(). */
interface ValueSupplier {
    fun get(): Any?
}
