package app.diskcache;

import okio.Path;
import okio.Sink;
import okio.ForwardingFileSystem;
import okio.FileSystem;

// Creates the parent directory of a file before opening a sink to it.
public final class DeleteOnOverwriteFileSystem extends ForwardingFileSystem {
    @Override
    public final Sink sink(Path path, boolean z) throws java.io.IOException {
        // A path without a parent goes straight to the delegate.
        Path parent = path.parent();
        if (parent != null) {
            createDirectories(parent);
        }
        return super.sink(path, z);
    }

    public DeleteOnOverwriteFileSystem(FileSystem delegate) {
        super(delegate);
    }

}
