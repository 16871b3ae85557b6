/*
 * One process-wide AtomicBoolean, starting false, that any thread can read and set.
 */
package app.dive.sharing;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SharedFlags {
   public static final AtomicBoolean flag = new AtomicBoolean(false);
}
