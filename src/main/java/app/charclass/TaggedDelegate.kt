/*
 * Bundles many unrelated callback and helper roles into one class, picking its behaviour from the
 * integer kind and two untyped slots, primary and secondary, that each constructor fills. Every
 * method casts those slots to the type its role expects, so a method called on an instance built
 * for another role fails with a ClassCastException. The String constructor fills the slots that
 * downloadFile and downloadFromMessage read, and the NetworkConfiguration constructor fills the
 * slots that saveSettings and onDataLoaded read. onSuccess and onFailure act only for kind 19,
 * toString joins names only for kind 1, and onItemClicked opens dive views for kind 7 and gear
 * media for any other kind. Other methods read the slots without checking kind, so callers must
 * pair each method with an instance built for it.
 */
package app.charclass

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding


import app.dive.util3.DeepCopyCache

import app.carousel.CarouselCallbacks

import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.api.DiveActivityApi
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive
import com.garmin.android.apps.dive.ui.logs.chart.ApneaRecordsState
import com.garmin.android.apps.dive.ui.logs.details.ApneaRecordsResult
import app.dive.util3.ServerResponse
import com.garmin.android.apps.dive.network.gcs.dto.activity.isOpenWaterApnea
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.network.graphql.ApolloService
import app.carousel.CarouselAdapter
import com.garmin.android.apps.dive.ui.gear.detail.GearDetailActivity
import com.garmin.android.apps.dive.ui.logs.details.DiveSummaryViewHolder
import com.garmin.android.apps.dive.ui.logs.details.FenveTixContainerActivity
import com.garmin.android.apps.dive.ui.logs.details.FenveTixFragment
import com.garmin.android.apps.dive.ui.logs.details.FenveTixMapActivity
import com.garmin.android.apps.dive.ui.logs.details.miniapnea.MiniDiveMapActivity
import com.garmin.androiddynamicsettings.networklayer.util.DynamicSettingsException
import com.garmin.device.multilink.reliable.MLRConnectionHelper
import com.garmin.device.multilink.reliable.MLRInitializer
import com.garmin.device.pairing.devices.DeviceInfoDTO
import com.garmin.device.pairing.setup.BtcDeviceNonSetupStrategy
import com.garmin.sync.gc.exception.ServerException
import com.google.common.util.concurrent.UncheckedExecutionException
import com.stfalcon.imageviewer.viewer.dialog.ImageViewerDialog

import pairing.TransferListener

import app.handler.MultiRoleHandler as FileDownloader
import app.sync.SyncFailureCode as DownloadError
import headers.RequestHeaders
import messages.DownloadResponse as DownloadedFile
import messages.Message2

import org.joda.time.format.DateTimeFormat
import app.util2.DynamicSettingsLogger
import app.dsl.transform.DataTransformFactory
import callbacks.ResultCallback
import app.dispatch2.MultiRoleHandler




import app.dispatch3.AlertItem
import app.dispatch3.MultiLinkCommunicator
import app.dispatch3.MultiLinkInfo
import app.dispatch3.MultiLinkLog
import app.dispatch3.MultiLinkWriteQueue
import app.multilink.MultiLinkClient
import multilink.WriterTask
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

import app.config.NetworkConfiguration
import app.api.GcApiClient

import app.input.LifecycleStartObserver

import app.settings8.FetchCallback
import app.settings8.SaveCallback
import app.settings8.StrideDataLoader
import app.settings8.SettingsCache

import codec.packer.ListValue
import codec.packer.MapValue
import codec.packer.MsgPackValue
import codec.packer.StringValue
import table.StringTable


import app.protocol.isSuccessfulResponse
import nfc.CommandHandler
import nfc.NfcRequestType
import nfc.NfcTransportMessage
import nfc.TransactionCallback
import nfc.transfer.ConnectionState
import nfc.transfer.NfcTransfer
import nfc.transfer.NfcTransferManager
import nfc.transfer.StateCode
import nfc2.NfcCapabilityService
import app.passcode2.PasscodeResultCallback

