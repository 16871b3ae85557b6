/*
 * Serves as one callback object for several roles, with the integer kind and the target object
 * fixed at construction deciding which role applies. For Apollo GraphQL responses it reads image
 * and heatmap objects, and it writes generated types back out field by field, creating nested
 * dispatchers of kinds 25 and 26 for inner objects. For device sync it turns file-transfer
 * progress, completion and error events into updates on a DeviceSyncUpload, changing its byte and
 * file counters under the upload's lock before it uploads and archives each file. It also finishes
 * a device XML download on a RetrieveDeviceXmlOperation and asks a scan fragment for location
 * permission. Each method casts target to the one type it needs, so a dispatcher works only for
 * the methods that match the target it was built with.
 */
package app.background

import android.app.AlertDialog
import android.graphics.Bitmap
import android.os.Build
import android.text.TextUtils
import app.devicescan.prereq.PrereqDialogClickListener
import app.devicescan.prereq.PrereqResolveState
import app.devicescan.prereq.ScanStateBundle
import app.devicesetup.pairing.BlePairingEventHandler
import app.devicesync.DeviceSyncHandler
import app.dive.helpers.ActivityPreferences
import app.dive.helpers.AsImage
import app.dive.helpers.AsImageOrVideoMapper
import app.dive.helpers.AsVideo
import app.dive.helpers.ClusterCenter
import app.dive.helpers.ExitLoc
import app.dive.helpers.GraphImage
import app.dive.helpers.GraphImageFragments3
import app.dive.helpers.GraphImageMapper2
import app.dive.helpers.Heatmap
import app.dive.helpers.MiniDive2
import app.dive.helpers.Owner
import app.dive.helpers.Owner2
import app.settings11.DiveSettingsTransformer
import fragments.requestFragmentPermissions
import app.onboarding3.Utils2
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.Operation.Variables
import com.apollographql.apollo.api.ResponseField.CustomTypeField
import app.settings.bridge.SettingsBridge
import app.sync.DeviceSyncUpload
import app.sync.SyncFailureCode
import app.sync.SyncResultCode
import app.sync.TransferItem
import sync.SyncInitializer
import app.device3.FileTransferListener
import app.upload.UploadResult
import com.garmin.android.apps.dive.ui.devicesetup.scanning.BaseDeviceScanFragment
import com.garmin.android.lib.connectdevicesync.exception.ServerException
import com.garmin.android.lib.connectdevicesync.exception.ServerProcessingTimeoutException
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File
import java.util.UUID
import pairing.RetrieveDeviceXmlOperation
import pairing.TransferListener

/**
 * Shared implementation of several callback interfaces; [kind] selects the behaviour
 * where one interface method serves more than one use.
 */
