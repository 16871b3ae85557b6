/*
 * Handles clicks on a StyledInlineTextFieldViewDark in one of two ways chosen by mode. With 0, it
 * toggles the field's editing flag and refreshes its state. Any other value clears the value
 * field's text.
 */
package app.inlinefield2;

import android.view.View;

import com.garmin.welnonix.app.baseviews.edittext.utils.StyledInlineTextFieldViewDark;

public final class StyledFieldClickListener
implements View.OnClickListener {
    public final int mode;
    public final StyledInlineTextFieldViewDark field;

    public StyledFieldClickListener(StyledInlineTextFieldViewDark styledInlineTextFieldViewDark, int n) {
        this.mode = n;
        this.field = styledInlineTextFieldViewDark;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                field.setEditing(!field.getEditing());
                // Runs after setEditing so the refresh sees the flipped flag.
                field.refreshState();
                return;
            }
            default:
                this.field.getValueField().getText().clear();
                return;
        }
    }
}