import java.io.File
import java.io.IOException
import java.lang.ref.SoftReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import java.util.regex.Pattern


import org.joda.time.DateTime
import org.json.JSONObject

class TaggedDelegate : CarouselCallbacks, TransferListener, StrideDataLoader, FutureCallback<Any?>, TransactionCallback, ViewBinding {

    /**
     * Selects the branch in toString (1), onSuccess and onFailure (19) and onItemClicked (7); the
     * constructors set 3, 15 or 18, or take the value from the caller.
     */
    val kind: Int
    /**
     * primary and secondary have no fixed type; each method casts them to what its role needs, for
     * example a Logger and a downloader for kind 15, or an API client and a settings logger for
     * kind 18.
     */
    var primary: Any? = null
    var secondary: Any? = null

    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    constructor(kind: Int, secondary: Any?, flag: Boolean, primary: Any?) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * Leaves both slots null, so only methods that tolerate a null primary, such as the gear
     * branch of onItemClicked, can run on this instance.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Kind 3 keeps the callback in primary and a flag in secondary, and registers a
     * LifecycleStartObserver that receives this delegate.
     */
    constructor(lifecycleOwner: LifecycleOwner, lifecycleEvent: () -> Unit): super() {
        this.kind = 3
        this.primary = lifecycleEvent

        // An AtomicBoolean lets the flag be read and changed from several threads without locking;
        // it starts as true.
        this.secondary = AtomicBoolean(true)

        val lifecycle = lifecycleOwner.lifecycle
        lifecycle.addObserver(LifecycleStartObserver(this))
    }

    /**
     * Kind 15 holds the logger and downloader that downloadFile reads; the logger name is the
     * prefix followed by "SwDownloadStrategy".
     */
    constructor(logPrefix: String): super() {
        this.kind = 15
        primary = org.slf4j.LoggerFactory.getLogger("${logPrefix}SwDownloadStrategy")
        secondary = FileDownloader(logPrefix)
    }

    /**
     * Kind 18 holds the API client and logger used by saveSettings and onDataLoaded.
     */
    constructor(networkConfiguration: NetworkConfiguration): super() {
        this.kind = 18
        primary = GcApiClient.getClient(networkConfiguration)
        secondary = DynamicSettingsLogger("DSL-UserSettingsLoader", "")
    }

    /**
     * Loads the records of the apnea dive at diveIndex of detail (kind 25) and the chart state for
     * that dive. The result is empty when the detail has no id or no dive at that index.
     */
    suspend fun refreshDiveDetail(detail: DiveDetail, diveIndex: Int): ServerResponse<ApneaRecordsResult> {
        val detailId = detail.id ?: return ServerResponse()
        val apneaDive = detail.apnea?.apneaDives?.getOrNull(diveIndex) ?: return ServerResponse()
        // Fetches the records from the dive's extended start time up to its end time, and await
        // suspends until the request completes.
        val records = DiveActivityApi.getDetailRecords(
            detailId,
            ApneaDive.getExtendedStartTime(apneaDive, detail),
            apneaDive.endTime,
            500,
            null,
        ).await()
        // Merges the records into the dive at diveIndex; when apnea is null, updated stays the
        // original detail.
        val withRecords = detail.apnea?.withRecords(records, diveIndex)
        val updated = if (withRecords != null) detail.copy(apnea = withRecords) else detail
        // Falls back to the dive read before the merge if the updated detail no longer has one at
        // that index.
        val dive = updated.apnea?.apneaDives?.getOrNull(diveIndex) ?: apneaDive
        // The id comes from the original dive, while the chart state uses the merged dive and
        // detail.
        return ServerResponse(ApneaRecordsResult(records, apneaDive.apneaDiveId, ApneaRecordsState(dive, updated)))
    }

    private fun noOpInit() {
    }

    private fun noOpBind() {
    }

    private fun noOpRelease() {
    }

    private fun noOpReset() {
    }

