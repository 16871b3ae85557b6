/*
 * Holds a static ReentrantLock and a static insertion-ordered LinkedHashMap for callers to share.
 */
package app.offlinesync;

import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

public abstract class FileLockRegistry {

    public static final ReentrantLock lock = new ReentrantLock();
    public static final LinkedHashMap cache = new LinkedHashMap<>();

}
