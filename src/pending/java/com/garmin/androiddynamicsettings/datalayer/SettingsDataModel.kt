/*
 * Holds what the settings screen shows for one section: a title, the composition entries, the menu
 * items and a nested map of data values. fetch starts two requests at once, one for the
 * composition and one for the data values; each writes its result into these fields before it
 * reports through its Single, so the callback gets only a success flag. After a fetch,
 * getDataValue and updateDataValue walk dataValue with dot separated keys, where the segment after
 * a list names an element index. The fields go into and come out of a Parcel in one fixed order.
 */
package com.garmin.androiddynamicsettings.datalayer

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.garmin.androiddynamicsettings.constants.ViewKeys

import app.dynamic.settings.data.DispatchRequest
import app.dynamic.settings.data.SettingsEventDispatcher
import app.dynamic.settings.data.SettingsRegistry

import app.dynamic.settings.util.DispatchCallback
import app.dynamic.settings.util.JsonHelper
import app.util2.DynamicSettingsLogger

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import java.io.FileNotFoundException

import kotlinx.coroutines.runBlocking

import org.json.JSONObject

/**
 * Data Model for the Settings UI.
 */
internal class SettingsDataModel() : Parcelable {
    private val logger = DynamicSettingsLogger("SettingsDataModel", "")
    var title: String? = null
    var persistOnSelection: Boolean = false
    /**
     * Filled from the settings entry of the composition response; fetch counts as successful only
     * when this list is non-empty.
     */
    var viewAttrs: List<Map<String, Any>> = mutableListOf()
    /**
     * Replaced as a whole by each data value response, even an empty one; both key lookups return
     * early while it is empty.
     */
    var dataValue: MutableMap<String, Any> = mutableMapOf()
    var menuItems: List<Map<String, Any>>? = mutableListOf()