    // Adds every string node to the shared table; a string's offset is the sum of the encoded sizes before it.
    fun registerStrings(data: MsgPackValue) {
        when (data) {
            is StringValue -> {
                val value = data
                val table = primary as StringTable
                // Walks the table until it finds an entry equal to value, adding each earlier
                // entry's UTF-8 byte length plus 3. For a table holding "ab" and "c", registering
                // "c" gives offset 5. A new string "xyz" gets offset 9, the end of the table, and
                // is then appended.
                var offset = 0
                for (i in table.indices) {
                    val rowFrame = table[i] as StringValue
                    if (rowFrame == value) break
                    offset += rowFrame.text.toByteArray().size + 3
                }
                value.length = offset
                // Duplicates are not appended again, so byteSize counts each distinct entry once
                // and matches the offset of the next new string.
                if (!table.contains(value)) {
                    table.add(value)
                    table.byteSize += (value.text.toByteArray().size + 3)
                }

                value.length = offset
            }

            is ListValue -> for (sub in data.items as List<*>) registerStrings(sub as MsgPackValue)
            is MapValue -> {
                for (entry in (data.entries as Map<*, *>).entries) {
                    registerStrings(entry.key as MsgPackValue)
                    registerStrings(entry.value as MsgPackValue)
                }
            }
        }
    }

    override fun onOpenClicked() {
    }

    @Throws(ServerException::class)
    fun downloadFile(deviceId: Long, serverPath: String?, fileSizeInServer: Long,
        destination: File, context: Context, shouldCompress: Boolean,
        additionalHeaders: HashMap<String, String>?): DownloadedFile {
        val logger = primary as org.slf4j.Logger;
        var serverPath = serverPath;

        try {
            // Only the leading "http:" is replaced, because the path starts with it and
            // replaceFirst stops at the first match.
            if (serverPath != null && serverPath.startsWith("http:")) {
                serverPath = Pattern.compile("http:").matcher(serverPath).replaceFirst("https:");
            }

            if (serverPath == null) {
                throw IllegalArgumentException(
                    "Invalid server path [$ serverPath ] or filename in server [$ fileNameInServer ]");
            } else if (!destination.exists() || !(destination.length() > 0L) || fileSizeInServer != destination.length()) {
                logger.debug("Downloading Software Update for deviceId=" + deviceId + " from " + serverPath +
                    " to " + destination.absolutePath);
                val downloader = secondary as FileDownloader;
                // A null header map is replaced by an empty one.
                downloader.downloadFile(serverPath, destination, context, shouldCompress, additionalHeaders ?: HashMap<String, String>());
            } else {
                logger.debug(
                    "Loading Software Update for deviceId=" + deviceId + " from " + destination.absolutePath);
            }

            // Describes the file on disk by parent folder, name and current length; the
            // destination must have a parent directory.
            return DownloadedFile(destination.parent!!, destination.name, destination.length(), null);
        } catch (e: Exception) {
            val message = StringBuilder("Unable to download Software Update for deviceId=").append(deviceId).append(". ");
            message.append(e.message);
            logger.error(message.toString(), e);
            if (e !is ServerException) {
                throw ServerException(DownloadError.SOFTWARE_UPDATE_FILE_DOWNLOAD_FAILED, message.toString());
            } else {
                throw ServerException(e.failure, message.toString(), e.url, e.statusCode);
            }
        }
    }

    @Throws(ServerException::class)
    fun downloadFromMessage(message: Message2, targetFile: File, context: Context, devMode: Boolean): DownloadedFile {
        val deviceId = message.getDeviceId();
        // Path and file name are trimmed before joinUrl combines them into the URL handed to
        // downloadFile.
        val serverPath = message.getDownloadPath()?.trim()
        val fileName = message.getFileName()?.trim()
        val serverFolder = FileDownloader.joinUrl(serverPath, fileName);
        val additionalHeaders = HashMap(RequestHeaders.create(message.headerKey, message.metaData?.headerValue, deviceId));
        // devMode is passed through as the shouldCompress argument.
        return downloadFile(deviceId, serverFolder, message.getFileSize(), targetFile, context, devMode,
            additionalHeaders);
    }

