/*
 * Queues local files and uploads them one at a time to a remote device through a Dispatcher, as a
 * chain of request and acknowledgement steps. A sendFile call adds an entry and, if the queue was
 * empty, sends a create-file request, or an upload request when the file index is already known.
 * The acknowledgement handlers then move the head entry through the upload request, chunked data
 * messages and completion. Only the head entry is in transfer, and startNextFileTransfer reports
 * its result, removes it and starts the next entry. Queue work is synchronized on this object, and
 * queued results and progress are posted to a private HandlerThread.
 */
package com.garmin.android.gfdi.filetransfer;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.gfdi.framework.Dispatcher;
import com.garmin.android.gfdi.framework.Gfdi;
import com.garmin.android.gfdi.framework.ResponseBase;
import com.garmin.android.gfdi.framework.ResponseListener;
import com.garmin.android.gfdi.framework.StateManager;
import com.garmin.android.gfdi.utils.FileUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.ListIterator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 * Sends file(s) to the watch.
 */
public class FileUploadStateManager implements StateManager, ResponseListener {

    /**
     * Returned by getIntentAction and equal to the fully qualified class name.
     */
    public static final String INTENT_ACTION = FileUploadStateManager.class.getName();

    /**
     * Uploaded file queue.
     */
    public final LinkedList<FileUpload> mFileUploadQueue;

    /**
     * Sends every request with retries and reports back through this object's ResponseListener
     * methods. It also supplies the maximum message length used to size create-file and data
     * messages.
     */
    public final Dispatcher        mDispatcher;
    public final Logger                 mLogger;
    /**
     * Posted listener callbacks run on this thread rather than the caller's, outside the
     * synchronized methods that post them. The thread is started in the constructor and quit in
     * terminate.
     */
    public final HandlerThread     handlerThread;
    public       Handler           mHandler;
    /**
     * Source of the random file indexes handed out by getFileIndex.
     */
    public       SecureRandom      mFileIndexGenerator;

    // ==========================================
    // Class Definitions
    // ==========================================

    public enum Failure {
        /**
         * FILE_NOT_FOUND, FILE_IO_EXCEPTION and CAN_NOT_READ_FROM_FILE come from local checks or
         * local I/O. FILE_DATA_TRANSFER_FAILED comes from a request the dispatcher could not
         * deliver. Most REMOTE_DEVICE values are mapped from response codes in the process
         * methods.
         */
        FILE_NOT_FOUND,
        FILE_IO_EXCEPTION,
        CAN_NOT_READ_FROM_FILE,
        FILE_DATA_TRANSFER_FAILED,
        REMOTE_DEVICE_DISCONNECTED,
        REMOTE_DEVICE_ABORT_FILE_TRANSFER,
        REMOTE_DEVICE_CRC_ERROR,
        REMOTE_DEVICE_NOT_ENOUGH_SPACE,
        REMOTE_DEVICE_CAN_NOT_CREATE_FILE,
        REMOTE_DEVICE_CAN_NOT_WRITE_TO_FILE,
        REMOTE_DEVICE_NOT_READY,
        REMOTE_DEVICE_INVALID_REQUEST,
        REMOTE_DEVICE_NO_SLOTS_FOR_FILE_TYPE,
        REMOTE_DEVICE_NOT_ENOUGH_SPACE_FOR_FILE_TYPE,
        /**
         * Reported to listeners as a completion, not as a failure; see startNextFileTransfer.
         */
        REMOTE_DEVICE_SILENT_SYNC_PAUSED,
        DEFAULT_FAILURE,
    }

    /**
     * Callbacks are keyed by FileUpload.getFileIdString. When the byte-array sendFile rejects a
     * file before queuing it, the key is Arrays.toString of that id instead.
     */
    public interface DataTransferListener {

        /**
         * Respond with progress of a file upload to the Remote Device.
         */
        void onFileUploadProgress(String fileId, long numBytes);

        /**
         * Respond with success, a file was successfully uploaded to the Remote Device.
         */
        void onFileUploadComplete(String fileId);

        /**
         * Respond with failure, the file upload failed.
         */
        void onFileUploadFailure(String fileId, Failure error, Exception e);

    }

    // ==========================================
    // File Upload Info
    // ==========================================

    public final class FileUpload {

        /**
         * Set only by the byte-array overload of addFileToUploadQueue; the string overload leaves
         * it 0.
         */
        public short fileId;
        /**
         * Parsed from the string id, and stays 0 if parsing fails, so getFileIdString then falls
         * back to fileId.
         */
        public long  bigFileId;

