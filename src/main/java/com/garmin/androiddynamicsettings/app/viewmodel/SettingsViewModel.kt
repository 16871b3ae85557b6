/*
 * Answers questions a settings screen asks about one entry, where the entry is a tree of nested
 * maps and lists read by fixed keys. Some answers come from the entry alone: transform type,
 * navigation section and external, picker components, child map and display arguments. Checked
 * state and enablement compare the entry against values stored in settingsDataModel, looked up by
 * a valueId key. Writes go through updateAndNotifyObservers, which stores a value and then
 * publishes the model's full data through liveData.
 */
package com.garmin.androiddynamicsettings.app.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garmin.androiddynamicsettings.app.datalayer.SettingsDataModel
import com.garmin.androiddynamicsettings.app.features.controlsmenu.common.ControlsMenuViewAttribute
import extensions.safeValue
import extensions.toSafeInt
import app.util2.DynamicSettingsLogger
import java.util.Locale

class SettingsViewModel(val settingsDataModel: SettingsDataModel) : ViewModel() {

    @SuppressLint("NullSafeMutableLiveData")
    val liveData: MutableLiveData<Any?> = MutableLiveData()
    internal val logger = DynamicSettingsLogger("SettingsViewModel", "")
    var context: Context? = null

    /**
     * Compares the stored value for the entry's valueId with its onValue ("true" when absent).
     *
     * @return comparison result as a boolean
     */
    fun isChecked(entry: Map<String, Any?>): Boolean? {
        val valueId = entry["valueId"]?.toString()
        val dataValue = settingsDataModel.getDataValue(valueId)
        // A key that is present but maps to null gives the string "null", not "true".
        val onValue = if (entry.containsKey("onValue")) entry["onValue"].toString() else "true"
        // The string template turns a null stored value into "null", so the result is never null
        // despite the nullable return type; for example, a stored Boolean true with no onValue
        // gives "true" == "true", which is true.
        val status = "$dataValue" == onValue
        logger.logDebug("isCheckedStatus: returning $status")
        return status
    }

    fun getTransformType(entry: Map<String, Any?>): String? {
        val transformType = (entry["transform"] as? MutableMap<String, Any?>)
            ?.get("type")?.toString()
        logger.logDebug("getTransformType: [${transformType}]")
        return transformType
    }

    /**
     * Extracts view attribute [ControlsMenuViewAttribute] from [entry] map
     *
     */
    fun getNavigationAttribute(entry: Map<String, Any?>): ControlsMenuViewAttribute? {
        // Returns null unless both navigation and its data are maps, so callers can skip building
        // an attribute.
        val navigationData = ((entry["navigation"] as? MutableMap<String, Any?>)?.get("data") as? MutableMap<String, Any?>)
            ?: return null
        logger.logDebug("getNavigationData: $navigationData")
        // Each key is cast with as?, so a missing or non-string value becomes a null field instead
        // of an exception.
        val watchFaceNamePreference = navigationData["type"] as? String
        val leftSlotName = navigationData["watchFace"] as? String
        val rightSlotName = navigationData["watchFaceOverflow"] as? String
        val leftSlotFacePath = navigationData["watchFaceFallback"] as? String
        val rightSlotFacePath = navigationData["watchFaceOverflowFallback"] as? String

        return ControlsMenuViewAttribute(
            leftSlotName,
            rightSlotName,
            leftSlotFacePath,
            rightSlotFacePath,
            previewType = watchFaceNamePreference
        )
    }

    /**
     * Extracts dependencies from [viewAttrs] map.
     *
     * @return dependencies obj - list of entries which this entry is dependent on.
     */
    fun getDependencies(viewAttrs: Map<String, Any?>): MutableList<MutableMap<String, Any?>>? {
        logger.logDebug("getDependencies: ")
        // Yields null when transform is absent or not a map; otherwise it returns
        // transform.dependencies as read by getTransformDependencies.
        return (viewAttrs["transform"] as? MutableMap<String, Any?>)?.let {
            getTransformDependencies(viewAttrs)
        }
    }

    /**
     * Extracts picker component information from the [viewAttrs] map.
     *
     * @return pickerComponents obj - components to be displayed on the picker
     */
    fun getPickerComponent(viewAttrs: Map<String, Any?>): LinkedHashMap<String, Any?> {
        logger.logDebug("getPickerComponent: ")
        val components = linkedMapOf<String, Any?>()
        ((viewAttrs["transform"] as? MutableMap<String, Any?>)
            ?.get("components") as? MutableList<MutableMap<String, Any?>>)?.run {
                // Results are keyed by component type, so a later component of the same type
                // replaces an earlier one; unknown types are skipped.
                for (component in this) {
                    val type = component["type"]
                    when (type) {
                        "range" -> components["range"] = mutableMapOf<String, Any?>().apply {
                            // A missing start, end or step reaches toSafeInt as the string "null",
                            // because Any?.toString() does not return null.
                            put("start", component["start"].toString().toSafeInt())
                            put("end", component["end"].toString().toSafeInt())
                            put("step", component["step"].toString().toSafeInt())
                            put("valuesBefore", component["valuesBefore"] as? MutableList<*>)
                            put("valuesAfter", component["valuesAfter"] as? MutableList<*>)
                        }
                        "label" -> components["label"] = mutableMapOf<String, Any?>().apply {
                            put("display", component["display"].toString())
                        }
                        "list" -> components["list"] = mutableMapOf<String, Any?>().apply {
                            put("values", component["values"] as? MutableList<*>)
                        }
                    }
                }
            }
        return components
    }

