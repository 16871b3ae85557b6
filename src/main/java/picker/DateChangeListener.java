/*
 * Receives the date chosen in a picker as a Joda DateTime.
 */
package picker;

import org.joda.time.DateTime;

public interface DateChangeListener {
    void onDateSelected(DateTime date);
}
