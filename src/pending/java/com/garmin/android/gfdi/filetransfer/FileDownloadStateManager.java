/*
 * Downloads directory listings, files and a device XML from a connected remote device over the
 * Dispatcher, queueing each as a FileDownload whose head entry is the transfer in progress. A
 * directory listing (file index 0) is queued after a directory filter request; files come from
 * that listing or from file-ready messages the device pushes, which fill mFileDictionary. Plain
 * data chunks are checked against the expected offset and a chained CRC and appended to a temp
 * file or directory buffer, while compressed packets are buffered by counter and decompressed and
 * CRC-checked only on the last one. Every chunk is answered, a 60-second timeout on its own
 * handler thread aborts a stalled transfer, and listener callbacks run on a separate callback
 * thread. Finishing the head removes it and, when queueing is allowed, requests the next entry;
 * most queue-handling methods synchronize on this instance.
 */
package com.garmin.android.gfdi.filetransfer;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.garmin.android.gfdi.framework.Dispatcher;
import com.garmin.android.gfdi.framework.Gfdi;
import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.framework.RequestListener;
import com.garmin.android.gfdi.framework.ResponseBase;
import com.garmin.android.gfdi.framework.ResponseListener;
import com.garmin.android.gfdi.framework.StateManager;
import com.garmin.android.gfdi.utils.DumpByteUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Encapsulates all logic around the file download on the host device
 */
public class FileDownloadStateManager implements StateManager, RequestListener, FileManagerCapability {
    /**
     * Returned by getIntentAction; it is the fully qualified class name.
     */
    public static final String INTENT_ACTION = FileDownloadStateManager.class.getName();
    /**
     * Registered in initialize next to the numeric data ids; onMessageReceived answers it with a
     * response carrying this id before cancelling or retrying the head download.
     */
    public static final int FILE_TRANSFER_CANCEL_MESSAGE_ID = 5022;
    @NonNull
    public static FileReadOptions DEFAULT_FILE_READ_OPTIONS = new FileReadOptions(true);
    /**
     * Slept by takeNap before each download request, so back-to-back requests are at least this
     * far apart.
     */
    public static final int DEFAULT_DELAY_BETWEEN_DOWNLOADS_MILLIS = 500; // 500 ms, 2 downloads requests per second
    /**
     * Delay before AbortFileTransferCallback runs; each data reply or acknowledged download
     * request restarts it, so a transfer only times out after 60 s with no activity.
     */
    public static final int FILE_TRANSFER_DATA_TIMEOUT_MILLIS = 60000;
    /**
     * Fixed index for the device XML; it is read without a dictionary entry and gets its own
     * wording in failure messages.
     */
    public static final int GARMIN_DEVICE_XML_FILE_INDEX = 65533;

    /**
     * Notified on callbackHandler for each file-ready message the device pushes, after the entry
     * has been stored in mFileDictionary.
     */
    public interface FileReadyResultListener {
        void onFileReady(int fileIndex, long fileSize, byte fileDataType, byte fileDataSubType);
    }

    /**
     * A file transfer request
     */
    public class FileDownload {
        /**
         * Template for the download request; its data offset, CRC seed and request byte change as
         * data is accepted, and initiateDownloadRequest builds the outgoing message from it. A
         * request byte of 1 means no data has been accepted yet, and the first accepted chunk sets
         * it to 0.
         */
        public DownloadRequestMessage request = null;
        public File file = null;
        /**
         * Created on the first compressed packet (counter 0) and nulled by endCurrentFileTransfer;
         * while it is set, the cancel and timeout paths treat the transfer as compressed.
         */
        public CompressedFileBuffer compressedBuffer = null;
        /**
         * Opened on the first accepted chunk of a file, never for the directory, and closed by
         * endCurrentFileTransfer.
         */
        public FileOutputStream os = null;
        /**
         * Holds the bytes of the index-0 listing, sized from fileSize when the first chunk arrives
         * and parsed into FileReadyMessages once the offset reaches fileSize.
         */
        public DirectoryFileStructure dfs = null;
        /**
         * Replaced by the size in a successful download response; the transfer completes only when
         * the data offset equals this value exactly.
         */
        public long fileSize = -1;
        public long fileDate = -1;
        /**
         * Both type fields stay -1 for downloads built from a ready-made request and are passed as
         * they are to failure callbacks.
         */
        public byte fileDataType = -1;
        public byte fileDataSubType = -1;
        /**
         * At most one of directoryListener and fileListener is set, depending on the constructor;
         * the broadcast helpers skip a null listener.
         */
        public DirectoryListResultListener directoryListener = null;
        public FileReadListener fileListener = null;

        /**
         * Directory entry: the null directory makes the File a bare relative name, the flags come
         * from defaultFileOptions, and only directoryListener is set.
         */
        public FileDownload(FileReadyMessage message, DirectoryListResultListener directoryListener) {
            this(message.getFileIndex(), message.getFileSize(), message.getFileDate(), message.getFileDataType(), message.getFileSubType(), null, defaultFileOptions.getFlags());
            this.directoryListener = directoryListener;
        }

        /**
         * File entry built from a listed or announced file, written into directory with the
         * caller's flags.
         */
        public FileDownload(FileReadyMessage message, String directory, FileReadListener fileListener, byte flags) {
            this(message.getFileIndex(), message.getFileSize(), message.getFileDate(), message.getFileDataType(), message.getFileSubType(), directory, flags);
            this.fileListener = fileListener;
        }

        /**
         * Starts every request at offset 0, CRC seed 0, data size 0 and request byte 1, so the
         * first data message must carry offset 0 and is checked against seed 0. The name uses
         * mDeviceUnitId, which is 0 unless setDeviceUnitId ran first.
         */
        public FileDownload(int fileIndex, long fileSize, long fileDate, byte fileDataType, byte fileDataSubType, String directory, byte flags) {
            this.fileSize = fileSize;
            this.fileDate = fileDate;
            this.fileDataType = fileDataType;
            this.fileDataSubType = fileDataSubType;

            String filename = createFileName(mDeviceUnitId, fileIndex, this.fileDataType, this.fileDataSubType);
            file = new File(directory, filename);

            request = new DownloadRequestMessage();
            request.setFileIndex(fileIndex);
            request.setDataOffset(0);
            request.setRequest((byte) 1);
            request.setCrcSeed((short)0);
            request.setDataSize(0);
            request.setFlags(flags);
        }

        /**
         * Used when the caller names the file: fileSize stays -1 until the download response
         * supplies it, and fileDate is the time of construction.
         */
        public FileDownload(DownloadRequestMessage request, String directory, String filename, FileReadListener fileListener) {
            this.fileDate = System.currentTimeMillis();
            this.file = new File(directory, filename);
            this.request = request;
            this.fileListener = fileListener;
        }

        /**
         * Builds unitId_index_TTSS.tmp with type and subtype as two lowercase hex digits each;
         * unit 12345, index 7, type 1, subtype 4 gives 12345_7_0104.tmp, and a negative byte such
         * as -1 prints as ff.
         */
        private String createFileName(long mDeviceUnitId, long fileIndex, byte fileDataType, byte fileDataSubType) {
            final StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(mDeviceUnitId);
            stringBuilder.append("_");
            stringBuilder.append(fileIndex);
            stringBuilder.append("_");
            stringBuilder.append(String.format("%02x", this.fileDataType));
            stringBuilder.append(String.format("%02x", this.fileDataSubType));
            stringBuilder.append(".tmp");
            return stringBuilder.toString();
        }
    }

