/*
 * Loading this class creates a lazy holder from DateFormatFactory.instance.
 */
package app.dateformat;

import lazy.Lazies;

public abstract class StartupInit {
    public static final int $stable;

    static {
        $stable = 0;
        Lazies.create(DateFormatFactory.instance);
    }
}
