package app.cache.keys;

import app.request.RequestOptions;

import java.io.File;

/**
 * Uses the file path and, optionally, the last modified timestamp to generate a key.
 */
public final class FileKeyGenerator implements KeyGenerator<File> {

    public final boolean includeModifiedTime;

    public FileKeyGenerator(boolean includeModifiedTime) {
        this.includeModifiedTime = includeModifiedTime;
    }

    @Override
    public final String toKey(File source, RequestOptions transformations) {
        if (includeModifiedTime) {
            // A changed modification time gives a new key; a missing file reports 0, giving a key
            // like "a.txt:0".
            return source.getPath() + ":" + source.lastModified();
        } else {
            return source.getPath();
        }
    }
}
