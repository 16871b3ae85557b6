/*
 * Wraps the views of one of several inflated layouts in a single ViewBinding, and an integer kind
 * selects how the three untyped fields are read back. Each constructor fixes which argument goes
 * to root, first and second, and getRoot casts the field that kind names to the view type expected
 * for that layout. The companion factories first inflate a layout or take a root view. They then
 * look up each required child by id, throw a NullPointerException naming the missing id, and call
 * a constructor with a fixed kind. The tenths picker accessors cast first and second back, so they
 * only suit bindings whose kind stores those types.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import app.support2.TaggedHolder
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.SearchField
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow
import com.garmin.android.apps.dive.ui.common.pickers.UnitPickerTabView
import com.garmin.ui.pickers.tenths.TenthsPickerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor

// One binding class for several layouts; kind tells which views the fields hold.
class LayoutBinding : ViewBinding {
    /**
     * Selects the layout shape; getRoot and the typed accessors rely on it matching how the
     * constructor filled the fields.
     */
    @JvmField
    val kind: Int
    /**
     * Not always the view returned by getRoot: for kinds 11, 12 and 14 getRoot reads first or
     * second instead.
     */
    @JvmField
    val root: Any
    /**
     * Typed as Any? so each kind can store a different view, binding or value here; every reader
     * casts according to kind.
     */
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?

    constructor(codeBlockView: View, markdownContainer: View, markdownBlock: Any, kind: Int) {
        // Stores the arguments in order; the factories use this constructor for kinds 0, 1, 9 and
        // 13, where the third argument may be a view or a nested binding.
        this.kind = kind
        root = codeBlockView
        first = markdownContainer
        second = markdownBlock
    }

    /**
     * The scroll view, passed second, goes to second and the list, passed third, goes to first, so
     * arguments and fields don't line up by position.
     */
    constructor(statsList: LinearLayout, statsScrollView: View, metricsList: RecyclerView, kind: Int) {
        this.kind = kind
        root = statsList
        first = metricsList
        second = statsScrollView
    }

    /**
     * Kind 12 stores the refresh layout as root, but getRoot returns second, which is the
     * scrollableContainer argument.
     */
    constructor(scrollableContainer: SwipeRefreshLayout, refreshLayout: SwipeRefreshLayout, scrollableContent: TitleSubtitleRow) {
        kind = 12
        root = refreshLayout
        first = scrollableContent
        second = scrollableContainer
    }

    /**
     * Kind 14 stores the FrameLayout as root, while getRoot returns first, the ConstraintLayout.
     */
    constructor(footerContent: ConstraintLayout, footerScrollView: FrameLayout, footerMessageBinding: Button) {
        kind = 14
        root = footerScrollView
        first = footerContent
        second = footerMessageBinding
    }

    /**
     * Kind 11 is laid out like kind 14: the ConstraintLayout in first is what getRoot returns, and
     * the navigation view sits in second.
     */
    constructor(footerContainer: ConstraintLayout, footerContent: BottomNavigationView, footerScrollView: FrameLayout) {
        kind = 11
        root = footerScrollView
        first = footerContainer
        second = footerContent
    }

    /**
     * Kind 18: the container becomes root, spinnerA goes to first and spinnerB to second.
     */
    constructor(container: LinearLayout, currentValue: TextView, spinnerA: NumberPicker, currentLabel: TextView, spinnerB: NumberPicker) {
        kind = 18
        root = container
        first = spinnerA
        second = spinnerB
    }

    /**
     * Kind 22 holds non-view data: a descriptor in root, the argument list in first and an
     * optional nested binding in second.
     */
    constructor(classifierDescriptor: ClassifierDescriptor, arguments: List<*>, multipleChoiceTemplate: LayoutBinding?) {
        kind = 22
        root = classifierDescriptor
        first = arguments
        second = multipleChoiceTemplate
    }

    /**
     * Each branch is a checked cast, so a binding whose kind disagrees with what its constructor
     * stored fails here with a ClassCastException; kinds not listed fall to the LinearLayout cast.
     */
    override fun getRoot(): View {
        return when (kind) {
            14 -> first as ConstraintLayout
            11 -> first as ConstraintLayout
            12 -> second as SwipeRefreshLayout
            9 -> root as FrameLayout
            1 -> root as FrameLayout
            13 -> root as FrameLayout
            0 -> root as FrameLayout
            5 -> root as ConstraintLayout
            6 -> root as ConstraintLayout
            16 -> root as ConstraintLayout
            20 -> root as ConstraintLayout
            17 -> root as LinearLayout
            8 -> root as LinearLayout
            18 -> root as LinearLayout
            3 -> root as LinearLayout
            2 -> root as LinearLayout
            10 -> root as LinearLayout
            4 -> root as ScrollView
            7 -> root as ScrollView
            // Kind 15 casts to plain View, so any view type stored in root is accepted.
            15 -> root as View
            19 -> root as SearchField
            else -> root as LinearLayout
        }
    }

    /** Kind 20 (the tenths conversion picker): the tenths picker, held in first. */
    val tenthsConversionPickerView: TenthsPickerView
        get() = first as TenthsPickerView

    /** Kind 20 (the tenths conversion picker): the metric/statute tabs, held in second. */
    val unitTabs: UnitPickerTabView
        get() = second as UnitPickerTabView

    companion object {
        @JvmStatic
        fun bindPagedTabs(rootView: View): LayoutBinding {
            // findChildViewById searches below rootView and returns null when the id is absent;
            // the check turns that into an exception naming the resource.
            val tabLayout: TabLayout? = ViewBindings.findChildViewById(rootView, R.id.account_dive_tabs)
            if (tabLayout == null) {
                val resId: Int = R.id.account_dive_tabs
                throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(resId))
            }
            val viewPager: ViewPager? = ViewBindings.findChildViewById(rootView, R.id.account_dive_pager)
            if (viewPager == null) {
                val resId = R.id.account_dive_pager
                throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(resId))
            }
            // Kind 9 goes through the four-argument View constructor: root is the FrameLayout,
            // first the tabs and second the pager. The cast throws if the given root is not a
            // FrameLayout.
            return LayoutBinding(rootView as FrameLayout, tabLayout, viewPager, 9)
        }

        @JvmStatic
        fun inflateBinding(inflater: LayoutInflater): LayoutBinding {
            // Inflated without a parent and not attached, so the caller must add the root to a
            // hierarchy itself.
            val rootView: View = inflater.inflate(R.layout.fragment_loading, null as ViewGroup?, false)
            val container: FrameLayout = rootView as FrameLayout
            val lottieView: View? = ViewBindings.findChildViewById(rootView, R.id.loading)
            if (lottieView == null) {
                val resId: Int = R.id.loading
                throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(resId))
            }
            // The container is passed as both root and first, so either field yields the same
            // FrameLayout; the loading view goes to second.
            return LayoutBinding(container, container, lottieView, 1)
        }

        @JvmStatic
        fun inflateImages(inflater: LayoutInflater): LayoutBinding {
            val rootView: View = inflater.inflate(R.layout.view_activity_type, null as ViewGroup?, false)
            val imageView: ImageView? = ViewBindings.findChildViewById(rootView, R.id.image)
            if (imageView == null) {
                val resId: Int = R.id.image
                throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(resId))
            }
            val lottieView: View? = ViewBindings.findChildViewById(rootView, R.id.lottie)
            if (lottieView == null) {
                val resId: Int = R.id.lottie
                throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(resId))
            }
            // TaggedHolder wraps the lottie view, and that result, not the view itself, is stored
            // in second.
            val lottieBinding = TaggedHolder.bindLottieView(lottieView)
            return LayoutBinding(rootView as FrameLayout, imageView, lottieBinding, 13)
        }

        /** Kind 0: the root FrameLayout, with the frame_background container in first. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LayoutBinding {
            // Same inflation pattern as the other factories: no parent, not attached.
            val rootView: View = inflater.inflate(R.layout.activity_wizard_background, null as ViewGroup?, false)
            val container: FrameLayout? = ViewBindings.findChildViewById(rootView, R.id.frame_background)
            if (container == null) {
                val resId: Int = R.id.frame_background
                throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(resId))
            }
            // The container is passed twice, so second also holds it.
            return LayoutBinding(rootView as FrameLayout, container, container, 0)
        }
    }
}
