package troubleshooting

/**
 * The row item of the troubleshooting lists, in the order their builders give it: the title, the
 * body text, extra content shown below it, the link's address, the link text, and whether the row
 * starts expanded.
 */
fun TroubleshootingRow(
  title: CharSequence?,
  content: String?,
  additionalContent: CharSequence?,
  link: String?,
  footer: String?,
  isExpanded: Boolean,
): TroubleshootingItem = TroubleshootingItem(
  title = title,
  secondaryText = content,
  linkText = footer,
  extraText = additionalContent,
  link = link,
  isExpanded = isExpanded,
)
