/*
 * Receives a selected value as a boxed Double.
 */
package picker;

public interface DoubleCallback {
    void onDoubleSelected(Double value);
}
