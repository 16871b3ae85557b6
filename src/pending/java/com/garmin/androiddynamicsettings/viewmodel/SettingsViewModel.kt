/*
 * Holds the settings data model and publishes its whole value map through LiveData, along with
 * helpers that read a view's attribute map. initialize must run after the model is filled and
 * before views rely on liveData. updateValue writes through to the model and then republishes the
 * map so observers refresh. Most getters pull nested entries such as transform, navigation or
 * dependencies out of the attribute map and return null when an entry is missing or has another
 * type. checkDependencies decides whether a dependent view is enabled by comparing stored values,
 * ignoring case, with each dependency's expected or excluded value.
 */
package com.garmin.androiddynamicsettings.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util2.DynamicSettingsLogger
import com.garmin.androiddynamicsettings.common.ValueUtils
import com.garmin.androiddynamicsettings.constants.ViewKeys
import com.garmin.androiddynamicsettings.constants.ViewValues
import com.garmin.androiddynamicsettings.datalayer.SettingsDataModel
import java.util.Locale

class SettingsViewModel(settingsDataModel: SettingsDataModel) : ViewModel() {
    var dataModel: SettingsDataModel = settingsDataModel
    private val logger = DynamicSettingsLogger("SettingsViewModel", "")
    /**
     * Null until initialize sets it.
     */
    var context: Context? = null
    /**
     * Always carries the whole data map, never a single changed entry. Because value is assigned
     * directly, initialize and updateValue must be called on the main thread.
     */
    var liveData: MutableLiveData<Map<String, Any>?> = MutableLiveData()

    fun initialize(context: Context) {
        // Fails fast, so observers never receive an empty map.
        if (dataModel.getDataValue().isEmpty()) throw IllegalStateException("Data not initialized")

        liveData.value = dataModel.getDataValue()
        this.context = context
    }

    /**
     * Display args take priority. Text args are used only when display args are missing or are not
     * an ArrayList.
     */
    fun getDisplayArgs(attributeMap: Map<String, Any>): ArrayList<String>? {
        return (attributeMap[ViewKeys.DISPLAY_ARGS.key] as? ArrayList<String>)
                ?: (attributeMap[ViewKeys.TEXT_ARGS.key] as? ArrayList<String>)
    }

    fun getChild(viewAttrs: Map<String, Any>): Map<String, Any>? {
        val childMap = viewAttrs[ViewKeys.CHILD.key] as? Map<String, Any>
        logger.debug("getChild: Found map of size ${childMap?.size ?: "null"}")
        return childMap
    }

    /**
     * Returns the dependencies list nested under the transform map, or null when either level is
     * missing or has the wrong type. It gives the same result as getDependencyList.
     */
    fun getDependencies(viewAttrs: Map<String, Any>): List<Map<String, Any?>>? {
        logger.debug("getDependencies: ")
        (viewAttrs[ViewKeys.TRANSFORM.key] as? Map<String, Any>)?.let { currMap ->
            return currMap[ViewKeys.DEPENDENCIES.key] as? List<Map<String, Any?>>
        }

        return null
    }

    fun getExternal(viewAttrs: Map<String, Any?>): String? {
        val external: String? = (viewAttrs[ViewKeys.NAVIGATION.key] as? Map<String, Any?>)?.get(ViewKeys.EXTERNAL.key)?.toString()
        logger.debug("getExternal: [$external]")
        return external
    }

    /**
     * Builds a map keyed by component type (range, label or list). A later component of the same
     * type replaces an earlier one, and components of unknown types are skipped.
     */
    fun getPickerComponent(viewAttrs: Map<String, Any?>): Map<String, Any?> {
        logger.debug("getPickerComponent: ")
        val pickerDataMap = mutableMapOf<String, Any>()
        val components: List<Map<String, Any?>>? = (viewAttrs[ViewKeys.TRANSFORM.key] as? Map<String, Any>)?.get(ViewKeys.COMPONENTS.key) as? List<Map<String, Any?>>

        components?.forEach { currMap ->
            when {
                currMap[ViewKeys.TYPE.key] == ViewValues.RANGE.key -> {
                    val rangeMap = mutableMapOf<String, Any?>()
                    // A missing start, end or step reaches parseNumber as the text "null", because
                    // toString on a null value yields that text.
                    rangeMap[ViewKeys.START.key] = ValueUtils.parseNumber(currMap[ViewKeys.START.key].toString())
                    rangeMap[ViewKeys.END.key] = ValueUtils.parseNumber(currMap[ViewKeys.END.key].toString())
                    rangeMap[ViewKeys.STEP.key] = ValueUtils.parseNumber(currMap[ViewKeys.STEP.key].toString())
                    rangeMap[ViewKeys.VALUES_BEFORE.key] = currMap[ViewKeys.VALUES_BEFORE.key] as? List<Map<String, Any?>>
                    pickerDataMap[ViewValues.RANGE.key] = rangeMap
                }

                currMap[ViewKeys.TYPE.key] == ViewValues.LABEL.key -> {
                    val labelMap = mutableMapOf<String, Any>()
                    labelMap[ViewKeys.DISPLAY.key] = currMap[ViewKeys.DISPLAY.key].toString()
                    pickerDataMap[ViewValues.LABEL.key] = labelMap
                }

                currMap[ViewKeys.TYPE.key] == ViewValues.LIST.key -> {
                    val listMap = mutableMapOf<String, Any?>()
                    listMap[ViewKeys.VALUES.key] = currMap[ViewKeys.VALUES.key] as? List<Map<String, Any?>>
                    pickerDataMap[ViewValues.LIST.key] = listMap
                }
            }
        }

        return pickerDataMap
    }

