package app.remoteconfig;

import java.util.Observable;

import org.slf4j.Logger;

/**
 * Observable base for configuration stores: subclasses supply fetch and typed getters, and they
 * notify observers by calling setChanged and then notifyObservers.
 */
public abstract class RemoteConfiguration extends Observable {
    public static final Logger logger = RemoteConfigUtil.getLogger("RemoteConfiguration");

    public abstract void fetch();

    public abstract boolean getBoolean(String str);

    public abstract String getConfiguration();

    public abstract long getLong(String str);

    public abstract String getString(String str);

    /**
     * Subclasses may override this; by default a refresh is simply a fetch.
     */
    public void refresh() {
        fetch();
    }

    public final void logDump() {
        logger.debug("dump:\n" + getConfiguration());
    }
}