        /**
         * prevOffset and prevCrcSeed hold the offset and CRC seed of the last chunk sent, so that
         * response codes 1 and 3 can resend that same chunk. crcSeed is the running CRC after that
         * chunk and seeds the next one.
         */
        public long   prevOffset;
        public short  crcSeed;
        public short  prevCrcSeed;
        public File   file;
        public String absoluteFilePathInRemoteDevice;

        public DataTransferListener listener;
        /**
         * Test entries are never removed from the queue by startNextFileTransfer and are never
         * started by it.
         */
        public boolean              testData;           // <code>true</code> if test file, <code>false</code> otherwise
        /**
         * -1 means a create-file request must be sent first. Any other value is the index sent in
         * the upload request and matched by isFileUploadInProgress.
         */
        public int                  fileIndex;
        public byte                 fileDataType;
        public byte                 fileDataSubType;

        /**
         * 0 selects the dispatcher's default retry call for data messages; a non-zero value is
         * passed through as the timeout.
         */
        public long retryTimeOut;

        /**
         * Entries are created only by addFileToUploadQueue.
         */
        private FileUpload() {
        }

        public String getFileIdString() {
            String fileIdString;
            // Example: the id string "42" gives bigFileId 42 and the result "42". For "abc",
            // parsing fails in addFileToUploadQueue, both ids stay 0, and the result is "0".
            if (bigFileId > 0) {
                fileIdString = Long.toString(bigFileId);
            } else {
                fileIdString = Short.toString(fileId);
            }
            return fileIdString;
        }

    }

    /**
     * Get the file index.
     *
     * @param useZeroIndex  Use zero file index
     * @param useFileIndex  for unknown theRemote  device capabilities, file index won't work.
     *
     * @return The file index
     */
    private int getFileIndex(boolean useZeroIndex, boolean useFileIndex)
    {
        // nextInt(0xFFFF - 2) yields 0..65532, so adding 1 gives a random index in 1..65533. That
        // keeps 0 for useZeroIndex and never yields -1, which marks a file still to be created.
        if (useFileIndex)
        {
            return useZeroIndex
                   ? 0
                   : mFileIndexGenerator.nextInt(0xFFFF - 2) + 1;
        }
        else {
            // -1 means the file still has to be created on the remote device
            return -1;
        }
    }

    /**
     * Notify the listener of the current upload's result and start the next transfer.
     *
     * @param error error code, <code>null</code> on success
     * @param e exception
     */
    private synchronized void startNextFileTransfer(Failure error, final Exception e)
    {
        // Only the head entry is ever in transfer, so it is the one whose result is reported here.
        final FileUpload fileUploadInfo = mFileUploadQueue.peekFirst();
        if (fileUploadInfo != null)
        {
            if (error == null)
            {
                // Delete uploaded file
                //noinspection ResultOfMethodCallIgnored
                fileUploadInfo.file.delete();

                // Listener calls are posted, so they run on the handler thread after this method
                // returns and outside this lock.
                mHandler.post(() -> fileUploadInfo.listener.onFileUploadComplete(fileUploadInfo.getFileIdString()));
            }
            else
            {
                final Failure finalError = error;
                mHandler.post(() -> {
                    if(finalError != Failure.REMOTE_DEVICE_SILENT_SYNC_PAUSED) {
                        fileUploadInfo.listener.onFileUploadFailure(fileUploadInfo.getFileIdString(), finalError, e);
                    } else {
                        //Special failure that the device is in silent mode. Notify the file upload is completed.
                        fileUploadInfo.listener.onFileUploadComplete(fileUploadInfo.getFileIdString());
                    }
                });
            }
        }

        // A test entry stays at the head, and the check below also refuses to start a test entry,
        // so the chain stops while one is first.
        if (fileUploadInfo != null && !fileUploadInfo.testData) {
            mFileUploadQueue.pollFirst();
        }

        // Be sure to do this last!!
        final FileUpload nextFileTransferInfo = mFileUploadQueue.peekFirst();
        // The removal above must come before this peek; otherwise the finished entry would be
        // found here and started again.
        if ((nextFileTransferInfo != null) && !nextFileTransferInfo.testData) {
            startFileTransfer();
        }
    }

