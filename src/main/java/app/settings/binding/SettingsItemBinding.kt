/*
 * Holds the views of one of several settings layouts, or the inputs of a credentials request, in
 * eight shared untyped fields whose meaning depends on kind. Each constructor fixes kind and
 * decides which object goes into which field. getRoot and the two groups of named accessors then
 * cast those fields back to concrete types, so an accessor only fits the kind whose constructor
 * stored the matching type. inflate builds the kind 3 variant: it inflates the navigation row
 * layout into a parent, looks up each required child by id and throws if any is absent.
 */
package app.settings.binding

import com.garmin.android.apps.dive.R

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.Space
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import app.auth3.Credentials
import app.auth3.Environment2
import app.auth3.MobileAuthConfig
import app.clicks.InlineEditView
import app.util3.AuthMode
import app.util3.Utils2

import com.garmin.android.apps.dive.ui.common.ImageTitleSubtitleImageRow
import com.garmin.welnonix.app.baseviews.views.StyledTextView
import com.google.android.flexbox.FlexboxLayout

class SettingsItemBinding : ViewBinding {
    // Selects which layout this instance holds; 1 marks a credentials request instead of a layout
    val kind: Int
    /**
     * Typed Any? so every constructor can store its own kind of object here. A field named for one
     * view may hold a different view, a context, a string or a logger depending on kind, so read
     * it through the accessors for the matching kind.
     */
    val rootView: Any?
    val subTitleTextView: Any?
    val expandableSettingsCount: Any?
    val actionTextView: Any?
    val settingsIconLabel: Any?
    val tokenExpirationLabel: Any?
    val tokenExpirationDate: Any?
    val expandableIcon: Any?

    override fun getRoot(): View {
        // Casts to the root type each constructor stored; kind 2 keeps its root outside rootView,
        // and kind 5 and any unlisted kind fall to the else branch. Each cast throws
        // ClassCastException if the field holds another type.
        return when (kind) {
            0 -> rootView as ScrollView
            2 -> tokenExpirationLabel as ConstraintLayout
            3 -> rootView as ConstraintLayout
            4 -> rootView as InlineEditView
            else -> rootView as ConstraintLayout
        }
    }

    /**
     * Builds kind 1, which holds no views: context goes into rootView, credentials into
     * tokenExpirationLabel, and the two token strings into subTitleTextView and
     * expandableSettingsCount. A logger is created into tokenExpirationDate. token and tokenSecret
     * may be null.
     */
    constructor(
            context: Context?,
            credentials: Credentials,
            mobileAuthConfig: MobileAuthConfig,
            environment: Environment2,
            token: String?,
            tokenSecret: String?,
            mode: AuthMode) {
        this.kind = 1
        this.rootView = context
        this.tokenExpirationLabel = credentials
        this.settingsIconLabel = mobileAuthConfig
        this.actionTextView = environment
        this.subTitleTextView = token
        this.expandableSettingsCount = tokenSecret
        this.expandableIcon = mode
        this.tokenExpirationDate = Utils2.getLogger("GetOAuth1GCCredentials")
    }

    /**
     * Builds kind 0 around a ScrollView root; it is internal, so it can be called anywhere in the
     * module. Parameter names differ from the fields they fill, so the assignments, not the names,
     * decide what each accessor returns. page lands in actionTextView (titleText), pageTitle in
     * subTitleTextView (subtitleText) and continueNext in expandableSettingsCount (bodyText). The
     * ImageView named subTitleTextView ends up in tokenExpirationDate (secondaryImage).
     */
    internal constructor(
            viewRoot: ScrollView,
            tokenExpirationLabel: ImageButton,
            settingsIconLabel: ImageButton,
            page: TextView,
            pageTitle: TextView,
            continueNext: TextView,
            expandableIcon: ImageView,
            subTitleTextView: ImageView) {
        this.kind = 0
        this.rootView = viewRoot
        this.tokenExpirationLabel = tokenExpirationLabel
        this.settingsIconLabel = settingsIconLabel
        this.actionTextView = page
        this.subTitleTextView = pageTitle
        this.expandableSettingsCount = continueNext
        this.expandableIcon = expandableIcon
        this.tokenExpirationDate = subTitleTextView
    }

    // The kind 0 views under the names that the promotion screen uses.
    val secondaryButton: ImageButton get() = tokenExpirationLabel as ImageButton
    /**
     * Each getter casts on every read; on an instance of another kind the stored object may not
     * match, and the cast then throws ClassCastException.
     */
    val actionButton: ImageButton get() = settingsIconLabel as ImageButton
    val titleText: TextView get() = actionTextView as TextView
    val subtitleText: TextView get() = subTitleTextView as TextView
    val bodyText: TextView get() = expandableSettingsCount as TextView
    val primaryImage: ImageView get() = expandableIcon as ImageView
    val secondaryImage: ImageView get() = tokenExpirationDate as ImageView

