/*
 * Holds one badge's display fields plus two shared Compose dp size constants.
 */
package badge.ui

import androidx.compose.ui.unit.dp

data class BadgeViewData(
  val name: String,
  val imageUrl: String?,
  val new: Boolean,
  val timesEarned: Int,
  val id: Int
) {
  companion object {
    val LARGE_SIZE = 112.dp
    val SMALL_SIZE = 84.dp
  }
}
