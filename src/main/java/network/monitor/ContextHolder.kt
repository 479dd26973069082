/*
 * Wraps an Android Context in a holder exposing it as a read-only property.
 */
package network.monitor

import android.content.Context

class ContextHolder(val context: Context)