    public final Dispatcher mDispatcher;
    public long mDeviceUnitId;
    /**
     * Directory the device XML is written to.
     */
    public final String mRootDir;
    /**
     * Subtype filters passed to DirectoryFileStructure.getFileReadyMessages when a listing
     * completes; replaced on each list call and emptied by reset.
     */
    public final List<Byte> mFileSubTypeFilters = new ArrayList<Byte>();
    /**
     * The head is the transfer in progress and later entries wait behind it. The LinkedList is not
     * thread-safe on its own; most methods that touch it are synchronized on this instance.
     */
    public final LinkedList<FileDownload> mFileDownloadQueue = new LinkedList<FileDownload>();
    /**
     * Maps a file index to its latest FileReadyMessage, filled from completed listings and device
     * file-ready messages. The public extract and archive need an entry, and archive removes it
     * once its set-flags request is acknowledged or fails to send.
     */
    public final Map<Integer, FileReadyMessage> mFileDictionary = new ConcurrentHashMap<Integer, FileReadyMessage>();
    public final Logger mLogger;
    /**
     * Set once the device has rejected a filter request and the fallback filter 0 has been sent,
     * so a second rejection goes straight to the directory download; list clears it.
     */
    public boolean attemptedNoFilterOption = false;
    /**
     * False from the moment a download request is sent until the device acknowledges it; data
     * arriving meanwhile is answered with an abort, and any abort-style reply clears it again.
     */
    public boolean downloadRequestResponseReceived = false;
    /**
     * Stamped after the nap and just before the request is sent; together with
     * tmpFileTransferStartTime it gives the durations logged on completion.
     */
    public long tmpDownloadRequestStartTime = -1;
    public long tmpFileTransferStartTime = -1;
    public FileReadyResultListener fileReadyListener = null;

    /**
     * Serialises all listener callbacks in posting order on one thread, away from the thread that
     * handled the message.
     */
    public final HandlerThread callbackHandlerThread;
    public Handler callbackHandler = null;

    /**
     * Runs only AbortFileTransferCallback, so the timeout fires independently of the threads
     * delivering messages.
     */
    public final HandlerThread fileTransferHandlerThread;
    public Handler fileTransferHandler = null;
    public final AbortFileTransferCallback abortFileTransferCallback = new AbortFileTransferCallback();
    /**
     * When true, finishing a directory or file, or a device cancel, requests the next queued
     * download at once; when false the queue waits, and listings also log the raw payload in hex
     * for entries with a named subtype.
     */
    public boolean allowReadFileQueueing = true;
    @NonNull
    public FileManagerCapability.FileReadOptions defaultFileOptions = DEFAULT_FILE_READ_OPTIONS;

    /**
     * Starts both handler threads at once, so each instance keeps two live threads until terminate
     * quits them; the log tag includes the dispatcher's MAC address.
     */
    public FileDownloadStateManager(@NonNull Dispatcher dispatcher, @NonNull String rootDir) {
        mDispatcher = dispatcher;
        mRootDir = rootDir;
        fileTransferHandlerThread = new HandlerThread(FileDownloadStateManager.class.getSimpleName() + "_FileTransferHandlerThread");
        fileTransferHandlerThread.start();
        fileTransferHandler = new Handler(fileTransferHandlerThread.getLooper());

        callbackHandlerThread = new HandlerThread(FileDownloadStateManager.class.getSimpleName() + "_CallbackHandlerThread");
        callbackHandlerThread.start();
        callbackHandler = new Handler(callbackHandlerThread.getLooper());

        mLogger = LoggerFactory.getLogger(Gfdi.createTag("FileDownloadStateManager", this, mDispatcher.getMacAddress()));
    }

    /**
     * Each broadcast helper posts to callbackHandler and does nothing for a null listener, so
     * listener code runs later on that thread, outside the caller's synchronized block.
     */
    private void broadcastDirectoryDownloadFailed(final String reason, @Nullable final DirectoryListResultListener directoryResultListener) {
        if (directoryResultListener != null) {
            callbackHandler.post(new Runnable() {
                @Override
                public void run() {
                    directoryResultListener.onDirectoryListFailure(reason);
                }
            });
        }
    }

    private void broadcastFileDownloadComplete(final int fileIndex, final File file, final FileTransferMetrics metrics, final FileReadListener fileListener) {
        if (fileListener != null) {
            callbackHandler.post(new Runnable() {
                @Override
                public void run() {
                    fileListener.onFileDownloadCompleted(fileIndex, file, metrics);
                }
            });
        }
    }

    private void broadcastFileDownloadFailed(final int fileIndex, final byte fileDataType, final byte fileDataSubType, final String reason, final FileReadListener fileListener) {
        if (fileListener != null) {
            callbackHandler.post(new Runnable() {
                @Override
                public void run() {
                    fileListener.onFileDownloadFailure(fileIndex, fileDataType, fileDataSubType, reason);
                }
            });
        }
    }

    private void broadcastFileDownloadProgress(final int fileIndex, final long bytesReceived, final long fileSize, final FileReadListener fileListener) {
        if (fileListener != null) {
            callbackHandler.post(new Runnable() {
                @Override
                public void run() {
                    fileListener.onFileDownloadProgress(fileIndex, bytesReceived, fileSize);
                }
            });
        }
    }

    /**
     * Reads fileReadyListener once, so the posted task calls the listener present at post time
     * even if it is replaced before the task runs.
     */
    private void broadcastFileReady(final int fileIndex, final long fileSize, final byte fileDataType, final byte fileDataSubType) {
        final FileReadyResultListener fileReadyListener = getFileReadyListener();
        if (fileReadyListener != null) {
            callbackHandler.post(new Runnable() {
                @Override
                public void run() {
                    fileReadyListener.onFileReady(fileIndex, fileSize, fileDataType, fileDataSubType);
                }
            });
        }
    }

    /**
     * An empty list is delivered when the listing yielded no entries.
     */
    private void broadcastRemoteDeviceFilesReady(@NonNull final List<RemoteFile> remoteFileList, @Nullable final DirectoryListResultListener directoryResultListener) {
        if (directoryResultListener != null) {
            callbackHandler.post(new Runnable() {
                @Override
                public void run() {
                    directoryResultListener.onDirectoryListCompleted(remoteFileList);
                }
            });
        }
    }

    /**
     * Not synchronized itself; list calls it before sending a new filter request, and reset calls
     * it while holding the lock.
     */
    private void clearDownloadQueue() {
        mFileDownloadQueue.clear();
    }

    private synchronized void endCurrentFileTransfer(final boolean deleteFile) {
        endCurrentFileTransfer(deleteFile, false);
    }

