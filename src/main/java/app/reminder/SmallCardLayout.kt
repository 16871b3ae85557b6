/*
 * Builds a card view by inflating small_card_layout into this ConstraintLayout, then checks in
 * init that the barrier and all six child views exist before keeping the five content views in a
 * DecodeContext binding. bind then fills the image, title, description and up to two buttons from
 * a CardConfig through that binding. A missing view fails at construction, so bind can rely on
 * every binding slot being present.
 */
package app.reminder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import bindings.DecodeContext
import com.bumptech.glide.Glide
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.home.cards.CardConfig
import views.ViewVisibility

class SmallCardLayout @JvmOverloads constructor(
        ctx: Context,
        attr: AttributeSet? = null,
        defStyle: Int = 0
): ConstraintLayout(ctx, attr, defStyle) {

    private val binding: DecodeContext

    init {
        // Inflating with this as the root attaches the layout's children here, which is where
        // findChildViewById looks next.
        LayoutInflater.from(ctx).inflate(R.layout.small_card_layout, this)
        // id always holds the view being looked up, so a missing one can be reported by name
        var id = R.id.small_card_barrier
        var views: DecodeContext? = null
        // The barrier is only checked for presence and is not kept in the binding.
        if (ViewBindings.findChildViewById<Barrier>(this, id) != null) {
            id = R.id.small_card_button
            val button = ViewBindings.findChildViewById<Button>(this, id)
            if (button != null) {
                id = R.id.small_card_description
                val description = ViewBindings.findChildViewById<TextView>(this, id)
                if (description != null) {
                    id = R.id.small_card_image
                    val image = ViewBindings.findChildViewById<ImageView>(this, id)
                    if (image != null) {
                        id = R.id.small_card_secondary_button
                        val secondaryButton = ViewBindings.findChildViewById<Button>(this, id)
                        if (secondaryButton != null) {
                            id = R.id.small_card_title
                            val title = ViewBindings.findChildViewById<TextView>(this, id)
                            if (title != null) {
                                views = DecodeContext(this, button, description, image, secondaryButton, title, 22)
                            }
                        }
                    }
                }
            }
        }
        // id still holds the first lookup that failed; for example, if the image is absent, the
        // message names small_card_image, because the lookups stop there.
        binding = views
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
        // Sets full width and content height on the card itself, replacing whatever params it had
        // after inflation.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * The image source is chosen in order: imageResId, then a non-empty imageUrl loaded by Glide
     * and center-cropped, otherwise the drawable is cleared so no earlier image stays. The content
     * description and button texts change only when the config supplies them, but button
     * visibility and both click listeners are reset on every call. A null onSecondaryClick makes
     * the secondary button do nothing.
     */
    fun bind(config: CardConfig, onPrimaryClick: () -> Any?, onSecondaryClick: (() -> Any?)?) {
        if (config.imageContentDescriptionOverride != null) {
            mImageView.contentDescription = config.imageContentDescriptionOverride
        }
        if (config.imageResId != null) {
            mImageView.setImageResource(config.imageResId)
        } else if (!config.imageUrl.isNullOrEmpty()) {
            Glide.with(this)
                    .asDrawable()
                    .load(config.imageUrl)
                    .centerCrop()
                    .into(mImageView)
        } else {
            mImageView.setImageDrawable(null)
        }
        (binding.fifth as TextView).text = config.title
        (binding.second as TextView).text = config.description

        if (config.buttonTitle != null) {
            mButton.text = config.buttonTitle
        }
        ViewVisibility.setVisible(mButton, config.buttonTitle != null)
        mButton.setOnClickListener { onPrimaryClick() }

        if (config.secondaryButtonTitle != null) {
            mSecondaryButton.text = config.secondaryButtonTitle
        }
        ViewVisibility.setVisible(mSecondaryButton, config.secondaryButtonTitle != null)
        mSecondaryButton.setOnClickListener { onSecondaryClick?.invoke() }
    }

    /**
     * These getters cast the binding slots to their view types again on each access.
     */
    private val mImageView: ImageView
        get() = binding.third as ImageView

    private val mButton: Button
        get() = binding.first as Button

    private val mSecondaryButton: Button
        get() = binding.fourth as Button
}
