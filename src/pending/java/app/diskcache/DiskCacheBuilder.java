/*
 * Collects settings in public fields and turns them into a CacheHandle in build. build requires a
 * directory and derives a size from maxSizeRatio and the volume that holds the directory. It
 * passes that size, together with the file system, dispatcher and path, to CacheHandle.
 */
package app.diskcache;

import android.os.StatFs;

import java.io.File;

import okio.Path;
import okio.FileSystem;

public final class DiskCacheBuilder {
    public Path directory;
    public FileSystem fileSystem;
    public long maxSize;
    public long minSize;
    public double maxSizeRatio;
    public kotlinx.coroutines.CoroutineDispatcher taskRunner;


    public final CacheHandle build() {
        long minSize;
        double d = this.maxSizeRatio;
        Path path = this.directory;
        // The directory is the only setting checked; fileSystem and taskRunner are passed on as
        // they stand.
        if (path == null) {
            throw new IllegalStateException("directory == null");
        }
        // A ratio of zero or below skips the disk query and gives a size of 0.
        if (d > 0.0d) {
            try {
                File file = path.toFile();
                file.mkdir();
                StatFs statFs = new StatFs(file.getAbsolutePath());
                // Ratio times the volume's total bytes, truncated to long. For example, 0.02 of
                // 1,000,000 blocks of 4096 bytes gives 81,920,000, which is then passed to coerceIn
                // with minSize and maxSize.
                minSize = kotlin.ranges.RangesKt.coerceIn((long) (d * statFs.getBlockCountLong() * statFs.getBlockSizeLong()), this.minSize, this.maxSize);
            } catch (Exception unused) {
                // If anything in the try block throws, the size falls back to the configured
                // minSize.
                minSize = this.minSize;
            }
        } else {
            minSize = 0;
        }
        FileSystem fileSystem = this.fileSystem;
        kotlinx.coroutines.CoroutineDispatcher taskRunner = this.taskRunner;
        return new CacheHandle(minSize, taskRunner, fileSystem, path);
    }

}
