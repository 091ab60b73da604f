package com.zennetec.mobilesky.ui.dynamic_menu.core

/**
 * One item of the bottom tab bar: its title, the drawable name of its icon, the analytics id of
 * the tab it opens and the tab's type name. Equal tabs make equal tab groups, which is how the
 * controller skips redrawing an unchanged bar.
 */
data class Tab(
    val title: String?,
    val icon: String?,
    val analyticsId: String?,
    val itemType: String?
)
