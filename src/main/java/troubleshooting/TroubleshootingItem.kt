package troubleshooting

/**
 * One troubleshooting row: its title, the secondary text, an optional link text and an optional
 * extra line; [link] is the address the row's link opens, and [isExpanded] the row's starting
 * state.
 */
data class TroubleshootingItem(
  val title: CharSequence?,
  val secondaryText: String?,
  val linkText: String?,
  val extraText: CharSequence?,
  val link: String? = null,
  val isExpanded: Boolean = false,
)