    /**
     * Finishes the head transfer: stops the timeout, closes the output stream and compressed
     * buffer, optionally deletes the partial file, and either removes the head or, with
     * retryUncompressed, keeps it for a fresh request. An empty queue makes this a no-op. Close
     * errors are ignored so that cleanup always continues.
     */
    private synchronized void endCurrentFileTransfer(final boolean deleteFile, final boolean retryUncompressed) {
        if (mFileDownloadQueue != null && !mFileDownloadQueue.isEmpty()) {
            stopFileTransferMonitoring();
            FileDownload currentDownload;
            if (retryUncompressed) {
                // Kept at the head so the next initiateDownloadRequest sends it again; its offset
                // and request byte are still at their start values because compressed data reaches
                // onFileData only after the final packet.
                currentDownload = mFileDownloadQueue.peekFirst();
            } else {
                currentDownload = mFileDownloadQueue.pollFirst();
            }
            if (currentDownload == null) {
                return;
            }
            // toggle the prefer-compressed flag so the retry is uncompressed
            if (retryUncompressed) {
                // XOR flips bit 0 of the flags: 1 becomes 0 and 3 becomes 2.
                currentDownload.request.setFlags((byte)(currentDownload.request.getFlags() ^ 1));
            }

            mLogger.trace("endCurrentFileTransfer: file index" + currentDownload.request.getFileIndex());

            if (currentDownload.os != null) {
                try {
                    currentDownload.os.close();
                } catch (IOException ex) {
                }
            }
            if (currentDownload.compressedBuffer != null) {
                try {
                    currentDownload.compressedBuffer.close();
                } catch (IOException ex) {
                } finally {
                    // Nulled even if close fails, so the head no longer counts as a compressed
                    // transfer.
                    currentDownload.compressedBuffer = null;
                }
            }
            // Directory bytes go to dfs and never to this file, so in practice only file downloads
            // leave something here to delete.
            if (deleteFile && currentDownload.file != null) {
                currentDownload.file.delete();
            }
        }
    }

    /**
     * Sleeps for the nap first, hence WorkerThread; callers reach it through sendDownloadRequest,
     * which moves off the main thread. The nap runs while this object's lock is held, so other
     * synchronized calls wait up to 500 ms. Data is accepted only after the acknowledgement for
     * message id 5002 sets downloadRequestResponseReceived.
     */
    @WorkerThread
    private synchronized void initiateDownloadRequest() {
        if (!mFileDownloadQueue.isEmpty()) {
            takeNap();
            tmpDownloadRequestStartTime = System.currentTimeMillis();
            FileDownload firstInQueue = mFileDownloadQueue.peekFirst();
            if (firstInQueue != null && firstInQueue.request != null) {
                mLogger.debug("Sending download request for file index (" + firstInQueue.request.getFileIndex() + ")");
                DownloadRequestMessage downloadRequest = new DownloadRequestMessage(firstInQueue.request);
                // Cleared before writing so that data messages arriving before the acknowledgement
                // are rejected.
                downloadRequestResponseReceived = false;
                mLogger.debug("sendDownloadRequest: " + downloadRequest.toString());
                mDispatcher.writeWithRetries(downloadRequest, new ResponseListener() {
                    @Override
                    public void onMessageAcknowledged(final ResponseBase response) {
                        if (response.getRequestMessageId() == 5002) {
                            downloadRequestResponseReceived = true;
                            // The timeout starts at the acknowledgement, so the first data message
                            // must arrive within 60 s of it.
                            startFileTransferMonitoring();
                            processDownloadRequestResponse(new DownloadRequestResponseMessage(response));
                        }
                    }

                    @Override
                    public void onFailedToSendMessage(final int messageId) {
                    }

                    @Override
                    public void onMessageUnknownOrNotSupported(final ResponseBase response) {
                    }
                });
            }
        }
    }

    /**
     * Linear scan by file index, used to ignore a second request for an index that is already
     * queued or in progress.
     */
    private synchronized boolean isRequestInDownloadQueue(int fileIndex) {
        for (FileDownload queuedDownload : mFileDownloadQueue) {
            if (queuedDownload.request.getFileIndex() == fileIndex) {
                return true;
            }
        }
        return false;
    }

    /**
     * Appends directory bytes for index 0; fileSize must already hold the size from the download
     * response when the first chunk sizes dfs. Example: fileSize 1024 arriving as 600 then 424
     * bytes moves the offset 0, 600, 1024, and the second chunk completes the listing. A non-null
     * packetCounter means the whole uncompressed listing arrives in one call, so the offset jumps
     * straight to fileSize.
     */
    private synchronized void onDirectoryData(final byte[] data, final short crc, final FileDownload currentDownload, final @Nullable Integer packetCounter) {
        mLogger.trace("onDirectoryData: begin");
        if (currentDownload.request.getRequest() == 1) {
            currentDownload.dfs = new DirectoryFileStructure((int)currentDownload.fileSize);
            currentDownload.request.setRequest((byte) 0);
        }
        currentDownload.dfs.writeData(data);

        final long newOffset = currentDownload.request.getDataOffset() + data.length;
        mLogger.debug("onDirectoryData: current offset: " + currentDownload.request.getDataOffset() + ", current data size: " + data.length + ", next offset: " + newOffset + ", whole data size: " + currentDownload.fileSize);
        currentDownload.request.setDataOffset(newOffset);
        // The received CRC becomes the seed for checking the next chunk, chaining the CRC across
        // the whole transfer.
        currentDownload.request.setCrcSeed(crc);

        // The reply goes out before the head is removed because sendFileTransferDataResponse reads
        // the next offset from the head.
        if (packetCounter == null) {
            sendFileTransferDataResponse((byte) 0);
        } else {
            sendCompressedFileTransferDataResponse(packetCounter, (byte) 0);
        }

        if (newOffset == currentDownload.fileSize) {
            // Removes the head before parsing and notifying, so the next download can be requested
            // from this same call.
            endCurrentFileTransfer(false);
            final List<RemoteFile> remoteFiles = new ArrayList<RemoteFile>();
            // Parses the finished listing using the filters set by the last list call.
            final FileReadyMessage[] frms = currentDownload.dfs.getFileReadyMessages(mFileSubTypeFilters);
            if (frms != null && frms.length > 0) {
                mLogger.info("onDirectoryData: NUMBER OF FILES TO DOWNLOAD=" + frms.length + ":\n");
                for (int i = 0; i < frms.length; i++) {
                    final StringBuilder buf = new StringBuilder(frms[i].toString());
                    final String extra = FileDataType.FitSubType.getName(frms[i].getFileSubType());
                    if (extra != null) {
                        buf.append(" --> ");
                        buf.append(extra);
                        if (!allowReadFileQueueing) {
                            buf.append("\n");
                            buf.append(DumpByteUtil.arrayToHexString(frms[i].getPayload()));
                        }
                    }
                    buf.append("\n");
                    mLogger.info(buf.toString());
                    final FileReadyMessage frm = frms[i];
                    remoteFiles.add(new RemoteFile(frm.getFileDataType(), frm.getFileIdentifier(), frm.getFileIndex(), frm.getFileSize()));
                    // Each reported file is stored so extract and archive can find it by index
                    // later; a repeated index replaces the earlier entry.
                    mFileDictionary.put(frms[i].getFileIndex(), frms[i]);
                }
                mLogger.debug(mFileDictionary.toString());
            } else {
                mLogger.info("onDirectoryData: NUMBER OF FILES TO DOWNLOAD=0");
            }
            broadcastRemoteDeviceFilesReady(remoteFiles, currentDownload.directoryListener);
            // The listener task is posted first, then the next queued download, if any, is
            // requested.
            if (allowReadFileQueueing) {
                sendDownloadRequest();
            }
        }
        mLogger.trace("onDirectoryData: end");
    }

