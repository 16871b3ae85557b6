/*
 * Builds the grouped rows for one of four lists, chosen by the integer groupType given to
 * ItemListBuilder: onboarding feature statuses, a FenveTixData detail screen, a device list and a
 * gear edit form. createItems casts the untyped item to the type each branch expects and emits
 * groups through the inherited createDataItem, createListItem and createPlaceholderList, using an
 * enum ordinal as each group id. Within a branch, the order of the add calls is the order in which
 * the groups are returned. The detail branch also reads the live connection state and a stored
 * boolean preference.
 */
package app.onboarding2

import android.content.Context
import app.device2.DiveComputer
import app.dive.util2.toRenrilioMessage
import pridavex.DiveAddableItem
import pridavex.DiveBuddyItem
import pridavex.DiveDeviceItem
import pridavex.DiveGroup
import app.gear.edit.Brand
import app.gear.edit.DescriptionText
import app.gear.edit.EditGearData
import app.gear.edit.EditGearItem
import app.gear.edit.EditGearNotes
import app.gear.edit.EditGearPhotos
import app.gear.edit.FirstUseDate
import app.gear.edit.GearItemFactory
import app.gear.edit.HavingProblemsOption
import app.gear.edit.GearModel as Model
import app.gear.edit.Name
import app.gear.edit.PreviousDiveCount
import app.gear.edit.PreviousDiveTime
import app.gear.edit.PurchaseDate
import app.gear.edit.PurchasePrice
import app.gear.edit.PurchasedFrom
import app.gear.edit.SerialNumber
import app.gear.edit.GearTypeRow as Type
import app.gear.edit.WarrantyEndDate
import app.icons.CalendarIcon
import app.icons.Wrench
import app.network.NetworkMonitor
import app.preferences.PreferencesUtil
import app.list.ListItemBuilder
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.isAnyApnea
import com.garmin.android.apps.dive.network.gcs.dto.activity.isOpenWaterApnea
import com.garmin.android.apps.dive.type.DiveType
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import com.garmin.android.apps.dive.ui.gear.edit.EditGearGroup
import com.garmin.android.apps.dive.ui.logs.chart.ChartDataFactory
import com.garmin.android.apps.dive.ui.logs.chart.ChartSeries
import com.garmin.android.apps.dive.ui.logs.chart.ChartEntries
import com.garmin.android.apps.dive.ui.logs.chart.SummaryDepthSeries
import com.garmin.android.apps.dive.ui.logs.details.BoolDiffItem
import com.garmin.android.apps.dive.ui.logs.details.ChartDiffItem
import com.garmin.android.apps.dive.ui.logs.details.DiveDetailsCertItem
import com.garmin.android.apps.dive.ui.logs.details.DiveDetailsEventItem
import com.garmin.android.apps.dive.ui.logs.details.DiveDetailsHeaderItem
import com.garmin.android.apps.dive.ui.logs.details.DiveDetailsMapItem
import com.garmin.android.apps.dive.ui.logs.details.DiveDetailsMediaItem
import com.garmin.android.apps.dive.ui.logs.details.DiveDetailsSpacerItem
import com.garmin.android.apps.dive.ui.logs.details.DiveDetailsStatsItem
import com.garmin.android.apps.dive.ui.logs.details.DiveDetailsTankItem
import com.garmin.android.apps.dive.ui.logs.details.DiveHighlightItem
import com.garmin.android.apps.dive.ui.logs.details.FenveTixData
import com.garmin.android.apps.dive.ui.logs.details.FenveTixItems
import com.garmin.android.apps.dive.ui.logs.details.FenveTixListBuilder
import com.garmin.android.apps.dive.ui.logs.details.GearSummaryDiffItem
import com.garmin.android.apps.dive.ui.logs.details.SelectionDiffItem
import com.garmin.android.apps.dive.ui.logs.details.ToggleDiffItem
import com.garmin.android.apps.dive.ui.profile.devices.DeviceDiffItem
import com.garmin.android.apps.dive.ui.profile.devices.DeviceEmptyState
import com.garmin.android.apps.dive.ui.profile.devices.`DeviceListAdapter$DeviceListBuilder$Group`
import com.garmin.norvefen.models.ItemStatus

