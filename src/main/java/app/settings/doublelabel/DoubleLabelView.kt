/*
 * Builds a settings row by inflating the double-label layout into itself and keeping references to
 * its icon, chevron, title and subtitle views. It then observes the view model's screenState with
 * the fragment's view lifecycle owner. Each update goes through a SwitchLambda built from this
 * view, the view model, the row map and the transform, wrapped in an ObserverAdapter. All setup
 * happens in the constructor, so the view is ready once it is created.
 */
package app.settings.doublelabel

import com.garmin.android.apps.dive.R

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.consent.ObserverAdapter
import app.settings2.SettingsRowTransform
import app.ui.lambda.SwitchLambda
import com.garmin.welnonix.app.baseviews.views.StyledTextView
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment
import com.garmin.welnonix.app.viewmodel.SettingsViewModel
import ui.settings.SettingsItemView

/**
 * fragment.requireContext() throws IllegalStateException if the fragment is not attached to a
 * context when the row is built.
 */
class DoubleLabelView(fragment: SettingsDeviceFragment,
                      transform : SettingsRowTransform,
                      settingsViewModel : SettingsViewModel,
                      dto : Map<String, Any?>) :
                      SettingsItemView(fragment.requireContext(), null){
    val leftIconImageView: AppCompatImageView
    val iconImageView: AppCompatImageView
    val titleView: StyledTextView
    val subtitleView: StyledTextView

    init {
        // Inflating with this as the root attaches the layout's children here, so the findViewById
        // lookups below must come after this call.
        inflate(context, R.layout.settings_item_double_label, this)
        val doubleLabelConstraintLayout: ConstraintLayout = this.findViewById(R.id.double_label_layout)
        leftIconImageView = this.findViewById(R.id.double_label_icon)
        iconImageView = this.findViewById(R.id.double_label_chevron)
        titleView = this.findViewById(R.id.double_label_prompt)
        subtitleView= this.findViewById(R.id.double_label_descriptor)

        // Using viewLifecycleOwner ties the observation to the fragment's view, not to the
        // fragment itself.
        settingsViewModel.screenState.observe(
            fragment.viewLifecycleOwner,
            ObserverAdapter(
                SwitchLambda(
                    this,
                    settingsViewModel,
                    dto,
                    transform,
                    6
                ),
                8
            )
        )
    }
}
