package app.diskcache;

import nh.B_2;
import nh.I_2;
import nh.r_2;
import nh.y_2;

// Creates the parent directory of a file before opening a sink to it.
public final class DeleteOnOverwriteFileSystem extends r_2 {
    @Override
    public final I_2 C(B_2 path, boolean z) {
        // A path without a parent goes straight to the delegate.
        B_2 parent = path.c();
        if (parent != null) {
            c(parent);
        }
        return super.C(path, z);
    }

    public DeleteOnOverwriteFileSystem(y_2 delegate) {
        super(delegate);
    }

}
