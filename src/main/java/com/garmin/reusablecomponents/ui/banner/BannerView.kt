/*
 * Shows a short-lived message banner inside a CoordinatorLayout, colored by priority, with an
 * optional icon, action and swipe-to-dismiss. bindProperties must run before show, because the
 * color getters, show and animateOut all read the properties it stores. The offscreen offset also
 * reads the position that show stores. show attaches the view, can slide it in from its edge, and
 * can post a timed animateOut. animateOut ends in dismiss, which cancels that timer, detaches the
 * view and fires onDismiss.
 */
package com.garmin.reusablecomponents.ui.banner

import android.animation.Animator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout

import views.setVisible
import com.garmin.android.apps.dive.R
import com.google.android.material.behavior.SwipeDismissBehavior


private const val DEFAULT_VALUE = 0

/** A snackbar-like component allowing coordinated warning, info, or error messages to be displayed within the app. */
internal class BannerView(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE
) : CoordinatorLayout(context, attributeSet, defStyleAttr) {

    /**
     * Returns a color resource id rather than a resolved color, because bindProperties passes it
     * to setBackgroundResource.
     */
    private val backgroundColor
        get() = when (mProperties.priority) {
            Priority.Error -> R.color.red_primary
            Priority.Warning -> R.color.yellow_primary
            Priority.Info -> R.color.teal_3
            Priority.FriendlyInfo -> R.color.ui_surface_4_inverted
        }

    /**
     * Returns a resolved color: black for Warning, white_primary for FriendlyInfo, and plain white
     * for Error and Info. bindProperties also uses it to tint the action icon.
     */
    private val textColor
        get() = when (mProperties.priority) {
            Priority.Warning -> context.getColor(R.color.black)
            Priority.FriendlyInfo -> context.getColor(R.color.white_primary)
            else -> context.getColor(R.color.white)
        }

    private val interpolator = AccelerateDecelerateInterpolator()

    private lateinit var mProperties: BannerProperties
    /**
     * Set only by show and read by hiddenOffset, so animateOut must not run before show.
     */
    private lateinit var mPosition: Position

    // for locating the banner offscreen to begin animations
    private val hiddenOffset: Float get() = height * (if (mPosition == Position.Top) -1 else 1).toFloat()

    /**
     * Invoked on every call to dismiss, after the view has been removed from its parent.
     */
    var onDismiss: (() -> Unit)? = null

    // the timed dismissal that show schedules; dismiss removes it
    private val scheduledDismiss = Runnable { animateOut() }

    private fun animateOut() {
        // Without animation the banner is removed at once. Otherwise a 200 ms slide back to
        // hiddenOffset calls dismiss when it ends.
        if (!mProperties.animated) {
            dismiss()
            return
        }

        animate()
            .translationY(hiddenOffset)
            .setDuration(200)
            .setListener(object : Animator.AnimatorListener {

                override fun onAnimationStart(animator: Animator) { }

                override fun onAnimationEnd(animator: Animator) {
                    dismiss()
                }

                override fun onAnimationCancel(animator: Animator) { }

                override fun onAnimationRepeat(animator: Animator) { }
            })
    }

    fun dismiss() {
        // Cancelling the timer first stops a pending animateOut from running later on a detached
        // view and firing onDismiss a second time.
        removeCallbacks(scheduledDismiss)
        (parent as? CoordinatorLayout)?.removeView(this)
        onDismiss?.invoke()
    }

    fun show(container: CoordinatorLayout, duration: Duration, position: Position) {
        this.mPosition = position
        // Raises the container within its own parent so the banner draws over sibling views.
        container.bringToFront()
        container.addView(this)

        if (mProperties.animated) {
            // INVISIBLE keeps the view in layout so it gets a height, but hides it until it has
            // moved offscreen, so it does not flash at its final place.
            visibility = INVISIBLE

            post {
                // Reading height inside the posted block gets the laid-out size. For example, a
                // 120 px banner at Top starts at -120 and one at Bottom starts at +120, each one
                // full height past its edge, then slides to 0.
                translationY = hiddenOffset
                visibility = VISIBLE

                animate()
                    .setInterpolator(interpolator)
                    .translationY(0f)
                    .setDuration(200)
            }
        }

        // schedule dismissal
        when (duration) {
            // Short and Standard post animateOut after 2 and 4 seconds. Indefinite yields null, so
            // no timer is posted and the banner stays until it is dismissed some other way.
            Duration.Short -> 2_000L
            Duration.Standard -> 4_000L
            Duration.Indefinite -> null
        }?.let {
            postDelayed(scheduledDismiss, it)
        }
    }

    companion object {
        fun bindProperties(view: BannerView, properties: BannerProperties) {
            // Stored first because backgroundColor and textColor, used just below, read the
            // priority from it.
            view.mProperties = properties
            view.setBackgroundResource(view.backgroundColor)

            view.findViewById<TextView>(R.id.banner_description)
                .text = properties.title

            view.findViewById<TextView>(R.id.banner_description)
                .setTextColor(view.textColor)

            // The action text and image are each shown only when set. Each gets its own
            // BannerClickListener for the same action, passed 0 and 1 respectively.
            properties.action?.let { action ->

                view.findViewById<TextView>(R.id.banner_action_text).setVisible(action.text != null)
                // show action text
                action.text?.let { text ->
                    view.findViewById<TextView>(R.id.banner_action_text).text = text
                    view.findViewById<TextView>(R.id.banner_action_text).setOnClickListener(BannerClickListener(0, action, view))
                }

                view.findViewById<ImageButton>(R.id.banner_action_image).setVisible(action.icon != null)
                action.icon?.let { icon ->
                    view.findViewById<ImageButton>(R.id.banner_action_image)
                        .setImageDrawable(icon)

                    // With tintIcon set, the action icon takes the same color as the description
                    // text.
                    if (action.tintIcon) {
                        view.findViewById<ImageButton>(R.id.banner_action_image)
                            .imageTintList = ColorStateList.valueOf(view.textColor)
                    }

                    view.findViewById<ImageButton>(R.id.banner_action_image).setOnClickListener(BannerClickListener(1, action, view))
                }
            }

            view.findViewById<ImageView>(R.id.banner_icon).setVisible(properties.icon != null)
            properties.icon?.let {
                view.findViewById<ImageView>(R.id.banner_icon).setImageDrawable(it)
            }

            // The behavior lets the banner be swiped away in any direction. The cast of
            // layoutParams holds because init assigns CoordinatorLayout LayoutParams.
            if (properties.swipeDismissible) {
                val swipeDismissBehavior = SwipeDismissBehavior<BannerView>()
                swipeDismissBehavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_ANY)
                swipeDismissBehavior.setListener(BannerSwipeListener(view))

                (view.layoutParams as LayoutParams).behavior = swipeDismissBehavior
            }
        }
    }

    init {
        // Inflating with this as the root adds the layout's views as children, which the
        // findViewById calls in bindProperties then look up.
        LayoutInflater.from(context).inflate(R.layout.rc_view_banner, this)
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        // Being clickable makes the banner consume taps instead of passing them to the views
        // beneath it.
        isClickable = true
        isFocusable = true
    }

    enum class Priority {
        Error,
        Warning,
        Info,
        FriendlyInfo
    }

    enum class Position {
        Top,
        Bottom
    }

    enum class Duration {
        Short,
        Standard,
        Indefinite
    }

    /**
     * Text and icon each produce a separate tappable control, and both hand this whole object to a
     * BannerClickListener.
     */
    class BannerAction(
        val text: String? = null,
        val icon: Drawable? = null,
        val tintIcon: Boolean = true,
        val dismissOnTap: Boolean = false,
        val action: () -> Unit
    )

    /**
     *
     * @param swipeDismissible Whether the banner can be swiped to be dismissed.
     */
    class BannerProperties(
        val priority: Priority,
        val animated: Boolean = true,
        val title: String,
        val action: BannerAction? = null,
        val icon: Drawable? = null,
        val swipeDismissible: Boolean = false
    )
}
