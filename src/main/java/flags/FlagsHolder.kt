package flags

import config.ValueSupplier

/** Holds the supplier of the flag values; no flags are set, so it supplies none. */
class FlagsHolder(val supplier: ValueSupplier) {
    companion object {
        @JvmField
        val instance = FlagsHolder(object : ValueSupplier {
            override fun get(): Any? = null
        })
    }
}
