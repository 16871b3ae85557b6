/*
 * Orders DisplayChip objects by their text.
 */
package explore.drawer.compose;

import app.chips.DisplayChip;

import java.util.Comparator;

public final class ValueComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        DisplayChip chipA = (DisplayChip) a;
        DisplayChip chipB = (DisplayChip) b;
        // compareValues puts a null text before any non-null one, giving an order such as null,
        // "a", "b"; non-chip arguments throw ClassCastException.
        return kotlin.comparisons.ComparisonsKt.compareValues(chipA.getText(), chipB.getText());
    }
}