    // Walks a char-encoded trie; node values from 57344 upward index into the names array.
    fun lookup(str: String): String? {
        val names = secondary as Array<String>
        val table = primary as CharArray?

        if (table == null) {
            // With no table, names holds a single entry and only an exact match returns it.
            val only = names[0]
            return if (only == str) only else null
        }

        val length = str.length
        var node = 0
        var pos = 0
        // Consumes one character per step; table[node] holds the edge count, and edges follow at
        // node+1 as (char, target) pairs.
        while (pos != length) {
            val next = node + 1
            var count = table[node].code
            val ch = str[pos]
            pos++

            if (count >= 7) {
                // binary search over sorted (char, target) pairs
                count--
                var low = 0
                var found = false
                while (low <= count) {
                    val mid = (low + count) shr 1
                    // Pair mid starts at next + 2*mid, so with next at 10 and mid 2 the char is
                    // read at 12 and its target at 13.
                    val index = (mid shl 1) + next
                    val diff = table[index] - ch
                    if (diff > 0) {
                        count = mid - 1
                        continue
                    }
                    if (diff >= 0) {
                        node = table[index + 1].code
                        found = true
                        break
                    }
                    low = mid + 1
                }
                if (!found) return null
            } else if (table[next] == ch) {
                node = table[node + 2].code
            } else if (table[node + 3] == ch) {
                node = table[node + 4].code
            } else {
                val end = next + (count shl 1)
                var i = node + 5
                var found = false
                while (i < end) {
                    if (table[i] == ch) {
                        node = table[i + 1].code
                        found = true
                        break
                    }
                    i += 2
                }
                if (!found) return null
            }

            // A target at or above 57344 is a leaf; subtracting 57344 gives the names index. The
            // walk already matched the earlier characters, so only the length and the remaining
            // characters are compared.
            if (node >= 57344) {
                val candidate = names[node - 57344]
                if (candidate.length != str.length) return null
                while (pos < length) {
                    if (candidate[pos] != str[pos]) return null
                    pos++
                }
                return candidate
            }
        }

        if (table[node + 1] == '\u0000') {
            return names[table[node + 2].code - 57344]
        }
        return null
    }

    @Throws(RemoteException::class)
    fun sendMessage(message: Int, data: Bundle, messengerDetails: Messenger) {
        // Message.obtain takes a message from the shared pool. arg1 is always 1, and replyTo gives
        // the receiver a Messenger to answer through.
        val sendMessage = Message.obtain();
        sendMessage.what = message;
        sendMessage.arg1 = 1;
        sendMessage.data = data;
        sendMessage.replyTo = messengerDetails;
        val messenger = primary as Messenger;
        // primary must be a Messenger; send throws RemoteException when the receiving side can no
        // longer be reached.
        messenger.send(sendMessage);
    }

    override fun onCloseClicked() {
    }

    override fun onProgress(read: Long, written: Long) {

    }

    override fun getRoot(): View {
        // primary must be the inflated root LinearLayout.
        val layoutRoot = primary as LinearLayout;

        return layoutRoot;
    }