    @SuppressWarnings("unchecked")
    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        // The flag is written as 1 or 0, and any non-zero byte reads back as true.
        persistOnSelection = parcel.readByte() != 0.toByte()
        viewAttrs = mutableListOf()
        parcel.readList(viewAttrs, Map::class.java.classLoader)
        menuItems = mutableListOf()
        parcel.readList(menuItems, Map::class.java.classLoader)
        dataValue = mutableMapOf()
        parcel.readMap(dataValue, Map::class.java.classLoader)
    }

    /**
     * Fetches the map of data values for the section.
     */
    @SuppressWarnings("unchecked")
    private fun getViewValue(section: String): Single<Map<String, Any>> {
        // The request starts only when something subscribes. runBlocking holds the subscribing
        // thread, which fetch puts on the io scheduler, until the block inside it finishes.
        return Single.create { single ->
            logger.debug("getViewValue: ")
            runBlocking {
                SettingsEventDispatcher().requestDataValue(section, object : DispatchCallback<HashMap<String, Any>> {
                    override fun onFailure(throwable: Throwable, event: String?) {
                        // Single.zip disposes the other source when one fails, so a late failure
                        // from this request is dropped rather than raised a second time.
                        if (single.isDisposed) {
                            logger.debug("getViewValue onFailure: single IS disposed, ignoring")
                        } else {
                            logger.debug("getViewValue onFailure: single IS NOT disposed, reporting")
                            single.onError(throwable)
                        }
                    }

                    override fun onSuccess(data: HashMap<String, Any>) {
                        logger.debug("getViewValue: Received entity: $data")
                        // The map is stored before the disposal and emptiness checks, so even a
                        // response that ends in an error replaces the earlier data values.
                        dataValue = data

                        if (!single.isDisposed) {
                            // The Single succeeds only for a non-empty map; an empty map is reported
                            // as an error.
                            if (data.isNotEmpty()) {
                                logger.debug("getViewValue: Single is successful")
                                single.onSuccess(data)
                            } else {
                                single.onError(Throwable("getViewValue: data value is empty"))
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Fetches the UI composition (settings, menu items and title) for the section.
     */
    private fun getComposition(section: String) = Single.create<List<Map<String, Any>>> { single ->
        logger.debug("getComposition: ")
        runBlocking {
            val dispatcher = SettingsEventDispatcher()

            // The same callback also takes the FileNotFoundException from the registry request
            // below, so a missing section becomes an ordinary failure of this Single.
            val onDispatcherCallback = object : DispatchCallback<JSONObject> {
                override fun onFailure(throwable: Throwable, event: String?) {
                    if (single.isDisposed) {
                        logger.debug("getComposition onFailure: single IS disposed, ignoring")
                    } else {
                        logger.debug("getComposition onFailure: single IS NOT disposed, reporting")
                        single.onError(throwable)
                    }
                }

                @Suppress("UNCHECKED_CAST")
                override fun onSuccess(data: JSONObject) {
                    val entity = data
                    logger.debug("getComposition: Received entity $entity")
                    // opt gives null for an absent key, and then the viewAttrs from any earlier
                    // fetch are kept.
                    val settings = entity.opt(ViewKeys.SETTINGS.key)
                    if (settings != null) {
                        val settingsList = JsonHelper.toList(settings)
                        // The list from JsonHelper is cast without a check and copied into a new
                        // mutable list.
                        viewAttrs = (settingsList as List<Map<String, Any>>).toMutableList()
                    } else {
                        logger.warn("No settings available for section $section")
                    }

                    val menuOptions = entity.opt(ViewKeys.MENU_ITEMS.key)
                    if (menuOptions != null) {
                        val menuList = JsonHelper.toList(menuOptions)
                        // As with settings, a missing entry leaves the previous menuItems in
                        // place.
                        menuItems = (menuList as List<Map<String, Any>>).toMutableList()
                    } else {
                        logger.warn("No menu options available for section $section")
                    }

                    val menuTitle = entity.optString(ViewKeys.TITLE.key)
                    // An absent or empty title clears any title set by an earlier fetch.
                    title = if (menuTitle.isNotEmpty()) menuTitle else null

                    // The check reads the field, so viewAttrs left over from an earlier fetch can
                    // make a response without settings succeed.
                    if (!single.isDisposed && viewAttrs.isNotEmpty()) {
                        logger.debug("getComposition: Single is successful")
                        single.onSuccess(viewAttrs)
                    } else if (!single.isDisposed) {
                        single.onError(Throwable("getComposition: Either this Single is disposed or viewAttrs is empty"))
                    }
                }
            }
            dispatcher.logger.info("getComposition: Requesting UI composition for -> $section")
            try {
                // The registry sends the response through the dispatcher to onDispatcherCallback;
                // an unknown section shows up as FileNotFoundException.
                SettingsRegistry.getInstance().request(section, DispatchRequest(dispatcher, onDispatcherCallback))
            } catch (e: FileNotFoundException) {
                dispatcher.logger.error("section not found: $e")
                onDispatcherCallback.onFailure(e)
            }
        }
    }

    /**
     * Fetches the UI composition and the data values of the section and reports
     * on the main thread whether both were received.
     */
    @SuppressLint("CheckResult")
    fun fetch(section: String, success: (Boolean) -> Unit) {
        logger.debug("fetch: section=$section")

        // Each source subscribes on the io scheduler, so both requests run at the same time. zip
        // emits only when both succeed, and the first error from either one ends the whole call.
        Single.zip(getComposition(section).subscribeOn(Schedulers.io()),
                getViewValue(section).subscribeOn(Schedulers.io()),
                BiFunction { first: List<Map<String, Any>>, second: Map<String, Any> -> Pair(first, second) })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    logger.info("Received UI Composition and Data Values")
                    // The zipped Pair is not used, because both requests have already stored their
                    // results in the fields.
                    success(true)
                },
                        {
                            logger.error("Problem in getting either UI Composition or Data Values: ${it.localizedMessage}")
                            // An error from either request, including an empty data map or empty
                            // composition, ends here with false.
                            success(false)
                        })
    }

    /**
     * Updates the data value for the json key as per the input value.
     *
     * @param jsonKey The dot separated JSON key whose data value is updated.
     * @param value The new value for the key.
     */
    @Suppress("UNCHECKED_CAST")
    fun updateDataValue(jsonKey: String?, value: Any?) {
        logger.debug("updateDataValue: jsonKey=$jsonKey")
        if (dataValue.isEmpty()) {
            logger.error("Data Value is empty")
            return
        }
        if (jsonKey != null) {
            // Starts at the root map and moves down one level for each segment except the last.
            // Once drilledData is null it stays null, and nothing is written.
            var drilledData: MutableMap<String, Any?>? = dataValue as MutableMap<String, Any?>
            // For example, "a.list.1.b" reads map a, takes its list, uses "1" as the index of
            // element 1, and puts b into that element map.
            val iterator = jsonKey.split(".").iterator()
            while (iterator.hasNext()) {
                val key = iterator.next()
                if (iterator.hasNext()) {
                    val child = drilledData?.get(key)
                    if (child != null) {
                        when (child) {
                            is MutableMap<*, *> -> drilledData = child as? MutableMap<String, Any?>
                            is ArrayList<*> -> {
                                // The element after an array key is the index into that array
                                if (iterator.hasNext()) {
                                    // A segment that is not a number throws NumberFormatException
                                    // from toInt, and an index past the end throws from get.
                                    // Neither is caught here.
                                    drilledData = (child as? ArrayList<MutableMap<String, Any?>>)?.get(iterator.next().toInt())
                                } else {
                                    logger.error("Something is wrong with the array in JSON")
                                }
                            }
                            else -> {
                                logger.error("Unable to update data value for $jsonKey to $value")
                                // A scalar value in the middle of the path stops the walk, so no
                                // new nested maps are ever created.
                                drilledData = null
                            }
                        }
                    } else {
                        drilledData = null
                    }
                } else {
                    logger.info("Updated data value for $jsonKey to $value")
                    // The value is only put on the final segment, into the map the walk has
                    // reached; after a missing or scalar step there is none and nothing is written.
                    drilledData?.put(key, value)
                }
            }
        } else {
            logger.error("Json key must not be null")
        }
    }

    /**
     * Gets the data value for the json key.
     *
     * @param jsonKey The JSON key for which data value is required.
     * @return Any? The data value associated with the Json Key.
     */
    @Suppress("UNCHECKED_CAST")
    fun getDataValue(jsonKey: String?): Any? {
        logger.debug("getDataValue: jsonKey=$jsonKey")
        if (dataValue.isEmpty()) {
            logger.warn("Data Value is empty")
            return null
        }
        if (jsonKey != null) {
            // Walks the same dot separated path as updateDataValue. Here a missing or scalar step
            // returns null at once instead of carrying on with a null map.
            var drilledData: MutableMap<String, Any?>? = dataValue as MutableMap<String, Any?>
            val keys = jsonKey.split(".")
            val iterator = keys.iterator()
            while (iterator.hasNext()) {
                val key = iterator.next()
                logger.debug("getDataValue: Checking key $key")
                if (iterator.hasNext()) {
                    logger.debug("getDataValue: iterator has next after $key")
                    // A missing key gives null, which falls to the else branch and returns null.
                    when (val child = drilledData?.get(key)) {
                        is MutableMap<*, *> -> drilledData = child as MutableMap<String, Any?>
                        is ArrayList<*> -> {
                            // The element after an array key is the index into that array
                            if (iterator.hasNext()) {
                                val arrayIndex = iterator.next().toInt()
                                // As in updateDataValue, a non-numeric segment or an index out of
                                // range throws here.
                                drilledData = (child as? ArrayList<MutableMap<String, Any?>>)?.get(arrayIndex)
                            }
                        }
                        else -> {
                            logger.error("Unable to get data value for $jsonKey")
                            return null
                        }
                    }
                } else {
                    // Only a log line: the final lookup happens after the loop ends, using the
                    // last segment of the key.
                    logger.info("getDataValue: No items after $key")
                }
            }
            // For "a.b" this returns the entry b from map a. A null drilledData from a failed
            // array cast gives null.
            val value: Any? = drilledData?.get(keys.last())
            logger.info("getDataValue: Data value for $jsonKey -> $value")
            return value
        } else {
            logger.error("Unable to get data value for jsonKey: $jsonKey")
            return null
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order here must match the read order in the Parcel constructor.
        parcel.writeString(title)
        parcel.writeByte(if (persistOnSelection) 1 else 0)
        parcel.writeList(viewAttrs)
        parcel.writeList(menuItems)
        // writeMap and writeList can only write value types that Parcel supports, so every nested
        // value in these structures must be one of them.
        parcel.writeMap(dataValue)
    }

    override fun describeContents(): Int {
        // No file descriptors are written, so no content flags are reported.
        return 0
    }

    /**
     * Naming the companion object CREATOR gives the class the static CREATOR field that Android
     * looks up to rebuild Parcelable objects.
     */
    companion object CREATOR : Parcelable.Creator<SettingsDataModel> {
        override fun createFromParcel(parcel: Parcel): SettingsDataModel {
            return SettingsDataModel(parcel)
        }

        override fun newArray(size: Int): Array<SettingsDataModel?> {
            // The framework fills the array slots itself, so they start out null.
            return arrayOfNulls(size)
        }
    }
}
