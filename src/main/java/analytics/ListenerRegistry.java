/*
 * Holds one shared instance and a static, raw-typed copy-on-write set named for listeners.
 */
package analytics;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerRegistry {

    public final static ListenerRegistry instance = new ListenerRegistry();

    public static final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
}
