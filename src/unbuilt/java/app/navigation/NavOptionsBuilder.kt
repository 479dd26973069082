/*
 * Holds settable launch, pop-up and restore fields, starting at false, -1 and null, beside a
 * private NavOptions.Builder.
 */
package app.navigation

public class NavOptionsBuilder {
    private val options = NavOptions.Builder()

    public var launchSingleTop: Boolean = false
    public var popUpToId: Int = -1
    public var popUpToRoute: String? = null
    public var restoreState: Boolean = false
}
