/*
 * Holds one static DiveHelper, built with the argument 2, that every caller shares.
 */
package app.loader;

import app.gear.list.DiveHelper;

public abstract class Defaults {
    public static final DiveHelper sharedLoader = new DiveHelper(2);
}
