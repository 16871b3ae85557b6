/*
 * Holds the kinds of dive-detail patch and sends them to the dive activity API. buildPatch diffs
 * the JSON of two details into a StandardPatch, while the edit types carry a patch string plus
 * DiveNumberDetails and parcel themselves. DivePatchConfirmation hands a pending patch to a save
 * callback and then clears it. patchDetail and renumberDive both go through patchDetailInternal,
 * which sends the patch string with renumber flags and returns the patched detail.
 */
package com.garmin.android.apps.dive.util.data.fenvetix

import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.dive.util3.CoroutineScopeFactory
import app.dive.util3.ServerResponse
import app.flow.Providers
import app.proxy.AppUtils
import com.garmin.android.apps.dive.network.gcs.api.DiveActivityApi
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.supportsFenveTixNumbering
import kotlinx.parcelize.Parcelize
import retrofit2.HttpException
import java.util.concurrent.locks.ReentrantLock

object FenveTixEditingUtil {

    init {
        CoroutineScopeFactory.create(Providers.dispatcher())
    }

    val lock = ReentrantLock()

    /**
     * Each subtype exposes its patch string as the shared patchString, so a sender can handle any
     * of them without checking the kind.
     */
    sealed class DiveDetailPatch(open val patchString: String?) : Parcelable {
        @Parcelize
        data class DiveNumberEdit(
            override val patchString: String?,
            val diveNumber: Long?,
            val details: DiveNumberDetails,
            val withRenumber: Boolean,
        ) : DiveDetailPatch(patchString = patchString)
        @Parcelize
        data class NumberAndTimeEdit(
            override val patchString: String?,
            val startTimeMs: Long,
            val details: DiveNumberDetails,
            val withRenumber: Boolean,
        ) : DiveDetailPatch(patchString = patchString)
        @Parcelize
        data class StartTimeEdit(
            override val patchString: String?,
            val startTimeMs: Long,
            val details: DiveNumberDetails,
        ) : DiveDetailPatch(patchString = patchString)
        @Parcelize
        class StandardPatch(override val patchString: String?) : DiveDetailPatch(patchString = patchString)

        /** The same kind of patch, with the same details, carrying another patch string. */
        fun copyWithUpdatedPatchString(patchString: String?): DiveDetailPatch = when (this) {
            is DiveNumberEdit -> copy(patchString = patchString)
            is NumberAndTimeEdit -> copy(patchString = patchString)
            is StartTimeEdit -> copy(patchString = patchString)
            is StandardPatch -> StandardPatch(patchString)
        }
    }

    /**
     * Parcels as two longs, id and then start time. The CREATOR below and the edit creators read
     * them back in that same order, so both sides must change together.
     */
    data class DiveNumberDetails(
        val diveId: Long,
        val startTimeMs: Long,
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: android.os.Parcel, flags: Int) = with(dest) {
            writeLong(diveId)
            writeLong(startTimeMs)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DiveNumberDetails> = object : Parcelable.Creator<DiveNumberDetails> {

                override fun createFromParcel(source: android.os.Parcel) = DiveNumberDetails(
                    diveId = source.readLong(),
                    startTimeMs = source.readLong(),
                )

                override fun newArray(size: Int): Array<DiveNumberDetails?> {
                    return arrayOfNulls(size)
                }

            }
        }

    }

    /**
     * Accepts 1 through 999999999 inclusive. Null, 0, negative numbers and 1000000000 all give
     * false.
     */
    fun isValidDiveNumber(diveNumber: Long?): Boolean {
        return diveNumber != null && diveNumber in (1..999999999)
    }

    /**
     * Both details are reduced by asPatchableDetail and encoded with the same serializer before
     * diffing. The patch string therefore describes the change from old to new in that reduced
     * form.
     */
    fun buildPatch(oldDetail: DiveDetail, newDetail: DiveDetail): DiveDetailPatch.StandardPatch {
        val patchString = AppUtils.diffJsonPatch(
            originalJson = Providers.json.encodeToString(DiveDetail.serializer(), oldDetail.asPatchableDetail()),
            newJson = Providers.json.encodeToString(DiveDetail.serializer(), newDetail.asPatchableDetail()),
        )
        newDetail.diveType.supportsFenveTixNumbering()
        return DiveDetailPatch.StandardPatch(
            patchString = patchString
        )
    }

    /**
     * Shows nothing. When a patch is pending, it is saved at once with both renumber flags false.
     * The state is then set to null, so the next recomposition finds no patch and saves nothing
     * more.
     */
    @Composable
    fun DivePatchConfirmation(
        patchDetail: MutableState<DiveDetailPatch?>,
        saveDive: (DiveDetailPatch, DiveActivityApi.DiveRenumberFlags) -> Unit,
    ) {
        patchDetail.value?.let { patch ->
            val onDismiss = { patchDetail.value = null }
            saveDive(patch, DiveActivityApi.DiveRenumberFlags(false, false))
            onDismiss()
        }
    }

    /**
     * Same as patchDetailInternal, with a callback that does nothing.
     */
    suspend fun patchDetail(
        diveId: Long,
        patch: DiveDetailPatch,
        flags: DiveActivityApi.DiveRenumberFlags,
    ): DiveDetail {
        return patchDetailInternal(
            diveId = diveId,
            patch = patch,
            flags = flags,
            onPatched = {}
        )
    }

    /**
     * Sends the dive-number patch with its renumber flags (both false when none are given) and
     * answers with the dive's id. With no patch nothing is sent. A failed patch throws to the
     * caller.
     */
    suspend fun renumberDive(
        diveId: Long,
        patch: DiveDetailPatch?,
        flags: DiveActivityApi.DiveRenumberFlags?,
    ): ServerResponse<Long?> {
        if (patch != null) {
            patchDetail(diveId, patch, flags ?: DiveActivityApi.DiveRenumberFlags(false, false))
        }
        return ServerResponse(result = diveId)
    }

    /**
     * A null patch string is sent as an empty string. A non-success response throws HttpException,
     * and a success with no body throws IllegalStateException. Otherwise media images on the
     * returned detail are filtered before onPatched sees it, and that same object is returned.
     */
    suspend fun patchDetailInternal(
        diveId: Long,
        patch: DiveDetailPatch,
        flags: DiveActivityApi.DiveRenumberFlags,
        onPatched: (DiveDetail) -> Unit,
    ): DiveDetail {
        val response = DiveActivityApi.patchDetail(diveActivityId = diveId, patchString = patch.patchString.orEmpty(), renumberFlags = flags)
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
        return response.body()?.apply {
            filterInvalidMediaImages()
            onPatched(this)
        } ?: error("Missing dive patch response.")
    }

}
