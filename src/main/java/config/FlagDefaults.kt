package config

/**
 * The flag holder CoroutineHelpers.get() touches (reading instance first makes it initialise
 * before a flag value is read).
 */
class FlagDefaults private constructor() {
    companion object {
        @JvmField
        val instance = FlagDefaults()
    }
}
