/*
 * Receives the outcome of reading a file from the device and routes each event by native file
 * index. The device XML index goes to the XML callback, and every other index goes to the download
 * callback, which is cast to a FileTransferManager.DownloadCallback and must therefore be one.
 * Each constructor sets only one of the two callbacks, so events for the other kind are dropped.
 * Completion hands the file over, failure reports the original name, and progress updates the
 * manager's running byte count and its per-transfer progress.
 */
package com.garmin.android.gfdi.framework;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.garmin.android.gfdi.filetransfer.FileManagerCapability;
import com.garmin.android.gfdi.filetransfer.FileTransferMetrics;
import com.garmin.android.gfdi.utils.FileUtil;

import lib.core.sync.device.transfer.FileTransferCallbacks;
import lib.core.sync.service.files.FileTransferItem;
import lib.core.sync.service.files.FileTransferManager;

import java.io.File;

/**
 * An implementation to get notified when a file is read
 */
public class FileDownloadListenerImpl implements FileManagerCapability.FileReadListener {

    public FileTransferCallbacks.Callback mCallback = null;

    public Context mContext = null;
    public FileTransferCallbacks.XmlCallback mXmlCallback = null;



    /**
     * The XML callback stays null, so events for the XML index are ignored.
     */
    public FileDownloadListenerImpl(FileTransferCallbacks.Callback callback) {
        mCallback = callback;
    }

    public FileDownloadListenerImpl(@NonNull FileTransferCallbacks.XmlCallback callback) {
        mXmlCallback = callback;
        // mContext is left null by both constructors.
        mContext = null;
    }

    @Override
    public void onFileDownloadCompleted(int nativeFileIndex, @NonNull File readFile, @NonNull FileTransferMetrics metrics) {
        // 65533 is the index of the device XML file
        if (nativeFileIndex == 65533) {
            // The file is read fully into memory before it is deleted, so the callback still gets
            // its contents.
            final byte[] xmlBytes = FileUtil.readFile(readFile);

            // best effort cleanup
            readFile.delete();

            // When no XML callback is set, the file is still deleted.
            if (mXmlCallback != null) {
                mXmlCallback.onGarminDeviceXmlRead(xmlBytes);
            }
        }
        else if (mCallback != null) {
            ((FileTransferManager.DownloadCallback) mCallback).onFileDownloaded(Integer.toString(nativeFileIndex), readFile);
        }
    }

    /**
     * Failure is reported by the original file name, not by the index.
     */
    @Override
    public void onFileDownloadFailure(int nativeFileIndex, byte reason, byte flags, String originalFileName) {
        if (nativeFileIndex == 65533) {
            if (mXmlCallback != null) {
                mXmlCallback.onGarminDeviceXmlReadFailure(originalFileName);
            }
        }
        else if (mCallback != null) {
            ((FileTransferManager.DownloadCallback) mCallback).getManager()
                    .onTransferFailed(originalFileName, "Failed to read file from device", null);
        }
    }

    @Override
    public void onFileDownloadProgress(int nativeFileIndex, long currentTransferSize, long totalTransferSize) {
        // Progress for the XML index never reaches the transfer manager.
        if (nativeFileIndex == 65533) {
            if (mXmlCallback != null) {
                mXmlCallback.onGarminDeviceXmlReadProgress(currentTransferSize, totalTransferSize);
            }
        }
        else if (mCallback != null) {
            final String fileIndex = Integer.toString(nativeFileIndex);
            final FileTransferManager manager = ((FileTransferManager.DownloadCallback) mCallback).getManager();
            manager.logger.b("processFileDownloadProgress: fileIndex=" + fileIndex + "; bytesTransferred=" + currentTransferSize);
            if (!TextUtils.isEmpty(fileIndex)) {
                // The numeric index is mapped to the manager's transfer key; an index with no
                // tracked transfer is ignored.
                final String transferKey = manager.getTransferKey(fileIndex);
                final FileTransferItem item = manager.transfers.get(transferKey);
                if (item != null) {
                    // Each event adds its currentTransferSize to the manager's running total
                    // before the per-transfer progress is reported.
                    manager.setTransferredBytes(manager.getTransferredBytes() + currentTransferSize);
                    manager.onTransferProgress(item.transferId, currentTransferSize);
                }
            }
        }

    }

}
