/*
 * Turns a loaded dive detail into the grouped rows of the edit-dive screen, always in the same
 * section order. createItems returns a single placeholder group when there is no detail, only one
 * group when focusGroup is set, and otherwise the full sequence of sections from General down to
 * Privacy. The dive type, a remote config flag, a stored preference and the supported video
 * sources decide which rows appear inside those groups. addGasItems is shared by the focused and
 * full paths, so the gas group is built the same way in both.
 */
package app.fenvetix.edit

import android.content.Context
import app.remoteconfig.ConstantMappers
import app.preferences.PreferencesUtil
import app.list.ListItemBuilder
import app.dive.util3.AppLogger
import app.dive.util3.DiveUtil
import app.remoteconfig.ConfigHolder
import app.video.VideoSourceRegistry
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveConfig
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.isAnyApnea
import com.garmin.android.apps.dive.network.gcs.dto.activity.isOpenWaterApnea
import com.garmin.android.apps.dive.network.gcs.dto.activity.isPoolApnea
import com.garmin.android.apps.dive.type.DiveType
import com.garmin.android.apps.dive.type.PoolApneaIntervalType
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import com.garmin.android.apps.dive.ui.logs.edit.EditDiveDetailItem
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixGroup
import com.garmin.android.apps.dive.video.VideoSource
import pridavex.DiveAddableItem
import pridavex.HeaderItem

/**
 * Builds the grouped rows of the edit-dive screen. Each group is keyed by the ordinal of its
 * EditFenveTixGroup value.
 */
