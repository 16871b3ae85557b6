/*
 * Coroutine body that removes the owner's device image, named by its image URL, from each place
 * the shown code keeps it. First it cancels the owner's load job under the owner's lock. It then
 * drops the URL from the stored JSON map under the shared attemptsLock, and removes and recycles
 * the in-memory bitmap. Last, it deletes the cache file if one exists. The result is delete's
 * Boolean, Unit when delete throws, or null when there is no file.
 */
package app.devices4;

import android.graphics.Bitmap;
import app.dive.util3.AppLogger;
import java.io.File;
import java.util.concurrent.locks.ReentrantLock;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class RemoveDeviceImageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DeviceImageManager owner;

    public RemoveDeviceImageCoroutine(DeviceImageManager owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new RemoveDeviceImageCoroutine(this.owner, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RemoveDeviceImageCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object resumeResult) {
        kotlin.ResultKt.throwOnFailure(resumeResult);
        Object result = null;
        DeviceImageManager deviceImageManager = this.owner;
        String imageUrl = deviceImageManager.getMImageUrl();
        ReentrantLock lock = deviceImageManager.getLock();
        // Holding the owner's lock keeps the read of the job and its cancel together against other
        // holders of that lock.
        lock.lock();
        try {
            Job job = deviceImageManager.getLoadJob();
            if (job != null) {
                job.cancel(null);
            }
        } finally {
            lock.unlock();
        }
        ReentrantLock attemptsLock = DeviceImageManager.Companion.getAttemptsLock();
        // The static lock makes the stored-map read and rewrite a single step with respect to
        // other holders of attemptsLock.
        attemptsLock.lock();
        try {
            Object memoryCache = DeviceImageManager.memoryCache;
            // This reads the map, removes the key and writes the map back. A URL absent from the
            // map leaves the map unchanged, but the preference is still rewritten.
            GncsLibraryCallback.saveImageCache(kotlin.collections.MapsKt.minus(GncsLibraryCallback.loadImageCache(), imageUrl));
        } finally {
            attemptsLock.unlock();
        }
        Bitmap bitmap = DeviceImageManager.memoryCache.remove(imageUrl);
        if (bitmap != null) {
            // The bitmap leaves the cache before recycle, so the cache cannot hand out the
            // recycled bitmap.
            bitmap.recycle();
        }
        File cacheFile = deviceImageManager.getCacheFile();
        if (cacheFile != null) {
            boolean exists = cacheFile.exists();
            File fileToDelete = exists ? cacheFile : null;
            if (fileToDelete != null) {
                try {
                    result = Boolean.valueOf(fileToDelete.delete());
                } catch (Exception e) {
                    AppLogger.warn2("DeviceImageManager", "Failed to delete device image for: " + imageUrl +  ".", null);
                    result = Unit.INSTANCE;
                }
            }
        }
        return result;
    }
}
