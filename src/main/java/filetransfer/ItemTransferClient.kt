/*
 * Sends file-access requests to a connected device and checks the replies, one request and one
 * reply per exchange, except listing, which can take several. Each public method builds a Service
 * proto message, wraps it as an extension of a Smart message, sends it through the messenger and
 * unwraps the file-access service from the reply. It then checks that the expected response field
 * and status are present and turns failure statuses into FileTransferException or one of its
 * specific subtypes. Some outcomes, such as cancelling or deleting an item that does not exist,
 * are only logged. Listing follows session IDs across pages, and read and write also settle the
 * transport, transfer handle and compression window.
 */
package filetransfer

import filetransfer.FileAccessProtoMapper.parseItemReference
import filetransfer.FileAccessProtoMapper.toProtoUuidBuilder
import com.garmin.device.filetransfer.DataTypeSpecificException
import com.garmin.device.filetransfer.FileTransferException
import com.garmin.device.filetransfer.ItemAccessException
import com.garmin.device.filetransfer.ItemListingException
import com.garmin.device.filetransfer.PriorityUpdateException
import com.garmin.device.filetransfer.TransferStatusException
import com.garmin.proto.generated.GDIFileAccess.CancelTransferRequest
import com.garmin.proto.generated.GDIFileAccess.CancelTransferResponse
import com.garmin.proto.generated.GDIFileAccess.DataType
import com.garmin.proto.generated.GDIFileAccess.DeleteItemRequest
import com.garmin.proto.generated.GDIFileAccess.DeleteItemResponse
import com.garmin.proto.generated.GDIFileAccess.ItemAccessResult
import com.garmin.proto.generated.GDIFileAccess.ItemListRequest
import com.garmin.proto.generated.GDIFileAccess.ItemListResponse
import com.garmin.proto.generated.GDIFileAccess.ItemReference
import com.garmin.proto.generated.GDIFileAccess.ModifyFlagsRequest
import com.garmin.proto.generated.GDIFileAccess.ModifyFlagsResponse
import com.garmin.proto.generated.GDIFileAccess.PriorityUpdateRequest
import com.garmin.proto.generated.GDIFileAccess.PriorityUpdateResponse
import com.garmin.proto.generated.GDIFileAccess.PullItemDataRequest
import com.garmin.proto.generated.GDIFileAccess.PushItemDataRequest
import com.garmin.proto.generated.GDIFileAccess.Service
import com.garmin.proto.generated.GDIFileAccess.TransferDirection
import com.garmin.proto.generated.GDIFileAccess.TransferStatusRequest
import com.garmin.proto.generated.GDIFileAccess.TransportProtocol
import com.garmin.proto.generated.GDIFileAccessExtension.fileAccessService
import com.garmin.proto.generated.GDISmartProto.Smart
import org.slf4j.Logger
import app.rensalia.request.ProtobufHandler2
import smartproto.extractFileAccessService
import app.diagnostic.support.DiveSortComparator
import java.util.UUID

/**
 * Holds no state between calls beyond the messenger and logger it is given, so its methods can be
 * called in any order; each suspends while its exchange with the device runs.
 */
class ItemTransferClient constructor(private val messenger: ProtobufHandler2, private val logger: Logger) {
    /**
     * Asks the device to stop the transfer with the given handle; the id is used only in log
     * messages and is not sent.
     */
    suspend fun cancelItem(id: UUID, transferHandle: Int) {
        logger.debug("Cancelling item $id - $transferHandle")
        val sendRequest = CancelTransferRequest.newBuilder().setTransferHandle(transferHandle)
        val request = Service.newBuilder().setCancelTransferRequest(sendRequest)

        val response = sendRequest(request, "Cancel item")
        if (!response.hasCancelTransferResponse()) throw FileTransferException("Cancel item failed: response is missing cancel item response", null)
        val result = response.cancelTransferResponse
        if (!result.hasStatus()) throw FileTransferException("Cancel item failed: Missing result status", null)
        when (result.status) {
            null -> throw FileTransferException("Cancel item failed: Null result", null)
            CancelTransferResponse.Status.SUCCESS -> logger.debug("Cancel succeeded for item $id")
            // An unknown item is logged and the method returns normally, so cancelling an item
            // that is already gone is not an error to the caller.
            CancelTransferResponse.Status.UNKNOWN_ITEM -> {
                logger.info("Cancel request did not complete: item $id does not exist")
            }
        }
    }

