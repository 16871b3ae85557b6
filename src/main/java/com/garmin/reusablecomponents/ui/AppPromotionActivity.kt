/*
 * Shows one full-screen promotion, either for an app or for one of four products. The layout is a
 * scroll view with two image buttons, three texts and two images. onCreate binds the seven
 * children into mBinding and then branches: an intent carrying AppPromoKey goes to
 * showAppPromotion, which reads the extra providers, while any other intent is filled from
 * promotionType through the resource mappings. Every extra-derived value is lazy, so each branch
 * reads only its own extras, and an app promotion never evaluates promotionType or its exception.
 */
package com.garmin.reusablecomponents.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBindings
import app.input.ActivityType
import app.input.StoreNavigation
import app.settings.binding.SettingsItemBinding
import ui.promotion.AppPromoExtraProvider
import ui.promotion.PromotionType.*

class AppPromotionActivity : AppCompatActivity() {

    // Fallback for getInt when PromotionTypeKey or UnusedKey is absent.
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /** The app that a promotion screen advertises; sent as the "AppPromoKey" extra. */
    enum class GarminApp {
        GCM,
        CIQ,
        Golf
    }

    // Assigned in onCreate before setContentView; touching it earlier throws
    // UninitializedPropertyAccessException.
    private lateinit var mBinding: SettingsItemBinding

    // The app promotion's extras (DiveUtil.createAppPromotionIntent), each read once when first used.
    private val appPromo by lazy(AppPromoExtraProvider(this, 0))
    private val appIconResId by lazy(AppPromoExtraProvider(this, 1))
    private val promoBackgroundResId by lazy(AppPromoExtraProvider(this, 2))
    private val googleAndroidButtonImage by lazy(AppPromoExtraProvider(this, 3))
    private val isChinaEnvironment by lazy(AppPromoExtraProvider(this, 4))

    // A null extras bundle, or an int matching none of the four constants, throws
    // IllegalArgumentException on first read.
    private val promotionType by lazy {
        when(intent?.extras?.getInt(PromotionTypeKey, DEFAULT_VALUE)) {
            HRM200Int -> HRM200
            HRMProFromHRMDawnInt -> HRMProFromHRMDawn
            BluetoothShellInt -> BluetoothShell
            SoundPluginInt -> SoundPlugin
            else -> throw IllegalArgumentException("Wrong promotion type")
        }
    }

    // Each mapping lists all four types with no else, so a new promotion type will not compile
    // until every when here and in onCreate covers it.
    private val secondaryImageRes by lazy {
        when(promotionType) {
            HRM200 -> R.drawable.promo_heart_strap_hrm200
            HRMProFromHRMDawn -> R.drawable.promo_heart_strap
            SoundPlugin -> R.drawable.promo_sound_plugin_graphic
            BluetoothShell -> R.drawable.promo_vector_pixels_and_shell
        }
    }

    private val primaryImageRes by lazy {
        when(promotionType) {
            HRM200 -> R.drawable.promo_hrm200
            HRMProFromHRMDawn -> R.drawable.promo_vector_pixels
            SoundPlugin -> R.drawable.promo_sound_plugin
            BluetoothShell -> R.drawable.promo_vector
        }
    }

    // Only HRM200 gets the expand icon; the other three show the settings icon on the secondary
    // button.
    private val buttonIconRes by lazy {
        when(promotionType) {
            HRM200 -> R.drawable.ic_expand
            HRMProFromHRMDawn -> R.drawable.ic_settings
            SoundPlugin -> R.drawable.ic_settings
            BluetoothShell -> R.drawable.ic_settings
        }
    }

