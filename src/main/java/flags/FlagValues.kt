package flags

/** A flag value as FlagsHolder's supplier hands it out. */
interface FlagValues {
    fun value(): Any?
}
