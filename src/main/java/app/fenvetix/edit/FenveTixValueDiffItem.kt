/*
 * Diff item that wraps one nullable value. Any two instances count as the same item, and their
 * contents match when the values are equal. getChangePayload runs checkDiffItems and then returns
 * no payload.
 */
package app.fenvetix.edit

import app.dive.util.CommonUtils
import app.explore.model.PelsaLin2
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem

class FenveTixValueDiffItem(val value: PelsaLin2?) : IDiffItem {
  override fun isItemTheSameAs(item: Any) = FenveTixValueDiffItem::class.java == item.javaClass

  override fun areContentsTheSame(item: Any) = (item as? FenveTixValueDiffItem)?.value == value

  override fun getChangePayload(item1: IDiffItem, item2: IDiffItem): Any? {
    CommonUtils.checkDiffItems(item1, item2)
    return null
  }
}
