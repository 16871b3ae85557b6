/*
 * Holds the state of one settings page: a title, a persist-on-selection flag, a list of view
 * attribute maps, a nested data-value map, optional menu items and a search index, all of which
 * can travel in a Parcel. fetch fills the title, flag, attributes and data from SettingsRepository
 * through RxJava and hands the same instance to a callback on the main thread, while
 * fetchSearchIndexes delivers the repository search index to an emitter. updateDataValue and
 * getDataValue address the nested data map with dot-separated paths. getDeepLinkViewAttrs narrows
 * the attributes to the page reached by a ">" path of localized titles. The parcel constructor
 * must read fields in the same order that writeToParcel writes them.
 */
package com.garmin.androiddynamicsettings.app.datalayer

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.actionbar.DialogAction
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import app.util2.DynamicSettingsLogger
import app.util2.StringUtil
import java.util.ArrayList

class SettingsDataModel() : Parcelable {

    internal val logger = DynamicSettingsLogger("SettingsDataModel", "")

    /**
     * The JVM accessor names are changed so the generated property accessors do not clash with the
     * explicit getTitle and setTitle functions below; the same holds for the other renamed
     * properties.
     */
    @get:JvmName("getTitleProperty") @set:JvmName("setTitleProperty")
    var title: String? = null

    /**
     * Always DialogAction.Back here: nothing in this class assigns it, and it is not written to
     * the parcel.
     */
    private var actionBarSaveType = DialogAction.Back

    @get:JvmName("getPersistOnSelectionProperty") @set:JvmName("setPersistOnSelectionProperty")
    var persistOnSelection: Boolean = false

    @get:JvmName("getViewAttrsProperty") @set:JvmName("setViewAttrsProperty")
    var viewAttrs: MutableList<MutableMap<String, Any?>> = mutableListOf()

    @get:JvmName("getDataValueProperty") @set:JvmName("setDataValueProperty")
    var dataValue: MutableMap<String, Any?> = mutableMapOf()

    /**
     * These hold the subscriptions of the latest fetch and fetchSearchIndexes calls, so their
     * doOnDispose handlers can dispose them.
     */
    private var fetchDataValuesRxSingle: Disposable? = null

    private var fetchSearchIndexRxSingle: Disposable? = null

    /**
     * Parcelled with the other page data but not set by fetch; it changes only through
     * setSearchIndex or unparcelling.
     */
    private var searchIndex: MutableList<MutableMap<String, Any?>> = mutableListOf()

    @get:JvmName("getMenuItemsProperty") @set:JvmName("setMenuItemsProperty")
    var menuItems: MutableList<MutableMap<String, Any?>>? = mutableListOf()

