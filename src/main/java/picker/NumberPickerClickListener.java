/*
 * Dialog button listener that sends the picker's value, shifted by offset, to the callback held in
 * a TaggedHolder, then closes the dialog.
 */
package picker;

import android.content.DialogInterface;
import android.widget.NumberPicker;

import app.support2.TaggedHolder;

import certifications.filter.compose.ForwardingCallback;

public final class NumberPickerClickListener implements DialogInterface.OnClickListener {
    public final NumberPicker picker;
    public final TaggedHolder callback;
    public final int offset;

    public NumberPickerClickListener(TaggedHolder callback, NumberPicker picker, int offset) {
        this.callback = callback;
        this.picker = picker;
        this.offset = offset;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ((ForwardingCallback)callback.secondary).invoke(picker.getValue() + offset);
        // With picker value 5 and offset 1 the callback gets 6; the dismiss comes after it.
        dialog.dismiss();
    }
}