    /**
     * Code 0 accepts the upload. The remote reports an offset and CRC for data it already holds,
     * these are checked against the local file, and the transfer continues through
     * processFileDataResponseMessage with a success response built here. Other codes end the head
     * entry with a mapped Failure, and code 4 or any unknown code maps to
     * REMOTE_DEVICE_INVALID_REQUEST.
     */
    private synchronized void processUploadFileResponse(UploadResponseMessage uploadResponseMessage)
    {
        switch (uploadResponseMessage.getResponse()) {
            case 0:
                // Built locally, not received. Its response 0 and next offset make
                // processFileDataResponseMessage send the first chunk, or finish at once if the
                // offset already covers the whole file.
                FileTransferDataResponseMessage uploadResponse = new FileTransferDataResponseMessage();
                uploadResponse.setResponse((byte) 0);

                long dataOffset = uploadResponseMessage.getDataOffset();
                int claimedCRC = uploadResponseMessage.getCrcSeed();

                boolean crcMismatch = false;

                FileUpload sfi = mFileUploadQueue.peekFirst();
                if (sfi != null) {
                    // FileUtil computes the value from the local file and the remote's offset.
                    // Example: the remote claims offset 4096 with CRC X. If the value matches X,
                    // sending resumes at 4096 with seed X; otherwise it restarts at 0 with seed 0
                    // and sets the mismatch flag.
                    long computedCRC = FileUtil.computeChecksum(sfi.file, dataOffset);

                    long nextDataOffset;
                    short crcValue;
                    // check if crc matches
                    if (computedCRC == claimedCRC) {
                        nextDataOffset = dataOffset;
                        crcValue = (short) claimedCRC;
                    } else {
                        // CRC was bad, restart from the beginning and signal mismatch
                        crcMismatch = true;
                        nextDataOffset = 0;
                        crcValue = 0;
                        mLogger.warn("CRC does not match - computedCRC=" + computedCRC + "versus claimedCRC=" + claimedCRC);
                    }

                    uploadResponse.setNextDataOffset(nextDataOffset);
                    uploadResponse.setCrc(crcValue);
                    // Stored so that processFileDataResponseMessage passes it as the seed of the
                    // first chunk.
                    sfi.crcSeed = crcValue;

                    // start sending file data
                    processFileDataResponseMessage(uploadResponse, crcMismatch);
                }
                break;
            // Can not create file
            case 1:
                startNextFileTransfer(Failure.REMOTE_DEVICE_CAN_NOT_CREATE_FILE, null);
                break;
            // Can not write to file
            case 2:
                startNextFileTransfer(Failure.REMOTE_DEVICE_CAN_NOT_WRITE_TO_FILE, null);
                break;
            // If file size exceeds available space
            case 3:
                startNextFileTransfer(Failure.REMOTE_DEVICE_NOT_ENOUGH_SPACE, null);
                break;
            // If not ready to transfer
            case 5:
                startNextFileTransfer(Failure.REMOTE_DEVICE_NOT_READY, null);
                break;
            // If file's crc data was invalid
            case 6:
                startNextFileTransfer(Failure.REMOTE_DEVICE_CRC_ERROR, null);
                break;
            default:
                startNextFileTransfer(Failure.REMOTE_DEVICE_INVALID_REQUEST, null);
                break;
        }
    }

    /**
     * Sends one chunk of the head file starting at prevOffset, seeded with prevCRC. setData reads
     * the chunk from a freshly opened stream, bounded by the dispatcher's maximum message length.
     * Offset and seed are saved for a possible resend, and the resulting CRC becomes the next
     * seed. The acknowledgement returns through onMessageAcknowledged, and I/O errors end the head
     * entry through startNextFileTransfer.
     */
    private synchronized void sendFileDataMessage(long prevOffset, short prevCRC, boolean crcMismatch)
    {
        InputStream fileIS = null;
        try
        {
            final FileUpload sfi = mFileUploadQueue.peekFirst();
            if (sfi != null)
			{
				fileIS = new BufferedInputStream(new FileInputStream(sfi.file));
				final FileTransferDataMessage fileTransferDataMsg = new FileTransferDataMessage(mDispatcher.getMaxGfdiMessageLength());
				if (crcMismatch)
				{
					// crcMismatch arriving from onMessageAcknowledged is always false. Flag 1 is
					// therefore set only on the chunk sent straight after a failed CRC check in
					// processUploadFileResponse.
					fileTransferDataMsg.setFlags(1);
				}
				else
				{
					fileTransferDataMsg.setFlags(0);
				}
				fileTransferDataMsg.setDataOffset(prevOffset);

				fileTransferDataMsg.setData(fileIS, prevOffset, prevCRC, mDispatcher.getMaxGfdiMessageLength());

				// Update the saved file upload offset and crc
				sfi.prevOffset = prevOffset;
				sfi.prevCrcSeed = prevCRC;
				sfi.crcSeed = fileTransferDataMsg.getFileCrc();
                mLogger.trace("sendFileDataMessage: " + fileTransferDataMsg.toString());

				// A non-zero per-file timeout selects the overload that takes it; 0 uses the
				// dispatcher's default.
				if (sfi.retryTimeOut != 0) {
					mDispatcher.writeWithRetries(fileTransferDataMsg, this, sfi.retryTimeOut);
				} else {
					mDispatcher.writeWithRetries(fileTransferDataMsg, this);
				}
			}
        }
        catch (final FileNotFoundException fnfe)
        {
            mLogger.error( "Can not find file to send data from", fnfe);
            startNextFileTransfer(Failure.FILE_NOT_FOUND, fnfe);
        }
        catch (IOException ioe)
        {
            mLogger.error("Error occurred while trying to get file data", ioe);
            startNextFileTransfer(Failure.FILE_IO_EXCEPTION, ioe);
        }
        finally {
            // A new stream is opened and closed for each chunk. Close errors are ignored because
            // the chunk has already been read.
            if (fileIS != null) {
                try {
                    fileIS.close();
                } catch (IOException ignored) {

                }
            }
        }
    }

