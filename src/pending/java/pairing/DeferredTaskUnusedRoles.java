// Kind 2 of DeferredTask: only TextWatcherDispatcherUnusedRoles creates it (through the SearchField
// constructor), and SearchField debounces its text itself. Kind 0 (a reset timeout of
// DeviceResetOperation) is created by no file: DeviceResetOperation schedules its own timers.
// Kept out of the build; the lines are as the first commit had them.
package pairing;

import android.text.Editable;

import com.garmin.android.apps.dive.ui.common.SearchField;

import java.util.TimerTask;

public final class DeferredTaskUnusedRoles extends TimerTask {

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                DeviceResetOperation deviceResetOperation = (DeviceResetOperation) this.target;

                deviceResetOperation.onTimeout((String) this.argument);
                return;
            }
            case 2: {
                // For kind 2 the roles are swapped: argument is the SearchField and target is the
                // Editable, as the second constructor sets them.
                SearchField searchField = (SearchField) this.argument;

                Editable target = (Editable) this.target;

                searchField.searchText.postValue(String.valueOf(target));
                searchField.clearHandler = null;
                return;
            }
            default:
                return;
        }
    }

    public final Object argument;
    public final int kind;
    public final Object target;

    /**
     * Always builds a kind 2 task.
     */
    public DeferredTaskUnusedRoles(SearchField searchField, Editable editable) {
        super();
        this.kind = 2;
        this.argument = searchField;
        this.target = editable;
    }
}