class ResponseDispatcher private constructor(@JvmField val kind: Int, @JvmField var target: Any?) : TransferListener, FileTransferListener, SuccessContinuation<Any, Any>,
    ResponseReader.ObjectReader<Any>, ResponseFieldMapper<Any>, ResponseFieldMarshaller, ResponseReader.ListReader<Any> {

    /**
     * Leaves target null, so it suits only toPair, map, deliverResult and then, which never read
     * target; the other methods would fail on their cast.
     */
    constructor(kind: Int) : this(kind, null)

    /**
     * Takes the target first and the kind second, the reverse of the primary constructor; nested
     * dispatchers such as ResponseDispatcher(profile, 25) use this form.
     */
    constructor(target: Any?, kind: Int) : this(kind, target)

    constructor(macAddress: String) : this(4, macAddress)

    constructor() : this(21, SettingsBridge(16))

    /**
     * Accepts only a two-element array, for example [a, b] becomes Pair(a, b); any other size
     * throws.
     */
    fun toPair(value: Any): Any {
        // Anything that is not an array fails this cast with a ClassCastException before the size
        // check is reached.
        val items = value as Array<*>
        if (items.size != 2) {
            throw IllegalArgumentException("Array of size 2 expected but got " + items.size)
        }
        val first = items[0]
        val second = items[1]
        return Pair(first, second)
    }

    /**
     * Kind 26 hands the reader straight to the wrapped GraphImageMapper2's mapper. Every other
     * kind expects an AsImageOrVideoMapper and builds an AsImage: it reads the typename, then
     * reads the image fragment through a new kind-26 dispatcher around the image mapper, so the
     * nested call takes the first branch.
     */
    override fun read(reader: ResponseReader): Any {
        when (kind) {
            26 -> {
                val imageMapper = target as GraphImageMapper2
                return imageMapper.mapper.map(reader)
            }
            else -> {
                val imageMapper = (target as AsImageOrVideoMapper).imageMapper
                val typename = reader.readString(AsImage.FIELDS[0])
                val image = reader.readFragment(GraphImageMapper2.FIELDS[0], ResponseDispatcher(imageMapper, 26)) as GraphImage
                val fragments = GraphImageFragments3(image)
                return AsImage(typename, fragments)
            }
        }
    }

    /**
     * Builds a Heatmap without using kind or target: the typename comes from the first field and
     * the list from the second field, with each item read by a DeviceSyncHandler that is given
     * this dispatcher and kind 20.
     */
    override fun map(reader: ResponseReader): Any {
        val fields = Heatmap.FIELDS
        val typename = reader.readString(fields[0])
        val list = reader.readList(fields[1], DeviceSyncHandler(this, 20))
        return Heatmap(typename, list)
    }

    override fun onProgress(current: Long, total: Long) {
        // progress of the device XML download is not forwarded
        (target as RetrieveDeviceXmlOperation).milestoneListener
    }

    /**
     * Runs while one file downloads from the device. An empty index, or an index with no
     * TransferItem under its built key, is only logged. Otherwise the cumulative size becomes
     * uploadMark, the bytes of files already finished, plus this file's bytes so far, and
     * uploadMark itself stays unchanged. With uploadMark 1000 and 200 bytes transferred,
     * uploadCumulativeFileSize becomes 1200.
     */
    override fun onProgress(bytesTransferred: Long, fileIndex: String) {
        val upload = target as DeviceSyncUpload
        upload.log.debug("processFileDownloadProgress: fileIndex=" + fileIndex + "; bytesTransferred=" + bytesTransferred)
        if (!TextUtils.isEmpty(fileIndex)) {
            val key = upload.buildUploadKey(fileIndex)
            val item = upload.items[key] as TransferItem?
            if (item != null) {
                // Reads and writes lock the upload separately, so uploadMark can change
                // between them.
                val completed = synchronized(upload) { upload.uploadMark }
                val transferred = completed + bytesTransferred
                synchronized(upload) { upload.uploadCumulativeFileSize = transferred }
                // The listener gets this file's own byte count, not the cumulative one.
                upload.notifyDeviceTransferProgress(bytesTransferred, item.fileName)
            }
        }
    }

    /**
     * Finishes the whole upload with a remote-device failure, with the file index as the failure
     * type, and then reports it.
     */
    override fun onError(fileIndex: String) {
        val resultCode = SyncResultCode.FAILED_REMOTE_DEVICE_EXCEPTION
        val failureCode = SyncFailureCode.REMOTE_DEVICE_EXCEPTION
        val upload = target as DeviceSyncUpload
        upload.finishWith(resultCode, failureCode, fileIndex, "Failed to read file from device", null)
        upload.onFailed(fileIndex)
    }

    /**
     * Rejects the file and fails the upload when the index, directory or name is empty or the size
     * is zero or less. Byte counters only grow. For example, with 1000 completed bytes and a
     * 500-byte file, both uploadMark and uploadCumulativeFileSize become 1500.
     */
    override fun onComplete(file: File, fileIndex: String) {
        val fileDir = file.parent
        val fileName = file.name
        val fileSize = file.length()
        val upload = target as DeviceSyncUpload
        val logger = upload.log
        val message = Utils2.concatFive("processFileDownloadComplete: fileIndex=", fileIndex, "; aFileDir=", fileDir, "; aFileName=").append(fileName).append("; aFileSize=").append(fileSize).toString()
        logger.debug(message)
        // All four checks must pass; otherwise the else branch below fails the upload and no
        // counter changes.
        if (!TextUtils.isEmpty(fileIndex) && fileSize > 0L && !TextUtils.isEmpty(fileDir) && !TextUtils.isEmpty(fileName)) {
            val counters = upload.secondaryNotifier
            synchronized(counters) { counters.sizeBytes = fileSize }
            // The notifier's state moves to 4 once the file is accepted, to 5 once its item is
            // found, then to 6 after a successful upload or to 7 after a server processing
            // timeout.
            counters.setState(4)
            // Setting both totals in one locked block replaces any partial size that onProgress
            // left behind, and the file count rises by one for each accepted file.
            synchronized(upload) {
                val completed = upload.uploadMark
                val total = completed + fileSize
                upload.uploadMark = total
                upload.uploadCumulativeFileSize = total
                upload.uploadCumulativeFileCount++
            }
            upload.notifyDeviceTransferProgress(fileSize, fileName)
            // The counters are already updated at this point, so a file whose index matches no
            // item still counts toward the totals but is never uploaded.
            val key = upload.buildUploadKey(fileIndex)
            val item = upload.items[key] as TransferItem?
            if (item != null) {
                // The item keeps the final location and size of the file before it is logged and
                // uploaded.
                item.fileDir = fileDir
                item.fileName = fileName
                item.fileSize = fileSize
                logger.info(item.toString())
                counters.setState(5)
                val downloadedFile = File(fileDir, fileName)
                // Keeps this default when uploadFile throws, so the archive call and the status
                // check below then see this result instead of a server response.
                var result = UploadResult("", 0, 0)
                SyncInitializer
                // Type 3 when the item's sub type equals the FIT USER_BEHAVIOR_LOG value, else 1.
                // Mode 2 needs a device profile whose configurationFlags contain 29 and a type of
                // 1 or 2. A behaviour log therefore always takes mode 3, as does any file when the
                // profile is null.
                val fileType = if (com.garmin.fit.File.USER_BEHAVIOR_LOG.getValue() == item.fileSubType.toShort()) 3 else 1
                val profile = upload.getDeviceProfile()
                val uploadMode = if (profile != null && profile.configurationFlags.contains(29) && (fileType == 1 || fileType == 2)) 2 else 3
                val service = upload.connectionManager
                // In mode 2 a ServerException or any other failure ends the upload through
                // failServer or failWithException, and the file is not archived; only success or a
                // processing timeout reaches NativeArchiver.
                if (uploadMode == 2) {
                    try {
                        result = service.uploadFile(upload.getUnitId(), downloadedFile, item, 2, upload.callback)
                        counters.setState(6)
                        SyncInitializer
                        upload.NativeArchiver(fileIndex, result, result.fileTag)
                    } catch (e: ServerProcessingTimeoutException) {
                        // A timeout is kept as a warning rather than a failure, and the file is
                        // archived with the result from before the call.
                        upload.executionWarning = e
                        counters.setState(7)
                        SyncInitializer
                        upload.NativeArchiver(fileIndex, result, result.fileTag)
                    } catch (e: ServerException) {
                        val errorMessage = e.message
                        upload.failServer(e.code, "upload", errorMessage, null)
                    } catch (e: Exception) {
                        upload.failWithException(e, "upload")
                    }
                } else {
                    // Mode 3 never fails the upload: a timeout is stored as a warning, other
                    // exceptions are dropped, and the file is archived in every case.
                    try {
                        result = service.uploadFile(upload.getUnitId(), downloadedFile, item, 3, upload.callback)
                        counters.setState(6)
                        SyncInitializer
                    } catch (e: ServerProcessingTimeoutException) {
                        upload.executionWarning = e
                        counters.setState(7)
                        SyncInitializer
                    } catch (e: Exception) {
                        // the item is archived below with whatever result is available
                    }
                    upload.NativeArchiver(fileIndex, result, result.fileTag)
                }
                // Runs after either mode. Only the seven listed codes are copied to
                // specialCaseErrorCode; a 413 is stored, while a 200 leaves the earlier value in
                // place.
                val statusCode = result.getResponseCode()
                if (statusCode == 400 || statusCode == 406 || statusCode == 409 || statusCode == 413 || statusCode == 415 || statusCode == 419 || statusCode == 412) {
                    upload.specialCaseErrorCode = result.getResponseCode()
                }
            } else {
                logger.warn("processFileDownloadComplete: Unrecognized transfer activity for item ID=" + fileIndex)
            }
        } else {
            // Nothing was counted for a rejected file; the upload ends through failWithException
            // with an IllegalStateException tagged upload.
            logger.error("processFileDownloadComplete: Item ID, file size, file dir, or file name is invalid")
            upload.failWithException(IllegalStateException("Unable to download file: Item ID, file size, file dir, or file name is invalid"), "upload")
        }
    }

    /**
     * Uses neither kind nor target; it only forwards the resolve state to the fragment.
     */
    fun deliverResult(fragment: BaseDeviceScanFragment, result: PrereqResolveState) {
        fragment.onResolveState(result)
    }

    /**
     * Values are written in the order of each type's FIELDS array. A null enum is written as a
     * null string, and a null owner as a null object.
     */
    override fun marshal(writer: ResponseWriter) {
        // The kind picks the generated type that target is cast to, and a target of any other type
        // makes the cast throw ClassCastException.
        when (kind) {
            18 -> {
                val fields = ActivityPreferences.`$responseFields`
                val typenameField = fields[0]
                val preferences = target as ActivityPreferences
                val typename = preferences.typename
                writer.writeString(typenameField, typename)
                writer.writeBoolean(fields[1], preferences.showMapFirst)
            }
            19 -> {
                val fields = ClusterCenter.FIELDS
                val typenameField = fields[0]
                val center = target as ClusterCenter
                writer.writeString(typenameField, center.typename)
                writer.writeDouble(fields[1], center.latitude)
                writer.writeDouble(fields[2], center.longitude)
            }
            20 -> {
                val fields = ExitLoc.FIELDS
                val typenameField = fields[0]
                val exitLoc = target as ExitLoc
                writer.writeString(typenameField, exitLoc.typename)
                writer.writeDouble(fields[1], exitLoc.latitude)
                writer.writeDouble(fields[2], exitLoc.longitude)
            }
            23 -> {
                val fields = MiniDive2.FIELDS
                val typenameField = fields[0]
                val miniDive = target as MiniDive2
                writer.writeString(typenameField, miniDive.typename)
                val typeField = fields[1]
                val type = miniDive.type
                writer.writeString(typeField, type?.rawValue)
                writer.writeCustom(fields[2] as CustomTypeField, miniDive.startTime)
                writer.writeDouble(fields[3], miniDive.totalTime)
                val disciplineField = fields[4]
                val discipline = miniDive.discipline
                writer.writeString(disciplineField, discipline?.rawValue)
            }
            24 -> {
                val fields = GraphImage.FIELDS
                val typenameField = fields[0]
                val image = target as GraphImage
                writer.writeString(typenameField, image.typename)
                writer.writeString(fields[1], image.imageUUID)
                writer.writeString(fields[2], image.inappropriateReviewStatus)
                writer.writeString(fields[3], image.timezone)
                writer.writeCustom(fields[4] as CustomTypeField, image.eventDate)
                val entityTypeField = fields[5]
                val entityType = image.associatedEntityType
                writer.writeString(entityTypeField, entityType?.rawValue)
                writer.writeString(fields[6], image.associatedEntityName)
                writer.writeString(fields[7], image.entityReferenceId)
                val profileField = fields[8]
                val profile = image.owner
                // The owner is written through a nested kind-25 dispatcher.
                writer.writeObject(profileField, if (profile != null) ResponseDispatcher(profile, 25) else null)
                val urlsField = fields[9]
                // Each versioned URL is written by a SettingsBridge of kind 21, and a null list is
                // passed on to writeList as null.
                val urlWriter = SettingsBridge(21)
                @Suppress("UNCHECKED_CAST")
                val urls = image.versionedUrls as List<Any>?
                writer.writeList(urlsField, urls, urlWriter)
            }
            25 -> {
                val fields = Owner.FIELDS
                val typenameField = fields[0]
                val owner = target as Owner
                writer.writeString(typenameField, owner.typename)
                writer.writeString(fields[1], owner.profileName)
                writer.writeCustom(fields[2] as CustomTypeField, owner.playerProfileId)
            }
            27 -> {
                val typenameField = AsVideo.FIELDS[0]
                val video = target as AsVideo
                writer.writeString(typenameField, video.typename)
                val fragments = video.fragments
                val graphVideo = fragments.graphVideo
                // Only the typename is written here; the rest of the fields come from the video
                // fragment, written on the same writer by a DeviceSyncHandler of kind 28.
                DeviceSyncHandler(graphVideo, 28).writeFields(writer)
            }
            else -> {
                val fields = Owner.FIELDS
                val typenameField = fields[0]
                val owner = target as Owner
                writer.writeString(typenameField, owner.typename)
                writer.writeString(fields[1], owner.profileName)
                writer.writeCustom(fields[2] as CustomTypeField, owner.playerProfileId)
            }
        }
    }

    /**
     * Needs the request code, the rationale message and the button text in the ScanStateBundle,
     * and throws IllegalArgumentException if any of them is null. On API 29 and up it asks for
     * fine location, and below that for coarse location. The rationale dialog, which cannot be
     * cancelled, appears only when the fragment reports that a rationale should be shown and both
     * strings are non-empty; otherwise, including when either string is empty, the permission is
     * requested at once. For example, on API 30 with no rationale due, ACCESS_FINE_LOCATION is
     * requested with the bundle's code.
     */
    fun requestLocationPermission(fragment: BaseDeviceScanFragment) {
        val bundle = target as ScanStateBundle
        val requestCode = bundle.numberI
        if (requestCode != null) {
            val rationaleMessage = bundle.textJ
            if (rationaleMessage != null) {
                val buttonText = bundle.textK
                if (buttonText != null) {
                    val sdkInt = Build.VERSION.SDK_INT
                    val coarsePermission = "android.permission.ACCESS_COARSE_LOCATION"
                    val rationalePermission = if (sdkInt >= 29) "android.permission.ACCESS_FINE_LOCATION" else coarsePermission
                    if (fragment.shouldShowRequestPermissionRationale(rationalePermission) && rationaleMessage.length != 0 && buttonText.length != 0) {
                        AlertDialog.Builder(fragment.getContext2()).setMessage(rationaleMessage).setCancelable(false).setPositiveButton(buttonText, PrereqDialogClickListener(fragment, requestCode, 4)).show()
                    } else {
                        val permission = if (sdkInt >= 29) "android.permission.ACCESS_FINE_LOCATION" else coarsePermission
                        requestFragmentPermissions(fragment, requestCode, permission)
                    }
                    return
                }
            }
        }
        throw IllegalArgumentException("Must supply locationPermission messaging strings in builder or override method")
    }

    // Reads one list item as a nested MiniDive2 object.
    override fun read(item: ResponseReader.ListItemReader): Any {
        // The list item is read as one object, and DiveSettingsTransformer.readPoolApneaInterval
        // reads its fields.
        return item.readObject<Any> { itemReader -> DiveSettingsTransformer.readPoolApneaInterval(itemReader) }
    }

    /**
     * Passes the list on unchanged as an already completed Task; a value that is not a List fails
     * the cast and throws.
     */
    override fun then(o: Any?): Task<Any> {
        val list = o as List<*>
        return Tasks.forResult<Any>(list)
    }

    /**
     * Succeeds only when a result is present and its first element, the XML bytes, is non-empty.
     * In that case the bytes and the UUID in the second element go into the pairing state if one
     * exists, pairing event 20 goes to the listener if one is set, and the operation succeeds.
     * Anything else fails it with the given error, or with the length message when error is null,
     * so a result of (empty bytes, id) with no error fails with Invalid deviceXMLBytes length.
     */
    override fun onResult(result: Pair<*, *>?, error: String?) {
        val operation = target as RetrieveDeviceXmlOperation
        if (result != null) {
            val xmlBytes = result.first as ByteArray
            if (xmlBytes.isNotEmpty()) {
                operation.logger.debug(".handleDeviceXMLDownloadSuccess()")
                val pairingState = operation.pairingState
                // A missing pairing state drops the bytes and ID but still lets the operation
                // succeed.
                if (pairingState != null) {
                    pairingState.setGarminDeviceXMLBytes(xmlBytes)
                    val deviceXmlId = result.second as UUID
                    pairingState.setGarminDeviceXMLId(deviceXmlId)
                }
                val listener = operation.milestoneListener
                if (listener != null) {
                    (listener as BlePairingEventHandler).onPairingEvent(20)
                }
                operation.succeed()
                return
            }
        }
        if (error != null) {
            RetrieveDeviceXmlOperation.handleDownloadFailure(operation, error)
        } else {
            RetrieveDeviceXmlOperation.handleDownloadFailure(operation, "Invalid deviceXMLBytes length")
        }
    }

    companion object {
        /**
         * JvmField exposes this to Java as a static field of the class, and Volatile makes a write
         * from one thread visible to reads on other threads.
         */
        @JvmField
        @Volatile
        var instance: ResponseDispatcher? = null
    }
}