    // The kind 3 views under the names that the device rows use (each the only view of its type).
    val deviceItemImageButton: AppCompatImageButton get() = tokenExpirationLabel as AppCompatImageButton
    /**
     * After inflate these map to: deviceItemImageButton next_icon, deviceItemUpdateCountTextView
     * title_text_view, softwareUpdateProgress is_token_valid_circular_progress, deviceInfo
     * layoutLineLabel, deviceItemImage icon_label, deviceItemStatus arrow_icon, and
     * deviceItemTitleTextView sub_title_text_view.
     */
    val deviceItemUpdateCountTextView: StyledTextView get() = settingsIconLabel as StyledTextView
    val softwareUpdateProgress: ProgressBar get() = tokenExpirationDate as ProgressBar
    val deviceInfo: TextView get() = actionTextView as TextView
    val deviceItemImage: ImageView get() = expandableIcon as ImageView
    val deviceItemStatus: TextView get() = subTitleTextView as TextView
    val deviceItemTitleTextView: TextView get() = expandableSettingsCount as TextView

    /**
     * Builds kind 4 around an InlineEditView root. The input field sits in tokenExpirationLabel,
     * the selection row in settingsIconLabel, and the content layout in expandableSettingsCount.
     */
    private constructor(
            viewRoot: InlineEditView,
            titleLabel: TextView,
            valueLabel: TextView,
            leadingIcon: ImageView,
            inputField: AutoCompleteTextView,
            trailingIcon: ImageView,
            selectionRow: ImageTitleSubtitleImageRow,
            contentLayout: ConstraintLayout) {
        this.kind = 4
        this.rootView = viewRoot
        this.actionTextView = titleLabel
        this.subTitleTextView = valueLabel
        this.expandableIcon = leadingIcon
        this.tokenExpirationLabel = inputField
        this.tokenExpirationDate = trailingIcon
        this.settingsIconLabel = selectionRow
        this.expandableSettingsCount = contentLayout
    }

    /**
     * Builds kind 2. The ConstraintLayout root goes into tokenExpirationLabel and the ScrollView
     * child into rootView, which is why getRoot reads tokenExpirationLabel for this kind.
     */
    private constructor(
            root: ConstraintLayout,
            titleText: TextView,
            headerText: TextView,
            bodyText: TextView,
            actionButton: Button,
            footerText: TextView,
            scrollView: ScrollView,
            messageText: TextView) {
        this.kind = 2
        this.tokenExpirationLabel = root
        this.actionTextView = titleText
        this.subTitleTextView = headerText
        this.expandableSettingsCount = bodyText
        this.settingsIconLabel = actionButton
        this.expandableIcon = footerText
        this.rootView = scrollView
        this.tokenExpirationDate = messageText
    }

    /**
     * Builds kind 5, whose root getRoot reaches through the else branch. Three Buttons fill
     * expandableSettingsCount, expandableIcon and tokenExpirationDate, and the nested scroll
     * container sits in tokenExpirationLabel.
     */
    private constructor(
            rootView: ConstraintLayout,
            settingsLayoutLine: TextView,
            settingsNavContainer: NestedScrollView,
            settingsMainLayout: FlexboxLayout,
            settingsInputField: Button,
            settingsIconLabel: Button,
            actionTextView: Button,
            subTitleTextView: TextView) {
        this.kind = 5
        this.rootView = rootView
        this.actionTextView = settingsLayoutLine
        this.tokenExpirationLabel = settingsNavContainer
        this.settingsIconLabel = settingsMainLayout
        this.expandableSettingsCount = settingsInputField
        this.expandableIcon = settingsIconLabel
        this.tokenExpirationDate = actionTextView
        this.subTitleTextView = subTitleTextView
    }