    /**
     * Writes one file chunk; the first accepted chunk opens the temp file and starts the transfer
     * clock. On an open or write failure it answers with the abort reply for the transfer kind (2
     * for plain, 1 for compressed), removes the head, deletes the partial file and reports
     * failure.
     */
    private synchronized void onFileData(final byte[] data, final short crc, final FileDownload currentDownload, final @Nullable Integer packetCounter) {
        mLogger.trace("onFileData: begin");
        if (currentDownload.request.getRequest() == 1){
            try {
                // Closes any stream left from an earlier attempt before reopening, which truncates
                // the file.
                if (currentDownload.os != null) {
                    currentDownload.os.close();
                }
                tmpFileTransferStartTime = System.currentTimeMillis();
                currentDownload.os = new FileOutputStream(currentDownload.file);
            } catch (IOException ex) {
                final String reason = "Unable to save file [" + currentDownload.file.getAbsolutePath() + "]: " + ex.getMessage();
                mLogger.error(reason, ex);
                if (packetCounter == null) {
                    sendFileTransferDataResponse((byte) 2);
                } else {
                    sendCompressedFileTransferDataResponse(packetCounter, (byte) 1);
                }
                endCurrentFileTransfer(true);
                broadcastFileDownloadFailed(currentDownload.request.getFileIndex(), currentDownload.fileDataType, currentDownload.fileDataSubType,
                        reason, currentDownload.fileListener);
                return;
            }
            currentDownload.request.setRequest((byte) 0);
        }
        try {
            currentDownload.os.write(data, 0, data.length);
            // Example: offset 4096 plus a 512-byte chunk gives 4608; with fileSize 4608 this chunk
            // finishes the file.
            final long newOffset = currentDownload.request.getDataOffset() + data.length;
            mLogger.debug("onFileData: current offset: " + currentDownload.request.getDataOffset() + ", current data size: " + data.length + ", next offset: " + newOffset + ", whole data size: " + currentDownload.fileSize);
            currentDownload.request.setDataOffset(newOffset);
            currentDownload.request.setCrcSeed(crc);
            if (packetCounter == null) {
                sendFileTransferDataResponse((byte) 0);
            } else {
                sendCompressedFileTransferDataResponse(packetCounter, (byte) 0);
            }
            if (newOffset == currentDownload.fileSize) {
                final long compressedDataSize;

                // Read before endCurrentFileTransfer, which closes and nulls the buffer; plain
                // transfers report 0.
                if (currentDownload.compressedBuffer != null) {
                    compressedDataSize = currentDownload.compressedBuffer.getCompressedDataSize();
                } else {
                    compressedDataSize = 0;
                }

                endCurrentFileTransfer(false);
                long now = System.currentTimeMillis();
                // tdr counts from the download request and tft from the first chunk, and the
                // logged request duration is tdr minus tft. Example: request at 1000 ms, first
                // chunk at 1300 ms, done at 5300 ms gives tdr 4300, tft 4000 and a request
                // duration of 300.
                long tdr = now - tmpDownloadRequestStartTime;
                long tft = now - tmpFileTransferStartTime;
                mLogger.debug("onFileData: File written to " + currentDownload.file.getAbsolutePath() + "; fileSize=" + currentDownload.fileSize + ", fileDate=" + currentDownload.fileDate);
                FileTransferMetrics metrics = new FileTransferMetrics(compressedDataSize, tdr);
                broadcastFileDownloadComplete(currentDownload.request.getFileIndex(), currentDownload.file, metrics, currentDownload.fileListener);
                String s1 = "\n* File=" + currentDownload.file.getAbsolutePath();
                String s2 = "\n* File Size (bytes)=" + currentDownload.fileSize;
                String s3 = "\n* Download Request Duration (ms)=" + (((int)tdr) - ((int)tft));
                String s4 = "\n* File Transfer Duration (ms)=" + ((int)tft);
                String s5 = "\n* Root Dir=" + mRootDir;
                mLogger.info("\n********** TRANSFER STATISTICS **********" + s1 + s2 + s3 + s4 + s5 + "\n*****************************************");
                if (allowReadFileQueueing) {
                    sendDownloadRequest();
                }
            } else {
                // Progress is reported only for chunks that do not finish the file, using the
                // offset just updated.
                long bytesTransferred = 0;
                if (currentDownload.request != null) {
                    bytesTransferred = currentDownload.request.getDataOffset();
                }
                if (bytesTransferred > 0) {
                    mLogger.trace("Declare bytesTransferred=" + bytesTransferred + " of " + currentDownload.fileSize + " bytes (" + currentDownload.file + ")");
                    broadcastFileDownloadProgress(currentDownload.request.getFileIndex(), bytesTransferred, currentDownload.fileSize, currentDownload.fileListener);
                }
            }
        } catch (IOException ex) {
            final String reason = "Problem writing data to file. Requesting transfer abort remote device: " + ex.getMessage();
            mLogger.warn(reason);
            if (packetCounter == null) {
                sendFileTransferDataResponse((byte) 2);
            } else {
                sendCompressedFileTransferDataResponse(packetCounter, (byte) 1);
            }
            endCurrentFileTransfer(true);
            broadcastFileDownloadFailed(currentDownload.request.getFileIndex(), currentDownload.fileDataType, currentDownload.fileDataSubType, reason, currentDownload.fileListener);
        }
        mLogger.trace("onFileData: end");
    }

