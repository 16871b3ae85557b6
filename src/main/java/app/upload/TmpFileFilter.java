/*
 * Accepts names ending in ".tmp" in any letter case, lowercasing them with the US locale; null
 * names are rejected.
 */
package app.upload;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Locale;

public final class TmpFileFilter implements FilenameFilter {
    @Override
    public final boolean accept(File file, String str) {
        if (str != null) {
            return str.toLowerCase(Locale.US).endsWith(".tmp");
        }
        return false;
    }
}