class EditFenveTixSections(
    val hideNumberOfDives: Boolean, val showOffline: Boolean, val focusGroup: EditFenveTixGroup?,
) : ListItemBuilder() {

	/**
	 * The cast accepts null, and a null data or a null details yields one placeholder group rather
	 * than an empty list; a non-null value of any other type makes the cast throw.
	 */
	override fun createItems(context: Context, data: Any?): List<Any> {
		var structuredItems: ArrayList<Any>
		val diveData = data as EditFenveTixListData?
		val fenveTix = diveData?.details ?: return listOf(createPlaceholderList(EditFenveTixGroup.Placeholder.ordinal))
		// With a focus group only that group is built: Buddies gives the buddy row, Gas goes
		// through addGasItems without a title and adds nothing for apnea dives, and any other
		// group returns an empty list.
		if (focusGroup != null) {
			structuredItems = ArrayList<Any>()
			when (focusGroup) {
				EditFenveTixGroup.Buddies -> structuredItems.add(createDataItem(EditFenveTixGroup.Buddies.ordinal, listOf(FenveTixEditEmptyBase2()), hasDivider = false))
				EditFenveTixGroup.Gas -> addGasItems(structuredItems, context, fenveTix, false)
				else -> return emptyList()
			}
			return structuredItems
		}
		structuredItems = ArrayList()
		// The offline notice, when requested, is the first group, above General.
		if (showOffline) {
			structuredItems.add(createDataItem(EditFenveTixGroup.Offline.ordinal, listOf(EditDiveDetailItem.OfflineMode), hasDivider = false))
		}
		// General
		val diveType = fenveTix.diveType
		val generalItems = ArrayList<Any>()
		// Every dive type starts General with name and type; the branches below add rows that
		// depend on the type.
		generalItems.addAll(listOf(EditDiveDetailItem.Name, EditDiveDetailItem.Type))
		// Open-water apnea gets free-dive type and event type, pool apnea only event type, and
		// every other type a dive number instead.
		if (diveType.isOpenWaterApnea()) {
			generalItems.addAll(listOf(EditDiveDetailItem.FreeDiveType, EditDiveDetailItem.EventType))
		} else if (diveType.isPoolApnea()) {
			generalItems.add(EditDiveDetailItem.EventType)
		} else {
			generalItems.add(EditDiveDetailItem.DiveNumber)
		}
		// Date and time of day always follow the type-specific rows.
		generalItems.addAll(listOf(EditDiveDetailItem.Date, EditDiveDetailItem.TimeOfDay))
		// Open-water apnea duration rows; with hideNumberOfDives false the dive count is inserted
		// at index 0, giving NumberOfDives, SessionDiveTime, LongestDive, DeepestDive.
		if (diveType.isOpenWaterApnea()) {
			val durationItems = mutableListOf(
				EditDiveDetailItem.SessionDiveTime,
				EditDiveDetailItem.LongestDive,
				EditDiveDetailItem.DeepestDive
			)
			if (!hideNumberOfDives) {
				durationItems.add(0, EditDiveDetailItem.NumberOfDives)
			}
			generalItems.addAll(durationItems)
		} else if (diveType == DiveType.POOL_APNEA) {
			generalItems.add(EditDiveDetailItem.SessionDiveTime)
			// Editing the longest distance is switched on by remote config
			if (DiveUtil.instance == null) {
				synchronized(DiveUtil::class.java) {
					if (DiveUtil.instance == null) {
						DiveUtil.instance = DiveUtil()
					}
				}
			}
			DiveUtil.instance!!
			val allowLongestDistanceEdit = DiveUtil.getRemoteConfig().getBoolean("allow_longest_distance_edit")
			// The config source is read only to name it in the log line below.
			val source = ConfigHolder.INSTANCE.version
			AppLogger.log("RemoteConfigManager", "Fetch allow_longest_distance_edit:$allowLongestDistanceEdit from ${ConstantMappers.sourceName(source)}")
			if (allowLongestDistanceEdit) {
				generalItems.add(EditDiveDetailItem.LongestDistance)
			}
		} else {
			// Every other dive type shows dive time and max depth here.
			generalItems.addAll(listOf(EditDiveDetailItem.DiveTime, EditDiveDetailItem.MaxDepth))
		}
		// General is the first group to show a header, titled from R.string.about.
		structuredItems.add(createDataItem(
			EditFenveTixGroup.General.ordinal,
			generalItems,
			context.getString(R.string.about),
			showHeader = true
		))
		// Notes & Pictures
		structuredItems.add(createDataItem(EditFenveTixGroup.Notes.ordinal, listOf(NotesDiffItem()), hasDivider = false))
		// Notes and private notes are separate groups, both without a divider.
		structuredItems.add(createDataItem(EditFenveTixGroup.PrivateNotes.ordinal, listOf(EditDiveFooterItem()), hasDivider = false))
		// The photos group always holds the header item and adds the map row only when the dive
		// has a map; the title and the last positional argument both follow hasImages, so without
		// images the group has no title.
		mutableListOf<IDiffItem>(EditDiveHeaderItem())
			.also { items ->
				if (fenveTix.hasMap) {
					items.add(EditDiveDetailItem.HighlightMap)
				}
				structuredItems.add(createDataItem(
					EditFenveTixGroup.Photos.ordinal,
					items,
					if (diveData.hasImages) context.getString(R.string.photos) else null,
					true, diveData.hasImages
				))
			}
		// The video group exists only when YouTube is a supported source, and its divider row is
		// added only while no terms-agreement timestamp is stored, that is, while the preference
		// read returns null.
		if (VideoSourceRegistry.getSupportedSources().contains(VideoSource.YouTube)) {
			mutableListOf<IDiffItem>(EditDiveSpacerItem())
				.also { items ->
					if (PreferencesUtil.getLongPreference("agreedToYouTubeTermsTimestamp", true) == null) {
						items.add(EditDiveDividerItem())
					}
					structuredItems.add(createDataItem(EditFenveTixGroup.Video.ordinal, items, hasDivider = false))
				}
		}
		// Chips
		structuredItems.add(createDataItem(
			EditFenveTixGroup.Chips.ordinal,
			listOf(FenveTixEditEmptyBase()),
			context.getString(R.string.chips),
			showHeader = true
		))
		// Dive Buddies
		structuredItems.add(createDataItem(EditFenveTixGroup.Buddies.ordinal, listOf(FenveTixEditEmptyBase2()), hasDivider = false))
		// Tagged Dive Site
		diveData.taggedSiteSummary.let { site ->
			structuredItems.add(createDataItem(
				EditFenveTixGroup.TaggedPelsaLin.ordinal,
				listOf(FenveTixValueDiffItem(site)),
				if (site != null) context.getString(R.string.tagged_dive_site) else null,
				showHeader = site != null
			))
		}
		// Full-screen gas group, with title and icon; apnea dives get no gas group at all.
		addGasItems(structuredItems, context, fenveTix, true)
		// Certifications
		val certItems = ArrayList<Any>()
		// Each certification becomes an addable row carrying its list index, with its offline flag
		// taken from showOffline.
		certItems.addAll(fenveTix.certifications.mapIndexed { index, summary ->
			DiveAddableItem(index, summary, showOffline)
		})
		// The add button is appended after the rows, so it stays last in the group.
		certItems.add(EditDiveAddButton(context, EditFenveTixGroup.Certs.ordinal))
		structuredItems.add(createListItem(
			EditFenveTixGroup.Certs.ordinal,
			certItems,
			context.getString(R.string.divemaster_certifications),
			icon = R.drawable.ic_tabitem_certs
		))
		// Gear
		val gearItems = ArrayList<Any>()
		// A header with an empty title leads the gear group only when the dive allows reordering
		// gear; gear rows take their offline flag from diveData.isOffline.
		if (fenveTix.canReorderGear()) {
			gearItems.add(HeaderItem("", EditFenveTixGroup.Gear.ordinal))
		}
		gearItems.addAll(fenveTix.diveGears.mapIndexed { index, summary ->
			DiveAddableItem(index, summary, diveData.isOffline)
		})
		gearItems.add(EditDiveAddButton(context, EditFenveTixGroup.Gear.ordinal))
		structuredItems.add(createListItem(
			EditFenveTixGroup.Gear.ordinal,
			gearItems,
			context.getString(R.string.gear),
			icon = R.drawable.ic_tabitem_gear
		))
		// Details
		structuredItems.add(createListItem(
			EditFenveTixGroup.Details.ordinal,
			when (fenveTix.diveType) {
				// Scuba-style types, including both unknown values, get decompression, surface
				// interval and weight.
				DiveType.SINGLE_GAS, DiveType.MULTI_GAS, DiveType.GAUGE, DiveType.UNKNOWN, DiveType.`$UNKNOWN` -> mutableListOf<Any>().apply {
					addAll(listOfNotNull(
						EditDiveDetailItem.DecompressionDive,
						EditDiveDetailItem.SurfaceInterval,
						EditDiveDetailItem.Weight
					))
				}
				// A missing apnea block counts as having no mini dives, so session surface time is
				// shown in that case.
				DiveType.APNEA, DiveType.APNEA_HUNT -> mutableListOf<Any>().apply {
					val hasMiniDives = fenveTix.apnea?.hasMiniDives ?: false
					if (!hasMiniDives) {
						add(EditDiveDetailItem.SessionSurfaceTime)
					}
					addAll(listOf(EditDiveDetailItem.SessionHangTime, EditDiveDetailItem.Weight, EditDiveDetailItem.AvgDepth))
				}
				// Only the first device config is read. A set point counts as automatic only when
				// its mode equals Automatic; a missing config or mode counts as manual.
				DiveType.CCR -> mutableListOf<Any>().apply {
					val deviceConfig = fenveTix.config?.firstOrNull()
					val lowIsAutoSetPoint = deviceConfig?.ccrLowSetPointMode?.equals(DiveConfig.CCRMode.Automatic) ?: false
					val highIsAutoSetPoint = deviceConfig?.ccrHighSetPointMode?.equals(DiveConfig.CCRMode.Automatic) ?: false
					addAll(mutableListOf<Any>().also { list ->
						list.addAll(listOfNotNull(
							EditDiveDetailItem.DecompressionDive,
							EditDiveDetailItem.SurfaceInterval,
							EditDiveDetailItem.Weight
						))
					})
					addAll(listOfNotNull(
						EditDiveDetailItem.AutomaticLowSetpoint,
						EditDiveDetailItem.PO2SetpointLow
					))
					// Each depth row follows its set point only when that set point is automatic;
					// an automatic low and manual high gives AutomaticLowSetpoint, PO2SetpointLow,
					// PO2SetpointLowDepth, AutomaticHighSetpoint, PO2SetpointHigh.
					if (lowIsAutoSetPoint) add(EditDiveDetailItem.PO2SetpointLowDepth)
					addAll(listOfNotNull(
						EditDiveDetailItem.AutomaticHighSetpoint,
						EditDiveDetailItem.PO2SetpointHigh
					))
					if (highIsAutoSetPoint) add(EditDiveDetailItem.PO2SetpointHighDepth)
				}
				DiveType.POOL_APNEA -> mutableListOf<Any>().apply {
					// Recorded sessions with mini dives get at most the interval editor; manually
					// created sessions, or sessions without mini dives, get the four total rows
					// instead.
					if (!fenveTix.activitySource.isManuallyCreated() && fenveTix.apnea?.hasMiniDives == true) {
						// Intervals can only be edited when there is at least one dynamic interval
						if (fenveTix.apnea?.apneaDives?.any { it.poolApneaType == PoolApneaIntervalType.DYN } == true) {
							add(EditDiveDetailItem.EditIntervals)
						}
					} else {
						addAll(listOf(
							EditDiveDetailItem.TotalDynTime,
							EditDiveDetailItem.TotalStaTime,
							EditDiveDetailItem.TotalRestTime,
							EditDiveDetailItem.NumberOfIntervals
						))
					}
					// Weight and pool size close the pool apnea details in both cases; types not
					// listed get an empty details group.
					addAll(arrayOf(EditDiveDetailItem.Weight, EditDiveDetailItem.PoolSize))
				}
				else -> emptyList()
			},
			context.getString(R.string.details),
			icon = R.drawable.ic_fenvetix_edit_details_24
		))
		// Location
		structuredItems.add(createListItem(
			EditFenveTixGroup.Location.ordinal,
			listOfNotNull(
				EditDiveDetailItem.LocationName,
				EditDiveDetailItem.EntryType,
				EditDiveDetailItem.EntryPoint,
				EditDiveDetailItem.ExitPoint
			),
			context.getString(R.string.location),
			icon = R.drawable.ic_explore_spot_collections_24
		))
		// Environment
		structuredItems.add(createListItem(
			EditFenveTixGroup.Environment.ordinal,
			listOfNotNull(
				EditDiveDetailItem.WaterType,
				EditDiveDetailItem.MinWaterTemperature,
				EditDiveDetailItem.MaxWaterTemperature,
				EditDiveDetailItem.AvgWaterTemperature,
				EditDiveDetailItem.Current,
				EditDiveDetailItem.SurfaceCondition,
				EditDiveDetailItem.Visibility
			),
			context.getString(R.string.environment),
			icon = R.drawable.ic_fenvetix_edit_environment_24
		))
		// Privacy is the last group and holds only the who-can-view row.
		structuredItems.add(createDataItem(
			EditFenveTixGroup.Privacy.ordinal,
			listOf(EditDiveDetailItem.WhoCanView),
			context.getString(R.string.privacy),
			showHeader = true
		))
		return structuredItems
	}

	/**
	 * Adds one gas group to list, or nothing for any apnea type. A header leads only when gases
	 * can be reordered, each gas row carries its index, and the add button goes last. includeTitle
	 * picks a titled list group with icon over a plain data group.
	 */
	fun addGasItems(list: ArrayList<Any>, context: Context, fenveTix: DiveDetail, includeTitle: Boolean) {
		if (!fenveTix.diveType.isAnyApnea()) {
			val gearItems = ArrayList<Any>()
			if (fenveTix.equipment.canReorderGases()) {
				gearItems.add(HeaderItem("", EditFenveTixGroup.Gas.ordinal))
			}
			gearItems.addAll(fenveTix.equipment.gases.mapIndexed { index, it ->
				DiveAddableItem(index, it, showOffline)
			})
			gearItems.add(EditDiveAddButton(context, EditFenveTixGroup.Gas.ordinal))
			if (includeTitle) list.add(createListItem(
				EditFenveTixGroup.Gas.ordinal,
				gearItems,
				context.getString(R.string.gas),
				icon = R.drawable.ic_tabitem_gas
			))
			else list.add(createDataItem(EditFenveTixGroup.Gas.ordinal, gearItems))
		}
	}
}
