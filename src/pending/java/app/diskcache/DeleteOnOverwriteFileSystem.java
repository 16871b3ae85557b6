package app.diskcache;

import okio.Path;
import nh.I_2;
import nh.r_2;
import okio.FileSystem;

// Creates the parent directory of a file before opening a sink to it.
public final class DeleteOnOverwriteFileSystem extends r_2 {
    @Override
    public final I_2 C(Path path, boolean z) {
        // A path without a parent goes straight to the delegate.
        Path parent = path.c();
        if (parent != null) {
            c(parent);
        }
        return super.C(path, z);
    }

    public DeleteOnOverwriteFileSystem(FileSystem delegate) {
        super(delegate);
    }

}