    /**
     * Deletes the item in the given transfer direction and returns normally on success or when the
     * item does not exist; every other result throws FileTransferException.
     */
    suspend fun deleteItem(id: UUID, direction: TransferDirection) {
        logger.debug("Deleting item $id")

        val sendRequest = DeleteItemRequest.newBuilder().setUid(id.toProtoUuidBuilder()).setDirection(direction)
        val request = Service.newBuilder().setDeleteItemRequest(sendRequest)

        val service = sendRequest(request, "Delete item")
        if (!service.hasDeleteItemResponse()) {
            throw FileTransferException("Delete item failed: response is missing delete item response", null)
        }
        val response = service.deleteItemResponse
        if (response.hasResult()) {
            val result = response.result
            when (result) {
                null -> {
                    logger.error("Delete failed: Null result")
                    throw FileTransferException("Delete item failed: Null result", null)
                }
                DeleteItemResponse.Result.SUCCESS -> logger.debug("Delete succeeded for item $id")
                DeleteItemResponse.Result.DOES_NOT_EXIST -> logger.info("Delete request did not complete: item $id does not exist")
                DeleteItemResponse.Result.CANNOT_BE_DELETED -> {
                    logger.error("Delete failed: Item $id cannot be deleted")
                    throw FileTransferException("Delete failed: Item cannot be deleted", null)
                }
                DeleteItemResponse.Result.IN_OTHER_APP -> {
                    logger.error("Delete failed: Item $id is transferring in another app")
                    throw FileTransferException("Delete failed: Item is transferring in another app", null)
                }
                // Error code and source are optional in the reply, so each becomes null when
                // absent and is only logged, not put in the exception.
                DeleteItemResponse.Result.FAILED -> {
                    val errorCode = if (response.hasErrorCode()) response.errorCode else null
                    val errorSource = if (response.hasErrorSource()) response.errorSource else null
                    logger.error("Delete failed for item at source=$errorSource, code=$errorCode")
                    throw FileTransferException("Delete failed", null)
                }
                else -> {
                    logger.error("Delete failed: ${result.name}")
                    throw FileTransferException("Delete failed: ${result.name}", null)
                }
            }
        } else {
            throw FileTransferException("Delete item failed: Missing result", null)
        }
    }

