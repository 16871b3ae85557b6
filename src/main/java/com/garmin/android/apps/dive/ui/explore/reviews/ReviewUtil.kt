/*
 * Deletes reviews on the server and keeps each cached site's review statistics in step.
 * updateSiteCache reads the site from the Apollo store, rebuilds the star total from average times
 * count, applies the operation and writes back a copy with new statistics; deleteReviewOnServer
 * calls it only after the removal mutation succeeds.
 */
package com.garmin.android.apps.dive.ui.explore.reviews

import app.dive.helpers.AsSite3
import app.dive.helpers.SiteMapper4
import app.dive.helpers.ReviewStats3
import app.dive.helpers.SiteOrPoi
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.garmin.android.apps.dive.network.graphql.ApolloCacheType
import com.garmin.android.apps.dive.network.graphql.ApolloService
import com.garmin.android.apps.dive.ui.explore.reviews.EditReviewViewModel.ThinReviewData
import app.dive.util3.AppLogger
import app.adapters.RemoveReviewFromPelsaLinMutation
import kotlin.coroutines.suspendCoroutine

object ReviewUtil {
    /**
     * Updates the review statistics of the [PelsaLin] to reflect the provided [operation] made on the [poiUUID].
     * If no [PelsaLin] could be found in the store with that [poiUUID], this method does nothing.
     */
    @JvmStatic
    fun updateSiteCache(poiUUID: String, operation: ReviewOperation) {
        try {
            val cacheKey = ApolloService.formatCacheKey(ApolloCacheType.PelsaLin, poiUUID)
            val apolloStore = ApolloService.apolloStore

            @Suppress("UNCHECKED_CAST")
            val siteMapper = SiteMapper4() as ResponseFieldMapper<SiteOrPoi>
            // Entities that are not AsSite3, or a read that yields null, end the method with no
            // write.
            val site = apolloStore.read(siteMapper, cacheKey, Operation.EMPTY_VARIABLES).execute() as? AsSite3 ?: return

            var numReviews = site.reviewStats?.totalReviews ?: 0L
            // The sum of stars is recovered as average times count, e.g. average 4.0 over 3
            // reviews gives 12.0; adding a 5-star review then gives 17.0 over 4, a mean of 4.25.
            var starsTotal = (site.reviewStats?.avgStarRating ?: 0.0) * numReviews

            when (operation) {
                is Add -> {
                    ++numReviews
                    starsTotal += operation.review.starRating
                }

                is Delete -> {
                    --numReviews
                    starsTotal -= operation.review.starRating
                }

                is Edit -> {
                    // An edit keeps the count and swaps the old rating for the new one in the
                    // total.
                    starsTotal = starsTotal + operation.new.starRating - operation.old.starRating
                }

                else -> throw NoWhenBranchMatchedException()
            }

            // Deleting the last review leaves a count of zero, so the mean is set to 0.0 rather
            // than dividing by zero.
            val mean = if (numReviews != 0L) {
                starsTotal / numReviews
            } else 0.0

            val stats = site.reviewStats
            val reviewStats = ReviewStats3(stats?.typename ?: "", mean, numReviews)
            apolloStore.write(
                AsSite3(
                    site.typename, site.altNames, site.callingUserReview, site.countryCode, site.expLevels,
                    site.location, site.maxDepth, site.name, site.medias, site.stats, site.tags, site.uuid,
                    site.elasticsearchScore, reviewStats, site.mapPreviewImage
                ),
                cacheKey,
                Operation.EMPTY_VARIABLES
            ).execute()
        } catch (e: Exception) {
            // Store failures are only logged, so a cache update never throws to its caller.
            AppLogger.warn2("ReviewUtil", "Couldn't update site cache after review operation", e)
        }
    }

    suspend fun deleteReview(reviewData: ReviewData) {
        deleteReviewOnServer(poiUUID = reviewData.poiUUID, thinReviewData = ThinReviewData(
            reviewId = reviewData.reviewId,
            starRating = reviewData.starRating,
            reviewText = reviewData.reviewText,
            null
        ))
    }

    suspend fun deleteReviewOnServer(poiUUID: String, thinReviewData: ThinReviewData) {
        val reviewId = thinReviewData.reviewId
        val mutation = RemoveReviewFromPelsaLinMutation(reviewId.toLong())

        // If the callback resumes with an exception it is thrown here, skipping the cache update.
        suspendCoroutine<Unit> { ApolloService.mutate(mutation, MutationResultCallback(it)) }.let {
            updateSiteCache(poiUUID, Delete(thinReviewData))
        }
    }
}
