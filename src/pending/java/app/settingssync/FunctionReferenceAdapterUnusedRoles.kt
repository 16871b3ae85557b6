// Cases 0 to 24 of app.settingssync.FunctionReferenceAdapter: no file creates them, but for case
// 20, which only the abstract AnalyticsBase (no subclass, mapper never invoked) creates, and whose
// OmtClientInfo members and ClientInfo constructor stand nowhere; kept out of the build.
package app.settingssync

import A9.HandshakeOptionsUtil
import A9.PermissionsConfigUtil
import Hg.ChartData2
import app.filetransfer.CoreTransferManager
import U8.FileMetadata
import Wf.Name
import Wg.BatteryLevelState
import Wg.ValueMapper
import app.filetransfer5.SyncEventRegistrar
import kg.DeviceBackUpClickHandler
import lg.AllDiverCertificationsUpdateScope
import lg.CertificationsCallback
import weather.api.CertificationSource
import weather.api.ConsentAction
import app.collections3.ConsentState
import app.weather.WeatherHelper
import S9.DeviceInfo2
import Lf.ApiRequest
import app.filetransfer3.BatchTransfer
import app.filetransfer3.BackgroundLauncher
import app.filetransfer3.OperationResult
import W8.TransferItem
import ch.qos.logback.classic.Logger
import com.garmin.android.apps.dive.devices.textResponses.TextReplyItem
import com.garmin.android.apps.dive.devices.textResponses.activities.TextResponseActiveOptionsActivity
import com.garmin.android.lib.garminmobileanalytics.dto.ClientInfo
import com.garmin.device.pairing.devices.DeviceInfoDTO
import com.garmin.device.pairing.initializer.PairingInitializer
import com.stfalcon.imageviewer.common.pager.MultiTouchViewPager
import kotlin.jvm.internal.FunctionReferenceImpl
import analytics.omt.OmtClientInfo

class FunctionReferenceAdapterUnusedRoles(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, private val caseIndex: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val batch = p1 as BatchTransfer
                val handler = this.receiver as SettingsSyncHandler
                when {
                   batch.event == OperationResult.REJECTED -> {
                        // Written under the handler's lock, the same lock its timeout and finish
                        // paths take when touching the timer.
                        synchronized(handler.lock) {
                            handler.syncRejected = true
                        }
                    }
                    // An empty batch counts as a successful sync; any other event is ignored here.
                    batch.event == OperationResult.NO_ITEMS -> handler.finishSync(null, true)
                }
                Unit
            }
            1 -> {
                (this.receiver as ChartData2).handleError(p1 as Throwable)
                Unit
            }
            2 -> {
                val activity = this.receiver as TextResponseActiveOptionsActivity
                activity.shouldShowTextEditDialog2(p1 as TextReplyItem)
                Unit
            }
            3 -> {
                (this.receiver as ApiRequest).findByName(p1 as Name)
            }
            4 -> {
                (this.receiver as ApiRequest).findAlternativeByName(p1 as Name)
            }
            5 -> {
                val metaData = p1 as FileMetadata
                val receiver = this.receiver as CoreTransferManager
                val types = metaData.types
                var finished = false
                // Null types yield false and leave the transfer store untouched.
                if (types != null) {
                    val sessionId = receiver.activeSession.get()?.transferId()
                    // A transfer that is still the active session is never finished here and
                    // returns false.
                    if (sessionId != metaData.transferId) {
                        finished = true
                        // Not finished while an accepting source still needs types that are missing
                        for (source in receiver.helper.snapshot().sources) {
                            if (!types.containsAll(source.requirements().types) && source.accepts(receiver.device, metaData)) {
                                finished = false
                                break
                            }
                        }
                        // Example: types {a} with one accepting source requiring {a, b} keeps
                        // finished false; the flag is returned either way.
                        if (finished) {
                            receiver.transferStore.finish(metaData.transferId)
                        }
                    }
                }
                finished
            }
            6 -> {
                val pair = p1 as TransferItem
                val receiver = this.receiver as CoreTransferManager
                // The item is prepared before the store receives it.
                pair.prepare()
                receiver.transferStore.enqueue(pair)
                Unit
            }
            7 -> {
                (this.receiver as Function0<*>).invoke()
                Unit
            }
            8 -> {
                BackgroundLauncher.launch(p1 as () -> Unit)
                Unit
            }
            9 -> (this.receiver as ValueMapper).convert(p1)
            10 -> (this.receiver as ValueMapper).cache[p1]
            11 -> (this.receiver as BatteryLevelState).test(p1)
            // Always true, whatever the argument.
            12 -> true
            // Always throws; the argument is never read.
            13 -> throw NullPointerException()
            14 -> (this.receiver as ValueMapper).convert(p1)
            15 -> (this.receiver as ValueMapper).convert(p1)
            16 -> {
                (this.receiver as Logger).debug(p1 as String)
                Unit
            }
            // Null when the lookup finds nothing; case 18 returns the entry itself instead of its
            // value.
            17 -> (this.receiver as SyncEventRegistrar).lookup(p1 as String)?.value
            18 -> (this.receiver as SyncEventRegistrar).lookup(p1 as String)
            19 -> {
                (this.receiver as MultiTouchViewPager).f = (p1 as Number).toInt() == 0
                Unit
            }
            20 -> {
                val info = p1 as OmtClientInfo
                ClientInfo(info.clientId, info.macAddress, info.serialNumber)
            }
            21 -> {
                DeviceBackUpClickHandler.fromString(p1 as String)
            }
            22 -> {
                (this.receiver as AllDiverCertificationsUpdateScope).resolve(p1 as Name)
            }
            23 -> {
                CertificationsCallback(this.receiver as AllDiverCertificationsUpdateScope, p1 as CertificationSource)
            }
            24 -> {
                val id = p1 as ConsentState
                (this.receiver as ConsentAction).perform(id)
            }
            else -> throw IllegalArgumentException("caseIndex")
        }
    }
}
