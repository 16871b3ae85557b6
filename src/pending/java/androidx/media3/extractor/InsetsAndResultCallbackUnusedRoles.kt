// Roles of InsetsAndResultCallback that no file creates: InsetsAndResultCallback(..) is built only with kinds 6 and 7 (window-insets listeners in
// SettingsBaseActivity) and 8 (activity-result callback in HomeFragment). Moved out of InsetsAndResultCallback.kt unchanged and
// kept out of the build.
package androidx.media3.extractor

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.util.Log
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentResultListener
import androidx.media3.extractor.metadata.id3.Id3Decoder
import androidx.media3.extractor.mp3.Mp3Extractor
import androidx.work.ListenableWorker
import app.feedback.FeedbackProcessor
import analytics.AnalyticEvent
import com.bumptech.glide.CommonHelpers
import com.garmin.android.apps.dive.database.dto.explore.ThinPelsaLin
import com.garmin.android.apps.dive.managers.FenveTixAnalyticsManager
import com.garmin.android.apps.dive.util.analytics.AnalyticsManager
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.google.firebase.messaging.reporting.MessagingClientEventExtension
import com.google.firebase.perf.v1.PerfMetric
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.gson.internal.m
import com.google.gson.internal.n_2
import java.lang.reflect.Constructor
import java.util.LinkedHashMap
import java.util.TreeMap
import yc.AllDiverCertificationsUpdateScope
import yc.ConsentAction

internal class InsetsAndResultCallbackUnusedRoles(
    val kind: Int,
) : DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier,
    Id3Decoder.FramePredicate,
    CallbackToFutureAdapter.Resolver<Any>,
    AllDiverCertificationsUpdateScope,
    OnFailureListener,
    OnCompleteListener<Void>,
    IFillFormatter,
    TextInputLayout.LengthCounter,
    FragmentResultListener,
    ShapeAppearanceModel.CornerSizeUnaryOperator,
    Continuation<Any?, Any?>,
    LibraryVersionComponent.VersionExtractor<Context>,
    ConsentAction,
    SuccessContinuation<Any?, Any?>,
    n_2 {

    override fun apply(size: CornerSize): CornerSize {
        return MaskableFrameLayout.a(size)
    }

    /**
     * Kind 1 uses the Id3Decoder check. Every other kind, including unknown ones, falls through to
     * Mp3Extractor.
     */
    override fun evaluate(length: Int, readHoldingPosition: Int, readPosition: Int, writingPosition: Int, readingPosition: Int): Boolean {
        return when (kind) {
            1 -> {
                Id3Decoder.a(length, readHoldingPosition, readPosition, writingPosition, readingPosition)
            }
            else -> {
                Mp3Extractor.b(length, readHoldingPosition, readPosition, writingPosition, readingPosition)
            }
        }
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any>): Any? {
        return ListenableWorker.a(completer)
    }

    /**
     * Kinds 14, 15 and 16 each pick their own extractor. Any other kind uses
     * FirebaseCommonRegistrar.a.
     */
    override fun extract(context: Context): String? {
        return when (kind) {
            14 -> FirebaseCommonRegistrar.c(context)
            15 -> FirebaseCommonRegistrar.b(context)
            16 -> FirebaseCommonRegistrar.d(context)
            else -> FirebaseCommonRegistrar.a(context)
        }
    }

    override fun handleException(exception: Exception?) {
        // Errors are ignored here.
    }

    override fun countLength(text: Editable?): Int {
        return TextInputLayout.b(text)
    }

    /**
     * Always 0, so the fill reaches y = 0 whatever the data set or provider.
     */
    override fun getFillLinePosition(set: ILineDataSet?, dataProvider: LineDataProvider?): Float {
        return 0f
    }

    /**
     * The cast must match the kind: kind 25 expects a ConfigContainer and every other kind a
     * FetchResponse. A mismatched non-null result throws ClassCastException, while null passes the
     * nullable casts.
     */
    override fun then(result: Any?): Task<Any?> {
        return when (kind) {
            24 -> {
                FirebaseRemoteConfig.g(result as ConfigFetchHandler.FetchResponse?)
            }
            25 -> {
                FirebaseRemoteConfig.d(result as ConfigContainer?)
            }
            else -> {
                FirebaseRemoteConfig.f(result as ConfigFetchHandler.FetchResponse?)
            }
        }
    }

    /**
     * Kind 28 keeps keys in insertion order. The TreeMap default sorts them, so its keys must be
     * mutually comparable and a null key throws.
     */
    override fun b(): Any? {
        return when (kind) {
            27 -> m(true)
            28 -> LinkedHashMap<Any?, Any?>()
            else -> TreeMap<Any?, Any?>()
        }
    }

    /**
     * Lookup failures are not caught here and reach the caller.
     */
    @Throws(ClassNotFoundException::class, NoSuchMethodException::class)
    override fun getConstructor(): Constructor<out Extractor>? {
        return DefaultExtractorsFactory.c()
    }

    /**
     * Kind 20 uses d and every other kind uses c.
     */
    override fun then(result: Task<Any?>): Any? {
        return when (kind) {
            20 -> FcmBroadcastProcessor.d(result)
            else -> FcmBroadcastProcessor.c(result)
        }
    }

    /**
     * Kinds 22 and the default cast to non-null types, so a null input throws. Kind 19 accepts
     * null.
     */
    override fun apply(input: Any?): Any? {
        return when (kind) {
            19 -> DataTransportCrashlyticsReportSender.a(input as CrashlyticsReport?)
            22 -> (input as MessagingClientEventExtension).toByteArray()
            else -> (input as PerfMetric).toByteArray()
        }
    }

    /**
     * Runs whether the task succeeded or failed, and ignores kind.
     */
    override fun onComplete(task: Task<Void>) {
        Log.i("FeedbackResponseActivity", "Review flow completed")
        FeedbackProcessor.shared.stopFeedbackTracking()
    }

    /**
     * Kind 4 only logs and drops the exception. Every other kind passes it on.
     */
    override fun onFailure(exception: Exception) {
        when (kind) {
            4 -> Log.w("FeedbackResponseActivity", "Failed to launch review flow")
            else -> FirebaseCrashlytics.a(exception)
        }
    }

    /**
     * requestKey is ignored. The event is sent only when the bundle holds a ThinPelsaLin under
     * this key, and the site's fields are never read.
     */
    override fun onFragmentResult(requestKey: String, data: Bundle) {
        val pelsaLin = BundleCompat.getParcelable(data, "SelectedPelsaLinKey", ThinPelsaLin::class.java)
        if (pelsaLin != null) {
            val eventType = FenveTixAnalyticsManager.EventType.ChangeTaggedPelsaLin
            CommonHelpers.logAnalyticsEvent(AnalyticEvent(eventType.eventName(), null, 6), AnalyticsManager.Destination.Firebase)
        }
    }
}
