/*
 * Adds a single public result slot to the ViewUtils2 base type.
 */
package app.dive.sharing;

import app.util.ViewUtils2;

public final class ContinuationState extends ViewUtils2 {
   public Object result;
}