    /**
     * Handles a data acknowledgement, or the success response built in processUploadFileResponse,
     * for the head entry. Code 0 continues at the remote's next offset or finishes at file length.
     * Codes 1 and 3 resend the last chunk, and 2 aborts. Code 4 resends from the remote's offset
     * only when it differs from the last sent offset, and 5 ends the entry as a silent-sync pause.
     * Other codes send nothing, and exceptions are only logged.
     */
    private synchronized void processFileDataResponseMessage(FileTransferDataResponseMessage fileTransferResponseMsg, boolean crcMismatch)
    {

        try
        {
            FileUpload sfi = mFileUploadQueue.peekFirst();
            if (sfi != null)
			{
				switch (fileTransferResponseMsg.getResponse())
				{
					case 0:
						// Check if the file has been completely uploaded
						if (sfi.file.length() > fileTransferResponseMsg.getNextDataOffset())
						{
							final long bytesTransferred = fileTransferResponseMsg.getNextDataOffset();
							// Zero progress is not reported, so a transfer starting at offset 0
							// produces no progress callback before its first chunk is
							// acknowledged.
							if (bytesTransferred > 0) {
                                mLogger.trace("Declare bytesTransferred=" +
                                        bytesTransferred + " of " + sfi.file.length() + "bytes (" + sfi.file.getAbsolutePath() + ")");
								mHandler.post(() -> sfi.listener.onFileUploadProgress(sfi.getFileIdString(), bytesTransferred));
							}
							// crcSeed is the running CRC after the last chunk, or the verified
							// seed stored by processUploadFileResponse.
							sendFileDataMessage(fileTransferResponseMsg.getNextDataOffset(), sfi.crcSeed, crcMismatch);
						}
						else
						{
                            mLogger.trace("Done sending file (" + sfi.file.getAbsolutePath() + ")");
							startNextFileTransfer(null, null);
						}
						break;
					case 1:
						// resend the previous data
						sendFileDataMessage(sfi.prevOffset, sfi.prevCrcSeed, crcMismatch);
						break;
					case 2:
						startNextFileTransfer(Failure.REMOTE_DEVICE_ABORT_FILE_TRANSFER, null);
						break;
					case 3:
						// resend to attempt sync back on track
                        mLogger.error("File data CRC mismatch");
						sendFileDataMessage(sfi.prevOffset, sfi.prevCrcSeed, crcMismatch);
						break;
					case 4:
						// When the offsets are equal nothing is sent, and the transfer waits for
						// another response.
						if (sfi.prevOffset != fileTransferResponseMsg.getNextDataOffset())
						{
							// if sync offset doesn't match saved offset try resend at synced offset
							sendFileDataMessage(fileTransferResponseMsg.getNextDataOffset(), sfi.crcSeed, crcMismatch);
						}
						break;
                    case 5:
                        mLogger.debug("REMOTE_DEVICE_SILENT_SYNC_PAUSED");
						startNextFileTransfer(Failure.REMOTE_DEVICE_SILENT_SYNC_PAUSED, null);
						break;
					// Unknown codes send nothing, so the head entry stays in place until another
					// response, a send failure or reset.
					default:
						break;
				}
			}
        }
        catch (Exception e)
        {
            // Only logged: the head entry stays queued and its listener is not told.
            mLogger.error(e.getMessage());
        }
    }

