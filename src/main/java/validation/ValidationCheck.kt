package validation

/** Whether the network the app uses is validated (CoroutineHelpers reads the monitor's state). */
interface ValidationCheck {
    fun isValidated(): Boolean
}