    override fun saveSettings(source: MultiRoleHandler, target: MultiRoleHandler) {
        // source.tertiary holds the JSON diff of changed settings; an empty diff skips every
        // request and notifies target at once.
        val jsonDiff = source.tertiary as String
        val LOG = secondary as DynamicSettingsLogger
        if(jsonDiff.length > 0) {
            LOG.logInfo("saveUserSettings - differenceDTO: $jsonDiff");
            val differenceJSONObject = JSONObject(jsonDiff);

            var criticalSwimSpeed = ""

            try {
                // criticalSwimSpeed is taken out of the diff so it goes to its own endpoint
                // instead of the general settings update. A decode failure is logged and leaves
                // the value empty, so no post is made.
                val removed = differenceJSONObject.remove("criticalSwimSpeed")
                val rawValue = removed?.toString() ?: ""
                criticalSwimSpeed = DataTransformFactory.getManager(null, "criticalSwimSpeed").decode(rawValue)
            } catch (e: Exception) {
                LOG.logbackError("getUpdatedCriticalSwimSpeed: failed $e.")
            }

            val apiClient = primary as GcApiClient;
            // Sends up to two independent requests. A diff of {"a":1,"criticalSwimSpeed":x} puts
            // {"a":1} tagged 1 and posts the decoded x tagged 0, while a diff holding only
            // criticalSwimSpeed skips the put.
            if (differenceJSONObject.length() > 0) {
                val diffStr = differenceJSONObject.toString()
                apiClient.api.putUserSettings(diffStr).enqueue(SaveCallback(this, target, 1));
            }

            if (criticalSwimSpeed.length > 0) {
                apiClient.api.postCriticalSwimSpeed(criticalSwimSpeed).enqueue(SaveCallback(this, target, 0));
            }
        } else {
            LOG.logInfo("saveUserSettings: nothing to save");
            target.notifyMainThread();
        }
    }

    override fun onFailure(throwableWithSendError: Throwable) {
        // Only kind 19 logs the registration failure; other kinds ignore it.
        when(kind) {
            19 -> {
                Log.e("ContentValues", "Multi-Link character registration failed.", throwableWithSendError)
            }

            else -> {
            }
        }
    }

    override fun onSuccess(element: Any?) {
        when(kind) {
            19 -> {
                // Stores the link info, then reads the characteristics from the registration
                // future; getUnchecked blocks until that future completes.
                val info = element as MultiLinkInfo
                val communicator = secondary as MultiLinkCommunicator
                communicator.info = info

                val registrationFuture = primary as ListenableFuture<*>
                // An Error cause is rethrown as an ExecutionError; any other cause becomes an
                // UncheckedExecutionException.
                val characteristics = Futures.getUnchecked(registrationFuture) as AlertItem

                val readCharacteristic = characteristics.readCharacteristic
                communicator.serviceUuid = readCharacteristic
                val gattClient = communicator.gatt
                // Notifications on the read characteristic go to the communicator's GATT callback,
                // so incoming data reaches it before the reader and writer are created.
                gattClient.addNotificationListener(MultiLinkLog.SERVICE_UUID, readCharacteristic, communicator.gattCallback)
                val logger = communicator.logger
                logger.debug("Multi-Link registered on characteristic {}", characteristics)

                // The reader reports back to the communicator through its listener.
                val reader = MultiLinkClient(communicator.gatt, characteristics.readCharacteristic, characteristics.writeCharacteristic, communicator.sessionId)
                communicator.reliableClient = reader
                reader.listener.set(communicator)

                val writer = MultiLinkWriteQueue(gattClient, characteristics.writeCharacteristic)
                communicator.peerSession = writer
                val lock = writer.lock
                lock.lock()
                try {
                    // Under the writer's lock, state moves from 0 to 1 only once, so a repeated
                    // call never starts a second writer thread.
                    if (writer.state.compareAndSet(0, 1)) {
                        val thread = Thread(WriterTask(writer), "Multi-Link Writer: " + writer.gatt.macAddress)
                        writer.worker = thread
                        thread.start()
                    }
                } finally {
                    lock.unlock()
                }
                // A connection helper is created only when MLRInitializer reports loaded;
                // otherwise it is set to null and reliable multilink stays off.
                MLRInitializer.initialize(MLRInitializer.isDebug())
                if (MLRInitializer.isLoaded()) {
                    communicator.connectionHelper = MLRConnectionHelper(communicator.peerSession, gattClient.macAddress, hashCode(), communicator.characteristicCallback)
                } else {
                    logger.warn("MLRInitializer not setup. Reliable multilink unsupported")
                    communicator.connectionHelper = null
                }
            }

            else -> {
            }
        }
    }