    /**
     * Builds kind 3, the variant inflate returns. The assignments cross the names: the button
     * named settingsIconLabel goes into tokenExpirationLabel, and tokenExpirationLabel and
     * tokenExpirationLabel2 go into subTitleTextView and expandableSettingsCount. The
     * StyledTextView named subTitleTextView goes into settingsIconLabel.
     */
    private constructor(
            rootView: ConstraintLayout,
            settingsLayoutLine: TextView,
            expandableSettingsLayout: ImageView,
            settingsIconLabel: AppCompatImageButton,
            tokenExpirationLabel: TextView,
            tokenExpirationLabel2: TextView,
            subTitleTextView: StyledTextView,
            isTokenValidLoadingBar: ProgressBar) {
        this.kind = 3
        this.rootView = rootView
        this.actionTextView = settingsLayoutLine
        this.expandableIcon = expandableSettingsLayout
        this.tokenExpirationLabel = settingsIconLabel
        this.subTitleTextView = tokenExpirationLabel
        this.expandableSettingsCount = tokenExpirationLabel2
        this.settingsIconLabel = subTitleTextView
        this.tokenExpirationDate = isTokenValidLoadingBar
    }

    companion object {

        /**
         * Inflates with attachToRoot false and then adds the view to parent, so the binding's root
         * is the inflated row itself, not the parent. The layout root must be a ConstraintLayout,
         * or the cast in the return throws ClassCastException. Lookups run in a fixed order and
         * stop at the first absent id.
         */
        fun inflate(inflater: LayoutInflater, parent: ConstraintLayout): SettingsItemBinding {
            val root = inflater.inflate(R.layout.settings_type_navigation, parent, false)
            // Added before any lookup, so the row is already inside parent when a missing view
            // later leads to the throw.
            parent.addView(root)

            // Id of the view being looked up, so the error names the one that is missing
            var missingViewId = R.id.expandableSettingsLayout
            // Presence check only: this Space, the Barrier and the is_token_valid_success layout
            // must exist, but none of them is stored in the binding.
            val expandableSettingsLayout = ViewBindings.findChildViewById<Space>(root, R.id.expandableSettingsLayout)
            if (expandableSettingsLayout != null) {
                missingViewId = R.id.layoutLineLabel
                val settingsLayoutLine = ViewBindings.findChildViewById<TextView>(root, R.id.layoutLineLabel)
                if (settingsLayoutLine != null) {
                    missingViewId = R.id.icon_label
                    val settingsNavContainer = ViewBindings.findChildViewById<ImageView>(root, R.id.icon_label)
                    if (settingsNavContainer != null) {
                        missingViewId = R.id.next_icon
                        val settingsMainLayout = ViewBindings.findChildViewById<AppCompatImageButton>(root, R.id.next_icon)
                        if (settingsMainLayout != null) {
                            missingViewId = R.id.arrow_icon
                            val settingsInputField = ViewBindings.findChildViewById<TextView>(root, R.id.arrow_icon)
                            if (settingsInputField != null) {
                                missingViewId = R.id.barrier
                                val settingsIconLabel = ViewBindings.findChildViewById<Barrier>(root, R.id.barrier)
                                if (settingsIconLabel != null) {
                                    missingViewId = R.id.sub_title_text_view
                                    val actionTextView = ViewBindings.findChildViewById<TextView>(root, R.id.sub_title_text_view)
                                    if (actionTextView != null) {
                                        missingViewId = R.id.title_text_view
                                        val tokenExpirationLabel = ViewBindings.findChildViewById<StyledTextView>(root, R.id.title_text_view)
                                        if (tokenExpirationLabel != null) {
                                            missingViewId = R.id.is_token_valid_success
                                            val isTokenValidSuccess = ViewBindings.findChildViewById<LinearLayout>(root, R.id.is_token_valid_success)
                                            if (isTokenValidSuccess != null) {
                                                missingViewId = R.id.is_token_valid_circular_progress
                                                val isTokenValidLoadingBar = ViewBindings.findChildViewById<ProgressBar>(root, R.id.is_token_valid_circular_progress)
                                                if (isTokenValidLoadingBar != null) {
                                                    // All ten lookups succeeded. The root plus seven
                                                    // views match the kind 3 constructor's parameter
                                                    // types, so this returns a kind 3 binding.
                                                    return SettingsItemBinding(
                                                            root as ConstraintLayout,
                                                            settingsLayoutLine,
                                                            settingsNavContainer,
                                                            settingsMainLayout,
                                                            settingsInputField,
                                                            actionTextView,
                                                            tokenExpirationLabel,
                                                            isTokenValidLoadingBar)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            val missingId: String
            // Reached only when some lookup returned null. For example, a missing icon_label
            // leaves missingViewId at R.id.icon_label, and getResourceName turns it into its full
            // package:type/entry name, throwing Resources.NotFoundException for an unknown id.
            missingId = root.resources.getResourceName(missingViewId)
            // Fails at once, so callers never receive a binding with null views.
            throw NullPointerException("Missing required view with ID: $missingId")
        }
    }
}
