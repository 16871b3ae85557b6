/*
 * List adapter for troubleshooting items, with item diffing given by the supplied callback. Every
 * view type gets a GenericViewHolder wrapping a new TroubleshootingRowView built on the
 * application context.
 */
package troubleshooting

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.adapter.DelegatingListAdapter
import app.adapter.ViewHolderBase
import app.adapters.AppHelpers
import app.clicks.GenericViewHolder

class TroubleshootingAdapter(context: Context,
                             itemCallback: DiffUtil.ItemCallback<TroubleshootingItem>
  ):
  DelegatingListAdapter(
    context, itemCallback) {
  /**
   * Both callbacks are lateinit, so reading either before it is assigned throws
   * UninitializedPropertyAccessException.
   */
  lateinit var linkClickedCallback: (String?) -> Unit
  lateinit var appStoreCallback: (() -> Unit)

  override fun createViewHolder(parent: ViewGroup,
                                inflater: LayoutInflater, viewType: Int
  ): ViewHolderBase {
    return GenericViewHolder(
      this,
      TroubleshootingRowView(AppHelpers.getAppContext(), null, 0),
      8
    )
  }
}
