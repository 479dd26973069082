package app.view

/**
 * One row of the More screen: its id (which MoreMenuClickHandler dispatches on), icon and title.
 */
data class SettingItem(val id: Int, val iconRes: Int, val title: String)
