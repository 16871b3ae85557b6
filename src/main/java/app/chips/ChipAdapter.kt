/*
 * Shows DisplayChip items in a RecyclerView laid out by a FlexboxLayoutManager, so chips flow side
 * by side and wrap. Each chip's isMini flag picks one of two view types: a text layout or a button
 * layout. Both are held by ChipViewHolder, which calls back into bindButton or applyIcon here to
 * fill its views, so subclass overrides of those two methods change how every chip is drawn. The
 * starting chips are submitted in init, and DisplayChipDiffCallback compares any list submitted
 * later.
 */
package app.chips

import com.garmin.android.apps.dive.R
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.RecyclerView
import app.adapter.DelegatingListAdapter
import app.graphics.tintBitmap
import app.lifecycle3.dpToPx
import com.google.android.flexbox.FlexboxLayoutManager

open class ChipAdapter(
  context: Context,
  chips: List<DisplayChip>,
) : DelegatingListAdapter(
  context = context,
  callback = DisplayChipDiffCallback(),
) {
  /**
   * These two ids are the only view types; createViewHolder and getItemViewType must use the same
   * pair.
   */
  private val viewTypeButton = generateId()
  private val viewTypeMini = generateId()

  init {
    submitList(chips)
  }

  /**
   * Any view type other than the two ids throws IllegalArgumentException.
   */
  final override fun createViewHolder(parent: ViewGroup, inflater: LayoutInflater, viewType: Int): ChipViewHolder =
    when (viewType) {
      viewTypeButton -> {
        val view = inflater.inflate(R.layout.placeholder_one_button, parent, false)
        ChipViewHolder(this, view)
      }
      viewTypeMini -> {
        val view = inflater.inflate(R.layout.placeholder_one_text, parent, false)
        ChipViewHolder(this, view)
      }
      else -> throw IllegalArgumentException("Unknown list value")
    }

  final override fun createLayoutManager(context: Context): RecyclerView.LayoutManager =
    FlexboxLayoutManager(context)

  open fun bindButton(
    view: FrameLayout,
    actionButton: Button,
    position: Int,
    @DrawableRes drawableResId: Int?,
    isDisabled: Boolean
  ) {
    val chip = getItem(position) as DisplayChip

    actionButton.text = chip.text
    // The button takes no clicks itself, while isEnabled still follows the chip's isDisabled flag.
    actionButton.isClickable = false
    actionButton.isEnabled = !isDisabled

    // Button chips pass a null tint, so their icon keeps the drawable's own colors.
    applyIcon(view, actionButton, position, drawableResId, null)
  }

  open fun applyIcon(
    view: View,
    textView: TextView,
    position: Int,
    @DrawableRes drawableResId: Int?,
    @ColorInt tint: Int?
  ) {
    if (drawableResId != null) {
      val context = textView.context
      // The icon is rasterised to a square 16dp on each side, whatever the drawable's intrinsic
      // size.
      val sizePx = 16.dpToPx(context)

      val drawable = ContextCompat.getDrawable(textView.context, drawableResId)
      // If the resource gives no drawable, bitmap and iconDrawable stay null, and the text gets no
      // icon but still the 4dp padding.
      val bitmap = drawable?.toBitmap(width = sizePx, height = sizePx)
        ?.let {
          if (tint != null) {
            it.tintBitmap(tint)
          } else {
            it
          }
        }
      val iconDrawable = bitmap?.let {
        BitmapDrawable(textView.context.resources, it)
      }

      // Only the left slot is set, and any top, right or bottom drawables are cleared.
      textView.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null)
      textView.compoundDrawablePadding = 4.dpToPx(textView.context)
    } else {
      // Views are recycled, so a chip without an icon must clear both the drawable and the padding
      // left by an earlier chip.
      textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
      textView.compoundDrawablePadding = 0
    }
  }

  /**
   * The view type comes only from isMini: true gives the text layout, false the button layout.
   */
  final override fun getItemViewType(position: Int): Int {
    return if ((getItem(position) as DisplayChip).isMini) {
      this.viewTypeMini
    } else {
      this.viewTypeButton
    }
  }
}
