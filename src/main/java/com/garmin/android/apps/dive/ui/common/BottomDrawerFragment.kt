/*
 * Hosts a child content fragment inside a bottom sheet whose behavior is found only when this
 * fragment's view sits in a CoordinatorLayout. Settings such as `fitToContents` and `peakHeightDp`
 * are read once in `onActivityCreated`, so they must be set before then. State requests are stored
 * as pending and applied as soon as a behavior exists, either immediately or in
 * `onActivityCreated`. After setup, a pre-draw listener and a sheet callback are registered on the
 * view and the behavior.
 */
package com.garmin.android.apps.dive.ui.common

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import binding.ViewBindingHolder
import com.garmin.android.apps.dive.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.garmin.android.apps.dive.databinding.BottomDrawerBinding
import kotlin.math.min
import kotlin.math.roundToInt
import views.ViewVisibility as ViewUtils2

/**
 * Layout for a collapsed / expandable drawer attached to the bottom of a fragment.
 */
class BottomDrawerFragment : Fragment() {

    val bindingHolder = ViewBindingHolder<BottomDrawerBinding>()

    /**
     * The current bottom drawer fragment being displayed.
     */
    var contentFragment: Fragment? = null

    /**
     * Read only in `onActivityCreated`; changing it later has no effect on the behavior.
     */
    var fitToContents: Boolean = true

    /**
     * The default -1 equals `BottomSheetBehavior.PEEK_HEIGHT_AUTO`, so the peek height is
     * automatic unless set. For example, 64 at density 2.75 becomes 176 px.
     */
    var peakHeightDp: Int = -1

    /**
     * Null keeps the half-expanded ratio at 0.5. Otherwise the height is converted to a fraction
     * of the parent height in `updateHalfExpandedRatio`.
     */
    var halfExpandedHeightDp: Int? = null

    /**
     * Holds a requested state until a behavior is available, and is cleared once it is applied.
     */
    private var pendingState: Int? = null

    /**
     * Updated by every `requestState`, and returned by `currentState` when there is no behavior
     * yet.
     */
    private var defaultState = BottomSheetBehavior.STATE_COLLAPSED

    var hideable = true

    var state: Int = defaultState

    /**
     * Null before the view exists or when its layout params are not CoordinatorLayout params. The
     * getter looks the behavior up again on each access.
     */
    val bottomSheetBehavior get() = (view?.takeIf { it.layoutParams is CoordinatorLayout.LayoutParams }
        ?.let { BottomSheetBehavior.from(it) }) as? BottomSheetBehavior<*>

    val currentState: Int
        get() = bottomSheetBehavior?.let {
            // A non-hideable sheet whose view is not VISIBLE is reported as hidden, whatever state
            // the behavior itself holds.
            if (!it.isHideable && view?.visibility != View.VISIBLE) BottomSheetBehavior.STATE_HIDDEN else it.state
        } ?: defaultState

    /**
     * Requests a state for the bottom sheet and makes it the default state.
     */
    fun requestState(requestedState: Int) {
        pendingState = requestedState
        defaultState = requestedState

        // If no behavior exists yet, the request stays pending and `onActivityCreated` applies it.
        applyPendingState()
    }

