/*
 * Notified with a boxed Double when a value changes.
 */
package picker;

public interface DoubleListener {
    void onDoubleChanged(Double value);
}
