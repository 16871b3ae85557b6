/*
 * Row view that inflates troubleshooting_row, finds its four TextViews in init and wraps them in a
 * MixedLayoutBinding, then fills them from a TroubleshootingItem in bindRow. The title is set as
 * plain text, while secondary and extra text go through DialogFactory.formatText with the link
 * color. The link and extra views are hidden when their text is null. Clicks on the secondary text
 * go to a DispatchingClickListener2 that holds the item and this view.
 */
package troubleshooting

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.MixedLayoutBinding
import app.clicks.DispatchingClickListener2
import app.input.StoreNavigation
import com.garmin.android.apps.dive.R
import dialogs.DialogFactory

class TroubleshootingRowView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
  /**
   * Both callbacks are lateinit, so reading either before it is assigned throws.
   */
  lateinit var linkClickedCallback: (String) -> Any?
  lateinit var appStoreCallback: () -> Any?
  private val binding: MixedLayoutBinding
  /**
   * Each getter casts a binding field to TextView on every access.
   */
  private val mPrimaryTextView: TextView
    get() = binding.source as TextView

  private val mSecondaryTextView: TextView
    get() = binding.items as TextView

  private val mLinkTextView: TextView
    get() = binding.content as TextView

  private val mExtraTextView: TextView
    get() = binding.current as TextView

  fun bindRow(troubleshootingItem: TroubleshootingItem) {
    mPrimaryTextView.text = troubleshootingItem.title
    // A null secondaryText sets an empty string, so a reused view keeps none of the previous row's
    // text.
    mSecondaryTextView.text =
      troubleshootingItem.secondaryText?.let {
        DialogFactory.formatText(context, R.color.troubleshooting_link_color, it)
      }
      ?: ""
    val linkText = troubleshootingItem.linkText
    mLinkTextView.text = linkText
    // A null linkText still sets the text to null before the view is hidden, so no earlier link
    // stays behind.
    StoreNavigation.setViewVisible(mLinkTextView, linkText != null)
    // Underline is added to the secondary text's existing paint flags.
    mSecondaryTextView.paintFlags = mSecondaryTextView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    mSecondaryTextView.setOnClickListener(DispatchingClickListener2(9, troubleshootingItem, this))

    // The text is assigned only when extraText is non-null; a reused view keeps its old extra text
    // but is hidden below.
    troubleshootingItem.extraText?.let {
      mExtraTextView.text = DialogFactory.formatText(context, R.color.troubleshooting_link_color, it)
    }
    // The extra view is visible only when extraText is non-null.
    StoreNavigation.setViewVisible(mExtraTextView, troubleshootingItem.extraText != null)
  }

  init {
    // The view is inflated with attachToRoot false and then added by hand, so the layout's root
    // ConstraintLayout sits inside this view.
    val view = LayoutInflater.from(context).inflate(R.layout.troubleshooting_row, this, false)
    addView(view)
    // Each required child is found by id, and a missing one throws with its resource name.
    val linkTextView = ViewBindings.findChildViewById<TextView>(view, R.id.troubleshooting_row_link)
      ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.troubleshooting_row_link)}")
    val layout = view as ConstraintLayout
    val extraTextView = ViewBindings.findChildViewById<TextView>(view, R.id.troubleshooting_row_extra)
      ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.troubleshooting_row_extra)}")
    val secondaryTextView = ViewBindings.findChildViewById<TextView>(view, R.id.troubleshooting_row_secondary)
      ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.troubleshooting_row_secondary)}")
    val primaryTextView = ViewBindings.findChildViewById<TextView>(view, R.id.troubleshooting_row_title)
      ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.troubleshooting_row_title)}")
    binding = MixedLayoutBinding(layout, linkTextView, extraTextView, secondaryTextView, primaryTextView, 6)
    // The values -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
    layoutParams = ConstraintLayout.LayoutParams(-1, -2)
  }
}
