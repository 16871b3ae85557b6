/*
 * Suspends to fetch the update data for the item's tsb.
 */
package tsb.ui

import app.tsb.TsbUpdateManager

internal suspend fun fetchUpdateList(itemView: TsbItemView) =
        TsbUpdateManager.getUpdateData(itemView.context, itemView.mTsb, true)
