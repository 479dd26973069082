/*
 * Names the two modes an indicator runs in: determinate or indeterminate.
 */
package app.indicator

enum class IndicatorMode {
    DETERMINATE,
    INDETERMINATE
}
