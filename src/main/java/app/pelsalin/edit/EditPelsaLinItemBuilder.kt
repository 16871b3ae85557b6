/*
 * Turns an editable dive site into the ordered groups of rows for an edit list: name, alternate
 * names, an optional location group, then tag and experience-level chip groups, or a single
 * placeholder when no site is given. The location group is left out when the resolved country code
 * is in a short exclusion list. Chip labels are built from all valid values with the site's own
 * values sorted first. They are kept in two public fields so later calls reuse them. The selected
 * indices are found by matching each of the site's values to its label.
 */
package app.pelsalin.edit

import android.content.Context
import app.dive.util3.LocationUtil
import app.list.ListItemBuilder
import app.preferences.PreferencesUtil
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.explore.ExperienceLevelExtensions
import com.garmin.android.apps.dive.network.gcs.dto.explore.SiteTagExtensions
import com.garmin.android.apps.dive.network.gcs.dto.explore.getDisplayString
import com.garmin.android.apps.dive.type.ExperienceLevel
import com.garmin.android.apps.dive.type.SiteTag
import com.garmin.android.apps.dive.ui.explore.drawer.edit.EditPelsaLinChipsType
import com.garmin.android.apps.dive.ui.explore.drawer.edit.EditPelsaLinGroup
import com.garmin.android.apps.dive.ui.explore.drawer.edit.EditablePelsaLin
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixGroup

/**
 * Creates a list of item groups from the user's edits to a dive site.
 */
class EditPelsaLinItemBuilder : ListItemBuilder() {

    /**
     * Once set, later calls reuse this list instead of rebuilding it, so its order reflects the
     * site passed on the first build; setting it back to null makes the next call rebuild it.
     */
    var cachedTagLabels: List<String>? = null
    var cachedExperienceLabels: List<String>? = null

    override fun createItems(context: Context, editablePelsaLin: Any?): List<Any?> {
        // Any non-null argument that is not an EditablePelsaLin throws ClassCastException here.
        val data = editablePelsaLin as EditablePelsaLin?
        val dataSet = ArrayList<Any?>()

        // A null site gives a single placeholder group. Its ordinal comes from EditFenveTixGroup,
        // not EditPelsaLinGroup.
        return if (data == null) {
            listOf(createPlaceholderList(EditFenveTixGroup.Placeholder.ordinal))
        } else {
            dataSet.add(
                createDataItem(
                    EditPelsaLinGroup.Name.ordinal,
                    listOf(NameModel(data.name)),
                )
            )

            dataSet.add(
                createDataItem(
                    EditPelsaLinGroup.AlternateNames.ordinal,
                    listOf(AlternateNamesModel(data.altNames)),
                )
            )

            val noMapCountries = listOf("CN")
            // The country comes from the stored preference first, then the device location, and
            // falls back to "US" if both give null.
            val currentCountry = PreferencesUtil.getString("WhereAmICountryCode", true)
                ?: LocationUtil.getCountryCode()
                ?: "US"

            // Only a country in noMapCountries hides the location group: "CN" drops it, while any
            // other code, including the "US" fallback, keeps it.
            if (!noMapCountries.contains(currentCountry)) {
                dataSet.add(
                    createDataItem(
                        EditPelsaLinGroup.Location.ordinal,
                        listOf(LocationModel(data.location)),
                        headerName = context.getString(
                            R.string.explore_edit_dive_site_field_name_location
                        ),
                        showHeader = true
                    )
                )
            }

            // Labels are built once, with the site's current values sorted first
            val tags = cachedTagLabels ?: SiteTagExtensions.validValues()
                .sortedWith(compareBy<SiteTag>({ it !in data.tags }, { it }))
                .map { it.getDisplayString(context) }
                .also { cachedTagLabels = it }
            // compareBy puts false before true, so values the site has come first, and each part
            // keeps the type's natural order; with valid values A, B, C and site tags {C}, labels
            // become C, A, B and selectedIndices is [0].
            dataSet.add(
                createDataItem(
                    EditPelsaLinGroup.Type.ordinal,
                    listOf(
                        ChipsModel(
                            rowType = EditPelsaLinChipsType.Type,
                            labels = tags,
                            selectedIndices = data.tags.map { siteTag ->
                                tags.indexOfFirst {
                                    // Matching is by display string, so a site tag with no equal
                                    // label gives index -1.
                                    it == siteTag.getDisplayString(context)
                                }
                            }.toCollection(ArrayList()),
                        )
                    ),
                    headerName = context.getString(
                        R.string.explore_edit_dive_site_field_name_tags
                    ),
                    showHeader = true
                )
            )


            val experienceLevels = cachedExperienceLabels
                ?: ExperienceLevelExtensions.validValues()
                    .sortedWith(compareBy<ExperienceLevel>({ it !in data.experienceLevels }, { it }))
                    .map {
                        it.getDisplayString(context)
                    }.also { cachedExperienceLabels = it }
            dataSet.add(
                createDataItem(
                    EditPelsaLinGroup.ExperienceLevel.ordinal,
                    listOf(
                        ChipsModel(
                            rowType = EditPelsaLinChipsType.ExperienceLevel,
                            labels = experienceLevels,
                            selectedIndices = data.experienceLevels.map { experienceLevel ->
                                experienceLevels.indexOfFirst {
                                    it == experienceLevel.getDisplayString(context)
                                }
                            }.toCollection(ArrayList()),
                        )
                    ),
                    headerName = context.getString(
                        R.string.explore_edit_dive_site_field_name_experience_levels
                    ),
                    showHeader = true
                )
            )

            dataSet
        }
    }
}
