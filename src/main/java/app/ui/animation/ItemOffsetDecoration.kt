/*
 * Applies one fixed spacing Rect to every item in a RecyclerView, swapping the horizontal sides
 * for right-to-left layouts.
 */
package app.ui.animation

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.util5.GeneralUtils

/**
 * item decoration used to add spacing to items in [RecyclerView]s
 */
class ItemOffsetDecoration(private val context: Context, private val spacing: Rect) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        with(outRect) {
            top = spacing.top
            bottom = spacing.bottom
            // In right-to-left layouts the sides swap, so spacing Rect(8, 0, 16, 0) gives left 16
            // and right 8.
            left = if (GeneralUtils.isRtlLayout(context)) spacing.right else spacing.left
            right = if (GeneralUtils.isRtlLayout(context)) spacing.left else spacing.right
        }
    }
}
