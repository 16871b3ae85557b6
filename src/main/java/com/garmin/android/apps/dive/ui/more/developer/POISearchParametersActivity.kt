/*
 * Shows and edits the stored POI search parameters. onCreate looks up twelve views by id, builds a
 * ScreenVariantsBinding from them and throws if any is missing. It then fills the fields from
 * PreferencesUtil and attaches a SearchParamsTextWatcher, given the activity and a field index, to
 * each text input. The companion helpers turn edited text into a removed, written or unchanged
 * preference. populateFields re-reads every value on each resume.
 */
package com.garmin.android.apps.dive.ui.more.developer

import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import androidx.viewbinding.ViewBindings
import app.binding.ScreenVariantsBinding
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.ToggleButtonRow
import app.preferences.PreferencesUtil

class POISearchParametersActivity : BaseActivity() {
    /**
     * Assigned only inside onCreate's bind block, which throws if any view is missing, so
     * populateFields must not run before that block completes.
     */
    private lateinit var mBinding: ScreenVariantsBinding

    fun populateFields() {
        val flagRow: ToggleButtonRow = mBinding.containerView as ToggleButtonRow
        // Get the overrideSearchParams flag
        val overrideSearchParams =
            PreferencesUtil.getBooleanPreference(
                "overrideSearchParams",
                true,
            ) == true
        // A null preference is not equal to true, so a missing overrideSearchParams flag leaves
        // the toggle unchecked.
        flagRow.setChecked(overrideSearchParams)
        // -1 is the unset sentinel: a missing key becomes -1f and the field is cleared with null,
        // otherwise the number is shown, so a stored 0.75 shows "0.75". A value actually stored as
        // -1 also shows as empty.
        val boundingDecay =
            PreferencesUtil.getFloatPreference(
                "searchParamsBoundingBoxDecay",
            ) ?: -1f
        (mBinding.headerView as EditText).setText(if (boundingDecay == -1f) null else "$boundingDecay")

        val offsetPct =
            PreferencesUtil.getFloatPreference(
                "searchParamsBoundingBoxOffsetPct",
            ) ?: -1f
        mBinding.titleText.setText(if (offsetPct == -1f) null else "$offsetPct")

        val scalePct =
            PreferencesUtil.getFloatPreference(
                "searchParamsBoundingBoxScalePct",
            ) ?: -1f
        mBinding.subtitleText.setText(if (scalePct == -1f) null else "$scalePct")

        val searchDecay =
            PreferencesUtil.getFloatPreference("searchParamsDecay") ?: -1f
        (mBinding.firstRow as EditText).setText(if (searchDecay == -1f) null else "$searchDecay")

        // Integer fields follow the same rule with -1, so an absent searchParamsMaxExpansions
        // leaves the field blank.
        val maxExpansions =
            PreferencesUtil.getIntPreference("searchParamsMaxExpansions", true)
                ?: -1
        (mBinding.secondRow as EditText).setText(if (maxExpansions == -1) null else "$maxExpansions")

        val nameBoost =
            PreferencesUtil.getFloatPreference("searchParamsNameBoost") ?: -1f
        (mBinding.thirdRow as EditText).setText(if (nameBoost == -1f) null else "$nameBoost")

        // String parameters have no sentinel and are shown as stored, with null clearing the
        // field.
        val searchOffset =
            PreferencesUtil.getStringPreference("searchParamsOffset", true)
        (mBinding.fourthRow as EditText).setText(searchOffset)

        val searchScale =
            PreferencesUtil.getStringPreference("searchParamsScale", true)
        (mBinding.inputField as EditText).setText(searchScale)

        // Slop is blank both when the key is missing and when it is stored as -1.
        val searchSlop = PreferencesUtil.getIntPreference("searchParamsSlop", true)
        (mBinding.extraView as EditText).setText(if (searchSlop != null && searchSlop != -1) "$searchSlop" else null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view: View = setContentLayout(R.layout.activity_poi_search_parameters)
        // Id of the view being looked up, reported when it is missing
        var missingId = R.id.poi_search_param_1
        // Each lookup first sets missingId, so when findChildViewById returns null and return@bind
        // false leaves the block, missingId still names the view that was not found. For example,
        // if poi_search_param_5 is absent, bound is false and missingId holds that id.
        val bound = run bind@{
            val headerView = ViewBindings.findChildViewById<EditText>(view, missingId) ?: return@bind false
            missingId = R.id.poi_search_param_2
            val titleText = ViewBindings.findChildViewById<EditText>(view, missingId) ?: return@bind false
            missingId = R.id.poi_search_param_3
            val subtitleText = ViewBindings.findChildViewById<EditText>(view, missingId) ?: return@bind false
            missingId = R.id.poi_search_param_4
            val firstRow = ViewBindings.findChildViewById<EditText>(view, missingId) ?: return@bind false
            missingId = R.id.poi_search_param_5
            val secondRow = ViewBindings.findChildViewById<EditText>(view, missingId) ?: return@bind false
            missingId = R.id.poi_search_param_6
            val thirdRow = ViewBindings.findChildViewById<EditText>(view, missingId) ?: return@bind false
            missingId = R.id.poi_search_param_7
            val fourthRow = ViewBindings.findChildViewById<EditText>(view, missingId) ?: return@bind false
            missingId = R.id.poi_search_param_8
            val containerView =
                ViewBindings.findChildViewById<ToggleButtonRow>(view, missingId) ?: return@bind false
            missingId = R.id.poi_search_param_9
            val firstButton = ViewBindings.findChildViewById<Button>(view, missingId) ?: return@bind false
            missingId = R.id.poi_search_param_10
            val secondButton = ViewBindings.findChildViewById<Button>(view, missingId) ?: return@bind false
            missingId = R.id.poi_search_param_11
            val inputField = ViewBindings.findChildViewById<EditText>(view, missingId) ?: return@bind false
            missingId = R.id.poi_search_param_12
            val extraField = ViewBindings.findChildViewById<EditText>(view, missingId) ?: return@bind false
            // The root view must be a ScrollView, otherwise this cast throws before mBinding is
            // set.
            mBinding = ScreenVariantsBinding(
                view as ScrollView,
                headerView,
                titleText,
                subtitleText,
                firstRow,
                secondRow,
                thirdRow,
                fourthRow,
                containerView,
                firstButton,
                secondButton,
                inputField,
                extraField,
            )
            true
        }
        if (!bound) {
            // getResourceName turns the numeric id into its resource name for the exception
            // message.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        title = "POI Search Params"
        // Fields are filled before any watcher is attached, so on first creation these setText
        // calls reach no watcher. On later resumes the watchers are already in place and do see
        // them.
        populateFields()
        (mBinding.containerView as ToggleButtonRow).toggleButton.setOnCheckedChangeListener(
            FlagToggleListener(4),
        )

        (mBinding.headerView as EditText).addTextChangedListener(SearchParamsTextWatcher(this, 0))
        mBinding.titleText.addTextChangedListener(SearchParamsTextWatcher(this, 1))
        mBinding.subtitleText.addTextChangedListener(SearchParamsTextWatcher(this, 2))
        (mBinding.firstRow as EditText).addTextChangedListener(SearchParamsTextWatcher(this, 3))
        (mBinding.secondRow as EditText).addTextChangedListener(SearchParamsTextWatcher(this, 4))
        (mBinding.thirdRow as EditText).addTextChangedListener(SearchParamsTextWatcher(this, 5))
        (mBinding.fourthRow as EditText).addTextChangedListener(SearchParamsTextWatcher(this, 6))
        (mBinding.inputField as EditText).addTextChangedListener(SearchParamsTextWatcher(this, 7))
        (mBinding.extraView as EditText).addTextChangedListener(SearchParamsTextWatcher(this, 8))
        mBinding.secondButton.setOnClickListener(
            SearchParamsResetClickListener(
                this,
                0,
            ),
        )
        mBinding.firstButton.setOnClickListener(SearchParamsResetClickListener(this, 1))
    }

    override fun onResume() {
        super.onResume()
        populateFields()
    }

    companion object {
        @JvmStatic
        fun saveFloatSearchParam(
            poiSearchParametersActivity: POISearchParametersActivity,
            s: Editable?,
            param: String,
        ) {
            // Null or empty text removes the key, which populateFields then shows as blank. Text
            // that does not parse, such as a lone "-", writes nothing and keeps the previous
            // value, while "1.5" stores 1.5f.
            if (s.isNullOrEmpty()) {
                PreferencesUtil.removePreference(param, true)
            } else {
                val valueFloat = s.toString().toFloatOrNull()
                if (valueFloat != null) {
                    PreferencesUtil.putFloatPreference(key = param, value = valueFloat)
                }
            }
        }

        @JvmStatic
        fun saveIntSearchParam(
            poiSearchParametersActivity: POISearchParametersActivity,
            s: Editable?,
            param: String,
        ) {
            // The same rule applies to integers: "12" stores 12, while "12.5" fails toIntOrNull
            // and is not saved.
            if (s.isNullOrEmpty()) {
                PreferencesUtil.removePreference(param, true)
            } else {
                val valueInt = s.toString().toIntOrNull()
                if (valueInt != null) {
                    PreferencesUtil.putIntPreference(
                        param,
                        valueInt,
                        true,
                    )
                }
            }
        }

        @JvmStatic
        fun saveStringSearchParam(
            poiSearchParametersActivity: POISearchParametersActivity,
            s: Editable?,
            param: String,
        ) {
            // Any non-empty text is stored as typed, with no parsing.
            if (s.isNullOrEmpty()) {
                PreferencesUtil.removePreference(param, true)
            } else {
                PreferencesUtil.putStringPreference(param, s.toString(), true)
            }
        }
    }
}
