/*
 * Creates one shared ResponseDispatcher around Unit at class load; AppInitializer2 uses it as its
 * state map key.
 */
package app.state;

import app.background.ResponseDispatcher;

public abstract class SettingsHolder {
    public static final ResponseDispatcher defaultKey;

    static {
        defaultKey = new ResponseDispatcher(kotlin.Unit.INSTANCE, 16);
    }
}
