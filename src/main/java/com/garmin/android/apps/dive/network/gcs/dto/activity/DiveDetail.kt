/*
 * DiveDetail is a serializable, parcelable dive record that holds profile, location, gear, media,
 * privacy and apnea data. updatedCopyFromDive lays newer data from a DiveActivity, FeedDive or
 * DiveDetail over it, and the as* methods turn it back into an activity, a feed dive, a duplicate
 * or a patch payload. The time-series records sit in a private field that starts empty. getRecords
 * and recordsBlocking fill it from RecordsCacheUtil using startTimerTimestamp and keep the result
 * for later calls. One gears list holds both certifications and dive gear, and the accessors split
 * it by GearType.Certification.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import app.dive.util3.SsoUtil
import android.content.Context
import android.os.Parcelable
import android.util.Log
import app.dive.sync.RecordsCacheUtil
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import com.garmin.android.apps.dive.network.gcs.dto.settings.ActivityPrivacy
import com.garmin.android.apps.dive.network.gcs.dto.settings.PrivacyVisibility
import com.garmin.android.apps.dive.type.DiveTag
import com.garmin.android.apps.dive.type.DiveType
import com.garmin.android.apps.dive.type.FreeDiveType
import com.garmin.android.apps.dive.util.IDeepCopy
import com.garmin.android.apps.dive.util.data.Location
import app.dive.sync.OfflineFenveTixManager.OfflineDiveState
import app.device2.OfflineDiveDetailRecord
import app.dive.helpers.ActivityPreferences
import app.dive.helpers.Cluster
import app.dive.helpers.ClusterCenter
import app.dive.helpers.Heatmap
import app.dive.helpers.Medium
import app.dive.helpers.MiniDive2
import app.dive.helpers.SimplifiedPolyline
import app.adapters.AppHelpers
import app.flow.Providers
import kotlinx.coroutines.runBlocking
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import app.gear.GcsDateTimeSerializer
import java.io.File
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Most properties are var, and several methods change this instance in place, while the updated*,
 * with* and as* methods return copies. The generated copy is shallow, so nested objects such as
 * profile or apnea stay shared unless a copy replaces them.
 */