    /**
     * Codes 0 and 1 are both treated as success. The index the remote assigned replaces -1, so the
     * following startFileTransfer sends an upload request instead of another create request. Code
     * 2, 4 or 5 ends the head entry with a space or slot failure. Any other code, including 3,
     * ends it with REMOTE_DEVICE_CAN_NOT_CREATE_FILE.
     */
    private synchronized void processCreateFileResponse(CreateFileResponseMessage createFileResponseMessage)
    {
        try
        {
            switch (createFileResponseMessage.getResponse())
            {
                case 0:
                case 1:
                    FileUpload sfi = mFileUploadQueue.peekFirst();
                    if (sfi != null)
                    {
                        // Use the file index assigned by the remote device
                        sfi.fileIndex = createFileResponseMessage.getFileIndex();
                        startFileTransfer();
                    }
                    break;
                // If not enough space to create file
                case 2:
                    startNextFileTransfer(Failure.REMOTE_DEVICE_NOT_ENOUGH_SPACE, null);
                    break;
                // No slots left for the file type
                case 4:
                    startNextFileTransfer(Failure.REMOTE_DEVICE_NO_SLOTS_FOR_FILE_TYPE, null);
                    break;
                // Not enough space for the file type
                case 5:
                    startNextFileTransfer(Failure.REMOTE_DEVICE_NOT_ENOUGH_SPACE_FOR_FILE_TYPE, null);
                    break;
                // Can not create file for some other reason
                default:
                    startNextFileTransfer(Failure.REMOTE_DEVICE_CAN_NOT_CREATE_FILE, null);
                    break;
            }
        }
        catch (Exception e)
        {
            mLogger.error(e.getMessage());
        }
    }

    /**
     * Start the file transfer process.
     */
    private synchronized void startFileTransfer()
    {
        // Sends only the first request for the head entry. Callers start it only when nothing else
        // is in flight: sendFile when the queue was empty, and startNextFileTransfer after
        // removing the finished entry.
        if (!mFileUploadQueue.isEmpty()) {
            final FileUpload files = mFileUploadQueue.peekFirst();
            if (files != null)
            {
                // If the file index is the not defined, still need to create the file, so send file creation request
                if( files.fileIndex == -1 )
                {
                    mLogger.trace("Sending create file request for: " + files.file.getAbsolutePath());

                    // Setup create file request
                    CreateFileRequestMessage createFileRequestMessage = new CreateFileRequestMessage(mDispatcher.getMaxGfdiMessageLength());
                    createFileRequestMessage.setFileSize(files.file.length());
                    createFileRequestMessage.setFileDataType(files.fileDataType);
                    createFileRequestMessage.setFileDataSubType(files.fileDataSubType);
                    createFileRequestMessage.setFileIdentifier(files.fileId);
                    createFileRequestMessage.setFileSubTypeMask((byte) 0x00);
                    createFileRequestMessage.setFileNumberMask(-1);
                    createFileRequestMessage.setFilePath(files.absoluteFilePathInRemoteDevice);
                    // Both id forms are sent. One of them is 0, depending on which
                    // addFileToUploadQueue overload queued the entry.
                    createFileRequestMessage.setBigFileIdentifier(files.bigFileId);

                    mLogger.trace("Sending create file request: " + createFileRequestMessage.toString());
                    mDispatcher.writeWithRetries(createFileRequestMessage, this);
                }
                else
                {
                    // The file index is already known, so just send the upload request directly
                    mLogger.trace("Sending upload file request for: " + files.file.getAbsolutePath());

                    UploadRequestMessage uploadRequestMsg = new UploadRequestMessage();
                    uploadRequestMsg.setFileIndex(files.fileIndex);
                    uploadRequestMsg.setMaxSize(files.file.length());
                    // The request always starts at offset 0 with seed 0. The remote's reply may
                    // name a later offset to resume from, which processUploadFileResponse checks
                    // before using it.
                    uploadRequestMsg.setDataOffset(0);
                    uploadRequestMsg.setCrcSeed(0);
                    mLogger.trace("Sending upload file request: " + uploadRequestMsg.toString());
                    mDispatcher.writeWithRetries(uploadRequestMsg, this);
                }
            }
        }
    }

