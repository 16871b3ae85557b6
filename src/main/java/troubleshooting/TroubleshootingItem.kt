package troubleshooting

/**
 * One troubleshooting row: its title, the secondary text, an optional link text and an optional
 * extra line.
 */
data class TroubleshootingItem(
  val title: String?,
  val secondaryText: String?,
  val linkText: String?,
  val extraText: String?,
)