    /**
     * Handles one compressed packet. Packets are buffered in CompressedFileBuffer by counter
     * starting at 0, and each non-final one is acknowledged with its counter and reported as
     * progress. On the last packet the buffer is decompressed, the CRC of the uncompressed data is
     * checked against the message's file CRC from the request's seed (still 0, as no data has been
     * applied), and the data goes to onDirectoryData or onFileData in one call, which sends the
     * final OK reply.
     */
    private synchronized void processCompressedFileTransferData(final CompressedFileTransferDataMessage msg) {
        mLogger.debug("processCompressedFileTransferData: " + msg.toString());
        FileDownload currentDownload = mFileDownloadQueue.peekFirst();
        final int packetCounter = msg.getPacketCounter();
        // Without a head, or before its request is acknowledged, any buffer is dropped and reply 1
        // asks the device to abort, which also clears downloadRequestResponseReceived.
        if (currentDownload == null || !downloadRequestResponseReceived) {
            mLogger.error("Received file data while there is no download in progress. Requesting remote device to abort download...");
            if (currentDownload != null && currentDownload.compressedBuffer != null) {
                try {
                    currentDownload.compressedBuffer.close();
                } catch (Exception e) {
                } finally {
                    currentDownload.compressedBuffer = null;
                }
            }
            sendCompressedFileTransferDataResponse(packetCounter, (byte) 1);
            return;
        }
        if (currentDownload.compressedBuffer == null) {
            // A new buffer may only start at counter 0; otherwise reply 4 names 0 as the expected
            // counter and no buffer is created.
            if (packetCounter != 0) {
                final String errorMessage = "Received first file data message with non-zero packet counter";
                mLogger.error(errorMessage);
                sendCompressedFileTransferDataResponse(packetCounter, (byte) 4,
                        Byte.valueOf((byte) 0));
                return;
            }
            currentDownload.compressedBuffer = new CompressedFileBuffer();
        }
        try {
            currentDownload.compressedBuffer.writePacket(msg.getData(), packetCounter);
        } catch (final CompressedFileBuffer.PacketMismatchException e) {
            // A counter mismatch keeps the buffer and answers reply 4 with the counter the buffer
            // expects; reply 4 neither clears downloadRequestResponseReceived nor stops the
            // timeout from restarting.
            final String errorMessage = "Received packet counter " + packetCounter + " but expected packet counter " +
                    e.expectedPacketCounter;
            mLogger.error(errorMessage, e);
            sendCompressedFileTransferDataResponse(packetCounter,
                    (byte) 4, Byte.valueOf((byte) e.expectedPacketCounter));
            return;
        } catch (final CompressedFileBuffer.AbortTransferException e) {
            String errorMessage;
            // AbortTransferException always ends with reply 1; the cause only decides the logged
            // text.
            if (e.getCause() != null && e.getCause() instanceof CompressedFileBuffer.PacketMismatchException) {
                final CompressedFileBuffer.PacketMismatchException cause = (CompressedFileBuffer.PacketMismatchException) e.getCause();
                errorMessage = "Repeated packet mismatch. Received packet counter " + packetCounter +
                        " but expected packet counter " + cause.expectedPacketCounter;
            } else {
                errorMessage = "Failed write to buffer for packet " + packetCounter + " of file index:" +
                        currentDownload.request.getFileIndex();
            }
            mLogger.error(errorMessage, e);
            sendCompressedFileTransferDataResponse(packetCounter, (byte) 1);
            return;
        }
        // Bit value 2 in the message flags marks the final packet.
        if ((msg.getFlags() & 2) == 0) {
            // there are more packets to be sent, send OK response.
            sendCompressedFileTransferDataResponse(packetCounter, (byte) 0);

            // report progress
            if (currentDownload.request != null) {
                // Progress uses the buffer's compressed data size as the bytes received, against
                // fileSize from the download response.
                broadcastFileDownloadProgress(currentDownload.request.getFileIndex(),
                        currentDownload.compressedBuffer.getCompressedDataSize(), currentDownload.fileSize, currentDownload.fileListener);
            }
            return;
        }
        // This packet is the last in the download, uncompress the data then verify it
        byte[] fileData;
        try {
            fileData = currentDownload.compressedBuffer.uncompressData();
        } catch (IOException ex) {
            final String errorMessage = "Failed to decompress data for file index:" + currentDownload.request.getFileIndex();
            mLogger.error(errorMessage, ex);
            // Decompression failure answers 3 and a CRC mismatch answers 2; both clear
            // downloadRequestResponseReceived, remove the head and delete the file.
            sendCompressedFileTransferDataResponse(packetCounter, (byte) 3);
            broadcastFileDownloadFailed(currentDownload.request.getFileIndex(), currentDownload.fileDataType,
                    currentDownload.fileDataSubType, errorMessage, currentDownload.fileListener);
            endCurrentFileTransfer(true);
            return;
        }

        short crc = MessageBase.calculateCrc(fileData, 0, fileData.length, currentDownload.request.getCrcSeed());
        if (crc != msg.getFileCrc()) {
            sendCompressedFileTransferDataResponse(packetCounter, (byte) 2);
            broadcastFileDownloadFailed(currentDownload.request.getFileIndex(), currentDownload.fileDataType,
                    currentDownload.fileDataSubType, "Unable to download file successfully: ERROR_CRC_MISMATCH", currentDownload.fileListener);
            endCurrentFileTransfer(true);
            return;
        }
        // Index 0 is the directory listing; every other index is a file.
        if (currentDownload.request.getFileIndex() == 0) {
            onDirectoryData(fileData, msg.getFileCrc(), currentDownload, packetCounter);
        } else {
            onFileData(fileData, msg.getFileCrc(), currentDownload, packetCounter);
        }
    }

    /**
     * Reply to a directory filter request. Response 0 queues the index-0 directory download. The
     * first non-zero response resends the request with filter 0, and a second non-zero response
     * queues the directory download anyway.
     */
    private void processDirectoryFileFilterResponse(final DirectoryFileFilterResponseMessage msg, final DirectoryListResultListener listener) {
        mLogger.debug("processDirectoryFileFilterResponse: " + msg.toString());
        if (msg.getResponse() == 0) {
            // A bare FileReadyMessage with index 0 stands for the directory; its fileSize is
            // replaced when the download response arrives.
            final FileReadyMessage dfu = new FileReadyMessage();
            dfu.setFileIndex(0);
            processDirectory(dfu, listener);
        } else if (!attemptedNoFilterOption) {
            // if remote device responded with any error for the PENDING_UPLOADS_ONLY filter then try again with the NO_FILTER filter
            mLogger.warn("Remote device failed to apply PENDING_UPLOADS_ONLY directory filter. Retrying Directory File Filter Request with NO_FILTER filter type.");
            attemptedNoFilterOption = true;
            sendDirectoryFileFilterRequest((byte) 0, listener);
        } else {
            // If the remote device still responded with error even for the NO_FILTER filter then just edge it and process the directory anyway
            mLogger.error("Unable to apply directory filter. The NO_FILTER directory filter has failed. Retrying with Edge way.");
            final FileReadyMessage dfu = new FileReadyMessage();
            dfu.setFileIndex(0);
            processDirectory(dfu, listener);
        }
    }

    /**
     * Reply to a download request, applied to the head. Response 0 records the device's file size,
     * which the data handlers compare the offset against. Any other response removes the head,
     * deletes its file, reports failure to the directory or file listener, and requests the next
     * download whether or not read queueing is allowed.
     */
    private synchronized void processDownloadRequestResponse(DownloadRequestResponseMessage drrm) {
        mLogger.debug("processDownloadRequestResponse: " + drrm.toString());
        FileDownload currentDownload = mFileDownloadQueue.peekFirst();
        if (currentDownload != null){
            final byte response = drrm.getResponse();
            switch(response) {
                case 0:
                    currentDownload.fileSize = drrm.getFileSize();
                    break;
                default:
                    final StringBuilder errorMsg = new StringBuilder();
                    mLogger.error("Can not download file [" + currentDownload.file.getAbsolutePath() + "]. Remote device response is: " +
                            DownloadRequestResponseMessage.responseTypeToString(response));
                    if (currentDownload.request.getFileIndex() == 0) {
                        errorMsg.append("Unable to download directory from the remote device: ").append(DownloadRequestResponseMessage.responseTypeToString(response));
                        endCurrentFileTransfer(true);
                        broadcastDirectoryDownloadFailed(errorMsg.toString(), currentDownload.directoryListener);
                    } else {
                        if (currentDownload.request.getFileIndex() == GARMIN_DEVICE_XML_FILE_INDEX) {
                            errorMsg.append("Unable to download GarminDevice.xml from the remote device: ").append(DownloadRequestResponseMessage.responseTypeToString(response));
                        } else {
                            errorMsg.append("Unable to download file [").append(currentDownload.file.getName())
                                    .append("] from the remote device: ").append(DownloadRequestResponseMessage.responseTypeToString(response));
                        }
                        endCurrentFileTransfer(true);
                        broadcastFileDownloadFailed(currentDownload.request.getFileIndex(), currentDownload.fileDataType,
                                currentDownload.fileDataSubType, errorMsg.toString(), currentDownload.fileListener);
                    }
                    mLogger.error(errorMsg.toString());
                    sendDownloadRequest();
            }
        }
    }