    private val unusedRes by lazy {
        intent?.extras?.getInt(UnusedKey, DEFAULT_VALUE)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.item_replacement_layout, null, false)
        // Every child view is required; a missing one fails with its resource name
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // This secondary_button view is what mBinding exposes as secondaryButton: the back button
        // in a product promotion and the close button in an app promotion.
        val backButton = requireChild<ImageButton>(R.id.secondary_button)
        val actionButton = requireChild<ImageButton>(R.id.action_button)
        val titleText = requireChild<TextView>(R.id.title_text)
        val subtitleText = requireChild<TextView>(R.id.subtitle_text)
        val bodyText = requireChild<TextView>(R.id.body_text)
        val primaryImage = requireChild<ImageView>(R.id.primary_image)
        val secondaryImage = requireChild<ImageView>(R.id.secondary_image)
        // The layout's root must be a ScrollView, or this cast throws ClassCastException.
        mBinding = SettingsItemBinding(view as ScrollView, backButton, actionButton, titleText, subtitleText, bodyText, primaryImage, secondaryImage)
        setContentView(view)
        // An intent with AppPromoKey promotes one of the maker's apps; PromotionTypeKey, a product.
        if (intent.hasExtra("AppPromoKey")) return showAppPromotion()

        // These lookups are the first reads of promotionType, so a bad type extra fails here.
        mBinding.primaryImage.setImageDrawable(getDrawable(primaryImageRes))
        mBinding.secondaryImage.setImageDrawable(getDrawable(secondaryImageRes))

        val titleTextRes = when(promotionType) {
            HRM200 -> R.string.res_hr_hrm200_promotion_title
            HRMProFromHRMDawn -> R.string.res_hr_hrm_pro_promotion_title
            SoundPlugin -> R.string.res_sound_plugin_promotion_title
            BluetoothShell -> R.string.res_shell_promotion_title
        }
        mBinding.titleText.text = getText(titleTextRes)

        val subtitleTextRes = when(promotionType) {
            HRM200 -> R.string.res_hr_hrm200_promotion_subtitle
            HRMProFromHRMDawn -> R.string.res_hr_hrm_pro_promotion_subtitle
            SoundPlugin -> R.string.res_sound_plugin_promotion_subtitle
            BluetoothShell -> R.string.res_shell_promotion_subtitle
        }
        mBinding.subtitleText.text = getText(subtitleTextRes)

        val bodyTextRes = when(promotionType) {
            HRM200 -> R.string.res_hr_hrm200_promotion
            HRMProFromHRMDawn -> R.string.res_hr_hrm_pro_promotion
            SoundPlugin -> R.string.res_sound_plugin_promotion
            BluetoothShell -> R.string.res_shell_promotion

        }
        mBinding.bodyText.text = getText(bodyTextRes)

        mBinding.secondaryButton.setImageDrawable(getDrawable(buttonIconRes))
        // In a product promotion both buttons only close the screen.
        mBinding.secondaryButton.setOnClickListener {
            finish()
        }

        mBinding.actionButton.setOnClickListener {
            finish()
        }
    }

    /** The app's background, icon and name, and its store button, which opens the app's store page. */
    private fun showAppPromotion() {
        // ActivityType needs constants named exactly GCM, CIQ and Golf, or valueOf throws
        // IllegalArgumentException; appPromo must hold a GarminApp, or the cast throws.
        val app = ActivityType.valueOf((appPromo as GarminApp).name)
        // Each provider value is cast to the type its view call needs, so an extra of another type
        // fails with ClassCastException.
        mBinding.primaryImage.setImageResource(promoBackgroundResId as Int)
        mBinding.secondaryImage.setImageResource(appIconResId as Int)
        mBinding.titleText.text = app.displayName
        mBinding.actionButton.setImageResource(googleAndroidButtonImage as Int)
        // The environment flag is read only when the button is tapped, because the listener holds
        // the lazy property.
        mBinding.actionButton.setOnClickListener { StoreNavigation.openStore(this, app, isChinaEnvironment as Boolean) }
        // Unlike the product promotion, the secondary button here shows a close icon.
        mBinding.secondaryButton.setImageResource(R.drawable.ic_close)
        mBinding.secondaryButton.setOnClickListener { finish() }
    }
}