    /**
     * Builds and sends its own messages instead of going through sendRequest, so every failure
     * raises ItemListingException carrying the items gathered from earlier pages.
     */
    suspend fun listItems(listFilter: FileFilterOptions?): ListFilesResult {
        val items = mutableListOf<FileInfo>()
        val dataTypes = mutableMapOf<Int, String>()
        var responseTransactionId: Int? = null
        var sessionId: Int? = null
        // Each pass requests one page; the loop goes on while the device returns a session ID.
        // With three pages, the first carries the filter, the next two carry only the session ID,
        // and the loop stops after the third reply has no session ID.
        do {
            val requestBuilder = ItemListRequest.newBuilder()
            when {
                // The when takes only its first matching branch, so once a session ID exists the
                // filter fields are not sent again.
                sessionId != null -> {
                    // Set session ID if exists
                    requestBuilder.setSessionId(sessionId)
                }
                listFilter != null -> {
                    // Else apply filter
                    listFilter.transactionId?.let { requestBuilder.setTransactionId(it.toInt()) }
                    // Excluded and requested flags are UUIDs sent in proto UUID form; empty
                    // collections add nothing.
                    listFilter.excludedFlags.forEach { requestBuilder.addExcludeAllFlags(it.toProtoUuidBuilder()) }
                    listFilter.requestedFlags.forEach { requestBuilder.addGetFlags(it.toProtoUuidBuilder()) }
                    listFilter.dataTypes?.forEach { dataType ->
                        // "GDXml" asks for full files, anything else is a single GDXML data type
                        val dataTypeBuilder = DataType.newBuilder()
                        if (dataType == "GDXml") {
                            dataTypeBuilder.setFormat(DataType.Format.GDXML_FULL_FILE)
                        } else {
                            dataTypeBuilder.setFormat(DataType.Format.GDXML_DATA_TYPE)
                            dataTypeBuilder.setGdxmlString(dataType)
                        }
                        requestBuilder.addIncludedDataTypes(dataTypeBuilder)
                    }
                }
            }
            val itemListRequest = Service.newBuilder().setItemListRequest(requestBuilder).build()
            val request = Smart.newBuilder().setExtension(fileAccessService, itemListRequest).build()
            // Any exception from the messenger is wrapped, with the items collected so far kept in
            // the exception.
            val response = try {
                messenger.sendMessage(request)
            } catch (e: Exception) {
                throw ItemListingException(items, cause = e, message = "Failed to send item list request")
            }
            val service = extractFileAccessService(response) ?: throw ItemListingException(
                items,
                message = "Item list response missing file access service"
            )
            if (!service.hasItemListResponse()) {
                throw ItemListingException(items, message = "Missing item list response")
            }
            val itemList = service.itemListResponse
            when {
                !itemList.hasStatus() -> throw ItemListingException(items, message = "Missing item list status")
                // Any status other than SUCCESS ends the listing; a malformed data type reported
                // by the device is only logged, and the error code goes into the message.
                itemList.status != ItemListResponse.Status.SUCCESS -> {
                    val errorCode = if (itemList.hasErrorCode()) itemList.errorCode else null
                    val maybeInvalidDataType = if (itemList.hasMalformedDataType()) itemList.malformedDataType else null
                    if (maybeInvalidDataType != null) {
                        logger.error("Invalid dataType in itemList filter: $maybeInvalidDataType")
                    }
                    throw ItemListingException(
                        items,
                        message = "Item list request failed: status=${itemList.status}, errorCode=$errorCode",
                        status = itemList.status
                    )
                }
            }
            // Items for which parseItemReference returns null are dropped; the same dataTypes map
            // and requested flags are passed for every page.
            itemList.itemsList.forEach { itemReference ->
                val file = parseItemReference(itemReference, dataTypes, listFilter?.requestedFlags)
                if (file != null) {
                    items += file
                }
            }
            // Both values are overwritten on every page, so the transaction ID returned is the one
            // from the last page.
            sessionId = if (itemList.hasSessionId()) itemList.sessionId else null
            responseTransactionId = if (itemList.hasNextTransactionId()) itemList.nextTransactionId else null
        } while (sessionId != null)
        // A listing whose last page has no next transaction ID is treated as failed, even when
        // items were gathered.
        if (responseTransactionId == null) {
            throw ItemListingException(items, message = "Transaction ID missing from item list response");
        }
        // Items from all pages are sorted together before returning, not page by page.
        return ListFilesResult(items.sortedWith(DiveSortComparator(4)), responseTransactionId)
    }

    /**
     * Sets and clears flags on one item in a single request.
     */
    suspend fun modifyFlags(uid: UUID, flagsToSet: Collection<UUID>, flagsToClear: Collection<UUID>) {
        // With both collections empty no message is sent and the method just returns, logging a
        // warning.
        if (flagsToSet.isEmpty() && flagsToClear.isEmpty()) {
            logger.warn("Skipping modify request. No flags were provided")
            return
        }

        val sendRequest = ModifyFlagsRequest.newBuilder()
        sendRequest.setUid(uid.toProtoUuidBuilder())

        flagsToSet.forEach {
            sendRequest.addSetFlags(it.toProtoUuidBuilder())
        }

        flagsToClear.forEach {
            sendRequest.addClearFlags(it.toProtoUuidBuilder())
        }

        val whole = Service.newBuilder().setModifyFlagsRequest(sendRequest)
        val service = sendRequest(whole, "Modify files")
        if (!service.hasModifyFlagsResponse()) throw FileTransferException("Modify flags failed: Response is missing modify flags response", null)
        val request = service.modifyFlagsResponse

        if (!request.hasStatus()) throw FileTransferException("Modify flags failed: Response is missing modify flags status", null)
        when (request.status) {
            null -> throw FileTransferException("Modify flags failed: Null status", null)
            ModifyFlagsResponse.Status.NO_UID_PROVIDED -> throw FileTransferException("Modify flags failed: No uid was provided", null)
            ModifyFlagsResponse.Status.ITEM_NOT_FOUND -> throw FileTransferException("Modify flags failed: Item not found", null)
            ModifyFlagsResponse.Status.NO_FLAGS_PROVIDED -> throw FileTransferException("Modify flags failed: no flags provided", null)
            ModifyFlagsResponse.Status.MAX_FLAG_COUNT_REACHED -> throw FileTransferException("Modify flags failed: Maximum flag count has been reached", null)
            ModifyFlagsResponse.Status.FAILED -> {
                // Source and code are added to the message only when both are present; otherwise a
                // plain message is thrown without logging.
                val reason = if (request.hasErrorCode() && request.hasErrorSource()) {
                    "Modify flags failed: source=${request.errorSource}, code=${request.errorCode}"
                        .also { logger.error(it) }
                } else "Modify flags failed"

                throw FileTransferException(reason, null)
            }
            // Success is the only status that returns normally.
            ModifyFlagsResponse.Status.SUCCESS -> Unit
        }
    }

