/*
 * Tracks selected positions from SelectionBase under two limits, an optional cap on the count and
 * whether toggling may remove the last one; select toggles a position while deselect removes it
 * outright, and both then call toggleZero.
 */
package app.ui.selection;

public final class BoundedSelectionMode extends SelectionBase {
    public final boolean allowEmptySelection;
    public final Integer maxSelection;

    public BoundedSelectionMode(boolean allowEmptySelection, Integer maxSelection, boolean selectionFlag) {
        super(selectionFlag);
        this.allowEmptySelection = allowEmptySelection;
        this.maxSelection = maxSelection;
    }

    @Override
    public final void deselect(int i) {
        // Unlike select, this ignores allowEmptySelection and can empty the selection.
        this.selectedPositions.remove(Integer.valueOf(i));
        toggleZero(null);
    }

    @Override
    public final void select(int i) {
        // The last remaining item may only be deselected when an empty selection is allowed.
        boolean z = this.allowEmptySelection || this.selectedPositions.size() != 1;
        if (this.selectedPositions.contains(Integer.valueOf(i)) && z) {
            this.selectedPositions.remove(Integer.valueOf(i));
        } else if (!this.selectedPositions.contains(Integer.valueOf(i))) {
            Integer num = this.maxSelection;
            if (num == null) {
                this.selectedPositions.add(Integer.valueOf(i));
            } else if (!num.equals(Integer.valueOf(this.selectedPositions.size()))) {
                this.selectedPositions.add(Integer.valueOf(i));
            }
        }
        toggleZero(Integer.valueOf(i));
    }
}
