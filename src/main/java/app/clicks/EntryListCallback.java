package app.clicks;

/**
 * Asks whether row i can be selected and selects it.
 */
public interface EntryListCallback {
    boolean isSelectable(int i);

    void setSelection(int i);
}
