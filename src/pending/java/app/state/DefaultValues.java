/*
 * Three shared ResponseDispatcher constants created at class load, wrapping the count 4, the
 * DefaultSpec singleton and true, each built with 16.
 */
package app.state;

import app.background.ResponseDispatcher;
import app.spec.DefaultSpec;

public abstract class DefaultValues {
    public static final ResponseDispatcher defaultCount = new ResponseDispatcher(4, 16);
    public static final ResponseDispatcher defaultSpec = new ResponseDispatcher(DefaultSpec.INSTANCE, 16);
    public static final ResponseDispatcher defaultEnabled = new ResponseDispatcher(true, 16);
}
