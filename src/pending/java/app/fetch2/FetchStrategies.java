/*
 * Holds one shared FetchStrategy, created once during class initialization, right after a
 * registerField call.
 */
package app.fetch2;

import app.util8.ComposeHelpers;

public abstract class FetchStrategies {

    public static final FetchStrategy fetchStrategy;
    
    static{
        ComposeHelpers.registerField(2, "fetchStrategy");
        fetchStrategy = new FetchStrategy();
    }
}
