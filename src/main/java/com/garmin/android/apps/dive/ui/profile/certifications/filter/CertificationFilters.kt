package com.garmin.android.apps.dive.ui.profile.certifications.filter

import com.garmin.android.apps.dive.network.gcs.dto.certifications.DiverCertification
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import com.garmin.android.apps.dive.ui.profile.certifications.filter.DiverCertificationsFilterActivity.FilterType
import app.preferences.PreferencesUtil

/**
 * Provides utility functions to filter and sort certifications.
 */
object CertificationFilters {

    /**
     * Filters a list of gears to include only certifications based on their type.
     *
     * @param gears The list of gears to filter.
     * @return A sorted list of gears that are identified as certifications.
     */
    fun filterCertifications(gears: List<Gear?>): List<Gear> {
        // Nulls and non-certification gear are dropped, so the result holds only certifications.
        val certifications = gears
            .filter { it?.type == GearType.Certification }
            .mapNotNull { it }

        val containsSortOrders = certifications.any {
            val certificationField = it.gearField?.fields as? DiverCertification
            certificationField?.sortOrder != null
        }
        // Null means the user never saved a filter type.
        val intPref = PreferencesUtil.getIntPreference("diverCertificationsFilterTypeKey", true)

        // sort in the selected type if a type was saved or there are no CustomOrder values set
        val defaultSortOrder = intPref != null || !containsSortOrders

        // CustomOrder wins only when nothing is saved and at least one sortOrder exists.
        val selectedSortType =
            if (defaultSortOrder) FilterType.selectedType.value else FilterType.CustomOrder

        return sortCertifications(certifications, selectedSortType)
    }

    /**
     * Sorts a list of certifications based on the specified sort order.
     *
     * @param certs The list of certifications to sort.
     * @param sortOrder The order in which to sort the certifications.
     * @return A sorted list of certifications.
     */
    fun sortCertifications(certs: List<Gear>, sortOrder: FilterType): List<Gear> = when (sortOrder) {
        // compareBy puts a null certificationDate first.
        FilterType.OldestFirst ->
            certs.sortedWith(compareBy { (it.gearField?.fields as? DiverCertification)?.certificationDate })

        // Descending order puts a null certificationDate last.
        FilterType.NewestFirst ->
            certs.sortedWith(compareByDescending { (it.gearField?.fields as? DiverCertification)?.certificationDate })

        // A null sortOrder sorts before any set value. The sort is stable, so equal keys keep
        // their input order.
        FilterType.CustomOrder ->
            certs.sortedWith { first, second ->
                compareValues(
                    (first.gearField?.fields as? DiverCertification)?.sortOrder,
                    (second.gearField?.fields as? DiverCertification)?.sortOrder,
                )
            }
    }

    /**
     * Maps an integer value to its corresponding FilterType.
     *
     * @param i The integer value representing the filter type.
     * @return The FilterType corresponding to the given integer.
     */
    fun findFilterType(i: Int): FilterType {
        // Throws NoSuchElementException when no FilterType has this value.
        return FilterType.values().first { it.value == i }
    }
}