    /**
     * Handles one plain data chunk. The message offset must equal the head's expected offset, else
     * reply 4 is sent and nothing changes. The chunk's CRC, seeded with the previous chunk's CRC
     * (0 for the first), must equal the message's file CRC; a mismatch answers 3, ends and deletes
     * the transfer and reports failure.
     */
    private synchronized void processFileTransferData(final FileTransferDataMessage msg) {
        mLogger.debug("processFileTransferData: " + msg.toString());
        final FileDownload currentDownload = mFileDownloadQueue.peekFirst();
        if (currentDownload == null || !downloadRequestResponseReceived){
            mLogger.error("Received file data while there is no download in progress. Requesting remote device to abort download...");
            sendFileTransferDataResponse((byte) 2);
            downloadRequestResponseReceived = false;
            return;
        }
        // Example: head offset 1024 and message offset 512 is rejected, and the reply carries next
        // offset 1024.
        if (currentDownload.request.getDataOffset() != msg.getDataOffset()) {
            sendFileTransferDataResponse((byte) 4);
            return;
        }
        final byte[] fileData = msg.getData();
        short crc = MessageBase.calculateCrc(fileData, 0, fileData.length, currentDownload.request.getCrcSeed());
        if (crc != msg.getFileCrc()) {
            sendFileTransferDataResponse((byte) 3);
            broadcastFileDownloadFailed(currentDownload.request.getFileIndex(), currentDownload.fileDataType,
                    currentDownload.fileDataSubType, "Unable to download file successfully: ERROR_CRC_MISMATCH", currentDownload.fileListener);
            downloadRequestResponseReceived = false;
            endCurrentFileTransfer(true);
            return;
        }
        if (currentDownload.request.getFileIndex() == 0) {
            onDirectoryData(fileData, msg.getFileCrc(), currentDownload, null);
        } else {
            onFileData(fileData, msg.getFileCrc(), currentDownload, null);
        }
    }

    /**
     * Queues a fresh request with no dictionary lookup and no duplicate check, writing to
     * unitId_gd.tmp in mRootDir; unit 12345 gives 12345_gd.tmp.
     */
    private synchronized void retrieveGarminDeviceXml(FileReadListener listener, @NonNull FileReadOptions options) {
        mLogger.debug("retrieveGarminDeviceXml: compressed=" + ((options.getFlags() & 1) > 0));
        extract(GARMIN_DEVICE_XML_FILE_INDEX, mRootDir, mDeviceUnitId + "_gd.tmp", listener, options);
    }

    private synchronized void sendCompressedFileTransferDataResponse(final int packetCounter, final byte response) {
        sendCompressedFileTransferDataResponse(packetCounter, response, null);
    }

    /**
     * Builds the reply to a compressed packet. Any response other than 0 and 4 clears
     * downloadRequestResponseReceived, so later packets are refused until a new request is
     * acknowledged; the expected counter is written only when given.
     */
    private synchronized void sendCompressedFileTransferDataResponse(final int packetCounter, final byte response,
                                                                     final @Nullable Byte expectedPacketCounter) {
        if ((response != 0) && (response != 4)) {
            downloadRequestResponseReceived = false;
        }
        final CompressedFileTransferDataResponseMessage reply = new CompressedFileTransferDataResponseMessage();
        reply.setMessageStatus(0);
        reply.setLastPacketCounter(packetCounter);
        reply.setResponse(response);
        if (expectedPacketCounter != null) {
            reply.setExpectedPacketCounter(expectedPacketCounter);
        }
        mLogger.debug("sendCompressedFileTransferDataResponse: " + reply.toString());
        mDispatcher.sendResponse(reply);
        // no timeout monitoring once the remote device was asked to abort
        if (response != 1) {
            startFileTransferMonitoring();
        }
    }

    /**
     * Sends the directory filter request with the dispatcher's maximum message length; the
     * acknowledgement drives processDirectoryFileFilterResponse, and a send failure reports the
     * listing as failed.
     */
    private synchronized void sendDirectoryFileFilterRequest(final byte dirFilter, final DirectoryListResultListener listener) {
        final DirectoryFileFilterRequestMessage directoryFileFilterRequest = new DirectoryFileFilterRequestMessage(dirFilter, mDispatcher.getMaxGfdiMessageLength());
        mLogger.debug("sendDirectoryFileFilterRequest: " + directoryFileFilterRequest.toString());
        mDispatcher.writeWithRetries(directoryFileFilterRequest, new ResponseListener() {
            @Override
            public void onFailedToSendMessage(final int messageId) {
                mLogger.error("Unable to send directory listing request to the remote device");
                broadcastDirectoryDownloadFailed("Unable to send directory listing request to the remote device", listener);
            }

            @Override
            public void onMessageAcknowledged(final ResponseBase response) {
                processDirectoryFileFilterResponse(new DirectoryFileFilterResponseMessage(response), listener);
            }

            @Override
            public void onMessageUnknownOrNotSupported(final ResponseBase response) {
                // do nothing
            }
        });
    }

