/*
 * A read-only view of the validation flag that NetworkMonitorState implements.
 */
package network.monitor

interface ValidationState {
    val isValidated: Boolean
}