@Serializable
@Parcelize
data class DiveDetail(
    var activityPrivacy: ActivityPrivacy? = null,
    @Serializable(with = ActivitySourceSerializer::class)
    var activitySource: ActivitySource,
    var apnea: ApneaDives? = null,
    var avgPSAC: Double? = null,
    var avgRMV: Double? = null,
    var avgVSAC: Double? = null,
    var buddy: String? = null,
    var config: List<DiveConfig>? = emptyList(),
    var connectActivityId: Long? = null,
    var connectPrivacy: ConnectPrivacy? = null,
    var deviceInfo: DiveDeviceInfo? = null,
    var devices: List<DiveDeviceInfo>? = emptyList(),
    var divePreferences: DivePreferences,
    var diveTags: List<DiveTag>? = null,
    override var diveType: DiveType = DiveType.SINGLE_GAS,
    var elevation: Float? = null,
    var environment: DiveEnvironment = DiveEnvironment(),
    var equipment: DiveEquipment = DiveEquipment(),
    @Serializable(with = EventTypeSerializer::class)
    var eventType: EventType? = null,
    @Serializable(with = FreeDiveTypeSerializer::class)
    var freeDiveType: FreeDiveType? = null,
    var gears: List<GearSummary> = emptyList(),
    override var id: Long? = null,
    var location: DiveLocation = DiveLocation(),
    var media: Media = Media(),
    var name: String? = null,
    var notes: String? = null,
    var number: Long? = null,
    @SerialName("excludedFromDLN")
    @Serializable(with = BooleanDefaultFalseSerializer::class)
    override var excludedFromDln: Boolean = false,
    var performance: DivePerformance = DivePerformance(),
    var playerId: Long? = null,
    var privateNotes: String? = null,
    var profile: DiveProfile = DiveProfile(),
    private var records: DiveRecords? = null,
    var social: DiveSocial = DiveSocial(),
    @Serializable(with = GcsDateTimeSerializer::class)
    var startTime: DateTime = DateTime.now(),
    var startTimerTimestamp: Long? = null,
    val renrilioMessages: List<RenrilioMessageAPIModel>? = null,
    private val tankSensors: List<TankSensorLite>? = null,
    val timezone: String? = DateTimeZone.getDefault().toTimeZone().id,
    @SerialName("totalTime")
    var totalTimerTime: Float? = null,
    var weather: DiveWeather? = null,
    @SerialName("pelsaLinSummary")
    var pelsaLinSummaryAPIModel: PelsaLinSummary? = null,
    var tsbData: TsbData? = null,
) : Parcelable, IDeepCopy<DiveDetail>, IFenveTix {

    // Negating usedForGasRate sorts gas-rate sensors first, because false orders before true; ties
    // are ordered by name. A null sensor list gives an empty list.
    val sortedTankSensors: List<TankSensorLite>
        get() = tankSensors?.sortedWith(compareBy({ !it.usedForGasRate }, { it.name })) ?: emptyList()

    // round-trips through JSON to get an independent copy
    override val deepCopy: DiveDetail
        get() {
            // The copy holds only what the generated serializer encodes, and nested objects are
            // rebuilt from JSON rather than shared with this instance.
            val json = Providers.json
            val encoded = json.encodeToString(serializer(), this)
            return Providers.json.decodeFromString(serializer(), encoded)
        }

    // Nested profile, location and equipment are copied with only the listed fields replaced, so
    // their other fields survive. Gases and startTime keep the current values when the activity
    // has none. Name, tags, timezone and the other top-level fields are overwritten even with
    // null. Apnea gets the activity's summary, and a new ApneaDives is created only when this has
    // none and the activity carries a summary.
    private fun updatedFrom(dive: DiveActivity): DiveDetail {
        return this.copy(
            profile = this.profile.copy(
                bottomTime = dive.bottomTime,
                decoEnabled = dive.deco,
                maxDepth = dive.maxDepth,
                surfaceInterval = dive.surfaceInterval?.toLong(),
            ),
            location = this.location.copy(
                entryLoc = dive.entryLoc,
            ),
            equipment = this.equipment.copy(gases = dive.gases ?: equipment.gases),
            apnea = this.apnea?.copy(summary = dive.summary) ?: dive.summary?.let { ApneaDives(summary = it) },
            diveTags = dive.diveTags,
            diveType = dive.diveType,
            number = dive.number,
            excludedFromDln = dive.excludedFromDln,
            name = dive.name,
            startTime = dive.startTime ?: this.startTime,
            connectPrivacy = dive.connectPrivacy,
            timezone = dive.timezone,
            totalTimerTime = dive.totalTime,
        )
    }

    // Media is rebuilt entirely from the feed, and privateNotes is kept from this detail. tsbData
    // is built only from a feed heatmap, taking deviceInfo and maxClusterSize from the current
    // tsbData; without a heatmap it becomes null. The apnea summary is updated only when this
    // detail already has one; otherwise apnea stays as it is.
    private fun updatedFrom(dive: FeedDive): DiveDetail {

        return this.copy(
            connectPrivacy = dive.connectPrivacy?.toConnectPrivacy() ?: this.connectPrivacy,
            profile = this.profile.copy(
                bottomTime = dive.bottomTime?.toFloat(),
                decoEnabled = dive.decoEnabled,
                maxDepth = dive.maxDepth?.toFloat(),
            ),
            location = this.location.copy(
                entryLoc = dive.location?.entryLoc,
                exitLoc = dive.location?.exitLoc,
            ),
            media = when (val mediaList = dive.media) {
                // With no media in the feed, the result has an empty Media. The same happens when
                // the conversion below returns null.
                null -> Media()
                else -> Media.fromApolloMedia(mediaList.mapNotNull { it?.fragments?.graphMedia }, null) ?: Media()
            },
            divePreferences = this.divePreferences.copy(
                showMapFirst = dive.activityPreferences?.showMapFirst ?: this.divePreferences.showMapFirst,
            ),
            tsbData = dive.heatmap?.let {
                // Only the cluster centres and weights come from the feed, and the other TsbData
                // values are carried over from this detail.
                TsbData(
                    deviceInfo = this.tsbData?.deviceInfo,
                    heatmap = HeatmapAPIModel(
                        maxClusterSize = this.tsbData?.heatmap?.maxClusterSize,
                        clusters = (it.clusters as List<Cluster>).map { cluster ->
                            HeatmapClusterAPIModel(
                                clusterCenter = Location(cluster.clusterCenter.latitude, cluster.clusterCenter.longitude),
                                weight = cluster.weight,
                            )
                        },
                    ),
                )
            },
            diveTags = dive.diveTags,
            diveType = dive.diveType,
            freeDiveType = dive.freeDiveType,
            name = dive.name,
            notes = dive.notes,
            privateNotes = this.privateNotes,
            number = dive.number,
            excludedFromDln = dive.excludedFromDln,
            startTime = dive.startTime,
            totalTimerTime = dive.totalTime?.toFloat(),
            apnea = this.apnea?.copy(
                summary = this.apnea?.summary?.copy(
                    longestApneaDuration = dive.apneaSummary?.longestApneaDuration,
                    numberOfDives = dive.numberOfDives?.toInt(),
                ),
            ),
        )
    }

    // The when has no else branch, so it relies on IFenveTix having exactly these three subtypes. A
    // DiveDetail argument is treated as newer data laid over this one.
    override fun updatedCopyFromDive(dive: IFenveTix): DiveDetail {
        // Each branch returns a new object and leaves this instance unchanged.
        return when (dive) {
            is DiveActivity -> updatedFrom(dive)
            is FeedDive -> updatedFrom(dive)
            is DiveDetail -> dive.updatedCopy(this)
        }
    }

    // Values from this newer detail win. Records, tsbData and connectPrivacy fall back to the old
    // detail's values when this one has null. When the old detail has apnea data, the newer apnea
    // is merged over it through ApneaDives.updatedCopy; if this detail has no apnea, the old apnea
    // is used.
    private fun updatedCopy(oldDetail: DiveDetail): DiveDetail {
        return this.copy(
            apnea = oldDetail.apnea?.let {
                (this.apnea?.updatedCopy(it) ?: oldDetail.apnea)
            },
            records = this.records ?: oldDetail.records,
            tsbData = this.tsbData ?: oldDetail.tsbData,
            connectPrivacy = this.connectPrivacy ?: oldDetail.connectPrivacy,
        )
    }

    // Runs only for an empty list, not a null one, and only for CCR dives. It replaces the list
    // with a single default DiveConfig in place.
    fun addMissingConfigForCCR() {
        if (config?.isEmpty() == true && this.diveType == DiveType.CCR) {
            this.config = listOf(DiveConfig())
        }
    }

    // Passing true loads records through recordsBlocking, which can block the calling thread.
    // hasTSBData is set to true or null, never false.
    fun asActivity(withRecords: Boolean = false): DiveActivity {
        val diveRecords = if (withRecords) recordsBlocking else null
        return DiveActivity(
            bottomTime = this.profile.bottomTime,
            connectActivityId = this.connectActivityId,
            connectPrivacy = this.connectPrivacy,
            deco = this.profile.decoEnabled,
            diveTags = this.diveTags,
            diveType = this.diveType,
            entryLoc = this.location.entryLoc,
            gases = this.equipment.gases,
            id = this.id,
            maxDepth = this.profile.maxDepth,
            name = this.name,
            number = this.number,
            excludedFromDln = this.excludedFromDln,
            records = diveRecords,
            startTime = this.startTime,
            surfaceInterval = this.profile.surfaceInterval?.toFloat(),
            timezone = this.timezone,
            totalTime = this.totalTimerTime,
            summary = this.apnea?.summary,
            hasTSBData = if (this.tsbData != null) true else null,
        )
    }

    // Clearing id and connectActivityId makes the result a new, unsaved dive. The dive number goes
    // up by one only when requested and when it is non-null, so 12 becomes 13. startTime moves
    // forward by 1 to 59 whole seconds; a draw of 17 adds 17000 ms, so the duplicate never shares
    // the exact original start time.
    fun asDuplicate(context: Context, incrementDiveNumber: Boolean): DiveDetail {
        val d = if (incrementDiveNumber) number?.plus(1) else number
        val name = name?.let { context.getString(R.string.edit_diveName_duplicate_format, it) }
        return this.copy(
            connectActivityId = null,
            id = null,
            name = name,
            number = d,
            startTime = startTime.plus((1..59).random() * 1000L),
        )
    }

    // Only the first gas becomes the feed's bottom gas. The heatmap and polyline come from the
    // original feed dive when one is given, and are otherwise rebuilt from this detail.
    fun asFeedDive(original: FeedDive?): FeedDive {
        val gas = this.equipment.gases.firstOrNull()
        val feedBottomGas = if (gas != null) {
            FeedBottomGas(
                gasType = gas.gasType,
                percentHelium = gas.percentHelium,
                percentOxygen = gas.percentOxygen,
            )
        } else null

        // The location is null only when both entry and exit are null; a single known point is
        // enough to build it.
        val location = if (location.entryLoc != null || location.exitLoc != null) {
            FeedLocation(
                entryLoc = location.entryLoc,
                exitLoc = location.exitLoc,
            )
        } else null

        // This count is passed on later only for apnea dive types.
        val numberOfDives = this.apnea?.summary?.numberOfDives
        // records are loaded even when the original already has a polyline
        val recordsBlocking = this.recordsBlocking
        // Each metadata entry becomes a pair of its position as text and its JSONKey, for example
        // position 3 gives the key "3". Entries without a key or JSONKey are dropped, and on
        // duplicate positions toMap keeps the last one.
        val attributesMap = (recordsBlocking?.recordMetaDatas ?: emptyList()).mapNotNull {
            val key = it.key
            if (key != null) {
                val jsonValue = key.JSONKey
                return@mapNotNull if (jsonValue != null) {
                    it.position.toString() to jsonValue
                } else {
                    null
                }
            } else {
                return@mapNotNull null
            }
        }.toMap()
        // A null id or playerId becomes -1 in the feed object, and a null name becomes an empty
        // string.
        val feedDive = FeedDive(
            activityPreferences = ActivityPreferences("ActivityPreferences", divePreferences.showMapFirst),
            apneaSummary = FeedApneaSummary(
                longestApneaDuration = this.apnea?.summary?.longestApneaDuration,
            ),
            bottomGas = feedBottomGas,
            bottomTime = this.profile.bottomTime?.toDouble(),
            connectActivityId = this.connectActivityId,
            connectPrivacy = this.connectPrivacy?.toFeedPrivacy(),
            decoEnabled = this.profile.decoEnabled,
            diveTags = this.diveTags,
            diveType = this.diveType,
            freeDiveType = this.freeDiveType,
            id = this.id?.toLong() ?: -1,
            location = location,
            heatmap = original?.heatmap
                ?: this.tsbData?.heatmap?.clusters?.mapNotNull { modelCluster ->
                    val clusterCenterModel = modelCluster.clusterCenter
                    // Clusters lacking a centre or a weight are dropped. When both the original
                    // heatmap and this detail's clusters are null, the feed heatmap is null.
                    if (clusterCenterModel != null && modelCluster.weight != null) {
                        Cluster(
                            "HeatmapCluster",
                            ClusterCenter(
                                "Location",
                                clusterCenterModel.latitude,
                                clusterCenterModel.longitude,
                            ),
                            modelCluster.weight,
                        )
                    } else {
                        null
                    }
                }?.let { Heatmap("Heatmap", it) },
            maxDepth = this.profile.maxDepth?.toDouble(),
            media = mutableListOf<Medium>().apply {
                // Videos are placed before images in the feed media list.
                addAll(media.videos.map { it.toFeedDiveMedium() })
                addAll(media.images.map { it.toFeedDiveMedium() })
            },
            miniDives = this.apnea?.apneaDives?.map { miniDive ->
                MiniDive2(
                    "MiniDife",
                    miniDive.poolApneaType,
                    miniDive.startTime ?: DateTime(),
                    miniDive.totalTime?.toDouble() ?: 0.0,
                    miniDive.discipline,
                )
            }?.let { ArrayList(it) },
            name = this.name ?: "",
            notes = this.notes,
            privateNotes = this.privateNotes,
            simplifiedPolyline = original?.simplifiedPolyline
                ?: SimplifiedPolyline(
                    "SimplifiedPolyline",
                    recordsBlocking?.recordData,
                    attributesMap,
                    recordsBlocking?.numRecords,
                ),
            number = this.number,
            excludedFromDln = this.excludedFromDln,
            numberOfDives = if (diveType.isAnyApnea() && numberOfDives != null) numberOfDives.toLong() else null,
            playerId = this.playerId?.toLong() ?: -1,
            startTime = this.startTime,
            timezone = this.timezone,
            totalTime = this.totalTimerTime?.toDouble(),
            hasTSBData = this.tsbData != null,
            playerProfile = null,
        )
        // Mini dives without a start time get the current time, and those without a total time get
        // 0.0.
        return feedDive
    }

    // Starts from deepCopy so that removing records and gas ids does not touch this instance. The
    // payload then drops connectPrivacy and tsbData, forces excludedFromDln to false, and keeps
    // only the site id.
    fun asPatchableDetail(): DiveDetail {
        val updateDetail = this.deepCopy.withoutRecords.withStrippedGasIdentifiers()
        // only the site id is sent back
        val updateSiteSummary = updateDetail.pelsaLinSummaryAPIModel?.let {
            PelsaLinSummary(
                pelsaLinId = it.pelsaLinId,
            )
        }
        // The gear list comes from this instance rather than from the deep copy, so unchanged
        // entries are the same objects this detail holds.
        val updatedGears = this.gears.map { originalGear ->
            val originalImage = originalGear.image
            val updatedImage = originalImage?.copy(id = null)
            // When clearing the id gives an equal image, because the image is null or its id is
            // already null, the original gear object is reused.
            return@map if (originalImage == updatedImage) {
                originalGear
            } else {
                originalGear.copy(image = updatedImage)
            }
        }
        return updateDetail.copy(
            connectPrivacy = null,
            gears = updatedGears,
            excludedFromDln = false,
            pelsaLinSummaryAPIModel = updateSiteSummary,
            tsbData = null,
        )
    }

    // Certifications are not counted, so at least two dive gear items are needed.
    fun canReorderGear(): Boolean {
        return this.diveGears.size > 1
    }

    // The JVM name keeps this setter from clashing with the setDiveGears function, which has the
    // same signature.
    @set:JvmName("setDiveGearsProperty")
    var diveGears: List<GearSummary>
        get() = gears.filter { it.type !== GearType.Certification }
        set(value) {
            // The new dive gear comes first and certifications are appended; setDiveGears uses the
            // opposite order.
            gears = value + certifications
        }

    // A copy whose dive gear is replaced; its certifications stay.
    fun copy(diveGears: List<GearSummary>): DiveDetail = copy().also { it.diveGears = diveGears }

    val certifications: List<GearSummary>
        get() = gears.filter { it.type === GearType.Certification }

    val gearsAndCerts: List<GearSummary>
        get() = gears

    // The owner always sees the dive. Others see it unless visibility is OnlyMe, and a null
    // activityPrivacy counts as visible.
    val canShow: Boolean
        get() = isOwnDive || (activityPrivacy?.visibility != PrivacyVisibility.OnlyMe)

    val canShowAdvanced: Boolean
        get() = isOwnDive || (activityPrivacy?.advFieldsVisibility != PrivacyVisibility.OnlyMe)

    // The indicator appears only for the owner, and only when advanced fields are hidden from
    // others.
    val canShowAdvancedPrivacyIndicator: Boolean
        get() = isOwnDive && (activityPrivacy?.advFieldsVisibility == PrivacyVisibility.OnlyMe)

    val canShowLocation: Boolean
        get() = isOwnDive || (activityPrivacy?.locationVisibility != PrivacyVisibility.OnlyMe)

    // As with the advanced indicator, this is shown only to the owner when location visibility is
    // OnlyMe.
    val canShowLocationPrivacyIndicator: Boolean
        get() = isOwnDive && (activityPrivacy?.locationVisibility == PrivacyVisibility.OnlyMe)

    // "A, B" gives ["A", "B"]. An empty string gives a list holding one empty string, and null
    // gives an empty list.
    val buddies: List<String>
        get() = buddy?.split(",")?.map(String::trim) ?: listOf()

    // The map is available when there is a location or at least one heatmap cluster.
    val hasMap: Boolean
        get() = location.hasLocation || tsbData?.heatmap?.clusters?.isNotEmpty() == true

    val hasTsbDevice: Boolean
        get() = tsbData?.deviceInfo != null

    val minHr: Int?
        get() {
            // Falls back to loading records with recordsBlocking when performance has no value,
            // which can block the calling thread.
            return performance.minHr ?: recordsBlocking?.getMinHr()?.toInt()
        }

    fun displayName(context: Context): String {
        // Goes through asActivity without records, so no records are loaded.
        return this.asActivity().displayName(context)
    }

    val timeZone: DateTimeZone
        get() {
            // An unknown zone id makes forID throw, and the default zone is used instead.
            try {
                return DateTimeZone.forID(this.timezone)
            } catch (e: Exception) {
                return DateTimeZone.getDefault()
            }
        }

    // A forced unit exists only when the sensors count as Standard. It is the unit of the first
    // gas-rate sensor, or null when there are no sensors or none is used for gas rate.
    val tankSensorForcedUnit: Gas.PressureUnit?
        get() {
            if (tankSensorUnitType != PressureUnitType.Standard) {
                return null
            }
            this.tankSensors?.let { tankSensors ->
                if (tankSensors.isEmpty()) {
                    return null
                } else {
                    return tankSensors.firstOrNull { it.usedForGasRate }?.pressureUnit
                }
            }
            return null
        }

    val tankSensorUnitType: PressureUnitType
        get() {
            // When every sensor shares the first sensor's unit, the type is Standard; an empty
            // list also passes this check. A null list fails it and, with no gas-rate unit, comes
            // out as Mixed.
            val firstKnownPressureUnit = tankSensors?.firstOrNull()?.pressureUnit
            val gasRatePressureUnit = this.tankSensors?.firstOrNull { it.usedForGasRate }?.pressureUnit
            if (tankSensors?.all { it.pressureUnit == firstKnownPressureUnit } == true) {
                return PressureUnitType.Standard
            }
            // [bar, psi] with no gas-rate sensor gives Mixed.
            if (gasRatePressureUnit == null) {
                return PressureUnitType.Mixed
            }
            // [bar used for gas rate, psi] gives Standard, because all gas-rate sensors share bar.
            // A gas-rate sensor in bar and another in psi gives Mixed.
            if (tankSensors?.filter { it.usedForGasRate }?.all { it.pressureUnit == gasRatePressureUnit } != false) {
                return PressureUnitType.Standard
            } else {
                return PressureUnitType.Mixed
            }
        }

    // Also removes records held inside apnea, not only the top-level field.
    val withoutRecords: DiveDetail
        get() = this.copy(apnea = this.apnea?.withoutRecords, records = null)

    // Uses the cached field first. Otherwise it loads by startTimerTimestamp, bridging the
    // callback-based loadRecords into this suspend function. A result is cached only when it is
    // non-null, so a later call retries the load. With no timestamp the result is null.
    suspend fun getRecords(): DiveRecords? {
        if (this.records != null) {
            return this.records
        } else {
            this.startTimerTimestamp?.let {
                val diveRecords = suspendCoroutineUninterceptedOrReturn<DiveRecords?> { continuation -> RecordsCacheUtil.loadRecords(it, continuation) }
                if (diveRecords != null) {
                    this.records = diveRecords
                    return diveRecords
                }
            }
            return null
        }
    }

    // Uses the same cache field and load as getRecords, but through runBlocking, so the calling
    // thread waits until loading finishes.
    val recordsBlocking: DiveRecords?
        get() {
            var diveRecords: DiveRecords? = this.records
            if (diveRecords != null) {
                return diveRecords
            }
            startTimerTimestamp?.let { timerTimestamp ->
                diveRecords = runBlocking {
                    suspendCoroutineUninterceptedOrReturn<DiveRecords?> { continuation -> RecordsCacheUtil.loadRecords(timerTimestamp, continuation) }
                }
                if (diveRecords != null) {
                    this.records = diveRecords
                }
            }
            return diveRecords
        }

    // Loaded records count only when their recordData is non-empty; an empty loaded set returns
    // false without checking the file. Otherwise it checks only that the cache file exists under
    // filesDir and does not load it. Any exception is logged and gives false.
    fun hasRecords(): Boolean {
        this.records?.let { diveRecords ->
            return diveRecords.recordData.isNotEmpty()
        }
        val startTimerTimestamp = this.startTimerTimestamp ?: return false
        val context = AppHelpers.getAppContext()
        return try {
            val recordsPath = RecordsCacheUtil.recordsPath(startTimerTimestamp)
            File(context.filesDir, recordsPath).exists()
        } catch (e: Exception) {
            Log.e("RecordsCacheUtil", "Failed to find dive records file: " + e.message)
            false
        }
    }

    // Ownership is decided only by comparing the signed-in account id with playerId.
    val isOwnDive: Boolean
        get() = SsoUtil.getAccountId() == this.playerId

    fun filterInvalidMediaImages() {
        // keep only images that have at least one version
        media.images = media.images.filter { image ->
            image.versions?.any() == true
        }
    }

    // Keeps all non-certification gear in its order, then appends the new certifications,
    // replacing the old ones.
    fun setCerts(certs: List<GearSummary>) {
        val itemsToKeep = gears.filter { it.type != GearType.Certification }
        val newList: MutableList<GearSummary> = itemsToKeep.toMutableList()
        newList.addAll(certs)
        gears = newList
    }

    fun setDiveGears(value: List<GearSummary>) {
        // Certifications stay first and the new dive gear follows.
        gears = gears.filter { it.type === GearType.Certification } + value
    }

    fun setGearsAndCerts(value: List<GearSummary>) {
        gears = value
    }

    // The stored detail is originalDetail, which defaults to this detail, always without records.
    // The creation time defaults to the current clock.
    fun toOfflineDive(
        offlineDiveState: OfflineDiveState,
        originalDetail: DiveDetail = this,
        createdTimeStamp: Long = System.currentTimeMillis(),
    ): OfflineDiveDetailRecord =
        OfflineDiveDetailRecord(offlineDiveState, originalDetail.withoutRecords, createdTimeStamp)

    // Makes sure apnea and its summary are non-null. When both already exist, the same instance is
    // returned rather than a copy.
    fun withInitializedApnea(): DiveDetail {
        val apnea = this.apnea
        return when {
            apnea == null -> this.copy(apnea = ApneaDives(summary = ApneaSummary()))
            apnea.summary == null -> this.copy(apnea = apnea.copy(summary = ApneaSummary()))
            else -> this
        }
    }

    // Because copy is shallow, calculateRecordsForMiniDives runs on the apnea object that this
    // instance also references.
    fun withRecords(otherRecords: DiveRecords?): DiveDetail =
        this.copy(records = otherRecords)
            .also { it.apnea?.calculateRecordsForMiniDives(otherRecords) }

    // Every gas keeps its values but loses its id. asPatchableDetail relies on this for its
    // payload.
    fun withStrippedGasIdentifiers(): DiveDetail {
        val updatedEquipment = equipment.copy(gases = equipment.gases.map { it.copy(id = null) })
        return this.copy(equipment = updatedEquipment)
    }
}
