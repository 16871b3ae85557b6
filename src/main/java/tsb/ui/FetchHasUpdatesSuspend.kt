/*
 * Reports whether the update data for the item's tsb is non-empty.
 */
package tsb.ui

import app.tsb.TsbUpdateManager

internal suspend fun fetchHasUpdates(itemView: TsbItemView) =
        TsbUpdateManager.getUpdateData(itemView.context, itemView.mTsb, true).isNotEmpty()