    override fun onErrorCode(errorCode: Int) {
        // Reports failure to the passcode callback whatever the error code is.
        CommandHandler.LOG.debug("No response for RESET_WALLET_REQUEST");

        (secondary as PasscodeResultCallback).accept(false);
    }

    override fun onResponse2(message: NfcTransportMessage) {
        val isReset = isSuccessfulResponse(message, NfcRequestType.RESET_WALLET_REQUEST);
        if (isReset) {
            val transferManager = (primary as NfcCapabilityService).transferManager
            NfcTransferManager.LOG.debug("Clearing queued non-high priority transfers")
            // After a successful reset, every pending transfer except high-priority messages is
            // removed while holding the set's lock. The removed transfers are then ended as
            // DROPPED outside that lock.
            val dropped = synchronized(transferManager.pendingTransfers) {
                val set = HashSet((transferManager.pendingTransfers as Collection<NfcTransfer>).filter { it.transferType != ConnectionState.HIGH_PRIORITY_MESSAGE })
                transferManager.pendingTransfers.removeAll(set)
                set
            }
            for (transfer: NfcTransfer in dropped) {
                NfcTransfer.end2(transfer, StateCode.DROPPED)
            }
        }

        CommandHandler.LOG.debug("Received RESET_WALLET_REQUEST");
        (secondary as PasscodeResultCallback).accept(isReset);
    }

    override fun onDataLoaded(cacheKey: String, data: ResultCallback) {
        val LOG = this.secondary as DynamicSettingsLogger
        val apiClient = primary as GcApiClient;

        // Waits for two requests; each catch counts down itself so the wait does not block on a
        // request whose enqueue threw.
        val count = CountDownLatch(2);

        val entry = ConcurrentHashMap<String, String>();

        try {
            apiClient.api.getUserSettings().enqueue(FetchCallback(this, count, entry, 0));
        } catch (e: Exception) {
            LOG.logbackError("fetchUserData: Exception $e");
            count.countDown();
        }
        try {
            // Asks for the latest critical swim speed as of today's date, formatted as
            // year-month-day.
            val date = DateTimeFormat.forPattern("yyyy-MM-dd").print(DateTime.now())
            apiClient.api.getLatestCriticalSwimSpeed(date).enqueue(FetchCallback(this, count, entry, 1));
        } catch (e: Exception) {
            LOG.logbackError("fetchCriticalSwimSpeed: Exception $e");
            count.countDown();
        }
        try {
            // Blocks the calling thread until both requests finish; an interrupt restores the
            // thread's flag and continues with whatever arrived.
            count.await();
        } catch (e: InterruptedException) {
            LOG.logbackError("fetchUserSettingsData: Interrupted exception");
            Thread.currentThread().interrupt()
        }
        val payload = entry.toMutableMap()
        try {
            // User settings are required; without "userData" the callback gets an error and
            // nothing is cached.
            if (payload["userData"] == null) {
                LOG.logbackError("fetchUserSettingsData: Failed to fetch user settings.")
                data.onError(null, DynamicSettingsException("Failed to fetch user settings"))
                return
            }
            val userSettings = JSONObject(DataTransformFactory.getManager(null, "userData").encode(payload.remove("userData").toString()));

            // Each remaining fetched key is encoded by its own transform and added to the settings
            // object under that key.
            for (setting in payload.entries) {
                val value = setting.value
                if (value != null) {
                    userSettings.put(setting.key, DataTransformFactory.getManager(null, setting.key).encode(value))
                }
            }

            if (userSettings.toString().isNotEmpty()) {
                LOG.logInfo("Received user settings data and saved to cache.")
                SettingsCache.cache[cacheKey] = userSettings.toString()
            }

            data.onSuccess(userSettings.toString())
        } catch (e: Exception) {
            LOG.logbackError("fetchUserSettingsData: Failed to fetch data with exception $e.")
            data.onError(null, e)
        }
    }