    /**
     * Changes the priority of a running transfer, identified by its transfer handle.
     */
    suspend fun updatePriority(transferHandle: Int, newPriority: Int) {
        val sendRequest = PriorityUpdateRequest.newBuilder().setTransferHandle(transferHandle).setNewPriority(newPriority)
        val request = Service.newBuilder().setPriorityUpdateRequest(sendRequest)

        val service = sendRequest(request, "Priority update")
        if (!service.hasPriorityUpdateResponse()) {
            throw FileTransferException("Priority update failed: Response is missing priority update response", null)
        }
        val response = service.priorityUpdateResponse
        if (!response.hasStatus()) {
            throw PriorityUpdateException("Priority update failed: no status", null)
        }
        // Any status other than SUCCESS throws PriorityUpdateException with a message chosen from
        // the status.
        if (response.status != PriorityUpdateResponse.Status.SUCCESS) {
            throw PriorityUpdateException(
                when (response.status) {
                    // The check above already rules out SUCCESS, so this branch is never taken.
                    PriorityUpdateResponse.Status.SUCCESS -> throw IllegalStateException("")
                    PriorityUpdateResponse.Status.INVALID_PRIORITY -> "Priority update failed: Invalid priority"
                    PriorityUpdateResponse.Status.UNKNOWN_TRANSFER -> "Priority update failed: Unknown transfer handle"
                },
                null
            )
        }
    }

    /**
     * Asks the device to send an item's data starting at the given offset and returns the handle,
     * transport and accepted compression window for the transfer.
     */
    suspend fun readItem(
        id: UUID,
        priority: Int,
        fileSize: Long?,
        offset: Long,
        transports: Collection<Number>,
        allowCompression: Boolean
    ): TransferItemResponse {
        val uid = ItemReference.newBuilder().setUid(id.toProtoUuidBuilder())

        // Only the service UUID gets a data type and size; for any other id the item reference
        // carries just the UID.
        if (id == FileTransferManager.SERVICE_UUID) {
            uid.dataType = DataType.newBuilder()
                .setFormat(DataType.Format.SPECIAL_CASE)
                .setSpecialCase(DataType.SpecialCase.COUNTER_BYTE_TEST)
                .build()
            // A size of -123 is not sent to the device
            if (fileSize != null) {
                if (fileSize != -123L) {
                    uid.dataSize = fileSize
                } else {
                    logger.warn("Skipped setting the dataSize for COUNTER_BYTE_TEST special case.")
                }
            } else {
                logger.error("File size for read request not set.")
            }
        }

        val sendRequest = PullItemDataRequest.newBuilder()
            .setPriority(priority)
            .setItem(uid).addAllSupportedTransports(toTransportProtocols(transports))
            .setOffset(offset)
        // Compression is requested with window 15 only when allowed; without it no window field is
        // sent.
        if (allowCompression) sendRequest.requestedCompressionWindow = 15
        val whole = Service.newBuilder().setPullItemRequest(sendRequest)
        val service = sendRequest(whole, "Read")
        if (!service.hasPullItemResponse()) {
            throw FileTransferException("Read failed: Response is missing pull item response", null)
        }
        val response = service.pullItemResponse
        val status = when {
            response.hasResult() -> response.result
            else -> throw FileTransferException("Read failed: Pull item response is missing result", null)
        }

        // Log error result info
        val deviceErrInfo = StringBuilder()
        // Path, code and source are each added when present, both to the logged message and to
        // deviceErrInfo, which later ends the exception message from checkResult.
        if (response.hasFilePath() || response.hasErrorCode() || response.hasErrorSource()) {
            val logMessage = StringBuilder("Device read error details: ")
            if (response.hasFilePath()) {
                val detail = "path ${response.filePath}, "
                logMessage.append(detail)
                deviceErrInfo.append(detail)
            }
            if (response.hasErrorCode()) {
                val detail = "code ${response.errorCode}, "
                logMessage.append(detail)
                deviceErrInfo.append(detail)
            }
            if (response.hasErrorSource()) {
                val detail = "source ${response.errorSource}, "
                logMessage.append(detail)
                deviceErrInfo.append(detail)
            }
            logger.error(logMessage.toString())
        }
        // A data type error with both specific source and code fields gets its own exception; with
        // either field missing it falls through to checkResult, which reports it without details.
        if (status == ItemAccessResult.DATA_TYPE_ERROR && response.hasDataSpecificErrorSource() && response.hasDataSpecificErrorCode()) {
            throw DataTypeSpecificException(response.dataSpecificErrorSource, response.dataSpecificErrorCode, "Read failed: ")
        }
        // Throws ItemAccessException for every result except SUCCESS, so the code below runs only
        // on success.
        checkResult(status, "Read", deviceErrInfo.toString())

        // The message names transport when it is missing, and the handle only when the transport
        // is present.
        if (!response.hasTransport() || !response.hasTransferHandle()) {
            throw FileTransferException("Read failed: Pull item response missing ${if (!response.hasTransport()) "transport" else "handle"}", null)
        }
        var deviceAcceptedCompressionWindow: Int? = null
        if (response.hasCompressionWindow()) {
            // A window is accepted only in 9 through 15 and only if compression was asked for. A
            // reply of 12 with allowCompression true gives windowBits 12; a reply of 8, or any
            // window when compression was not asked for, throws COMPRESSION_FAILED.
            if (response.compressionWindow !in 9..15 || !allowCompression) {
                throw TransferStatusException(
                    TransferStatusRequest.FailureReason.COMPRESSION_FAILED,
                    "Device has invalid pull compression window ${response.compressionWindow}",
                    null
                )
            }
            logger.info("Device pull compression window: ${response.compressionWindow}")
            deviceAcceptedCompressionWindow = response.compressionWindow
        }

        // Reads return no offset here; the transport is returned as its proto enum number.
        return TransferItemResponse(
            transferHandle = response.transferHandle,
            transport = response.transport.number,
            offset = null,
            windowBits = deviceAcceptedCompressionWindow
        )
    }

