/*
 * Refreshes an already built settings row whenever observed data changes, choosing the row type by
 * kind: 0 means a SelectedOptionView, any other value a SwitchView. The view and handler are cast
 * to match, so a mismatched pair throws ClassCastException.
 */
package settings.views

import android.content.Context
import android.view.View
import androidx.lifecycle.Observer
import app.settings5.SettingsAttributeHandler
import app.settings5.SettingsTransform
import app.util2.StringUtil
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel

class SettingsChangeObserver(private val view: BaseSettingsView, private val viewModel: SettingsViewModel, private val params: Map<*,*>, private val valueResolver: SettingsAttributeHandler, private val kind: Int): Observer<Any?> {
    override fun onChanged(data: Any?) {

        when (kind) {
            0 -> {
                val view = view as SelectedOptionView
                val valueResolver = valueResolver as SettingsTransform
                view.bind(viewModel, params, null)
                val titleResult = valueResolver.formatDisplay(viewModel, params as Map<String, Any>)
                view.selectedTitleView.text = titleResult

                val infoText = params["info"]?.toString()
                viewModel.logger.logInfo("getInfoText: returning [${infoText}]")

                val args = SettingsViewModel.getDisplayArgs(params)
                val result = StringUtil.getLocalizedString(valueResolver.target as Context, infoText, args)
                // The subtitle is only ever made visible here; an empty result leaves it as it
                // was.
                if (result.isNotEmpty()) {
                    view.selectedSubtitleView.visibility = View.VISIBLE
                    view.selectedSubtitleView.text = result
                }

                var scValue = true

                // With a "values" list the row counts as selected only if every entry's valueId
                // resolves to its value, compared as strings; e.g. data a="1", b="3" against
                // entries {a:1} and {b:2} fails at b.
                val values = params["values"] as? List<*>
                if (values != null) {
                    for (item in values) {
                        val test = item as Map<*, *>
                        if (valueResolver.lookupDataValue(viewModel, "${test["valueId"]}") != "${test["value"]}") {
                            scValue = false
                            break
                        }
                    }
                } else {
                    val value = SettingsViewModel.getValue(params)
                    // A null or empty expected value is compared as the empty string.
                    scValue = SettingsAttributeHandler.getDataValue(viewModel, params) == if (value.isNullOrEmpty()) "" else value
                }

                view.selectedOptionImageView.visibility = if (scValue) View.VISIBLE else View.GONE
            }
            else -> {
                val view = view as SwitchView
                val valueResolver = valueResolver as SettingsTransform
                view.bind(viewModel, params, null)
                // The switch state is read back through the same handler after binding.
                view.updateChecked(valueResolver, viewModel, params)
            }
        }
    }

}
