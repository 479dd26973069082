/*
 * Holds a navigation action that carries only an action id and no arguments. Equality and hashing
 * depend only on the id, so two instances with the same id are interchangeable as keys.
 */
package app.navigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavDirections

/** Basic implementation of [NavDirections] that has an immutable actionId and empty arguments. */
public class ActionOnlyNavDirections(@IdRes override val actionId: Int) : NavDirections {
    /**
     * Each instance gets its own empty Bundle, which equals and hashCode ignore.
     */
    override val arguments: Bundle = Bundle()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as ActionOnlyNavDirections
        return actionId == other.actionId
    }

    /**
     * This matches equals, which compares only actionId. For example, actionId 5 hashes to 36.
     */
    override fun hashCode(): Int = 31 + actionId

    override fun toString(): String = "ActionOnlyNavDirections(actionId=$actionId)"
}