    fun getSection(viewAttrs: Map<String, Any?>): String? {
        val section: String? = (viewAttrs[ViewKeys.NAVIGATION.key] as? Map<String, Any?>)?.get(ViewKeys.SECTION.key)?.toString()
        logger.debug("getSection: $section")
        return section
    }

    fun getDependencyList(viewAttrs: Map<String, Any>): List<Map<String, Any?>>? {
        return (viewAttrs[ViewKeys.TRANSFORM.key] as? Map<String, Any>)?.get(ViewKeys.DEPENDENCIES.key) as? List<Map<String, Any?>>
    }

    fun getTransformType(viewAttrs: Map<String, Any>): String? {
        val transformType: String? = (viewAttrs[ViewKeys.TRANSFORM.key] as? Map<String, Any>)?.get(ViewKeys.TYPE.key)?.toString()
        logger.debug("getTransformType: [$transformType]")
        return transformType
    }

    fun getEncodedValue(viewAttrs: Map<String, Any>): String? = ValueUtils.encode(viewAttrs[ViewKeys.VALUE.key]?.toString())

    fun getValues(viewAttrs: Map<String, Any>): List<Map<String, Any?>>? = viewAttrs[ViewKeys.VALUES.key] as? List<Map<String, Any?>>

    /**
     * Compares the stored value's text with the on value's text, or with "true" when no on value
     * is given. For example, a stored 1 with an on value of 1 gives true, and a stored true with
     * no on value also gives true.
     */
    fun isChecked(viewAttrs: Map<String, Any>): Boolean? {
        val checked: Boolean = dataModel.getDataValue(viewAttrs[ViewKeys.VALUE_ID.key]?.toString()).toString() ==
                if (viewAttrs.containsKey(ViewKeys.ON_VALUE.key)) {
                    viewAttrs[ViewKeys.ON_VALUE.key].toString()
                } else {
                    true.toString()
                }
        logger.debug("isCheckedStatus: returning $checked")
        return checked
    }

    fun isDependentViewEnabled(viewAttrs: Map<String, Any>): Boolean {
        logger.debug("isDependentViewEnabled:")
        return checkDependencies(viewAttrs[ViewKeys.ENABLED.key] as? Map<String, Any?>)
    }

    /**
     * Writes to the model first, then republishes the whole map so every observer re-reads its
     * value.
     */
    fun updateValue(key: String, value: Any?) {
        logger.info("updateAndNotifyObservers: key=$key, value=$value")
        dataModel.updateDataValue(key, value)
        liveData.value = dataModel.getDataValue()
    }

    /**
     * Returns the stored value as text, or null when the model has none; apply only logs and
     * passes the value through unchanged.
     */
    fun getDataValue(jsonKey: String) = dataModel.getDataValue(jsonKey)?.toString().apply {
        logger.verbose("getDataValue: returning [$this] for key: [$jsonKey]")
    }

    /**
     * A null map, or one without a type, means there is no condition, so the view is enabled. A
     * type other than ALL or ANY also falls through to enabled.
     */
    fun checkDependencies(dependencyMap: Map<String, Any?>?): Boolean {
        val type: String = dependencyMap?.get(ViewKeys.TYPE.key)?.toString() ?: return true
        val list: List<Map<String, Any?>>? = dependencyMap[ViewKeys.DEPENDENCIES.key] as? List<Map<String, Any?>>
        // ALL requires every entry to hold. An entry fails when it has a value that differs from
        // the stored one, or a not value that equals the stored one, and the first failure returns
        // false. A null list passes.
        if (type == ViewValues.ALL.key) {
            list?.forEach { currMap ->
                val dependencyId: String? = getDataValue(currMap[ViewKeys.VALUE_ID.key].toString())?.lowercase(Locale.getDefault())
                val value: String? = currMap[ViewKeys.VALUE.key]?.toString()?.lowercase(Locale.getDefault())
                val notValue: String? = currMap[ViewKeys.NOT_VALUE.key]?.toString()?.lowercase(Locale.getDefault())
                if ((value != null && dependencyId != value) ||
                    (notValue != null && dependencyId == notValue)
                ) {
                    return false.apply { logger.verbose("isDependentViewEnabled: returning [$this]") }
                }
            }
            return true.apply { logger.verbose("isDependentViewEnabled: returning [$this]") }
        } else if (type == ViewValues.ANY.key) {
            // Without a dependency list the view stays enabled
            if (list == null) {
                return true.apply { logger.verbose("isDependentViewEnabled: returning [$this]") }
            }
            // ANY enables the view at the first entry whose value equals the stored one, or whose
            // not value differs from it. For example, a stored "On" matches a value of "on". An
            // entry with neither key never matches, so a list made only of such entries gives
            // false.
            list.forEach { currMap ->
                val dependencyId: String? = getDataValue(currMap[ViewKeys.VALUE_ID.key].toString())?.lowercase(Locale.getDefault())
                val value: String? = currMap[ViewKeys.VALUE.key]?.toString()?.lowercase(Locale.getDefault())
                val notValue: String? = currMap[ViewKeys.NOT_VALUE.key]?.toString()?.lowercase(Locale.getDefault())
                if ((value != null && dependencyId == value) ||
                    (notValue != null && dependencyId != notValue)
                ) {
                    return true.apply { logger.verbose("isDependentViewEnabled: returning [$this]") }
                }
            }
            return false.apply { logger.verbose("isDependentViewEnabled: returning [$this]") }
        }

        return true.apply { logger.verbose("isDependentViewEnabled: returning [$this]") }
    }
}