    /**
     * If a file with the same name and parent directory is already queued, that entry's index is
     * returned and the new listener and settings are dropped. Otherwise a new entry is appended.
     * Its index is -1 when useFileIndex is false, as on the sendFile path, or else comes from
     * getFileIndex.
     */
    private synchronized int addFileToUploadQueue(final String fileIdString, final File file, final boolean zeroFileIndex,
                                                  final DataTransferListener listener, final boolean useFileIndex, byte fileDataType, byte fileDataSubType, String absoluteFilePathInRemoteDevice, boolean testData, long retryTimeOut)
    {
        // Check if file is already in the queue
        for (final ListIterator<FileUpload> i = mFileUploadQueue.listIterator(); i.hasNext(); ) {
            FileUpload fileUpload = i.next();
            if (file.getName().equals(fileUpload.file.getName()) && file.getParent().equals(fileUpload.file.getParent())) {
                return fileUpload.fileIndex;
            }
        }

        long bigFileId = 0;
        try {
            // Non-numeric strings leave bigFileId at 0 because the parse error is swallowed.
            bigFileId = Long.parseLong(fileIdString);
        } catch (Exception ignored) {

        }
        final FileUpload segmentFileInfo = new FileUpload();
        segmentFileInfo.retryTimeOut = retryTimeOut;
        segmentFileInfo.fileId = 0;
        segmentFileInfo.bigFileId = bigFileId;
        segmentFileInfo.file = file;
        segmentFileInfo.listener = listener;
        segmentFileInfo.fileDataType = fileDataType;
        segmentFileInfo.fileDataSubType = fileDataSubType;
        // Surrounding whitespace is trimmed; null stays null.
        segmentFileInfo.absoluteFilePathInRemoteDevice = (absoluteFilePathInRemoteDevice == null) ? null : absoluteFilePathInRemoteDevice.trim();
        segmentFileInfo.testData = testData;
        segmentFileInfo.fileIndex = getFileIndex(zeroFileIndex, useFileIndex);

        mFileUploadQueue.addLast(segmentFileInfo);

        return segmentFileInfo.fileIndex;
    }

    /**
     * Same duplicate check and queueing as the string overload, but the id comes from a three-byte
     * array and retryTimeOut stays 0.
     */
    private synchronized int addFileToUploadQueue(final byte[] fileId, final File file, final boolean zeroFileIndex,
                                                  final DataTransferListener listener, final boolean useFileIndex, byte fileDataType, String absoluteFilePathInRemoteDevice, boolean testData)
    {
        // Check if file is already in the queue
        for (final ListIterator<FileUpload> i = mFileUploadQueue.listIterator(); i.hasNext(); ) {
            FileUpload fileUpload = i.next();
            if (file.getName().equals(fileUpload.file.getName()) && file.getParent().equals(fileUpload.file.getParent())) {
                return fileUpload.fileIndex;
            }
        }

        FileUpload segmentFileInfo = new FileUpload();
        // fileId[0] is the sub type, fileId[1..2] the little-endian file identifier
        segmentFileInfo.fileId = (short)((fileId[2] << 8) + (fileId[1] & 0xFF));
        segmentFileInfo.bigFileId = 0;
        segmentFileInfo.file = file;
        segmentFileInfo.listener = listener;
        segmentFileInfo.fileDataType = fileDataType;
        segmentFileInfo.fileDataSubType = fileId[0];
        segmentFileInfo.absoluteFilePathInRemoteDevice = (absoluteFilePathInRemoteDevice == null) ? null : absoluteFilePathInRemoteDevice.trim();
        segmentFileInfo.testData = testData;
        segmentFileInfo.fileIndex = getFileIndex(zeroFileIndex, useFileIndex);

        mFileUploadQueue.addLast(segmentFileInfo);

        return segmentFileInfo.fileIndex;
    }

    /**
     * Starts the handler thread at once; terminate quits it. The logger and thread names come from
     * a tag that includes the dispatcher's MAC address.
     */
    public FileUploadStateManager(@NonNull final Dispatcher dispatcher)
    {
        mFileUploadQueue = new LinkedList<>();
        mFileIndexGenerator = null;

        mDispatcher = dispatcher;
        mFileIndexGenerator = new SecureRandom();

        final String loggerTag = Gfdi.createTag(FileUploadStateManager.class.getSimpleName(), this, mDispatcher.getMacAddress());
        mLogger = LoggerFactory.getLogger(loggerTag);
        handlerThread = new HandlerThread(loggerTag + "_Thread");
        handlerThread.start();
        mHandler = new Handler(handlerThread.getLooper());
    }

