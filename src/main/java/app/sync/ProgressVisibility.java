/*
 * Defines how sync progress is shown, with an integer code for each choice that the static table
 * maps back to its constant.
 */
package app.sync;

import android.util.SparseArray;

public enum ProgressVisibility {
    SHOW_PROGRESS_ONLY_WHEN_FILES_FOUND(0),
    ALWAYS_SHOW_PROGRESS(1),
    INVISIBLE(2);

    public static final SparseArray<ProgressVisibility> byCode;
    public final int code;

    private ProgressVisibility(int value) {
        this.code = value;
    }

    static {
        // Filled once when the class loads. byCode.get(2) gives INVISIBLE, and an unknown code
        // gives null.
        byCode = new SparseArray<>(values().length);
        ProgressVisibility[] progressVisibilities = values();
        int length = progressVisibilities.length;

        for(int i = 0; i < length; ++i) {
            ProgressVisibility progressVisibility = progressVisibilities[i];
            byCode.put(progressVisibility.code, progressVisibility);
        }
    }
}