    /**
     * On the main looper, runs initiateDownloadRequest on a new thread because that method sleeps
     * and may wait for the lock; on any other thread the caller itself sleeps for the nap.
     */
    private void sendDownloadRequest() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    initiateDownloadRequest();
                }
            }).start();
        } else {
            initiateDownloadRequest();
        }
    }

    /**
     * Reply to a plain chunk; the next offset comes from the head's request, or 0 with an empty
     * queue, so callers send it before removing the head. Every response except 2 restarts the
     * timeout.
     */
    private synchronized void sendFileTransferDataResponse(final byte response) {
        final FileTransferDataResponseMessage reply = new FileTransferDataResponseMessage();
        reply.setMessageStatus(0);
        reply.setResponse(response);
        reply.setNextDataOffset(mFileDownloadQueue.peekFirst() != null ? mFileDownloadQueue.peekFirst().request.getDataOffset() : 0);
        mLogger.debug("sendFileTransferDataResponse: " + reply.toString());
        mDispatcher.sendResponse(reply);
        // no timeout monitoring once the remote device was asked to abort
        if (response != 2) {
            startFileTransferMonitoring();
        }
    }

    /**
     * Sends the set-file-flags message with a value computed by DirectoryFileStructure.setFlag
     * from 16 and the file's current general flags. Both the acknowledgement and a send failure
     * drop the dictionary entry and notify the listener on callbackHandler; an unknown or
     * unsupported reply does neither.
     */
    private synchronized void sendSetFileFlags(final int fileIndex, final byte generalFileFlags, @Nullable final FileArchiveResultListener listener) {
        byte flagValue = DirectoryFileStructure.setFlag((byte) 16, generalFileFlags);
        final SetFileFlagsMessage archiveMessage = new SetFileFlagsMessage(fileIndex, flagValue);
        mDispatcher.writeWithRetries(archiveMessage, new ResponseListener() {
            @Override
            public void onFailedToSendMessage(final int messageId) {
                mFileDictionary.remove(fileIndex);
                if (listener != null) {
                    callbackHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFileArchiveFailure(fileIndex,
                                    "Unable to send archive request to the remote device: Remote device not reachable");
                        }
                    });
                }
            }

            @Override
            public void onMessageAcknowledged(final ResponseBase response) {
                mFileDictionary.remove(fileIndex);
                if (listener != null) {
                    callbackHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFileArchiveCompleted(fileIndex);
                        }
                    });
                }
            }

            @Override
            public void onMessageUnknownOrNotSupported(final ResponseBase response) {
            }
        });
    }

    /**
     * Restarts the 60 s timeout by removing any pending callback and posting it again. Example:
     * data at 0 s and at 40 s moves the deadline from 60 s to 100 s.
     */
    private void startFileTransferMonitoring() {
        abortFileTransferCallback.disable();
        fileTransferHandler.removeCallbacks(abortFileTransferCallback);
        fileTransferHandler.removeCallbacks(null);
        abortFileTransferCallback.enable();
        fileTransferHandler.postDelayed(abortFileTransferCallback,
                FILE_TRANSFER_DATA_TIMEOUT_MILLIS);
    }

    /**
     * Disabling first means a run already taken off the queue on the transfer thread only logs and
     * returns.
     */
    private void stopFileTransferMonitoring() {
        abortFileTransferCallback.disable();
        fileTransferHandler.removeCallbacks(abortFileTransferCallback);
        fileTransferHandler.removeCallbacks(null);
    }

    /**
     * An interrupt cuts the nap short and is swallowed.
     */
    private void takeNap() {
        try {
            Thread.sleep(DEFAULT_DELAY_BETWEEN_DOWNLOADS_MILLIS);
        } catch (InterruptedException ex) {
        }
    }

    @Override
    public void allowReadFileQueueing(boolean allow) {
        this.allowReadFileQueueing = allow;
    }

    @Override
    public void archive(final int fileIndex, @Nullable final FileArchiveResultListener fileArchiveResultListener) {
        FileReadyMessage fileReadyMessage = mFileDictionary.get(Integer.valueOf(fileIndex));
        if (fileReadyMessage != null) {
            byte flags = fileReadyMessage.getGeneralFileFlags();
            sendSetFileFlags(fileIndex, flags, fileArchiveResultListener);
        } else {
            mLogger.error("archive: Cannot archive fileIndex=" + fileIndex +
                    ". File details not found in dictionary. " + mFileDictionary.toString());
        }
    }

    /**
     * Downloads a listed or announced file into dir under a generated name; without a dictionary
     * entry the listener gets a failure with type -1 and the INVALID subtype.
     */
    public void extract(final int fileIndex, final String dir, final FileReadListener fileReadListener,
                        @NonNull FileReadOptions options) {
        mLogger.debug("extract: preferCompressed=" + ((options.getFlags() & 1) > 0));
        FileReadyMessage fileReadyMessage = mFileDictionary.get(fileIndex);
        if (fileReadyMessage != null) {
            processFileReady(fileReadyMessage, dir, fileReadListener, options);
        } else {
            final String errorMessage = "Cannot extract fileIndex=" + fileIndex + ". File details not found in dictionary.";
            mLogger.error("extract: " + errorMessage + " " + mFileDictionary.toString());
            broadcastFileDownloadFailed(fileIndex, (byte)-1, FileDataType.FitSubType.INVALID.getValue(), errorMessage, fileReadListener);
        }
    }

    public FileReadyResultListener getFileReadyListener() {
        return fileReadyListener;
    }

    @Override
    @NonNull
    public String getIntentAction() {
        return INTENT_ACTION;
    }

    @Override
    public void initialize() {
        // Requests with these ids are routed to onMessageReceived; this must run before any
        // download so data and file-ready messages reach this instance.
        mDispatcher.registerRequestListener(5009, this);
        mDispatcher.registerRequestListener(5004, this);
        mDispatcher.registerRequestListener(5054, this);
        mDispatcher.registerRequestListener(FILE_TRANSFER_CANCEL_MESSAGE_ID, this);
    }

    /**
     * Starts a new listing: drops every queued download, including one in progress, replaces the
     * subtype filters and re-arms the filter fallback. A null filter array leaves the filters
     * empty.
     */
    public void list(final byte filterType, final byte[] fileSubTypeFilters, final DirectoryListResultListener listener) {
        clearDownloadQueue();
        mFileSubTypeFilters.clear();
        if (fileSubTypeFilters != null) {
            for (int i = 0; i < fileSubTypeFilters.length; i++) {
                mFileSubTypeFilters.add(Byte.valueOf(fileSubTypeFilters[i]));
            }
        }
        attemptedNoFilterOption = false;
        sendDirectoryFileFilterRequest(filterType, listener);
    }

    @Override
    public void listFiles(@Nullable final DirectoryListResultListener listener, DirectoryListOptions options) {
        list(options.getFilterType(), options.getFileSubTypeFilters(), listener);
    }

    /**
     * Handles file transfer data, compressed file transfer data, file ready and file transfer cancel messages
     */
    @Override
    public void onMessageReceived(final MessageBase msg) {
        // The timeout stops while a data message is handled; the reply sent from its handler
        // restarts it unless that reply asks for an abort.
        if (msg.getMessageId() == 5004) {
            stopFileTransferMonitoring();
            processFileTransferData(new FileTransferDataMessage(msg));
        } else if (msg.getMessageId() == 5054) {
            stopFileTransferMonitoring();
            processCompressedFileTransferData(new CompressedFileTransferDataMessage(msg));
        } else if (msg.getMessageId() == 5009) {
            // Acknowledged first, then stored under its index, replacing any earlier entry, and
            // reported; nothing is downloaded until extract or readFile is called.
            ResponseBase fileReadyResponse = new FileReadyResponseMessage();
            fileReadyResponse.setMessageStatus(0);
            mDispatcher.sendResponse(fileReadyResponse);
            FileReadyMessage fileReadyMessage = new FileReadyMessage(msg);
            mFileDictionary.put(fileReadyMessage.getFileIndex(), fileReadyMessage);
            broadcastFileReady(fileReadyMessage.getFileIndex(), fileReadyMessage.getFileSize(),
                    fileReadyMessage.getFileDataType(), fileReadyMessage.getFileSubType());
        } else if (msg.getMessageId() == FILE_TRANSFER_CANCEL_MESSAGE_ID) {
            ResponseBase fileTransferCancelResponse = new ResponseBase();
            fileTransferCancelResponse.setRequestMessageId(FILE_TRANSFER_CANCEL_MESSAGE_ID);
            fileTransferCancelResponse.setMessageStatus(0);
            mDispatcher.sendResponse(fileTransferCancelResponse);
            //Cancel the current download if one is in progress
            FileDownload currentDownload = mFileDownloadQueue.peekFirst();
            if (currentDownload != null){
                final StringBuilder errorMsg = new StringBuilder();
                if (currentDownload.request.getFileIndex() == 0) {
                    errorMsg.append("Unable to download directory from the remote device: ").append(
                            "REMOTE_DEVICE_FILE_TRANSFER_CANCEL");
                    endCurrentFileTransfer(true);
                    broadcastDirectoryDownloadFailed(errorMsg.toString(), currentDownload.directoryListener);
                } else {
                    if (currentDownload.request.getFileIndex() == GARMIN_DEVICE_XML_FILE_INDEX) {
                        errorMsg.append("Unable to download GarminDevice.xml from the remote device: ").append(
                                "REMOTE_DEVICE_FILE_TRANSFER_CANCEL");
                    } else {
                        errorMsg.append("Unable to download file [").append(currentDownload.file.getName())
                                .append("] from the remote device: ").append("REMOTE_DEVICE_FILE_TRANSFER_CANCEL");
                    }
                    // A file with a compressed buffer is not reported as failed: it stays at the
                    // head with bit 0 of its flags flipped and its partial file deleted, ready to
                    // be requested again.
                    if (currentDownload.compressedBuffer == null) {
                        endCurrentFileTransfer(true);
                        broadcastFileDownloadFailed(currentDownload.request.getFileIndex(), currentDownload.fileDataType,
                                currentDownload.fileDataSubType, errorMsg.toString(), currentDownload.fileListener);
                    } else {
                        errorMsg.append("\nAttempt retry as uncompressed transfer");
                        endCurrentFileTransfer(true, true);
                    }
                }
                mLogger.error(errorMsg.toString());
                // Requests the next queued download, which after a compressed retry is the same
                // file again.
                if (allowReadFileQueueing) {
                    sendDownloadRequest();
                }
            }
        }
    }

    /**
     * Queues the directory download unless that index is already queued, and sends the request
     * only if the queue was empty; otherwise it waits until the entries ahead of it finish.
     */
    public synchronized void processDirectory(final FileReadyMessage message, final DirectoryListResultListener listener) {
        mLogger.debug("processFileReady: " + message.toString());
        final boolean isQueueEmpty = mFileDownloadQueue.isEmpty();
        if (isQueueEmpty || !isRequestInDownloadQueue(message.getFileIndex())) {
            mFileDownloadQueue.addLast(new FileDownload(message, listener));
            if (isQueueEmpty) {
                sendDownloadRequest();
            }
        }
    }

    /**
     * Same queueing rule as processDirectory: duplicates by index are ignored and the request is
     * sent only when nothing else was queued.
     */
    public synchronized void processFileReady(final FileReadyMessage fileReadyMessage, String dir, FileReadListener fileReadListener, @NonNull FileReadOptions options) {
        mLogger.debug("processFileReady: " + fileReadyMessage.toString());
        boolean isQueueEmpty = mFileDownloadQueue.isEmpty();
        if (isQueueEmpty || !isRequestInDownloadQueue(fileReadyMessage.getFileIndex())){
            mFileDownloadQueue.addLast(new FileDownload(fileReadyMessage, dir, fileReadListener, options.getFlags()));
                if (isQueueEmpty){
                sendDownloadRequest();
            }
        }
    }

    @Override
    public void readDeviceXml(@Nullable final FileReadListener listener, @Nullable FileReadOptions options) {
        // A null options falls back to defaultFileOptions as it stands at call time.
        retrieveGarminDeviceXml(listener, options != null ? options : defaultFileOptions);
    }

    @Override
    public void readFile(int fileIndex, @NonNull String directory, @Nullable String filename, @Nullable FileReadListener fileReadListener, @Nullable final FileReadOptions fileReadOptions) {
        FileReadOptions options = fileReadOptions != null ? fileReadOptions : defaultFileOptions;
        if (filename != null) {
            extract(fileIndex, directory, filename, fileReadListener, options);
        } else {
            extract(fileIndex, directory, fileReadListener, options);
        }
    }

    /**
     * Ends the head first so its stream is closed and partial file deleted, then empties the
     * queue, dictionary and filters; the final stop also covers an empty queue, where
     * endCurrentFileTransfer does nothing.
     */
    public synchronized void reset() {
        endCurrentFileTransfer(true);
        clearDownloadQueue();
        mFileDictionary.clear();
        mFileSubTypeFilters.clear();
        stopFileTransferMonitoring();
    }

    @Override
    public void setDefaultFileReadOptions(@NonNull FileReadOptions defaultFileOptions) {
        this.defaultFileOptions = defaultFileOptions;
    }

    /**
     * Used in generated temp file names, so it needs to be set before downloads are queued.
     */
    public void setDeviceUnitId(long unitId) {
        mDeviceUnitId = unitId;
    }

    public void setFileReadyListener(FileReadyResultListener fileReadyListener) {
        this.fileReadyListener = fileReadyListener;
    }

    @Override
    public void terminate() {
        reset();
        fileTransferHandlerThread.quit();
        callbackHandlerThread.quit();
    }

    /**
     * Needs no entry in mFileDictionary, so indexes never listed, such as
     * GARMIN_DEVICE_XML_FILE_INDEX, can be read. The request is sent at once when the queue is
     * empty.
     */
    private synchronized void extract(final int fileIndex, final String dir, final String filename,
                         final FileReadListener fileReadListener, @NonNull FileReadOptions options) {
        mLogger.debug("extract: preferCompressed=" + ((options.getFlags() & 1) > 0));
        DownloadRequestMessage request = new DownloadRequestMessage();
        request.setFileIndex(fileIndex);
        request.setDataOffset(0);
        request.setRequest((byte) 1);
        request.setCrcSeed((short)0);
        request.setDataSize(0);
        request.setFlags(options.getFlags());
        // There is no duplicate check here, so the same index can be queued more than once.
        final boolean isQueueEmpty = mFileDownloadQueue.isEmpty();
        mFileDownloadQueue.addLast(new FileDownload(request, dir, filename, fileReadListener));
        if (isQueueEmpty) {
            sendDownloadRequest();
        }
    }

    /**
     * Timeout task run on fileTransferHandler; the enabled flag lets stopFileTransferMonitoring
     * neutralise a run that can no longer be removed from the handler.
     */
    public final class AbortFileTransferCallback implements Runnable {
        public final AtomicBoolean enabled = new AtomicBoolean(true);

        private AbortFileTransferCallback() { }

        private boolean isEnabled() {
            return enabled.get();
        }

        public void disable() {
            enabled.set(false);
        }

        public void enable() {
            enabled.set(true);
        }

        @Override
        public void run() {
            // On timeout, tells the device to abort in the head's transfer kind (compressed
            // replies use counter 0), then removes the head, deletes its file and reports failure.
            // The abort replies 2 and 1 do not restart the timer, and endCurrentFileTransfer
            // disables this callback.
            if (isEnabled()) {
                mLogger.warn("AbortFileTransferCallback.run() - DATA TRANSFER TIMED OUT!!!");
                FileDownload currentDownload = mFileDownloadQueue.peekFirst();
                if (currentDownload != null) {
                    mLogger.debug("AbortFileTransferCallback.run() - currentDownload=" + currentDownload);
                    int fileIndex = currentDownload.request.getFileIndex();
                    byte fileDataType = currentDownload.fileDataType;
                    byte fileDataSubType = currentDownload.fileDataSubType;
                    if (currentDownload.compressedBuffer == null) {
                        sendFileTransferDataResponse((byte) 2);
                    } else {
                        sendCompressedFileTransferDataResponse(0, (byte) 1);
                    }
                    endCurrentFileTransfer(true);
                    StringBuilder errorMsg = new StringBuilder("Unable to download ");
                    if (currentDownload.request.getFileIndex() == 0) {
                        errorMsg.append("directory from the remote device: Data Transfer Timed Out");
                        broadcastDirectoryDownloadFailed(errorMsg.toString(), currentDownload.directoryListener);
                    } else {
                        if (currentDownload.request.getFileIndex() == GARMIN_DEVICE_XML_FILE_INDEX) {
                            errorMsg.append("GarminDevice.xml from the remote device: Data Transfer Timed Out");
                        } else {
                            // File failures name the numeric index rather than the file name.
                            errorMsg.append("file [").append(fileIndex).append("] from the remote device: Data Transfer Timed Out");
                        }
                        broadcastFileDownloadFailed(fileIndex, fileDataType, fileDataSubType, errorMsg.toString(),
                                currentDownload.fileListener);
                    }
                }
            } else {
                mLogger.debug("AbortFileTransferCallback.run() - disabled, no need to run");
            }
        }
    }
}