    /**
     * Builds the service message, wraps it in a Smart message and sends it. Any exception from
     * building or sending becomes FileTransferException prefixed with the function name, for
     * example "Read failed: Failed to send proto request: ...".
     */
    private suspend fun sendRequest(request: Service.Builder, function: String): Service {
        val response = try {
            val service = request.build()
            val smart = Smart.newBuilder().setExtension(fileAccessService, service).build()
            messenger.sendMessage(smart)
        } catch (e: Exception) {
            throw FileTransferException("$function failed: Failed to send proto request: ${e.message}", e)
        }

        // A reply without the file-access service extension is also a failure for the given
        // function name.
        return extractFileAccessService(response)
            ?: throw FileTransferException("$function failed: Response is missing file access service", null)
    }

    /**
     * Asks the device to accept data for a new or existing item of the given data type and size,
     * and returns the handle, transport, offset and accepted compression window for the transfer.
     */
    suspend fun writeItem(
        id: UUID,
        dataType: DataType.Builder,
        priority: Int,
        fileSize: Long,
        transports: Collection<Number>,
        allowCompression: Boolean
    ): TransferItemResponse {
        val uid = ItemReference.newBuilder()
            .setDataType(dataType)
            .setDataSize(fileSize)
            .setUid(id.toProtoUuidBuilder())
        val sendRequest = PushItemDataRequest.newBuilder()
            .setItem(uid)
            .setPriority(priority)
            .addAllSupportedTransports(toTransportProtocols(transports))
        // Same compression request as in readItem: window 15 only when allowed.
        if (allowCompression) sendRequest.setRequestedCompressionWindow(15)

        val whole = Service.newBuilder().setPushItemRequest(sendRequest)
        val service = sendRequest(whole, "Write")
        if (!service.hasPushItemResponse()) {
            throw FileTransferException("Write failed: Response is missing push item response", null)
        }
        val response = service.pushItemResponse

        val status = if (response.hasResult()) {
            response.result
        } else {
            throw FileTransferException("Write failed: Push item response is missing result", null)
        }

        // Log error result info
        val deviceErrInfo = StringBuilder()
        if (response.hasFilePath() || response.hasErrorCode() || response.hasErrorSource()) {
            val logMessage = StringBuilder("Device write error details: ")
            if (response.hasFilePath()) {
                val detail = "path ${response.filePath}, "
                logMessage.append(detail)
                deviceErrInfo.append(detail)
            }
            if (response.hasErrorCode()) {
                val detail = "code ${response.errorCode}, "
                logMessage.append(detail)
                deviceErrInfo.append(detail)
            }
            if (response.hasErrorSource()) {
                val detail = "source ${response.errorSource}, "
                logMessage.append(detail)
                deviceErrInfo.append(detail)
            }
            logger.error(logMessage.toString())
        }
        if (status == ItemAccessResult.DATA_TYPE_ERROR && response.hasDataSpecificErrorSource() && response.hasDataSpecificErrorCode()) {
            throw DataTypeSpecificException(response.dataSpecificErrorSource, response.dataSpecificErrorCode, "Write failed: ")
        }
        checkResult(status, "Write", deviceErrInfo.toString())

        // Unlike a read, a write reply must also carry an offset, which is passed back to the
        // caller.
        if (!response.hasTransport() || !response.hasTransferHandle() || !response.hasOffset()) {
            throw FileTransferException("Write failed: Push item response has missing fields", null)
        }

        var deviceAcceptedCompressionWindow: Int? = null
        if (response.hasCompressionWindow()) {
            if (response.compressionWindow !in 9..15 || !allowCompression) {
                throw TransferStatusException(
                    TransferStatusRequest.FailureReason.COMPRESSION_FAILED,
                    "Device has invalid push compression window ${response.compressionWindow}",
                    null
                )
            }
            logger.info("Device push compression window: ${response.compressionWindow}")
            deviceAcceptedCompressionWindow = response.compressionWindow
        }

        // Returns the offset from the device reply as it is.
        return TransferItemResponse(
            transferHandle = response.transferHandle,
            transport = response.transport.number,
            offset = response.offset,
            windowBits = deviceAcceptedCompressionWindow
        )
    }