    fun updateHalfExpandedRatio() {
        val view = view ?: return

        val bottomSheetBehavior = bottomSheetBehavior ?: return
        // A parent height of 0 means the parent has not been laid out; returning here also avoids
        // dividing by zero below.
        if ((view.parent as View).height == 0) {
            return
        }

        val halfExpandedHeightDp = halfExpandedHeightDp
        if (halfExpandedHeightDp == null) {
            bottomSheetBehavior.halfExpandedRatio = 0.5f
        } else {
            val halfExpandedHeightPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                halfExpandedHeightDp.toFloat(),
                resources.displayMetrics
            )
            // For example, 200 dp at density 2 gives 400 px; in a 1000 px parent that is 0.4. In a
            // 300 px parent it would be 1.33, so it is capped at 0.999 to keep the ratio below 1.
            bottomSheetBehavior.halfExpandedRatio = min(
                0.999f,
                halfExpandedHeightPx / (view.parent as View).height
            )
            view.requestLayout()
        }
    }

    /**
     * Applies pending state to the bottom sheet.
     */
    private fun applyPendingState() {
        pendingState?.let { pendingState ->
            val bottomSheetBehavior = bottomSheetBehavior ?: return

            if (pendingState == BottomSheetBehavior.STATE_HIDDEN) {
                // Makes the sheet hideable so that a hidden request can take effect. `isHideable`
                // is left true afterwards.
                bottomSheetBehavior.isHideable = true
            }

            bottomSheetBehavior.state = pendingState
            this.pendingState = null
        }
    }

    fun replaceContent(
        fragment: Fragment,
        tag: String?,
        expand: Boolean
    ) {
        // the fragment doesn't need to be reset
        if (contentFragment == fragment) return
        // Without a view there is no container to replace into, and `contentFragment` stays
        // unchanged.
        view ?: return

        bindingHolder.binding?.let { ViewUtils2.setVisible(it.drawerView, expand) }

        // `commitNow` runs the transaction synchronously, so the new fragment is attached by the
        // time it is recorded below.
        childFragmentManager.beginTransaction()
            .replace(R.id.drawerContentView, fragment, tag)
            .commitNow()

        contentFragment = fragment
    }

    /**
     * Sets the expanded offset of the bottom sheet; negative values are treated as 0.
     */
    fun updateExpandedOffset(offset: Int) {
        bottomSheetBehavior?.expandedOffset = if (offset < 0) 0 else offset
        // `requireView()` throws when there is no view, even though the line above quietly skips a
        // missing behavior.
        requireView().requestLayout()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val drawerView = view.findViewById<ConstraintLayout>(R.id.drawerView)
        val drawerContentView = view.findViewById<FrameLayout>(R.id.drawerContentView)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Both checks fail fast: this fragment cannot work unless its parent is a
        // CoordinatorLayout with a bottom sheet behavior.
        val view = view ?: error("view must not be null")

        val bottomSheetBehavior = bottomSheetBehavior
            ?: error("behavior must not be null. Parent layout must be a CoordinatorLayout.")

        this.bottomSheetBehavior?.isFitToContents = fitToContents
        this.bottomSheetBehavior?.peekHeight = if (peakHeightDp == BottomSheetBehavior.PEEK_HEIGHT_AUTO) {
            BottomSheetBehavior.PEEK_HEIGHT_AUTO
        } else {
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                peakHeightDp.toFloat(),
                resources.displayMetrics
            ).roundToInt()
        }

        // Applied after the fit and peek settings, so a `requestState` made before this point
        // takes effect with them in place.
        applyPendingState()

        view.viewTreeObserver.addOnPreDrawListener(DrawerPreDrawListener(view, this))

        bottomSheetBehavior.addBottomSheetCallback(BottomDrawerSheetCallback(this, bottomSheetBehavior))
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.bottom_drawer, container, false)
        // id of the first required child view that is missing
        var missingId = R.id.drawerContentView
        val drawerContentView = ViewBindings.findChildViewById<FrameLayout>(view, R.id.drawerContentView)
        if (drawerContentView != null) {
            missingId = R.id.drawerView
            val drawerView = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.drawerView)
            if (drawerView != null) {
                missingId = R.id.drawer_handle
                val handleView = ViewBindings.findChildViewById<ImageView>(view, R.id.drawer_handle)
                if (handleView != null) {
                    missingId = R.id.drawer_space
                    val space = ViewBindings.findChildViewById<Space>(view, R.id.drawer_space)
                    if (space != null) {
                        val binding = BottomDrawerBinding(view as FrameLayout, drawerContentView, drawerView, handleView, space)
                        return bindingHolder.bind(binding, this, null)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Remembers the last state passed to `setState` and sets it again after instance state is
     * restored. The state from the most recent `setState` call therefore replaces the restored
     * one.
     */
    class CustomBottomSheetBehavior(context: Context, attrs: AttributeSet) :
        BottomSheetBehavior<View>(context, attrs) {
        private var savedState: Int? = null

        override fun onRestoreInstanceState(
            parent: CoordinatorLayout,
            child: View,
            state: Parcelable
        ) {
            super.onRestoreInstanceState(parent, child, state)

            savedState?.let {
                setState(it)
            }
        }

        override fun setState(state: Int) {
            super.setState(state)
            savedState = state
        }
    }
}
