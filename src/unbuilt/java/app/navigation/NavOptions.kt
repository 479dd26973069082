/*
 * Holds an immutable set of navigation options and a Builder that makes them. The Builder collects
 * the flags, the pop-up target and the four animation ids. When a pop-up route is set, build turns
 * it into an id by hashing the created route and also stores the route. Otherwise it uses the
 * numeric pop-up id. equals and hashCode cover every field, including popUpToRoute.
 */
package app.navigation

import androidx.annotation.AnimRes
import androidx.navigation.NavDestination

public class NavOptions internal constructor(
    public val shouldLaunchSingleTop: Boolean,
    public val shouldRestoreState: Boolean,
    public val popUpToId: Int,
    public val isPopUpToInclusive: Boolean,
    public val isPopUpToSaveState: Boolean,
    @AnimRes public val enterAnim: Int,
    @AnimRes public val exitAnim: Int,
    @AnimRes public val popEnterAnim: Int,
    @AnimRes public val popExitAnim: Int
) {
    /**
     * This is a var outside the constructor. Builder.build sets it after creating the object, and
     * only when a route was given.
     */
    public var popUpToRoute: String? = null

    /**
     * Two options are equal only if all nine constructor values and popUpToRoute match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as NavOptions
        if (shouldLaunchSingleTop != other.shouldLaunchSingleTop) return false
        if (shouldRestoreState != other.shouldRestoreState) return false
        if (popUpToId != other.popUpToId) return false
        if (isPopUpToInclusive != other.isPopUpToInclusive) return false
        if (isPopUpToSaveState != other.isPopUpToSaveState) return false
        if (enterAnim != other.enterAnim) return false
        if (exitAnim != other.exitAnim) return false
        if (popEnterAnim != other.popEnterAnim) return false
        if (popExitAnim != other.popExitAnim) return false
        if (popUpToRoute != other.popUpToRoute) return false
        return true
    }

    /**
     * This is the usual 31-multiplier chain, with each boolean counted as 1 or 0 and a null route
     * counted as 0.
     */
    override fun hashCode(): Int {
        var result = if (shouldLaunchSingleTop) 1 else 0
        result = 31 * result + if (shouldRestoreState) 1 else 0
        result = 31 * result + popUpToId
        result = 31 * result + (popUpToRoute?.hashCode() ?: 0)
        result = 31 * result + if (isPopUpToInclusive) 1 else 0
        result = 31 * result + if (isPopUpToSaveState) 1 else 0
        result = 31 * result + enterAnim
        result = 31 * result + exitAnim
        result = 31 * result + popEnterAnim
        result = 31 * result + popExitAnim
        return result
    }

    public class Builder {
        private var _shouldLaunchSingleTop: Boolean = false
        private var _shouldRestoreState: Boolean = false
        /**
         * Here -1 is the pop-up id when no target is set. build passes it through unchanged.
         */
        private var _popUpToId: Int = -1
        private var _popUpToRoute: String? = null
        private var _popUpToInclusive: Boolean = false
        private var _popUpToSaveState: Boolean = false

        /**
         * Each of the four animation ids also starts at -1 until something sets it.
         */
        @AnimRes private var _enterAnim: Int = -1

        @AnimRes private var _exitAnim: Int = -1

        @AnimRes private var _popEnterAnim: Int = -1

        @AnimRes private var _popExitAnim: Int = -1

        /**
         * A set route wins over the id. The id then becomes
         * NavDestination.createRoute(route).hashCode(), and the route is copied onto the result.
         * With no route, the stored _popUpToId is used.
         */
        public fun build(): NavOptions =
            _popUpToRoute?.let { route ->
                NavOptions(
                    _shouldLaunchSingleTop,
                    _shouldRestoreState,
                    NavDestination.createRoute(route).hashCode(),
                    _popUpToInclusive,
                    _popUpToSaveState,
                    _enterAnim,
                    _exitAnim,
                    _popEnterAnim,
                    _popExitAnim
                )
                    .apply { popUpToRoute = route }
            }
                ?: NavOptions(
                    _shouldLaunchSingleTop,
                    _shouldRestoreState,
                    _popUpToId,
                    _popUpToInclusive,
                    _popUpToSaveState,
                    _enterAnim,
                    _exitAnim,
                    _popEnterAnim,
                    _popExitAnim
                )

        /**
         * Each call replaces the whole pop-up setting: the id, both flags, and the cleared route.
         */
        public fun setPopUpTo(
            destinationId: Int,
            inclusive: Boolean,
            saveState: Boolean
        ): Builder = apply {
            _popUpToId = destinationId
            // Clearing the route here makes build use destinationId instead of an older route.
            _popUpToRoute = null
            _popUpToInclusive = inclusive
            _popUpToSaveState = saveState
        }
    }
}