    /**
     * Reads fields in exactly the order writeToParcel writes them; the lists and the map start
     * empty, and readList and readMap add into them.
     */
    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        // The flag travels as one byte, 1 for true and 0 for false.
        persistOnSelection = parcel.readByte() != 0.toByte()
        parcel.readList(viewAttrs, Map::class.java.classLoader)
        // A fresh list is assigned to menuItems before reading, so an unparcelled model always has
        // non-null menu items.
        parcel.readList(ArrayList<MutableMap<String, Any?>>().also { menuItems = it }, Map::class.java.classLoader)
        parcel.readMap(dataValue, Map::class.java.classLoader)
        parcel.readList(searchIndex, Map::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeByte(if (persistOnSelection) 1 else 0)
        parcel.writeList(viewAttrs)
        parcel.writeList(menuItems)
        parcel.writeMap(dataValue)
        parcel.writeList(searchIndex)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    fun getTitle() = title

    fun getActionBarSaveType() = actionBarSaveType

    fun setPersistOnSelection(persistOnSelection: Boolean) {
        this.persistOnSelection = persistOnSelection
    }

    fun getPersistOnSelection() = persistOnSelection

    fun setViewAttrs(viewAttrs: MutableList<MutableMap<String, Any?>>) {
        this.viewAttrs = viewAttrs
    }

    fun getViewAttrs() = viewAttrs

    /**
     * Walks jsonKey, a dot-separated path, through dataValue and puts value under its last
     * segment, creating that key if absent. For example, "wifi.networks.1.ssid" enters map "wifi",
     * takes element 1 of list "networks" and sets its "ssid". Nothing is written when dataValue is
     * empty or jsonKey is null.
     */
    @Suppress("UNCHECKED_CAST")
    fun updateDataValue(jsonKey: String?, value: Any?) {
        logger.logDebug("updateDataValue: jsonKey=$jsonKey")
        if (dataValue.isEmpty()) {
            logger.logbackError("Data Value is empty")
            return
        }
        // let returns the loop's Unit result, so updated is null only when jsonKey is null.
        val updated = jsonKey?.let {
            var current: MutableMap<String, Any?>? = dataValue
            val keys: Iterator<String> = it.split(".").iterator()
            while (keys.hasNext()) {
                val key: String = keys.next()
                if (keys.hasNext()) {
                    // Intermediate segments must name a nested map or a java.util.ArrayList of
                    // maps; other list types and scalar values fall to the else branch.
                    when (current?.get(key)) {
                        null -> {
                            logger.logbackError("Unable to update data value for $jsonKey to $value")
                            // Clearing current turns every later step into a no-op, so the final
                            // put never happens, and each later intermediate key logs the error
                            // again.
                            current = null
                        }
                        is MutableMap<*, *> -> {
                            current = current?.get(key) as? MutableMap<String, Any?>
                        }
                        is ArrayList<*> -> {
                            when {
                                keys.hasNext() -> {
                                    val arrayValue =
                                        (current?.get(key) as ArrayList<MutableMap<String, Any?>>)
                                    // The segment after a list key is consumed as its index. A
                                    // non-numeric index throws NumberFormatException and an
                                    // out-of-range one throws IndexOutOfBoundsException, and
                                    // neither is caught here. A path ending in an index, such as
                                    // "networks.1", stops after selecting the element and stores
                                    // nothing.
                                    current = arrayValue[Integer.parseInt(keys.next())]
                                }
                                else -> {
                                    logger.logbackError("Something is wrong with the array in JSON")
                                }
                            }
                        }
                        else -> {
                            logger.logbackError("Unable to update data value for $jsonKey to $value")
                            current = null
                        }
                    }
                } else {
                    logger.logbackDebug("Updated data value for $jsonKey to $value")
                    // current is null only after a failed step, in which case nothing is stored.
                    current?.put(key, value)
                }
            }
        }
        if (updated == null) {
            logger.logbackError("Json key must not be null")
        }
    }

    fun getDataValue() = dataValue

    fun setDataValue(dataValue: MutableMap<String, Any?>) {
        this.dataValue = dataValue
    }

    /**
     * Reads the value at a dot-separated path using the same walking rules as updateDataValue. It
     * returns null for an empty dataValue, a null jsonKey, or an intermediate segment that is
     * missing or is not a container.
     */
    fun getDataValue(jsonKey: String?): Any? {
        logger.logDebug("getDataValue: jsonKey=$jsonKey")
        if (dataValue.isEmpty()) {
            logger.logError("Data Value is empty", null)
            return null
        }
        jsonKey?.let {
            var current: Map<String, Any?>? = dataValue
            // Keys are dot separated; a key naming a list is followed by the index of its element
            val keys: List<String> = it.split(".")
            val iterator = keys.iterator()
            while (iterator.hasNext()) {
                val key = iterator.next()
                logger.logDebug("getDataValue: Checking key " + key)
                if (iterator.hasNext()) {
                    logger.logDebug("getDataValue: iterator has next after " + key)
                    // Each intermediate key narrows current to a nested map or, for a list, to the
                    // element at the next segment, which is consumed here.
                    when (val currentKey = current?.get(key)) {
                        is MutableMap<*, *> -> {
                            current = currentKey as? MutableMap<String, Any?>
                        }
                        is ArrayList<*> -> {
                            when {
                                iterator.hasNext() -> {
                                    // As in updateDataValue, a non-numeric or out-of-range index
                                    // throws.
                                    current = (currentKey as? ArrayList<MutableMap<String, Any?>>)
                                        ?.get(Integer.parseInt(iterator.next()))
                                }
                            }
                        }
                        else -> {
                            logger.logbackError("Unable to get data value for $jsonKey")
                            return null
                        }
                    }
                } else {
                    logger.logbackDebug("getDataValue: No items after $key")
                }
            }
            // The last segment is looked up in the map reached by the walk, so
            // "display.brightness" on {display={brightness=5}} returns 5. When the path ends in a
            // list index, that index is looked up as a key in the selected element.
            val x = current?.get(keys.last())
            logger.logbackDebug("getDataValue: Data value for $jsonKey -> $x")
            return x
        }
        logger.logbackError("Unable to get data value for jsonKey: $jsonKey")
        return null
    }

    /**
     * Wraps the repository call in a Single. runBlocking holds the subscribing thread until the
     * call returns, and Single.create delivers anything it throws to the subscriber as an error.
     */
    private fun getViewValue(section: String): Single<MutableMap<String, Any?>> =
        Single.create { single ->
            logger.logDebug("getViewValue: ")
            runBlocking {
                single.onSuccess(SettingsRepository.getViewValue(section))
            }
        }

    /**
     * Same pattern for the page composition, which fetch reads as title, attribute list and
     * persist flag.
     */
    private fun getComposition(section: String): Single<List<Any?>> =
        Single.create { single ->
            logger.logDebug("getComposition: ")
            runBlocking {
                single.onSuccess(SettingsRepository.getComposition(section))
            }
        }

    private fun getSearchObject(): Single<MutableList<MutableMap<String, Any?>>> =
        Single.create { single ->
            logger.logDebug("getSearchObject:")
            runBlocking {
                single.onSuccess(SettingsRepository.getSearchIndex())
            }
        }

    fun setSearchIndex(searchIndex: MutableList<MutableMap<String, Any?>>) {
        this.searchIndex = searchIndex
    }

    fun getSearchIndex() = searchIndex

    fun setMenuItems(menuItems: MutableList<MutableMap<String, Any?>>?) {
        this.menuItems = menuItems
    }

    fun getMenuItems() = menuItems

    /**
     * Descends through nested settings along deepLink, a ">"-separated path of titles. On reaching
     * the last segment, it replaces title and viewAttrs with that setting's child settings.
     */
    @Suppress("UNCHECKED_CAST")
    fun getDeepLinkViewAttrs(context: Context, viewAttrs: MutableList<MutableMap<String, Any?>>, deepLink: String) {
        // The deep link is a path of setting titles separated by ">"
        val deepLinkArray = deepLink.indexOf(">")
        // Only the first ">" splits here, and the rest recurses. For "Display > Brightness" the
        // separator is at index 8, giving title "Display" and the remaining path " Brightness",
        // which is trimmed one level down. A ">" at index 0 counts as no separator.
        val title = if (deepLinkArray > 0) deepLink.substring(0, deepLinkArray).trim() else deepLink.trim()
        val moreUpcomingPath = if (deepLinkArray > 0) deepLink.substring(deepLinkArray + 1, deepLink.length) else ""
        logger.logDebug("Current $title and more path $moreUpcomingPath")

        val usableSettings = viewAttrs.filter {
            // Each entry's title is localized before comparing, so deepLink must use the displayed
            // titles; several entries may match.
            val tempTitle = StringUtil.getLocalizedString(context, it.get("title").toString(), null)
            tempTitle == title
        }.toList()

        usableSettings.forEach { setting ->
            val child = setting.get("child") as? Map<String, Any?>
            val transformationSettings = child?.get("settings") as? MutableList<MutableMap<String, Any?>>

            // Matches without a child settings list are skipped, and the return below leaves only
            // the current level, not its callers.
            if (transformationSettings != null) {
                if (moreUpcomingPath.isNotEmpty()) {
                    getDeepLinkViewAttrs(context, transformationSettings, moreUpcomingPath)
                } else {
                    logger.logDebug("Received deep link view attributes")
                    this.title = title
                    this.viewAttrs = transformationSettings
                    return
                }
            }
        }

        logger.logbackError("Did not receive view attributes for the $deepLink")
    }

    /**
     * Parcelable.Creator that rebuilds a model through the parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<SettingsDataModel> {
        override fun createFromParcel(parcel: Parcel): SettingsDataModel {
            return SettingsDataModel(parcel)
        }

        override fun newArray(size: Int): Array<SettingsDataModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Loads the repository search index on the computation scheduler and passes it to single on
     * the main thread. A failure is passed on as an empty list, so single only receives onSuccess,
     * and nothing is delivered when single is null.
     */
    @SuppressLint("CheckResult")
    fun fetchSearchIndexes(
        viewAttrs: MutableList<MutableMap<String, Any?>>?,
        single: SingleEmitter<List<MutableMap<String, Any?>>>?
    ) {
        logger.logDebug("fetch: fetchSearchIndexes:")

        fetchSearchIndexRxSingle = getSearchObject().subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose {
                logger.logDebug("Disposed search call")
                fetchSearchIndexRxSingle?.dispose()
            }
            .subscribe({ indexResponse ->
                single?.onSuccess(indexResponse)
            }, {
                single?.onSuccess(listOf())
            })
    }

    /**
     * Loads the composition and the view value of section, merges them into this model on the main
     * thread, then calls success with this instance, on failure as well.
     */
    @Suppress("UNCHECKED_CAST")
    @SuppressLint("CheckResult")
    fun fetch(section: String, success: (settingsDataModel: SettingsDataModel) -> Unit) {
        logger.logDebug("fetch: section=$section")

        // zip waits for both sources and fails if either fails. Each source subscribes on the io
        // scheduler, so the two blocking repository calls can run at the same time.
        fetchDataValuesRxSingle = Single.zip(
            getComposition(section).subscribeOn(Schedulers.io()),
            getViewValue(section).subscribeOn(Schedulers.io()),
            BiFunction<List<Any?>, MutableMap<String, Any?>, List<Any?>> { composition, viewValue ->
                listOf(composition, viewValue)
            })
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose {
                logger.logDebug("Disposed fetch call")
                fetchDataValuesRxSingle?.dispose()
            }
            .subscribe({ pages ->
                val pagesComposition = (pages[0] as List<*>).toList()
                val data: MutableMap<String, Any?>? = pages[1] as? MutableMap<String, Any?>

                var pageTitle: String? = null
                var maps: MutableList<MutableMap<String, Any?>> = mutableListOf()
                var isPersists = false

                // Composition layout: index 0 is the title, index 1 the list of view attribute
                // maps, and index 2 an optional Boolean persist flag. For example, ["\"Display\"",
                // [...], true] gives title Display and persistOnSelection true. With fewer than
                // two entries, the title is null, the attributes are empty and the flag is false.
                if (pagesComposition.size >= 2) {
                    if (pagesComposition[0] != null) {
                        pageTitle = pagesComposition[0].toString()
                    }

                    if (pagesComposition[1] != null) {
                        maps = (pagesComposition[1] as List<MutableMap<String, Any?>>).toMutableList()
                    }

                    if (pagesComposition.size >= 3) {
                        isPersists = pagesComposition[2] as Boolean
                    }
                }
                logger.logbackDebug("Received composition")
                // Every double-quote character is removed from the title.
                this.title = pageTitle?.replace("\"", "")
                this.persistOnSelection = isPersists

                this.viewAttrs = maps

                // A view value that is not a map keeps the previous dataValue.
                if (data != null) {
                    this.dataValue = data
                } else {
                    logger.logbackError("Unable to read store view data")
                }
                this.logger.logbackDebug("Got ${this.viewAttrs.size} attributes and set data value $dataValue")
                // fetch does not set menuItems; it only logs them.
                this.logger.logbackDebug("Got menu ${this.menuItems}")
                success.invoke(this)
            }, {
                // On error, the attributes and data are cleared but the title and flag are kept,
                // and success is still called.
                dataValue = mutableMapOf()
                viewAttrs = mutableListOf()
                success.invoke(this)
            })
    }
}
