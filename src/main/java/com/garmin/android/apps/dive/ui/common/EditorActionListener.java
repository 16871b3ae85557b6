/*
 * One editor-action listener serves two owners: mode 0 treats the callback as an EditTextActivity
 * and triggers its back handling, and any other mode treats it as a SearchField and hides its
 * keyboard.
 */
package com.garmin.android.apps.dive.ui.common;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final KeyEvent.Callback callback;
    public final int mode;

    public EditorActionListener(KeyEvent.Callback obj, int i) {
        this.mode = i;
        this.callback = obj;
    }

    /**
     * Returns true for every action code in both modes, so the editor treats every action as
     * handled, though only code 6 leads to any work.
     */
    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // 6 is EditorInfo.IME_ACTION_DONE
        switch (this.mode) {
            case 0:
                KeyEvent.Callback callback = this.callback;
                int flag = EditTextActivity.$stable;
                if (i == 6) {
                    ((EditTextActivity) callback).onBackPressed();
                }
                return true;
            default:
                KeyEvent.Callback searchCallback = this.callback;
                int stable = SearchField.$stable;
                if (i == 6) {
                    ((SearchField) searchCallback).hideKeyboard();
                }
                return true;
        }
    }
}
