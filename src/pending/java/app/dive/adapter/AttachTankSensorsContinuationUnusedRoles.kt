// Role of DelegatingAdapter (AttachTankSensorsContinuation.kt) that no file creates: the retrofit
// callback that saves a step length through a StepLengthSaveCallback, and the session provider over
// a GcUploadAgent (getToken, isEnabled, loadSession, getEnvironment), and the list writer of a
// PoiFilterInput's POI types (write), and the kind-only constructor's default branch for kinds
// other than 8, 11 and 27 (an IntervalLimiter payload). Kept out of the build.
package app.dive.adapter

import H1.C_2
import H1.F_2
import H1.z_2
import kotlinx.coroutines.GlobalScope
import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import device.bluetooth.DeviceTransform
import app.valmerel.DiagnosticsReportBuilder
import app.diagnostics.DiagnosticsLogger
import app.dive.support.DiveRenderHelper
import config2.ServerEnvironment
import app.filetransfer.sync.GcUploadAgent
import app.reflect.ClassResolver
import app.handler.MultiRoleHandler
import app.handler.StringsVisitor
import app.logging.UiSettingsLogger
import app.filetransfer6.MlrTransport
import app.dispatch3.MultiLinkListener
import nfc.CommandHandler
import nfc.ContentType
import nfc.NfcServiceDispatcher
import nfc.NfcTransportMessage
import nfc.TransactionCallback
import app.passcode2.CreateOwnerDataCallback
import app.protocol.isSuccessfulResponse
import app.session.SessionProvider
import app.settings.StepLengthSaveCallback
import app.timing.IntervalLimiter
import app.util5.AppHelpers
import bd.Y_2
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.displayString
import com.garmin.android.apps.dive.network.gcs.dto.activity.getChartValue
import com.garmin.android.apps.dive.type.ExperienceLevelListWriter
import com.garmin.android.apps.dive.type.FourFieldKey
import com.garmin.android.apps.dive.type.LanguageKey
import com.garmin.android.apps.dive.type.LevelSiteTagWriter
import com.garmin.android.apps.dive.type.NineFieldKey
import com.garmin.android.apps.dive.type.ObjectPairKey
import com.garmin.android.apps.dive.type.POIType
import com.garmin.android.apps.dive.type.PoiFilterInput
import com.garmin.android.apps.dive.type.PoolApneaIntervalType
import com.garmin.android.apps.dive.type.SevenFieldKey
import com.garmin.android.apps.dive.type.SingleFieldKey
import com.garmin.android.apps.dive.type.SiteTagListWriter
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.ButtonDialog
import com.garmin.android.apps.dive.ui.common.CommonActionHandler
import com.garmin.device.filetransfer.mlr.MLRTransportException
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.security.GeneralSecurityException
import kotlin.math.abs
import kotlin.math.min
import kotlinx.coroutines.launch

internal class DelegatingAdapterUnusedRoles(val kind: Int, var payload: Any?) : Dh.h, SessionProvider, com.apollographql.apollo.api.internal.InputFieldWriter.ListWriter {

    constructor(kind: Int) : this(kind, null) {
        when (kind) {
            8, 11, 27 -> {}
            else -> {
                payload = IntervalLimiter(500L)
            }
        }
    }

    override fun write(writer: com.apollographql.apollo.api.internal.InputFieldWriter.ListItemWriter) {
        val filter = (payload as DiveRenderHelper).payload as PoiFilterInput
        for (poiType: POIType? in filter.poiTypes.a as List<POIType?>) {
            // A null entry is passed on as a null raw value.
            writer.writeString(poiType?.rawValue())
        }
    }

    override fun getToken(): String {
        return (payload as GcUploadAgent).session().token
    }

    override fun isEnabled(): Boolean {
        return (payload as GcUploadAgent).helper.configuration.isEnabled()
    }

    override fun loadSession() {
        (payload as GcUploadAgent).session()
    }

    override fun getEnvironment(): ServerEnvironment {
        return (payload as GcUploadAgent).session().environment!!
    }

    override fun onFailure(call: retrofit2.Call, t: Throwable) {
        DiagnosticsLogger.log.d("Step Length is mandatory. No Step Length to save, so not saving.")
        (payload as StepLengthSaveCallback).onError()
    }

    /**
     * onSuccess is called only for a successful response. Both a failed call and an unsuccessful
     * response call onError.
     */
    override fun onResponse(call: retrofit2.Call, response: retrofit2.Response){
        if (response.a.isSuccessful) {
            (payload as StepLengthSaveCallback).onSuccess(Unit)
        } else {
            DiagnosticsLogger.log.d("Step Length is mandatory. No Step Length to save, so not saving.")
            (payload as StepLengthSaveCallback).onError()
        }
    }
}
