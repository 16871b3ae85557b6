/*
 * Deletes one device's message files from the owner's sync directory when they are no longer
 * queued. run keeps only files whose names start with the unit id and an underscore. It spares any
 * file whose message id belongs to one of the given records. It deletes the rest only when
 * DeviceSyncWorker.isBitSet(expiryTime, flag) is true for the hex flag byte taken from the file
 * name. Each file is checked in its own try block, so one bad name is logged and skipped.
 */
package devicesync2;

import animation.period.DeviceSyncWorker;

import android.content.Context;
import android.text.TextUtils;

import ch.qos.logback.classic.Logger;

import com.garmin.device.datatypes.DeviceProfile;

import messages.Message2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class ExpiredFileCleaner implements Runnable {
    /**
     * Messages that are still queued; their ids keep matching files from being deleted.
     */
    public final ArrayList records;
    /**
     * Passed to isBitSet as the first argument, next to each file's flag byte.
     */
    public final long expiryTime;
    public final DeviceSyncWorker owner;
    public final DeviceProfile profile;

    public ExpiredFileCleaner(DeviceSyncWorker deviceSyncWorker, DeviceProfile deviceProfile, ArrayList arrayList, long j) {
        this.owner = deviceSyncWorker;
        this.profile = deviceProfile;
        this.records = arrayList;
        this.expiryTime = j;
    }

    @Override
    public final void run() {
        DeviceSyncWorker deviceSyncWorker = this.owner;
        String valueOf = String.valueOf(this.profile.getUnitId());
        ((Logger) deviceSyncWorker.fifth).trace("deleteExpiredMessageFilesFromLocalStorage " + valueOf + " " + this.expiryTime);
        // An empty unit id would make the prefix just "_", so every underscore-named file would
        // match; the whole pass is skipped instead.
        if (!TextUtils.isEmpty(valueOf)) {
            File[] listFiles = new File(DeviceSyncWorker.syncDirectory((Context) deviceSyncWorker.first)).listFiles();
            // listFiles returns null when the directory is missing or cannot be read; nothing is
            // deleted then.
            if (listFiles == null) {
                return;
            }
            // Holds the queued ids as decimal strings, so they compare directly with the second
            // part of a file name.
            HashSet hashSet = new HashSet();
            Iterator it = this.records.iterator();
            while (it.hasNext()) {
                Message2 message2 = (Message2) it.next();
                hashSet.add(String.valueOf(message2.getMessageId()));
            }
            for (File file : listFiles) {
                try {
                    StringBuilder sb = new StringBuilder("deleteExpiredMessageFilesFromLocalStorage: found file: ");
                    sb.append(file.getName());
                    sb.append(" ");
                    sb.append(file.length());
                    ((Logger) deviceSyncWorker.fifth).trace(sb.toString());
                    boolean z = false;
                    if (file.getName().startsWith(valueOf + "_")) {
                        // file name parts: unit id, message id, hex flag byte
                        String[] split = file.getName().replace(".tmp", "").split("_");
                        // Example: "12345_678_1F.tmp" splits into 12345, 678 and 1F; if 678 is not
                        // queued, flag 0x1F (31) is tested. Names with fewer than three parts are
                        // kept.
                        if (split.length >= 3 && !hashSet.contains(split[1])) {
                            // A flag above 7F, such as "FF", is outside the byte range, so
                            // parseByte throws; the catch below logs this and moves on to the next
                            // file.
                            z = DeviceSyncWorker.isBitSet(this.expiryTime, Byte.parseByte(split[2], 16));
                        }
                        if (z) {
                            ((Logger) deviceSyncWorker.fifth).info("Delete no longer queued file " + file.getName());
                            file.delete();
                        }
                    }
                } catch (Exception e) {
                    ((Logger) deviceSyncWorker.fifth).error("Failed to check/delete file " + file.getName(), e);
                }
            }
        }
    }
}
