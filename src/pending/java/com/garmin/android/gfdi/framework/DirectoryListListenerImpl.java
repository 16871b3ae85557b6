/*
 * Passes directory-list results to the DirectoryListSink held inside a DirectoryListCallback. A
 * successful listing is flattened into four parallel arrays, and a failure is reported with the
 * given reason.
 */
package com.garmin.android.gfdi.framework;

import androidx.annotation.NonNull;

import com.garmin.android.gfdi.filetransfer.FileManagerCapability;
import com.garmin.android.gfdi.filetransfer.RemoteFile;

import app.connect.device.sync.files.FileTransferCallbacks.DirectoryListCallback;
import app.connect.device.bridge.transfer.DirectoryListHandler.DirectoryListSink;
import app.connect.device.bridge.transfer.FileTransferAdapter.DirectoryListCallbackAdapter;

import java.util.List;

public class DirectoryListListenerImpl implements FileManagerCapability.DirectoryListResultListener {

    /**
     * The callback for indicating the completion of the directory list request
     */
    public DirectoryListCallback mCallback = null;
    
    public DirectoryListListenerImpl(DirectoryListCallback callback) {
        mCallback = callback;
    }
    
    @Override
    public void onDirectoryListCompleted(@NonNull List<RemoteFile> fileList) {
        // A null callback makes both results no-ops. The callback must be a
        // DirectoryListCallbackAdapter, or the cast throws ClassCastException.
        if ( mCallback != null ) {
            final DirectoryListCallbackAdapter adapter = (DirectoryListCallbackAdapter) mCallback;
            final int size = fileList.size();
            final String[] fileIndexList = new String[size];
            final long[] fileTypeMaskList = new long[size];
            final byte[] dataTypeList = new byte[size];
            final byte[] dataTypeSubList = new byte[size];
            // Entry i of each array describes file i: its index as a decimal string, its size, its
            // data type and its subtype. An empty list yields four empty arrays.
            for ( int i = 0; i < size; i++ ) {
                RemoteFile file = fileList.get(i);
                fileIndexList[i] = Integer.toString(file.getIndex());
                fileTypeMaskList[i] = file.getSize();
                dataTypeList[i] = file.getDataType();
                dataTypeSubList[i] = file.getSubType();
            }
            ((DirectoryListSink) adapter.val$sink).onResponseReceived(fileIndexList, fileTypeMaskList, dataTypeList, dataTypeSubList);
        }
    }

    @Override
    public void onDirectoryListFailure(String reason) {
        // The failure is passed on with the given reason, a fixed description and a null third
        // argument.
        if ( mCallback != null ) {
            ((DirectoryListSink) ((DirectoryListCallbackAdapter) mCallback).val$sink).this$0
                    .reportFailure(reason, "Failed to get directory from device", null);
        }
    }
}
