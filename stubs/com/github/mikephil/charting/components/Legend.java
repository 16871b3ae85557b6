// A stand-in for MPAndroidChart (not served on Maven Central): only the members the app calls, written from its callers.
package com.github.mikephil.charting.components;

/** The chart's own legend; the app turns it off and draws its own. */
public class Legend extends ComponentBase {
}
