package app.adapters

import android.app.Activity
import app.auth3.ITAuth2Response
import app.net.idle.IdleTimeoutHandler
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.garmin.android.library.mobileauth.ui.OAuth2ITSignInActivity
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import nfc.NfcTransportMessage
import nfc.TransactionCallback
import pairing.DelegatingHandler
import java.io.IOException

/**
 * One handler class for several jobs; `kind` picks the branch and `target` must be the type that
 * the branch casts it to.
 *
 * Kind 18 is the transaction callback of an [IdleTimeoutHandler]: the device's reply, or the id of
 * a message that got none, goes to the handler's own callback, and the handler's pendingQueue
 * completes with the reply or fails.
 *
 * Kind 22 observes the ticket exchange of an [OAuth2ITSignInActivity]: an answer that carries an
 * access token finishes the activity with the credentials; any other answer or an error finishes
 * it with RESULT_CANCELED.
 *
 * Kind 0 is the builder of a PoiByUuidsQuery, whose target holds the poiUUIDs input. Kinds 1, 3,
 * 8, 10 and 14 read the response of PoiByUuidsQuery, PoiMediaListQuery, ReportReviewMutation,
 * SearchPoisV2Query and UpdatePelsaLinReviewMutation; kind 7 writes a RemoveReviewFromPelsaLinData.
 */
class MultiTaskHandler(@JvmField var target: Any?, val kind: Int) : TransactionCallback, SingleObserver<Any>,
    ResponseFieldMapper<Any>, ResponseFieldMarshaller {

    constructor(kind: Int) : this(null, kind)

    override fun map(reader: ResponseReader): Any = when (kind) {
        // Every entry of the list is an object read like a PoiResultFieldMapper result.
        1 -> PoiByUuidsData(reader.readList<PoiByUuidEntry>(PoiByUuidsData.fields[0]) { item ->
            item.readObject<PoiByUuidEntry> { DiveVideoAdapter(27).map(it) as PoiByUuidEntry }
        })
        3 -> PoiMediaListData(reader.readObject<PoiMediaListField>(PoiMediaListData.FIELDS[0]) {
            DelegatingHandler(26).map(it) as PoiMediaListField
        })
        8 -> ReportPelsaLinReviewData(reader.readObject<ReportPelsaLinReviewResult>(ReportPelsaLinReviewData.FIELDS[0]) {
            ReportPelsaLinReviewResult(it.readString(ReportPelsaLinReviewResult.FIELDS[0]), PoiReviewMapper().map(it) as PoiReviewFragments)
        })
        10 -> SearchPoisData(reader.readObject<SearchPoisV2>(SearchPoisData.FIELDS[0]) {
            SearchPoisV2(it.readString(SearchPoisV2.FIELDS[0]), PoiSearchResultsMapper().map(it) as PoiSearchFragments)
        })
        14 -> UpdatePelsaLinReviewData(reader.readObject<UpdatePelsaLinReview>(UpdatePelsaLinReviewData.FIELDS[0]) {
            UpdatePelsaLinReview(it.readString(UpdatePelsaLinReview.FIELDS[0]), PoiReviewFragmentsMapper().map(it) as PoiReviewFragmentsNonNull)
        })
        else -> throw IllegalArgumentException("MultiTaskHandler kind $kind reads no response")
    }

    override fun marshal(writer: ResponseWriter) {
        when (kind) {
            7 -> {
                val data = target as RemoveReviewFromPelsaLinData
                writer.writeBoolean(RemoveReviewFromPelsaLinData.FIELDS[0], data.removeReviewFromPelsaLin)
            }
            else -> throw IllegalArgumentException("MultiTaskHandler kind $kind writes no response")
        }
    }

    override fun onSubscribe(d: Disposable) {
        when (kind) {
            22 -> (target as OAuth2ITSignInActivity).disposables.add(d)
            else -> throw IllegalArgumentException("MultiTaskHandler kind $kind takes no subscription")
        }
    }

    override fun onSuccess(value: Any) {
        when (kind) {
            22 -> {
                val activity = target as OAuth2ITSignInActivity
                val accessToken = (value as? ITAuth2Response)?.oAuth2ITData?.accessToken
                if (accessToken != null) {
                    activity.finishWithCredentials(accessToken)
                } else {
                    OAuth2ITSignInActivity.LOG.error("requestCredentials: no access token in the response")
                    activity.setResult(Activity.RESULT_CANCELED)
                    activity.finish()
                }
            }
            else -> throw IllegalArgumentException("MultiTaskHandler kind $kind takes no result")
        }
    }

    override fun onError(e: Throwable) {
        when (kind) {
            22 -> {
                val activity = target as OAuth2ITSignInActivity
                OAuth2ITSignInActivity.LOG.error("requestCredentials: failed", e)
                activity.setResult(Activity.RESULT_CANCELED)
                activity.finish()
            }
            else -> throw IllegalArgumentException("MultiTaskHandler kind $kind takes no error")
        }
    }

    override fun onErrorCode(errorCode: Int) {
        when (kind) {
            18 -> {
                val handler = target as IdleTimeoutHandler
                handler.callback?.onErrorCode(errorCode)
                handler.pendingQueue.onError(IOException("No response to message $errorCode"))
            }
            else -> throw IllegalArgumentException("MultiTaskHandler kind $kind takes no error code")
        }
    }

    override fun onResponse2(message: NfcTransportMessage) {
        when (kind) {
            18 -> {
                val handler = target as IdleTimeoutHandler
                handler.callback?.onResponse2(message)
                handler.pendingQueue.onComplete(message)
            }
            else -> throw IllegalArgumentException("MultiTaskHandler kind $kind takes no response")
        }
    }
}
