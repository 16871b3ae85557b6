/*
 * Number picker listener that refreshes a TimerState whenever the picked value changes.
 */
package picker;

import android.widget.NumberPicker;

import app.charclass.TimerState;

public final class NumberPickerChangeListener implements NumberPicker.OnValueChangeListener {
    public final int mode;
    public final TimerState target;

    public NumberPickerChangeListener(TimerState target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onValueChange(NumberPicker view, int oldVal, int newVal) {
        // Every mode, whether 0, 1 or any other, makes the same update() call, and neither oldVal
        // nor newVal is passed along.
        switch(mode) {
            case 0:
                target.update();
                return;
            case 1:
                target.update();
                return;
            default:
                target.update();
        }
    }
}
