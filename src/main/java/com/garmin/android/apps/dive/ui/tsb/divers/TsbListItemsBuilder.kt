/*
 * Turns the adapter's diver container and the current connection state into the ordered groups
 * that the diver list shows. A metadata group always comes first, then at most one update alert,
 * then up to four diver sections, each keyed by its TsbListGroup ordinal and added only when it
 * has divers. The sections come from the container's grouped lists, while the count in the
 * metadata uses every model in the container.
 */
package com.garmin.android.apps.dive.ui.tsb.divers

import android.content.Context
import com.garmin.android.apps.dive.R
import app.list.ListItemBuilder
import pridavex.DiveGroup
import app.tsb.TsbRepository
import tsb.TsbSessionMonitor
import app.dive.util3.AppVersion

class TsbListItemsBuilder(private val adapter: TsbListAdapter) : ListItemBuilder() {

    override fun createItems(context: Context, data: Any?): List<Any> {
        // data must be a TsbListContents or null; any other type throws ClassCastException, and
        // null is treated as not connected.
        data as TsbListContents?
        val divers = adapter.diverContainer?.models ?: emptyList()
        val nestedGroupDivers = adapter.diverContainer?.getGroupedLists(context)

        val favoriteDivers = nestedGroupDivers?.favoriteDivers ?: emptyList()
        val nonFavoritedDivers = nestedGroupDivers?.nonFavoritedDivers ?: emptyList()
        val favoritePreDivers = nestedGroupDivers?.favoritePreDivers ?: emptyList()
        val nonFavoritedPreDivers = nestedGroupDivers?.nonFavoritedPreDivers ?: emptyList()

        val items = mutableListOf<Any>()

        val listMetadataGroupItems = mutableListOf<Any>()

        if (data?.tsbConnected == true) {
            listMetadataGroupItems += DiverCount(
                count = divers.size,
                max = adapter.diverContainer?.availableSonarSlotsForTransmitters ?: 9
            )
        } else {
            listMetadataGroupItems += TsbListSpacerViewHolder()
        }

        // This is true if any of the four grouped lists has a diver; when all four are empty, the
        // metadata group also gets a section row.
        val hasSomeDivers = !(
            nonFavoritedDivers.isEmpty() &&
                favoriteDivers.isEmpty() &&
                favoritePreDivers.isEmpty() &&
                nonFavoritedPreDivers.isEmpty()
            )

        if (!hasSomeDivers) {
            listMetadataGroupItems += TsbListSectionViewHolder()
        }

        items += DiveGroup(TsbListGroup.ListMetadata.ordinal, listMetadataGroupItems, null, false)

        // Add software update group if available
        val tsbUpdateSoftwareVersion = AppVersion(TsbRepository.getRenrilioEquivalentVersion())

        // No update alert is built while the session is stopping.
        if (!TsbSessionMonitor.stopping) {
            val ownerRenriLioVersions =
                adapter.diverContainer?.models?.mapNotNull { it.config }
                    ?.mapNotNull { it.ownerRenriLioVersionFormatted }
            if (!ownerRenriLioVersions.isNullOrEmpty()) {
                // The first owner version for which compareVersions on the TSB version returns
                // below zero adds the alert and ends the loop, so several such owners still give a
                // single alert.
                for (wave in ownerRenriLioVersions) {
                    if (tsbUpdateSoftwareVersion.compareVersions(
                            AppVersion(wave),
                        ) < 0
                    ) {
                        items += DiveGroup(
                            TsbListGroup.UpdateAlert.ordinal,
                            mutableListOf(
                                TsbListHeaderViewHolder(),
                            ),
                            null,
                            true
                        )

                        break
                    }
                }
            }
        }

        if (favoriteDivers.isNotEmpty()) {
            // The header is the favourites label joined with a star by append_suffix, then
            // upper-cased.
            items += createDataItem(
                TsbListGroup.Favorites.ordinal,
                items = favoriteDivers, showHeader = true,
                headerName =
                "${context.getString(R.string.append_suffix, "★", context.getString(R.string.divers_favorites))}".uppercase()
            )
        }

        if (nonFavoritedDivers.isNotEmpty()) {
            items += createDataItem(
                TsbListGroup.NonFavorites.ordinal,
                items = nonFavoritedDivers, showHeader = true,
                headerName = context.getString(R.string.divers).uppercase()
            )
        }

        if (favoritePreDivers.isNotEmpty()) {
            items += createDataItem(
                TsbListGroup.PreDiveFavorites.ordinal,
                items = favoritePreDivers, showHeader = true,
                headerName =
                "${context.getString(R.string.append_suffix, "★", context.getString(R.string.divers_predive_favorites))}".uppercase()
            )
        }

        if (nonFavoritedPreDivers.isNotEmpty()) {
            items += createDataItem(
                TsbListGroup.PreDiveNonFavorites.ordinal,
                items = nonFavoritedPreDivers, showHeader = true,
                headerName = context.getString(R.string.divers_predive).uppercase()
            )
        }
        return items
    }
}
