/*
 * Callbacks for a file transfer: progress by name, error message, finished file.
 */
package app.device3;

import java.io.File;

public interface FileTransferListener {
    void onProgress(long progress, String name);

    void onError(String message);

    void onComplete(File file, String name);
}