    /**
     * Send a file to the remote device.
     */
    public void sendFitFile(String fileIdString, File file,  FileDataType.FitSubType fitSubType, DataTransferListener listener)
    {
        // The type byte is passed through unchanged, with no remote path and a retry timeout of 0.
        this.sendFile(fileIdString, file,  (byte) -128, fitSubType.getValue(), null, 0, listener );
    }

    /**
     * Send a file to the remote device.
     */
    public void sendFile(String fileIdString, File file, byte fileDataType, byte fileDataSubType,  String absoluteFilePathInRemoteDevice, long retryTimeOut, DataTransferListener listener )
    {
        // check the input arguments
        if (file.isFile()) {
            if (file.exists()) {
                if( file.canRead() ) {
                    // only add the file if it doesn't already exist
                    synchronized (this) {
                        // Checked under the same lock as the add, so only the caller that finds
                        // the queue empty starts the chain; later files are started by
                        // startNextFileTransfer. A duplicate file leaves the queue non-empty, so
                        // it never restarts a transfer.
                        final boolean startTransfer = mFileUploadQueue.isEmpty();
                        addFileToUploadQueue(fileIdString, file, false, listener, false,
                                fileDataType, fileDataSubType, absoluteFilePathInRemoteDevice, false, retryTimeOut);

                        // If file upload queue was initially empty, then need to start the process of transferring this file
                        if (startTransfer) {
                            startFileTransfer();
                        }
                    }
                } else {
                    final String fileName = fileIdString;
                    // These rejections call the listener directly on the caller's thread, unlike
                    // queued results, which are posted to the handler thread.
                    listener.onFileUploadFailure(fileName, Failure.CAN_NOT_READ_FROM_FILE, new IllegalArgumentException("Can not read from file (" + file.getAbsolutePath() + ")"));
                }
            } else {
                final String fileName = fileIdString;
                listener.onFileUploadFailure(fileName, Failure.FILE_NOT_FOUND, new IllegalArgumentException("File (" + file.getAbsolutePath() + ") not found"));
            }
        }
        else
        {
            final String fileName = fileIdString;
            listener.onFileUploadFailure(fileName, Failure.FILE_NOT_FOUND, new IllegalArgumentException("Not a file"));
        }

    }

    /**
     * Send a file to the remote device.
     */
    public void sendFile(byte[] fileId, File file, byte fileDataType, String absoluteFilePathInRemoteDevice, DataTransferListener listener )
    {
        // check the input arguments
        if (file.isFile()) {
            if (file.exists()) {
                if( file.canRead() ) {
                    // only add the file if it doesn't already exist
                    synchronized (this) {
                        final boolean startTransfer = mFileUploadQueue.isEmpty();
                        addFileToUploadQueue(fileId, file, false, listener, false, fileDataType, absoluteFilePathInRemoteDevice, false);

                        // If file upload queue was initially empty, then need to start the process of transferring this file
                        if (startTransfer) {
                            startFileTransfer();
                        }
                    }
                } else {
                    // With no string id, the array's printable form, such as "[7, 52, 18]", serves
                    // as the id in these callbacks.
                    final String fileName = Arrays.toString(fileId);
                    listener.onFileUploadFailure(fileName, Failure.CAN_NOT_READ_FROM_FILE, new IllegalArgumentException("Can not read from file (" + file.getAbsolutePath() + ")"));
                }
            } else {
                final String fileName = Arrays.toString(fileId);
                listener.onFileUploadFailure(fileName, Failure.FILE_NOT_FOUND, new IllegalArgumentException("File (" + file.getAbsolutePath() + ") not found"));
            }
        }
        else
        {
            final String fileName = Arrays.toString(fileId);
            listener.onFileUploadFailure(fileName, Failure.FILE_NOT_FOUND, new IllegalArgumentException("Not a file"));
        }

    }

    /**
     * Reset all state if a disconnect occurs, etc.
     */
    public synchronized void reset()
    {
        // Only the queue is cleared. A request already handed to the dispatcher may still be
        // answered, and every handler then finds an empty queue and does nothing.
        mFileUploadQueue.clear();
    }

    public void deleteFile(short fileIndex, @Nullable ResponseListener listener)
    {
        // Independent of the queue; the acknowledgement goes to the given listener, not to this
        // object.
        DeleteFileMessage deleteFileMessage = new DeleteFileMessage(fileIndex);
        mDispatcher.writeWithRetries(deleteFileMessage, listener);
    }

