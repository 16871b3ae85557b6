package app.gear.edit;

import android.content.Context;

import app.util6.SortableListItem;

import java.util.Comparator;

/**
 * Raw Comparator over enum constants. Both arguments are cast to Enum before anything else, so a
 * non-enum argument throws ClassCastException. A null argument passes the cast and gets a null
 * sort index.
 */
public final class SortIndexComparator implements Comparator {
    /**
     * Selects a switch branch, but every branch runs the same steps. Any value, including one
     * outside 0 to 25 that falls to default, gives the same ordering.
     */
    public final int classId;
    /**
     * Passed to getSortIndex on every comparison. The field keeps this Context reachable for as
     * long as the comparator is.
     */
    public final Context context;

    /**
     * The index is stored as classId without any range check.
     */
    public SortIndexComparator(Context context, int i) {
        this.classId = i;
        this.context = context;
    }

    // Orders enum entries by their sort index; entries without one compare as null.
    @Override
    public final int compare(Object first, Object second) {
        int i = this.classId;
        // Keep all branches identical. Editing only one would make ordering depend on which
        // classId the comparator was built with.
        switch (i) {
            case 0:
                // The Enum cast is the only type check that can fail. An enum that does not
                // implement SortableListItem is still accepted.
                Enum firstEnum = (Enum) first;
                Enum secondEnum = (Enum) second;
                Context context = this.context;
                // An enum that is not a SortableListItem gets a null index here rather than an
                // exception.
                SortableListItem sortableListItem = firstEnum instanceof SortableListItem ? (SortableListItem) firstEnum : null;
                // getSortIndex runs again on every comparison, so a sort with 20 comparisons makes
                // up to 40 calls. If its result changed during a sort, the Comparator contract
                // would break, and List.sort may throw IllegalArgumentException.
                Integer sortIndex = sortableListItem != null ? sortableListItem.getSortIndex(context) : null;
                SortableListItem sortableListItem2 = secondEnum instanceof SortableListItem ? (SortableListItem) secondEnum : null;
                // The first item's index is passed first and the second's second, nulls included.
                return kotlin.comparisons.ComparisonsKt.compareValues(sortIndex, sortableListItem2 != null ? sortableListItem2.getSortIndex(context) : null);
            case 1:
                Enum firstEnum2 = (Enum) first;
                Enum secondEnum2 = (Enum) second;
                Context context2 = this.context;
                SortableListItem sortableListItem3 = firstEnum2 instanceof SortableListItem ? (SortableListItem) firstEnum2 : null;
                Integer sortIndex2 = sortableListItem3 != null ? sortableListItem3.getSortIndex(context2) : null;
                SortableListItem sortableListItem4 = secondEnum2 instanceof SortableListItem ? (SortableListItem) secondEnum2 : null;
                return kotlin.comparisons.ComparisonsKt.compareValues(sortIndex2, sortableListItem4 != null ? sortableListItem4.getSortIndex(context2) : null);
            case 2:
                Enum firstEnum3 = (Enum) first;
                Enum secondEnum3 = (Enum) second;
                Context context3 = this.context;
                SortableListItem sortableListItem5 = firstEnum3 instanceof SortableListItem ? (SortableListItem) firstEnum3 : null;
                Integer sortIndex3 = sortableListItem5 != null ? sortableListItem5.getSortIndex(context3) : null;
                SortableListItem sortableListItem6 = secondEnum3 instanceof SortableListItem ? (SortableListItem) secondEnum3 : null;
                return kotlin.comparisons.ComparisonsKt.compareValues(sortIndex3, sortableListItem6 != null ? sortableListItem6.getSortIndex(context3) : null);
            case 3:
                Enum firstEnum4 = (Enum) first;
                Enum secondEnum4 = (Enum) second;
                Context context4 = this.context;
                SortableListItem sortableListItem7 = firstEnum4 instanceof SortableListItem ? (SortableListItem) firstEnum4 : null;
                Integer sortIndex4 = sortableListItem7 != null ? sortableListItem7.getSortIndex(context4) : null;
                SortableListItem sortableListItem8 = secondEnum4 instanceof SortableListItem ? (SortableListItem) secondEnum4 : null;
                return kotlin.comparisons.ComparisonsKt.compareValues(sortIndex4, sortableListItem8 != null ? sortableListItem8.getSortIndex(context4) : null);
            case 4:
                Enum firstEnum5 = (Enum) first;
                Enum secondEnum5 = (Enum) second;
                Context context5 = this.context;
                SortableListItem sortableListItem9 = firstEnum5 instanceof SortableListItem ? (SortableListItem) firstEnum5 : null;
                Integer sortIndex5 = sortableListItem9 != null ? sortableListItem9.getSortIndex(context5) : null;
                SortableListItem sortableListItem10 = secondEnum5 instanceof SortableListItem ? (SortableListItem) secondEnum5 : null;
                return kotlin.comparisons.ComparisonsKt.compareValues(sortIndex5, sortableListItem10 != null ? sortableListItem10.getSortIndex(context5) : null);
            case 5:
                Enum firstEnum6 = (Enum) first;
                Enum secondEnum6 = (Enum) second;
                Context context6 = this.context;
                SortableListItem sortableListItem11 = firstEnum6 instanceof SortableListItem ? (SortableListItem) firstEnum6 : null;
                Integer sortIndex6 = sortableListItem11 != null ? sortableListItem11.getSortIndex(context6) : null;
                SortableListItem sortableListItem12 = secondEnum6 instanceof SortableListItem ? (SortableListItem) secondEnum6 : null;
                return kotlin.comparisons.ComparisonsKt.compareValues(sortIndex6, sortableListItem12 != null ? sortableListItem12.getSortIndex(context6) : null);
            case 6:
                Enum firstEnum7 = (Enum) first;
                Enum secondEnum7 = (Enum) second;
                Context context7 = this.context;
                SortableListItem sortableListItem13 = firstEnum7 instanceof SortableListItem ? (SortableListItem) firstEnum7 : null;
                Integer sortIndex7 = sortableListItem13 != null ? sortableListItem13.getSortIndex(context7) : null;
                SortableListItem sortableListItem14 = secondEnum7 instanceof SortableListItem ? (SortableListItem) secondEnum7 : null;
                return kotlin.comparisons.ComparisonsKt.compareValues(sortIndex7, sortableListItem14 != null ? sortableListItem14.getSortIndex(context7) : null);
            case 7:
                Enum firstEnum8 = (Enum) first;
                Enum secondEnum8 = (Enum) second;
                Context context8 = this.context;
                SortableListItem sortableListItem15 = firstEnum8 instanceof SortableListItem ? (SortableListItem) firstEnum8 : null;
                Integer sortIndex8 = sortableListItem15 != null ? sortableListItem15.getSortIndex(context8) : null;
                SortableListItem sortableListItem16 = secondEnum8 instanceof SortableListItem ? (SortableListItem) secondEnum8 : null;
                return kotlin.comparisons.ComparisonsKt.compareValues(sortIndex8, sortableListItem16 != null ? sortableListItem16.getSortIndex(context8) : null);
            case 8:
                Enum firstEnum9 = (Enum) first;
                Enum secondEnum9 = (Enum) second;
                Context context9 = this.context;
                SortableListItem sortableListItem17 = firstEnum9 instanceof SortableListItem ? (SortableListItem) firstEnum9 : null;
                Integer sortIndex9 = sortableListItem17 != null ? sortableListItem17.getSortIndex(context9) : null;
                SortableListItem sortableListItem18 = secondEnum9 instanceof SortableListItem ? (SortableListItem) secondEnum9 : null;
                return kotlin.comparisons.ComparisonsKt.compareValues(sortIndex9, sortableListItem18 != null ? sortableListItem18.getSortIndex(context9) : null);
            case 9:
                Enum firstEnum10 = (Enum) first;
                Enum secondEnum10 = (Enum) second;
                Context context10 = this.context;
                SortableListItem sortableListItem19 = firstEnum10 instanceof SortableListItem ? (SortableListItem) firstEnum10 : null;
                Integer sortIndex10 = sortableListItem19 != null ? sortableListItem19.getSortIndex(context10) : null;
                SortableListItem sortableListItem20 = secondEnum10 instanceof SortableListItem ? (SortableListItem) secondEnum10 : null;
                return kotlin.comparisons.ComparisonsKt.compareValues(sortIndex10, sortableListItem20 != null ? sortableListItem20.getSortIndex(context10) : null);
            case 10:
                Enum firstEnum11 = (Enum) first;
                Enum secondEnum11 = (Enum) second;
                Context context11 = this.context;
                SortableListItem sortableListItem21 = firstEnum11 instanceof SortableListItem ? (SortableListItem) firstEnum11 : null;
                Integer sortIndex11 = sortableListItem21 != null ? sortableListItem21.getSortIndex(context11) : null;
                SortableListItem sortableListItem22 = secondEnum11 instanceof SortableListItem ? (SortableListItem) secondEnum11 : null;
                return kotlin.comparisons.ComparisonsKt.compareValues(sortIndex11, sortableListItem22 != null ? sortableListItem22.getSortIndex(context11) : null);
            case 11:
                Enum firstEnum12 = (Enum) first;
                Enum secondEnum12 = (Enum) second;
                Context context12 = this.context;
                SortableListItem sortableListItem23 = firstEnum12 instanceof SortableListItem ? (SortableListItem) firstEnum12 : null;
                Integer sortIndex12 = sortableListItem23 != null ? sortableListItem23.getSortIndex(context12) : null;
                SortableListItem sortableListItem24 = secondEnum12 instanceof SortableListItem ? (SortableListItem) secondEnum12 : null;
                return kotlin.comparisons.ComparisonsKt.compareValues(sortIndex12, sortableListItem24 != null ? sortableListItem24.getSortIndex(context12) : null);
            case 12:
                Enum firstEnum13 = (Enum) first;
                Enum secondEnum13 = (Enum) second;
                Context context13 = this.context;
                SortableListItem sortableListItem25 = firstEnum13 instanceof SortableListItem ? (SortableListItem) firstEnum13 : null;
                Integer sortIndex13 = sortableListItem25 != null ? sortableListItem25.getSortIndex(context13) : null;
                SortableListItem sortableListItem26 = secondEnum13 instanceof SortableListItem ? (SortableListItem) secondEnum13 : null;
                return kotlin.comparisons.ComparisonsKt.compareValues(sortIndex13, sortableListItem26 != null ? sortableListItem26.getSortIndex(context13) : null);
            case 13:
                Enum firstEnum14 = (Enum) first;
                Enum secondEnum14 = (Enum) second;
                Context context14 = this.context;
                SortableListItem sortableListItem27 = firstEnum14 instanceof SortableListItem ? (SortableListItem) firstEnum14 : null;
                Integer sortIndex14 = sortableListItem27 != null ? sortableListItem27.getSortIndex(context14) : null;
                SortableListItem sortableListItem28 = secondEnum14 instanceof SortableListItem ? (SortableListItem) secondEnum14 : null;
                return kotlin.comparisons.ComparisonsKt.compareValues(sortIndex14, sortableListItem28 != null ? sortableListItem28.getSortIndex(context14) : null);
            case 14:
                Enum firstEnum15 = (Enum) first;
                Enum secondEnum15 = (Enum) second;
                Context context15 = this.context;
                SortableListItem sortableListItem29 = firstEnum15 instanceof SortableListItem ? (SortableListItem) firstEnum15 : null;
                Integer sortIndex15 = sortableListItem29 != null ? sortableListItem29.getSortIndex(context15) : null;
                SortableListItem sortableListItem30 = secondEnum15 instanceof SortableListItem ? (SortableListItem) secondEnum15 : null;
                return kotlin.comparisons.ComparisonsKt.compareValues(sortIndex15, sortableListItem30 != null ? sortableListItem30.getSortIndex(context15) : null);
            case 15:
                Enum firstEnum16 = (Enum) first;
                Enum secondEnum16 = (Enum) second;
                Context context16 = this.context;
                SortableListItem sortableListItem31 = firstEnum16 instanceof SortableListItem ? (SortableListItem) firstEnum16 : null;
                Integer sortIndex16 = sortableListItem31 != null ? sortableListItem31.getSortIndex(context16) : null;
                SortableListItem sortableListItem32 = secondEnum16 instanceof SortableListItem ? (SortableListItem) secondEnum16 : null;
                return kotlin.comparisons.ComparisonsKt.compareValues(sortIndex16, sortableListItem32 != null ? sortableListItem32.getSortIndex(context16) : null);
            case 16:
                Enum firstEnum17 = (Enum) first;
                Enum secondEnum17 = (Enum) second;
                Context context17 = this.context;
                SortableListItem sortableListItem33 = firstEnum17 instanceof SortableListItem ? (SortableListItem) firstEnum17 : null;
                Integer sortIndex17 = sortableListItem33 != null ? sortableListItem33.getSortIndex(context17) : null;
                SortableListItem sortableListItem34 = secondEnum17 instanceof SortableListItem ? (SortableListItem) secondEnum17 : null;
                return kotlin.comparisons.ComparisonsKt.compareValues(sortIndex17, sortableListItem34 != null ? sortableListItem34.getSortIndex(context17) : null);
            case 17:
                Enum firstEnum18 = (Enum) first;
                Enum secondEnum18 = (Enum) second;
                Context context18 = this.context;
                SortableListItem sortableListItem35 = firstEnum18 instanceof SortableListItem ? (SortableListItem) firstEnum18 : null;
                Integer sortIndex18 = sortableListItem35 != null ? sortableListItem35.getSortIndex(context18) : null;
                SortableListItem sortableListItem36 = secondEnum18 instanceof SortableListItem ? (SortableListItem) secondEnum18 : null;
                return kotlin.comparisons.ComparisonsKt.compareValues(sortIndex18, sortableListItem36 != null ? sortableListItem36.getSortIndex(context18) : null);
            case 18:
                Enum firstEnum19 = (Enum) first;
                Enum secondEnum19 = (Enum) second;
                Context context19 = this.context;
                SortableListItem sortableListItem37 = firstEnum19 instanceof SortableListItem ? (SortableListItem) firstEnum19 : null;
                Integer sortIndex19 = sortableListItem37 != null ? sortableListItem37.getSortIndex(context19) : null;
                SortableListItem sortableListItem38 = secondEnum19 instanceof SortableListItem ? (SortableListItem) secondEnum19 : null;
                return kotlin.comparisons.ComparisonsKt.compareValues(sortIndex19, sortableListItem38 != null ? sortableListItem38.getSortIndex(context19) : null);
            case 19:
                Enum firstEnum20 = (Enum) first;
                Enum secondEnum20 = (Enum) second;
                Context context20 = this.context;
                SortableListItem sortableListItem39 = firstEnum20 instanceof SortableListItem ? (SortableListItem) firstEnum20 : null;
                Integer sortIndex20 = sortableListItem39 != null ? sortableListItem39.getSortIndex(context20) : null;
                SortableListItem sortableListItem40 = secondEnum20 instanceof SortableListItem ? (SortableListItem) secondEnum20 : null;
                return kotlin.comparisons.ComparisonsKt.compareValues(sortIndex20, sortableListItem40 != null ? sortableListItem40.getSortIndex(context20) : null);
            case 20:
                Enum firstEnum21 = (Enum) first;
                Enum secondEnum21 = (Enum) second;
                Context context21 = this.context;
                SortableListItem sortableListItem41 = firstEnum21 instanceof SortableListItem ? (SortableListItem) firstEnum21 : null;
                Integer sortIndex21 = sortableListItem41 != null ? sortableListItem41.getSortIndex(context21) : null;
                SortableListItem sortableListItem42 = secondEnum21 instanceof SortableListItem ? (SortableListItem) secondEnum21 : null;
                return kotlin.comparisons.ComparisonsKt.compareValues(sortIndex21, sortableListItem42 != null ? sortableListItem42.getSortIndex(context21) : null);
            case 21:
                Enum firstEnum22 = (Enum) first;
                Enum secondEnum22 = (Enum) second;
                Context context22 = this.context;
                SortableListItem sortableListItem43 = firstEnum22 instanceof SortableListItem ? (SortableListItem) firstEnum22 : null;
                Integer sortIndex22 = sortableListItem43 != null ? sortableListItem43.getSortIndex(context22) : null;
                SortableListItem sortableListItem44 = secondEnum22 instanceof SortableListItem ? (SortableListItem) secondEnum22 : null;
                return kotlin.comparisons.ComparisonsKt.compareValues(sortIndex22, sortableListItem44 != null ? sortableListItem44.getSortIndex(context22) : null);
            case 22:
                Enum firstEnum23 = (Enum) first;
                Enum secondEnum23 = (Enum) second;
                Context context23 = this.context;
                SortableListItem sortableListItem45 = firstEnum23 instanceof SortableListItem ? (SortableListItem) firstEnum23 : null;
                Integer sortIndex23 = sortableListItem45 != null ? sortableListItem45.getSortIndex(context23) : null;
                SortableListItem sortableListItem46 = secondEnum23 instanceof SortableListItem ? (SortableListItem) secondEnum23 : null;
                return kotlin.comparisons.ComparisonsKt.compareValues(sortIndex23, sortableListItem46 != null ? sortableListItem46.getSortIndex(context23) : null);
            case 23:
                Enum firstEnum24 = (Enum) first;
                Enum secondEnum24 = (Enum) second;
                Context context24 = this.context;
                SortableListItem sortableListItem47 = firstEnum24 instanceof SortableListItem ? (SortableListItem) firstEnum24 : null;
                Integer sortIndex24 = sortableListItem47 != null ? sortableListItem47.getSortIndex(context24) : null;
                SortableListItem sortableListItem48 = secondEnum24 instanceof SortableListItem ? (SortableListItem) secondEnum24 : null;
                return kotlin.comparisons.ComparisonsKt.compareValues(sortIndex24, sortableListItem48 != null ? sortableListItem48.getSortIndex(context24) : null);
            case 24:
                Enum firstEnum25 = (Enum) first;
                Enum secondEnum25 = (Enum) second;
                Context context25 = this.context;
                SortableListItem sortableListItem49 = firstEnum25 instanceof SortableListItem ? (SortableListItem) firstEnum25 : null;
                Integer sortIndex25 = sortableListItem49 != null ? sortableListItem49.getSortIndex(context25) : null;
                SortableListItem sortableListItem50 = secondEnum25 instanceof SortableListItem ? (SortableListItem) secondEnum25 : null;
                return kotlin.comparisons.ComparisonsKt.compareValues(sortIndex25, sortableListItem50 != null ? sortableListItem50.getSortIndex(context25) : null);
            case 25:
                Enum firstEnum26 = (Enum) first;
                Enum secondEnum26 = (Enum) second;
                Context context26 = this.context;
                SortableListItem sortableListItem51 = firstEnum26 instanceof SortableListItem ? (SortableListItem) firstEnum26 : null;
                Integer sortIndex26 = sortableListItem51 != null ? sortableListItem51.getSortIndex(context26) : null;
                SortableListItem sortableListItem52 = secondEnum26 instanceof SortableListItem ? (SortableListItem) secondEnum26 : null;
                return kotlin.comparisons.ComparisonsKt.compareValues(sortIndex26, sortableListItem52 != null ? sortableListItem52.getSortIndex(context26) : null);
            // Handles every classId other than 0 to 25, including negatives, with the same steps
            // as the numbered cases.
            default:
                Enum firstEnum27 = (Enum) first;
                Enum secondEnum27 = (Enum) second;
                Context context27 = this.context;
                SortableListItem sortableListItem53 = firstEnum27 instanceof SortableListItem ? (SortableListItem) firstEnum27 : null;
                Integer sortIndex27 = sortableListItem53 != null ? sortableListItem53.getSortIndex(context27) : null;
                SortableListItem sortableListItem54 = secondEnum27 instanceof SortableListItem ? (SortableListItem) secondEnum27 : null;
                return kotlin.comparisons.ComparisonsKt.compareValues(sortIndex27, sortableListItem54 != null ? sortableListItem54.getSortIndex(context27) : null);
        }
    }
}
