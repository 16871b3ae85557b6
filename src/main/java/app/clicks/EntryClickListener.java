/*
 * Click handler for a link editor that acts by an int kind. Kind 0 commits the edit view of every
 * row. Kinds 1 and 2 both open the discard dialog, and any other kind clears the edit text.
 */
package app.clicks;

import android.view.View;

public final class EntryClickListener implements View.OnClickListener {
    public final int actionType;
    public final LinkEditorView target;

    public EntryClickListener(LinkEditorView linkEditorView, int i) {
        this.actionType = i;
        this.target = linkEditorView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0:
                LinkEditorView linkEditorView = this.target;
                // The editor's helper must be a MultiInLineEditAdapter, or this cast throws
                // ClassCastException.
                MultiInLineEditAdapter multiInLineEditAdapter = (MultiInLineEditAdapter) linkEditorView.getEntriesHelper();
                int size = multiInLineEditAdapter.getRows().size();
                // The loop visits i from 0 through size inclusive, so 3 rows visit indexes 0, 1, 2
                // and 3. Any index with no edit view returns null and is skipped.
                if (size >= 0) {
                    int i = 0;
                    while (true) {
                        EntriesHelperCallback findEditViewAt = multiInLineEditAdapter.findEditViewAt(i);
                        if (findEditViewAt != null) {
                            findEditViewAt.commitEntry();
                        }
                        if (i != size) {
                            i++;
                        } else {
                            return;
                        }
                    }
                } else {
                    return;
                }
            case 1:
                this.target.showDiscardDialog();
                return;
            case 2:
                this.target.showDiscardDialog();
                return;
            default:
                LinkEditorView.clearEditText(this.target);
                return;
        }
    }
}