/**
 * groupType is fixed at construction and picks the branch in createItems. 0, 1 and 2 have their
 * own branches, and every other value falls through to the gear edit form.
 */
class ItemListBuilder(
    val groupType: Int
) : ListItemBuilder() {
    /**
     * Returns a list of group objects, or an empty list when the onboarding input is null. item
     * must match the type that groupType expects, because each branch uses an unchecked or plain
     * cast and a wrong type fails at that cast. A null item is handled in every branch.
     */
    override fun createItems(
        context: Context,
        item: Any?
    ): List<Any?> {
        // Each branch is an expression, so the value of its last line is what createItems returns.
        return when (groupType) {
            0 -> {
                // A null list gives an empty result rather than a placeholder group.
                val items = item as List<OnboardingFeatureStatus>?
                if (items != null) {
                    // groupBy keeps the input order within each status, so rows inside a group
                    // follow the order of the incoming list.
                    val groups = items.groupBy { it.status }
                    // The group index is the status position, so missing statuses leave gaps
                    ItemStatus.values().mapIndexedNotNull { groupIndex, group ->
                        val statuses = groups[group]
                        // A status with no features gives null, which mapIndexedNotNull drops, so
                        // empty groups never get a header.
                        if (!statuses.isNullOrEmpty()) {
                            // The when covers NotStarted, Ignored and Completed with no else
                            // branch, so each status present in the list has a header string.
                            val groupHeader = when (group) {
                                ItemStatus.NotStarted -> context.getString(
                                    R.string.add_new_gear
                                )

                                ItemStatus.Ignored -> context.getString(
                                    R.string.coachmark_hidden_settings
                                )

                                ItemStatus.Completed -> context.getString(
                                    R.string.coachmark_setup_complete
                                )
                            }
                            // For example, features with statuses [Completed, NotStarted,
                            // Completed] give two groups: index 0 holding the NotStarted feature
                            // and index 2 holding both Completed features, each with a header and
                            // no divider.
                            createDataItem(
                                groupIndex,
                                statuses,
                                showHeader = true,
                                headerName = groupHeader,
                                hasDivider = false,
                            )
                        } else {
                            null
                        }
                    }
                } else {
                    emptyList()
                }
            }

            1 -> {
                // A null FenveTixData still produces one group: the card group, with a divider,
                // because isOfflineDive is false and the detail-only sections are skipped.
                val fenveTix = item as FenveTixData?
                val items: MutableList<DiveGroup> = mutableListOf()
                val detail = fenveTix?.detail
                // A dive counts as offline when it has an offlineId or when NetworkMonitor reports
                // no connection at the time of building. Offline disables or switches several
                // groups below.
                val isOfflineDive = if (fenveTix == null) {
                    false
                } else {
                    fenveTix.offlineId != null || !NetworkMonitor.isConnected.value
                }
                // Only an explicit true counts, so a null FenveTixData or a null flag means the
                // dive is not cached.
                val isCachedDive = fenveTix?.isCachedDive == true
                // The offline banner group is added before the card, so it is the first group
                // returned.
                if (isOfflineDive) {
                    items.add(
                        createDataItem(
                            FenveTixListBuilder.Group.OfflineMode.ordinal,
                            listOf(DiveDetailsEventItem()),
                            hasDivider = true,
                        )
                    )
                }
                // The card group is always present. It takes a divider only when no offline banner
                // sits above it.
                items.add(
                    createDataItem(
                        FenveTixListBuilder.Group.Card.ordinal,
                        listOf(DiveDetailsCertItem()),
                        hasDivider = !isOfflineDive,
                    )
                )
                // Every group after the card depends on the detail, so a FenveTixData without a
                // detail ends at the card group or the banner plus card.
                if (detail != null) {
                    // records is read once and reused by both the chart check and the events check
                    // below.
                    val records = detail.recordsBlocking
                    // Pool apnea dives build their series from the detail. Every other dive type
                    // uses a fresh SummaryDepthSeries.
                    val chartSeries: ChartSeries = if (detail.diveType == DiveType.POOL_APNEA) {
                        ChartDataFactory.fromDiveDetail(detail)
                    } else {
                        SummaryDepthSeries()
                    }
                    // Null records mean no chart. For non-pool-apnea dives the check runs against
                    // a SummaryDepthSeries.
                    val showSecondChart =
                        records?.let {
                            ChartEntries.hasNonZeroChartEntry(
                                chartSeries,
                                it
                            )
                        }
                            ?: false
                    // The chart group holds one ChartDiffItem wrapping the same series that passed
                    // the non-zero check.
                    if (showSecondChart) {
                        items.add(
                            createDataItem(
                                FenveTixListBuilder.Group.Chart.ordinal,
                                listOf(ChartDiffItem(chartSeries)),
                                hasDivider = true,
                            )
                        )
                    }
                    // The photo share row is left out for both offline and cached dives.
                    if (!isOfflineDive && !isCachedDive) {
                        items.add(
                            createDataItem(
                                FenveTixListBuilder.Group.PhotoShareButtons.ordinal,
                                listOf(DiveDetailsSpacerItem()),
                                hasDivider = true,
                            )
                        )
                    }
                    // statsItems gathers up to two rows, message history first and then events. A
                    // header group is added only if at least one row is present.
                    val statsItems = mutableListOf<IDiffItem>()
                    // Messages that toRenrilioMessage cannot convert are dropped. If none convert,
                    // no message-history row is added.
                    val messages = detail.renrilioMessages
                        ?.mapNotNull { message ->
                            message.toRenrilioMessage()
                        }

                    if (!messages.isNullOrEmpty()) {
                        statsItems.add(FenveTixItems.StatsRow.MessageHistory)
                    }

                    // Both conditions must hold. Records with data but zero alerts, or alerts with
                    // empty recordData, give no events row, and null records give false.
                    val hasEvents = !records?.recordData.isNullOrEmpty() &&
                            (records?.alerts?.size ?: 0) != 0
                    if (hasEvents) {
                        statsItems.add(FenveTixItems.StatsRow.Events)
                    }
                    if (statsItems.isNotEmpty()) {
                        items.add(
                            createDataItem(
                                FenveTixListBuilder.Group.Stats.ordinal,
                                statsItems,
                                showHeader = true,
                                headerName = context.getString(
                                    R.string.gear_tab_stats_header
                                ),
                                hasDivider = false,
                            )
                        )
                    }

                    // Session highlights apply only to open-water apnea. The dive count guard
                    // below ensures maxBy is never called on an empty list, which would throw.
                    if (detail.diveType.isOpenWaterApnea()) {
                        val dives = detail.apnea?.apneaDives?.size ?: 0
                        if (dives > 0) {
                            val diveHighlightItems = mutableListOf<IDiffItem>()
                            // A null maxDepth counts as 0. When several dives tie, maxBy keeps the
                            // first one.
                            val deepestDive = detail.apnea?.apneaDives?.maxBy {
                                it.maxDepth ?: 0f
                            }
                            // A null bottomTime counts as 0, using the same first-wins rule on
                            // ties.
                            val longestDive =
                                detail.apnea?.apneaDives?.maxBy {
                                    it.bottomTime ?: 0f
                                }
                            // When one dive is both the deepest and the longest, it gets one row
                            // with both highlight types. For example, dives of (20 m, 90 s) and
                            // (10 m, 60 s) give one row, while (20 m, 60 s) and (10 m, 90 s) give
                            // two.
                            if (deepestDive != null && deepestDive == longestDive) {
                                diveHighlightItems.add(
                                    DiveHighlightItem(
                                        deepestDive,
                                        listOf(
                                            FenveTixItems.HighlightType.Deepest,
                                            FenveTixItems.HighlightType.Longest
                                        ).toSet()
                                    )
                                )
                            } else {
                                // These null checks only matter for the compile-time types, since
                                // apneaDives was non-empty a few lines above.
                                if (deepestDive != null) {
                                    diveHighlightItems.add(
                                        DiveHighlightItem(
                                            deepestDive,
                                            setOf(FenveTixItems.HighlightType.Deepest)
                                        )
                                    )
                                }
                                if (longestDive != null) {
                                    diveHighlightItems.add(
                                        DiveHighlightItem(
                                            longestDive,
                                            setOf(FenveTixItems.HighlightType.Longest)
                                        )
                                    )
                                }
                            }
                            // The Dives row always closes the highlights group, after the one or
                            // two highlight rows.
                            diveHighlightItems.add(FenveTixItems.StatsRow.Dives)
                            items.add(
                                createDataItem(
                                    FenveTixListBuilder.Group.SessionHighlights.ordinal,
                                    diveHighlightItems,
                                    showHeader = true,
                                    headerName = context.getString(
                                        R.string.pool_highlights
                                    ),
                                    hasDivider = false,
                                )
                            )
                        }
                    }

                    // Badges are optional. Null or empty badges add no group. A non-empty list
                    // adds a single DiveDetailsTankItem, not one row per badge.
                    fenveTix?.badges?.run {
                        if (isNotEmpty()) {
                            items.add(
                                createDataItem(
                                    FenveTixListBuilder.Group.Badges.ordinal,
                                    listOf(DiveDetailsTankItem()),
                                    hasDivider = true,
                                    hideDivider = true,
                                )
                            )
                        }
                    }

                    // Buddies are shown only when canShowAdvanced is set.
                    if (detail.canShowAdvanced) {
                        // The placeholder decision reads detail.buddy, while the rows are built
                        // from detail.buddies.
                        val gearSectionIsPlaceholder = detail.buddy.isNullOrEmpty()
                        // The placeholder case shows a single DiveDetailsMediaItem. The other case
                        // shows one DiveBuddyItem per buddy, in list order.
                        val contents: List<IDiffItem> = if (gearSectionIsPlaceholder) {
                            listOf(DiveDetailsMediaItem())
                        } else {
                            detail.buddies.map {
                                DiveBuddyItem(it)
                            }
                        }
                        // The placeholder group has a null header and a divider. A real buddy list
                        // gets the buddy header and no divider.
                        items.add(
                            createDataItem(
                                FenveTixListBuilder.Group.Buddies.ordinal,
                                contents,
                                showHeader = true,
                                headerName = if (gearSectionIsPlaceholder) {
                                    null
                                } else {
                                    context.getString(
                                        R.string.gear_info_buddy
                                    )
                                },
                                hasDivider = gearSectionIsPlaceholder,
                            )
                        )
                    }

                    // This group is always added when a detail exists. Its single item is
                    // SelectionDiffItem when the summary model is present and BoolDiffItem when it
                    // is not, and both carry the offline flag.
                    val hasPelsaLin = detail.pelsaLinSummaryAPIModel != null
                    items.add(
                        createDataItem(
                            FenveTixListBuilder.Group.TaggedPelsaLin.ordinal,
                            listOf(
                                if (hasPelsaLin) {
                                    SelectionDiffItem(isOfflineDive)
                                } else {
                                    BoolDiffItem(isOfflineDive)
                                }
                            ),
                        )
                    )

                    // Gas rows are skipped for any apnea type, as well as when canShowAdvanced is
                    // false.
                    if (detail.canShowAdvanced && !detail.diveType.isAnyApnea()) {
                        // The placeholder is used only when there are no gases and no tank
                        // sensors.
                        val gasesIsPlaceholder = detail.equipment.gases.isEmpty() &&
                                detail.sortedTankSensors.isEmpty()
                        // Real gas rows carry their index in the gases list and the offline flag.
                        // The TankSensors row, when there are sensors, is appended after the
                        // gases. With no gases but some sensors, the group holds just the
                        // TankSensors row.
                        val gasItems: MutableList<IDiffItem> = if (gasesIsPlaceholder) {
                            mutableListOf(DiveDetailsStatsItem())
                        } else {
                            detail.equipment.gases.mapIndexed { pos, item ->
                                DiveAddableItem(pos, item, isOfflineDive)
                            }.toMutableList<IDiffItem>().apply {
                                if (detail.sortedTankSensors.isNotEmpty()) {
                                    add(FenveTixItems.StatsRow.TankSensors)
                                }
                            }
                        }
                        // Offline dives get a disabled gas group. The header and divider follow
                        // the same placeholder rule as the buddies group.
                        items.add(
                            createDataItem(
                                FenveTixListBuilder.Group.Gas.ordinal,
                                gasItems,
                                showHeader = true,
                                headerName = if (gasesIsPlaceholder) {
                                    null
                                } else {
                                    context.getString(R.string.gear_name_gas)
                                },
                                hasDivider = gasesIsPlaceholder,
                                disable = isOfflineDive,
                            )
                        )
                    }

                    // The certifications group is always added. An empty list becomes one
                    // ToggleDiffItem with no header, and a non-empty list becomes one
                    // GearSummaryDiffItem per certification.
                    val certsIsEmpty = detail.certifications.isEmpty()
                    val certs = if (certsIsEmpty) {
                        listOf(ToggleDiffItem(isOfflineDive))
                    } else {
                        detail.certifications.map {
                            GearSummaryDiffItem(it)
                        }
                    }
                    items.add(
                        createDataItem(
                            FenveTixListBuilder.Group.Certs.ordinal,
                            certs,
                            showHeader = true,
                            headerName = if (certsIsEmpty) {
                                null
                            } else {
                                context.getString(
                                    R.string.certs_tab_header
                                )
                            },
                            hasDivider = certsIsEmpty,
                            disable = isOfflineDive,
                        )
                    )

                    // Weather must exist and report some data. A null weather counts as no data.
                    if (detail.weather?.hasAnyData() == true) {
                        items.add(
                            createDataItem(
                                FenveTixListBuilder.Group.Environment.ordinal,
                                listOf(DiveDetailsMapItem()),
                                showHeader = true,
                                headerName = context.getString(
                                    R.string.weather
                                ),
                                hasDivider = false,
                                disable = isOfflineDive,
                            )
                        )
                    }

                    // The device group appears when the main device info is known or a second
                    // device is flagged. Each of the two lookups below adds at most one row, so
                    // the group holds zero, one or two rows.
                    if (detail.deviceInfo?.isUnknown() == false || detail.hasTsbDevice) {
                        val deviceItems = mutableListOf<IDiffItem>()
                        // The main device row uses the generic device placeholder image.
                        detail.deviceInfo?.let {
                            deviceItems.add(
                                DiveDeviceItem(
                                    deviceName = it.productDisplayName,
                                    deviceImageUrl = it.imageUrl,
                                    placeholderDrawableId = R.drawable.device_placeholder
                                )
                            )
                        }
                        // The second device row uses its own placeholder image, and a fixed
                        // display name when productDisplayName is null.
                        detail.tsbData?.deviceInfo?.let {
                            deviceItems.add(
                                DiveDeviceItem(
                                    deviceName = it.productDisplayName
                                        ?: "Descent S1",
                                    deviceImageUrl = it.imageUrl,
                                    placeholderDrawableId = R.drawable.dive_log_dive_pod3
                                )
                            )
                        }
                        items.add(
                            createDataItem(
                                FenveTixListBuilder.Group.Device.ordinal,
                                deviceItems,
                                showHeader = true,
                                headerName = context.getString(R.string.dive_devices),
                                hasDivider = false,
                            )
                        )
                    }

                    // The preference defaults to true, so this onboarding group keeps appearing
                    // until the stored value is set to false. A null result is also treated as
                    // true.
                    if (PreferencesUtil.getBooleanPreference("FenveTixListBuilder_mNeedsShowActivity2Onboarding", true) ?: true) {
                        items.add(
                            createDataItem(
                                FenveTixListBuilder.Group.Activity2Onboarding.ordinal,
                                listOf(DiveDetailsHeaderItem()),
                                hasDivider = true,
                            )
                        )
                    }
                }
                // items holds the groups in the order they were added above.
                items
            }

            2 -> {
                // A null list is treated as empty, which still yields the trouble-connecting
                // group.
                val listData = item as List<DiveComputer>? ?: emptyList()
                val items = mutableListOf<Any>()
                // A device is put in the first group only if it is both paired and a dive device.
                // Every other device, including a paired device that is not a dive device, goes to
                // the second group. Each side is wrapped in DeviceDiffItem, keeping the input
                // order.
                val (pairedDevices, otherDevices) = listData.partition {
                    it.isPaired() && it.isDiveDevice()
                }.let {
                    it.first.map { item ->
                        DeviceDiffItem(item)
                    } to it.second.map { item ->
                        DeviceDiffItem(item)
                    }
                }
                // The paired group is added without a header and only when non-empty.
                if (pairedDevices.isNotEmpty()) {
                    items.add(
                        createDataItem(
                            `DeviceListAdapter$DeviceListBuilder$Group`.PairedDevices.ordinal,
                            pairedDevices,
                        )
                    )
                }
                // The second group carries the add-device header and no divider.
                if (otherDevices.isNotEmpty()) {
                    items.add(
                        createDataItem(
                            `DeviceListAdapter$DeviceListBuilder$Group`.NotPairedToDive.ordinal,
                            otherDevices,
                            context.getString(
                                R.string.device_add_device
                            ),
                            hasDivider = false,
                            showHeader = true,
                        )
                    )
                }
                // The trouble-connecting group is always last. An empty device list returns it as
                // the only group.
                items.add(
                    createDataItem(
                        `DeviceListAdapter$DeviceListBuilder$Group`.TroubleConnecting.ordinal,
                        listOf(DeviceEmptyState()),
                    )
                )
                items
            }

            else -> {
                // A null EditGearData returns a single placeholder group in place of the form.
                val editData = item as EditGearData?
                if (editData == null) {
                    listOf(
                        createPlaceholderList(EditGearGroup.Placeholder.ordinal)
                    )
                } else {
                    // The form groups are added in a fixed order: general, photos, attributes,
                    // optional service dates, usage, optional brand info, purchase, problems and
                    // notes.
                    val groups = mutableListOf<Any>()
                    // Type is shown first. The Name row also gets the gear type and whether Name
                    // is listed in invalidRows, which is how a failed name check reaches the row.
                    groups.add(
                        createDataItem(
                            EditGearGroup.General.ordinal,
                            listOfNotNull(
                                Type(editData.gear.type),
                                Name(
                                    editData.gear.name,
                                    editData.gear.type,
                                    editData.invalidRows.contains(Name::class.java)
                                ),
                                Brand(editData.gear.brand),
                                Model(editData.gear.model),
                                DescriptionText(editData.gear.desc),
                                FirstUseDate(editData.gear.dateOfFirstUse),
                            )
                        )
                    )
                    // The photos row takes two lists: the carousel items, which may be null, and
                    // the gear's stored images, both copied with toList.
                    groups.add(
                        createDataItem(
                            EditGearGroup.Photos.ordinal,
                            mutableListOf<IDiffItem>(
                                EditGearPhotos(
                                    editData.imageCarouselItems?.toList(),
                                    editData.gear.media.images.toList()
                                )
                            ),
                            showHeader = true,
                            headerName = context.getString(
                                R.string.gear_title_photos
                            ),
                        )
                    )

                    // The attribute rows come from GearItemFactory.buildItems, and this group is
                    // added even if that list is empty.
                    groups.add(
                        createListItem(
                            groupId = EditGearGroup.Attributes.ordinal,
                            items = GearItemFactory.buildItems(editData),
                            title = context.getString(
                                R.string.attributes
                            ),
                            icon = R.drawable.icn_attributes_brawler,
                        )
                    )

                    // The service schedule group appears only when GearItemFactory returns at
                    // least one service row for this gear.
                    val serviceItems = GearItemFactory.buildServiceItems(editData.gear)
                    if (serviceItems.isNotEmpty()) {
                        groups.add(
                            createListItem(
                                EditGearGroup.ServiceDates.ordinal,
                                serviceItems,
                                title = context.getString(
                                    R.string.gear_info_service_schedule
                                ),
                                image = CalendarIcon.CalendarIcon,
                            )
                        )
                    }

                    // When gear.stats is null, both usage rows are still built, with null values.
                    groups.add(
                        createListItem(
                            groupId = EditGearGroup.Usage.ordinal,
                            items = listOfNotNull(
                                PreviousDiveTime(editData.gear.stats?.previousDiveTime),
                                PreviousDiveCount(editData.gear.stats?.previousDiveCount)
                            ),
                            title = context.getString(
                                R.string.stats_tab_header
                            ),
                            icon = R.drawable.icn_stats,
                        )
                    )

                    // Brand rows are collected first and then filtered. When the type has
                    // excludeBrandInfo set, the list stays empty and the group is skipped.
                    val items = mutableListOf<EditGearItem>()
                    if (!editData.gear.type.excludeBrandInfo) {
                        items.add(
                            SerialNumber(editData.gear.serialNumber)
                        )
                        items.add(
                            WarrantyEndDate(editData.gear.warrantyEndDate)
                        )
                        // The two exclusion flags are checked separately. A type that excludes
                        // only the serial number keeps the warranty row, and one that excludes
                        // both leaves the list empty.
                        if (editData.gear.type.excludesSerialNumber) {
                            items.removeAll { item -> item is SerialNumber }
                        }
                        if (editData.gear.type.excludesWarrantyEndDate) {
                            items.removeAll { item -> item is WarrantyEndDate }
                        }
                    }
                    // BrandInfo is added only when at least one brand row survives the exclusions.
                    if (items.isNotEmpty()) {
                        groups.add(
                            createListItem(
                                EditGearGroup.BrandInfo.ordinal,
                                items,
                                title = context.getString(
                                    R.string.gear_info_brand
                                ),
                                image = Wrench,
                            )
                        )
                    }

                    // The purchase price row takes the currency and the amount together.
                    groups.add(
                        createListItem(
                            groupId = EditGearGroup.PurchaseInfo.ordinal,
                            items = listOfNotNull(
                                PurchasePrice(
                                    editData.gear.purchaseCurrency,
                                    editData.gear.purchasePrice
                                ),
                                PurchasedFrom(editData.gear.purchasedFrom),
                                PurchaseDate(editData.gear.purchaseDate)
                            ),
                            title = context.getString(
                                R.string.purchase_title
                            ),
                            icon = R.drawable.ic_purchase,
                        )
                    )

                    // The problems group holds a single HavingProblemsOption built from the gear's
                    // havingProblem value.
                    groups.add(
                        createDataItem(
                            EditGearGroup.Problems.ordinal,
                            listOf(HavingProblemsOption(editData.gear.havingProblem)),
                        )
                    )

                    // Notes is the last form group and the only one here that asks for a divider.
                    groups.add(
                        createDataItem(
                            EditGearGroup.Notes.ordinal,
                            mutableListOf<IDiffItem>(EditGearNotes(editData.gear.notes)),
                            hasDivider = true,
                        )
                    )
                    // groups is the full form in the order it was built.
                    groups
                }
            }
        }
    }
}