    override fun toString(): String {
        when(kind) {
            1 -> {
                // For kind 1, joins the names with ", ", so ["a","b"] gives "a, b"; capacity
                // reserves 8 characters per name plus 16.
                val la = secondary as Array<String>
                val b = StringBuilder((la.size shl 3) + 16)
                for (i in la.indices) {
                    if (i > 0) b.append(", ")
                    b.append(la[i])
                }
                return b.toString()
            }
        }
        return super.toString()
    }

    override fun onItemClicked(type: Int, viewType: CarouselAdapter.ViewType, view: View) {
        when(kind) {
            7 -> {
                val context = (primary as DiveSummaryViewHolder).itemView.context;
                val diveDetail = secondary as DiveDetail;

                when (viewType) {
                    CarouselAdapter.ViewType.LiteMap, CarouselAdapter.ViewType.FullMap -> {
                        val intent: Intent
                        // Open-water apnea maps get the detail through DeepCopyCache with only the
                        // id in the intent; other dives carry locations, heatmap, id and tank
                        // sensors as extras.
                        if (diveDetail.diveType.isOpenWaterApnea()) {
                            DeepCopyCache.put("MiniDiveMapActivity_diveDetail", diveDetail)
                            intent = Intent(context!!, MiniDiveMapActivity::class.java)
                            intent.putExtra("ActivityIdKey", diveDetail.id)
                        } else {
                            intent = Intent(context!!, FenveTixMapActivity::class.java)
                            intent.putExtra("EntryLocKey", diveDetail.location.entryLoc)
                            intent.putExtra("ExitLocKey", diveDetail.location.exitLoc)
                            intent.putExtra("HeatmapKey", diveDetail.tsbData?.heatmap)
                            intent.putExtra("DiveActivityIdKey", diveDetail.id)
                            intent.putParcelableArrayListExtra("TransmittersKey", ArrayList(diveDetail.sortedTankSensors))
                        }
                        ContextCompat.startActivity(context, intent, null);
                    }

                    CarouselAdapter.ViewType.Image, CarouselAdapter.ViewType.Video -> {
                        if (diveDetail.media.images.isNotEmpty() ||
                            diveDetail.media.videos.isNotEmpty()) {
                            // When the dive has a map, the carousel position is shifted down by
                            // one, so position 1 becomes media index 0.
                            val offset = type - (if (diveDetail.hasMap) 1 else 0)

                            (context as? FenveTixContainerActivity)?.run {
                                val imageView = view.findViewById<ImageView>(R.id.imageviewer_root)
                                val fenveTixFragment = this@run.sessionTabLazy.value as FenveTixFragment
                                val fenveTixViewModel = fenveTixFragment.diveDataViewModel
                                // The fragment's onDismiss sets this back to false.
                                fenveTixViewModel.loadingState.value = true

                                val viewer = fenveTixFragment.mediaController?.showViewer(offset, imageView, fenveTixFragment.requireActivity())
                                if (viewer != null) {
                                    viewer.viewer.setTargetFragment(fenveTixFragment, 0)
                                }
                            }
                        }
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            else -> {
                (primary as Gear?)?.let { gear ->
                    when(viewType) {
                        CarouselAdapter.ViewType.Image, CarouselAdapter.ViewType.Video -> {
                            if (gear.media.images.isNotEmpty() ||
                                gear.media.videos.isNotEmpty()) {
                                (secondary as GearDetailActivity).imagePager?.let {
                                    it.showViewer(type, view.findViewById<ImageView>(R.id.imageviewer_root), secondary as GearDetailActivity)
                                }
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    override fun onResult(device: Pair<*, *>?, endsWith: String?) {
        val safeDeviceBuilder = primary as BtcDeviceNonSetupStrategy
        // Forwards the device info from secondary, the first element of the pair as bytes and
        // endsWith to the strategy held in primary.
        return safeDeviceBuilder.onGarminDeviceXmlRead(secondary as DeviceInfoDTO, device?.first as ByteArray?, endsWith)
    }
}
