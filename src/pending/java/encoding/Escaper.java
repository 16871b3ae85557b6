/*
 * Abstract base for escapers, holding one shared ConsentFeatureAction constant.
 */
package encoding;

import Wc.ConsentFeatureAction;

public abstract class Escaper {

    public static final ConsentFeatureAction DEFAULT_ACTION = new ConsentFeatureAction(6);
}
