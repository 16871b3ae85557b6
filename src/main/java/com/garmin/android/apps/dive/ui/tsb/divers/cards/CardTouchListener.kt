/*
 * Routes touch events for several kinds of view through one listener, choosing the behaviour from
 * the integer type and casting instance and tag to what that branch expects. Type 0 ends name
 * editing on a diver card, types 1 and 2 start a drag in a reorderable list or the edit adapter,
 * and any other value clicks a gas button and clears the pressure fields' focus. An instance or
 * tag that does not match the type throws ClassCastException.
 */
package com.garmin.android.apps.dive.ui.tsb.divers.cards

import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import com.garmin.android.apps.dive.ui.logs.edit.gas.AddGasFragment
import app.fenvetix.edit.AddableViewHolder
import app.fenvetix.edit.EditFenveTixAdapter as EditDiveLogAdapter
import reorderable.ReorderableListAdapter
import reorderable.ReorderableViewHolder

class CardTouchListener(val type: Int, val instance: Any, val tag: Any) : View.OnTouchListener {
    override fun onTouch(v: View?, ev: MotionEvent?): Boolean {
        when (type) {
            0 -> {
                val cardInst        = instance as TsbDiverCard
                // Only the function shape is checked at runtime because the parameter type is
                // erased.
                @Suppress("UNCHECKED_CAST")
                val clearFocusLambda = tag as (Any?) -> Unit
                cardInst.finishNameEditIfFocused(clearFocusLambda)
                return false // allow click to propagate to the click listener
            }

            1 -> {
                // A null event throws here, and only ACTION_DOWN starts the drag; a null
                // itemTouchHelper turns the press into a no-op that is still consumed.
                when (ev!!.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        // Start dragging on finger down
                        val adapterInst = instance as ReorderableListAdapter
                        val viewHolder = tag as ReorderableViewHolder
                        adapterInst.itemTouchHelper?.startDrag(viewHolder)
                    }
                }
                return true  // consume the touch event for all actions to block clicks
            }

            2 -> {
                when (ev!!.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        val adapterInst = instance as EditDiveLogAdapter
                        val viewHolder = tag as AddableViewHolder
                        adapterInst.itemTouchHelper?.startDrag(viewHolder)
                    }
                }
                return true  // consume the touch event for all actions to block clicks
            }

            else -> {
                // This is the fallback for every type other than 0, 1 and 2: the click is fired by
                // hand and both pressure fields lose focus before the event continues.
                val buttonInst = instance as LinearLayout
                val fragInst = tag as AddGasFragment

                buttonInst.performClick()
                fragInst.mTankStartingPressureView.clearEditFocus()
                fragInst.mTankEndingPressureView.clearEditFocus()
                return false // allow click to propagate
            }
        }
    }
}