    /**
     * Turns numbers into TransportProtocol values with forNumber, keeping the order of the input.
     */
    private fun toTransportProtocols(transports: Collection<Number>): ArrayList<TransportProtocol> {
        val transportProtocols = arrayListOf<TransportProtocol>()
        transports.forEach {
            val index = it.toInt()
            val transport = TransportProtocol.forNumber(index)
            // A number with no matching protocol is logged and left out, so [valid, unknown]
            // becomes a one-element list and an empty input gives an empty list.
            if (transport == null) {
                logger.error("Invalid transport protocol: $index")
            }
            if (transport != null) {
                transportProtocols.add(transport)
            }
        }
        return transportProtocols
    }

    companion object {
        /**
         * Returns only on SUCCESS and throws ItemAccessException for every other result. The
         * message is the method name, a fixed text and the device detail string: "Write" with
         * NO_SPACE and detail "code 5, " gives "Write failed: Not enough space on device code 5,
         * ".
         */
        fun checkResult(result: ItemAccessResult, methodName: String, deviceErrorInfo: String) {
            val message = when (result) {
                // Return leaves checkResult at once, so no message is built for success.
                ItemAccessResult.SUCCESS -> return
                ItemAccessResult.UNKNOWN_ITEM -> " failed: Provided id doesn't exist "
                ItemAccessResult.ITEM_TYPE_NOT_SUPPORTED -> " failed: Data type is not supported "
                ItemAccessResult.NO_SPACE -> " failed: Not enough space on device "
                ItemAccessResult.NO_SUPPORTED_TRANSPORT -> " failed: No supported transports in common "
                ItemAccessResult.NO_AVAILABLE_RESOURCES -> " failed: Insufficient resources on device "
                ItemAccessResult.INVALID_OFFSET -> " failed: Provided offset is invalid "
                ItemAccessResult.DATA_TYPE_ERROR -> " failed: Data type error without data type error details "
                ItemAccessResult.AMBIGUOUS_DATA_TYPE -> " failed: Ambiguous data type. Likely missing dataType gdxml_file_identifier "
                ItemAccessResult.CONFLICTING_PUSH_REQUEST -> " failed: Another app running push with different priority "
                else -> " failed: Unknown device internal error "
            }
            // The raw result goes into the exception along with the message, so callers can branch
            // on it.
            throw ItemAccessException(result, "$methodName$message$deviceErrorInfo")
        }
    }
}