    public synchronized boolean isFileUploadInProgress(int fileIndex) {
        // Matching is by index, so -1 matches any entry still waiting for a create-file response.
        for (ListIterator<FileUpload> i = mFileUploadQueue.listIterator(); i.hasNext(); ) {
            FileUpload f = i.next();
            if (f.fileIndex == fileIndex) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void initialize() {
    }

    @Override
    public void terminate() {
        reset();
        // Queue first, then thread. After the looper quits, posted listener callbacks no longer
        // run.
        handlerThread.quit();
    }

    @NonNull
    @Override
    public String getIntentAction() {
        return INTENT_ACTION;
    }

    @Override
    public void onMessageAcknowledged(ResponseBase response) {
        // Dispatch is by the id of the answered request: 5005 create file, 5003 upload request,
        // 5004 file data, matching the log texts in onFailedToSendMessage. Data acknowledgements
        // pass crcMismatch as false, and other ids are ignored.
        if( response.getRequestMessageId() == 5005 )
        {
            // Determine the file index assigned by the file system
            processCreateFileResponse(new CreateFileResponseMessage(response));
        }
        else if( response.getRequestMessageId() == 5003 )
        {
            processUploadFileResponse( new UploadResponseMessage(response));
        }
        else if( response.getRequestMessageId() == 5004  )
        {
            processFileDataResponseMessage( new FileTransferDataResponseMessage( response ), false);
        }
    }

    @Override
    public void onFailedToSendMessage(int messageId) {
        // If any of the three requests still fails after retries, the head entry ends with
        // FILE_DATA_TRANSFER_FAILED.
        if( messageId == 5005 )
        {
            mLogger.error("Failed to send create file request");
            startNextFileTransfer(Failure.FILE_DATA_TRANSFER_FAILED, null);
        }
        else if( messageId == 5003 )
        {
            mLogger.error("Failed to send upload request");
            startNextFileTransfer(Failure.FILE_DATA_TRANSFER_FAILED, null);
        }
        else if( messageId == 5004  )
        {
            mLogger.error("Failed to send file data");
            startNextFileTransfer(Failure.FILE_DATA_TRANSFER_FAILED, null);
        }
    }

    @Override
    public void onMessageUnknownOrNotSupported(ResponseBase response) {
        // doesn't matter
    }

    /**
     * Queues every file in the app's private folder as a test entry, plus a generated "dfs" file
     * that lists them. The old dfs is deleted before fileList is read, so it does not list itself.
     * Listed files get random indexes 1..65533 and dfs gets index 0. Nothing is started here, and
     * startNextFileTransfer does not start test entries either.
     */
    public void initializeDirectoryStructure(Context context, DataTransferListener listener) {

        // Delete the dfs file that already exists
        context.deleteFile("dfs");

        // Get the files from the application's private data folder
        String files[] = context.fileList();

        if ((files != null) && (files.length != 0)) {
            synchronized (this) {
                // Create the dfs file from the list of binary files in the application's private data folder
                DirectoryFileStructure dfs = new DirectoryFileStructure(files.length, 0);

                // Iterate through the list of files in the application's private data folder and add the files to the file load queue
                final String fileIdString = Long.toString(System.currentTimeMillis());
                for (String saveFileName : files) {
                    final int fileIndex = addFileToUploadQueue(fileIdString, new File(context.getFilesDir().getPath(), saveFileName), false, listener, true, (byte) -128, FileDataType.FitSubType.INVALID.getValue(), null, true, 0);
                    // Records the index returned by the add. For a file that was already queued,
                    // that is the existing entry's index.
                    dfs.addActivityFileData(fileIndex, (new File(context.getFilesDir().getPath(), saveFileName)).length(), false, true);
                }

                // Create the dfs file
                try {
                    FileOutputStream fos;
                    fos = context.openFileOutput("dfs", Context.MODE_PRIVATE);
                    try {
                        dfs.writeToOutputStream(fos);
                        fos.close();
                    } catch (IOException e) {
                        mLogger.error("Not sure why this will happen...");
                        e.printStackTrace();
                    }
                } catch (FileNotFoundException e) {
                    mLogger.error("This shouldn't be happening...");
                    e.printStackTrace();
                }

                // Queued last with useZeroIndex, so dfs always gets index 0.
                addFileToUploadQueue(fileIdString, new File(context.getFilesDir().getPath(), "dfs"), true, listener, true, (byte) -128, FileDataType.FitSubType.INVALID.getValue(), null, true, 0);
            }
        }
        else {
            mLogger.error("No test files in applications private folder.");
        }

    }

}
