package types

/** A settings menu item shown as the toolbar's left button: its generated item id and title. */
data class LeftMenuItem(val id: Int, val title: String)
