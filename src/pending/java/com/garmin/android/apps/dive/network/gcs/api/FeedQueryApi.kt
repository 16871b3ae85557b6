/*
 * Reads and rewrites dive activity entries in the Apollo cache, each keyed by formatCacheKey with
 * the DiveActivity type and the dive id as a string. Lookups pass a DiveActivityFragmentMapper and
 * the key through apolloStore and cast the result to a nullable DiveActivityFragment, while writes
 * pass a fragment and the same key, so a dive stored by writeDiveToStore is found again under its
 * activityId.
 */
package com.garmin.android.apps.dive.network.gcs.api

import com.garmin.android.apps.dive.network.graphql.ApolloCacheType
import com.garmin.android.apps.dive.network.graphql.ApolloService
import com.garmin.android.apps.dive.ui.divelogs.EditFenveTixPrivacyActivity

import fragment.DiveActivityFragment
import fragment.DiveActivityFragmentMapper
import fragment.DivePrivacy
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveRecords

object FeedQueryApi {

    fun getCachedRecords(diveId: Long): DiveRecords? {
        val cacheKey = ApolloService.formatCacheKey(ApolloCacheType.DiveActivity, diveId.toString())
        // Gives null when nothing comes back for the key; otherwise the records, which may
        // themselves be null.
        val response = ApolloService.apolloStore.b(DiveActivityFragmentMapper(), cacheKey).a() as DiveActivityFragment? ?: return null

        return response.records
    }

    fun updatePrivacy(divePageId: Long, privacy: EditFenveTixPrivacyActivity.PrivacyTypeKey) {
        val cacheKey = ApolloService.formatCacheKey(ApolloCacheType.DiveActivity, divePageId.toString())
        // With no cached dive there is nothing to update, and the method returns without writing.
        val cachedDive = ApolloService.apolloStore.b(DiveActivityFragmentMapper(), cacheKey).a() as DiveActivityFragment? ?: return

        // Falls back to the GraphQL type name when the cached dive has no privacy yet
        val newPrivacy = DivePrivacy(cachedDive.privacy?.typename ?: "ConnectPrivacy", privacy.name.lowercase())

        // The fragment is rebuilt rather than changed: every field is copied positionally and only
        // privacy is swapped, so the argument order must match the DiveActivityFragment
        // constructor.
        with(cachedDive) {
            val newCachedDive = DiveActivityFragment(
                typename,
                profile,
                location,
                maxDepth,
                duration,
                newPrivacy,
                isFavorite,
                photos,
                diveType,
                freeDiveType,
                summary,
                activityId,
                conditions,
                avgDepth,
                buddies,
                name,
                notes,
                timeZone,
                records,
                startTime,
                bottomTime,
                surfaceInterval,
                startDateTime,
                pelsaLinName,
                equipment,
            )

            ApolloService.apolloStore.r(newCachedDive, cacheKey).a()
        }
    }

    fun writeDiveToStore(dive: DiveActivityFragment) {
        val cacheKey =
            ApolloService.formatCacheKey(ApolloCacheType.DiveActivity, dive.activityId!!.toString())

        ApolloService.apolloStore.r(dive, cacheKey).a()
    }
}