    /**
     * Extracts section info from the entry
     *
     * @return section as a string
     */
    fun getSection(entry: Map<String, Any?>): String? {
        val section = (entry["navigation"] as? MutableMap<String, Any?>)?.get("section")?.toString()
        logger.logDebug("getSection: $section")
        return section
    }

    /**
     * Extracts external info from the entry
     *
     * @return external as a string
     */
    fun getExternal(entry: Map<String, Any?>): String? {
        val external = (entry["navigation"] as? MutableMap<String, Any?>)?.get("external")?.toString()
        logger.logDebug("getExternal: [$external]")
        return external
    }

    /**
     * An absent or non-map enabled value makes checkDependencies return true, so such views stay
     * enabled.
     */
    fun isViewEnabled(viewAttrs: Map<String, Any?>): Boolean {
        logger.logDebug("isDependentViewEnabled:")
        return checkDependencies(viewAttrs["enabled"] as? MutableMap<String, Any?>)
    }

    internal fun checkDependencies(dependency: MutableMap<String, Any?>?): Boolean {
        fun String.lowercased(): String = lowercase(Locale.getDefault())
        fun Any?.asLDP(): MutableList<MutableMap<String, Any?>>? = this as? MutableList<MutableMap<String, Any?>>
        // A missing valueId is looked up under the key "null". Comparisons are case-insensitive
        // because both the stored value and the expected values are lowercased.
        fun MutableMap<String, Any?>.valIdValue() = getDataValue(get("valueId").toString())?.lowercased()
        fun MutableMap<String, Any?>.value() = get("value")?.toString()?.lowercased()
        fun MutableMap<String, Any?>.notValue() = get("notValue")?.toString()?.lowercased()

        // if the entry is dependent on something, check if those items are enabled, if not, this
        // entry shouldn't be enabled.
        dependency?.run {
            // A missing type, a missing dependency list and an unrecognised type all leave the
            // view enabled.
            val type = get("type")?.toString() ?: return true
            val dependencies = get("dependencies")?.asLDP()
            return when (type) {
                "all" ->  dependencies?.all {
                    // Under "all", each dependency must match value when value is given, and must
                    // differ from notValue when that key exists. For example, a stored "ON" with
                    // value "on" passes, but a stored "off" with notValue "OFF" fails. An empty
                    // list passes.
                    val valIdValue = it.valIdValue()
                    val value = it.value()
                    val containKey = it.containsKey("notValue")
                    val notValue = it.notValue()
                    (value == null || valIdValue == value) && (!containKey || valIdValue != notValue)
                } ?: true
                "any" -> dependencies?.any {
                    // Under "any", one dependency is enough if it matches a non-null value or
                    // differs from a present notValue. An empty list yields false, which disables
                    // the view.
                    val valIdValue = it.valIdValue()
                    val value = it.value()
                    val containKey = it.containsKey("notValue")
                    val notValue = it.notValue()
                    (value != null && valIdValue == value) || (containKey && valIdValue != notValue)
                } ?: true
                else -> true
            }.also {
                logger.logInfo("isDependentViewEnabled: returning [$it]")
            }
        }
        return true // Default
    }


    fun getDataValue(key: String): String? {
        val dataValue = settingsDataModel.getDataValue(key)
        // The stored value is converted to its string form, and a null stays null, so
        // checkDependencies can compare it as text.
        val returnValue = dataValue?.toString()
        logger.logInfo("getDataValue: returning [$returnValue] for key: [$key]")
        return returnValue
    }

    /**
     * Saves the updated settings to the DynamicSetting model [SettingsDataModel]  and notifies all
     * observers.
     */
    fun updateAndNotifyObservers(updatedSetting: Any?, key: String) {
        logger.logbackDebug("updateAndNotifyObservers: key=$key, value=$updatedSetting")
        // The store must happen before the read below, so observers receive data that already
        // holds the new value.
        settingsDataModel.updateDataValue(key, updatedSetting)
        // Setting value directly, rather than posting it, requires the call to run on the main
        // thread.
        liveData.value = settingsDataModel.getDataValue()
    }

    fun getChild(viewAttrs: Map<String, Any?>): MutableMap<String, Any?>? {
        val child = viewAttrs["child"] as? MutableMap<String, Any?>
        logger.logDebug("getChild: Found map of size ${child?.size ?: "null"}")
        return child
    }

    companion object {
        fun getTransformDependencies(viewAttrs: Map<String, Any?>): MutableList<MutableMap<String, Any?>>? =
            (viewAttrs["transform"] as? MutableMap<String, Any?>)?.get("dependencies") as? MutableList<MutableMap<String, Any?>>
        /**
         * displayArgs wins when it is an ArrayList; otherwise textArgs is tried, and null comes
         * back when neither is an ArrayList.
         */
        fun getDisplayArgs(map: Map<String, Any?>): ArrayList<*>?  = map["displayArgs"] as? ArrayList<*> ?: map["textArgs"] as? ArrayList<*>

        /**
         * Extracts value from the entry
         *
         * @return value as a string
         */
        fun getValue(viewAttrs: Map<String, Any?>): String? = viewAttrs["value"]?.toString().safeValue()

    }
}
