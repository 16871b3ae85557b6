/*
 * Compares two enum constants by the integer sort index each one reports through SortableListItem,
 * looked up with the stored Android context. The constructor stores a context and an int selector.
 * compare casts both arguments to Enum, asks each for getSortIndex(context) when it implements
 * SortableListItem, and passes the two possibly null Integers to Kotlin's compareValues. Every
 * branch of the selector switch runs these same steps, so any selector value gives the same
 * ordering. Constants with no index, and null elements, sort ahead of every indexed constant.
 */
package app.gear.edit;

import android.content.Context;

import app.util6.SortableListItem;

import java.util.Comparator;

/**
 * Raw Comparator, so it accepts any pair of Objects; the type is only checked by the casts in
 * compare, which throw ClassCastException for an element that is not an enum.
 */
public final class SortIndexComparator implements Comparator {
    /**
     * Chooses the branch in compare; every branch holds the same code, so values outside 0 to 25
     * reach default with no change in the result.
     */
    public final int classId;
    /**
     * Held by reference and handed to each getSortIndex call; it is read on every comparison, not
     * once at construction.
     */
    public final Context context;

    /**
     * Parameters come context first, then selector; nothing is checked, so a null context is
     * stored as given and only reaches getSortIndex.
     */
    public SortIndexComparator(Context context, int classId) {
        this.classId = classId;
        this.context = context;
    }

    // Orders enum entries by their sort index; entries without one compare as null.
    @Override
    public final int compare(Object first, Object second) {
        int i = this.classId;
        // Both indexes are worked out afresh on each call and nothing is cached, so a sort that
        // makes 20 comparisons makes 40 getSortIndex calls.
        switch (i) {
            // Worked case: indexes 3 and 7 give compareValues(3, 7), which falls through to
            // Integer.compareTo and returns a negative value, so the first constant comes earlier.
            case 0:
                // A null element passes this cast, because casting null never throws; it then
                // fails the instanceof test below and counts as having no index.
                Enum firstEnum = (Enum) first;
                Enum secondEnum = (Enum) second;
                Context context = this.context;
                // Constants of an enum that does not implement SortableListItem get null here too,
                // so they group with constants whose getSortIndex returns null.
                SortableListItem firstItem = firstEnum instanceof SortableListItem ? (SortableListItem) firstEnum : null;
                // The index stays boxed and may be null; it is passed on without unboxing, so a
                // missing index causes no NullPointerException.
                Integer sortIndex = firstItem != null ? firstItem.getSortIndex(context) : null;
                SortableListItem secondItem = secondEnum instanceof SortableListItem ? (SortableListItem) secondEnum : null;
                // compareValues returns 0 when both values are null or equal, a negative value
                // when only the first is null, and a positive value when only the second is null.
                return kotlin.comparisons.ComparisonsKt.compareValues(sortIndex, secondItem != null ? secondItem.getSortIndex(context) : null);
            // Worked case: first index null, second index 2; compareValues(null, 2) returns -1, so
            // the constant without an index sorts first.
            case 1:
                Enum firstEnum2 = (Enum) first;
                Enum secondEnum2 = (Enum) second;
                Context context2 = this.context;
                SortableListItem firstItem2 = firstEnum2 instanceof SortableListItem ? (SortableListItem) firstEnum2 : null;
                Integer sortIndex2 = firstItem2 != null ? firstItem2.getSortIndex(context2) : null;
                SortableListItem secondItem2 = secondEnum2 instanceof SortableListItem ? (SortableListItem) secondEnum2 : null;
                return kotlin.comparisons.ComparisonsKt.compareValues(sortIndex2, secondItem2 != null ? secondItem2.getSortIndex(context2) : null);
            // Worked case: first index 5, second index null; compareValues(5, null) returns 1, so
            // the indexed constant goes after the one without an index.
            case 2:
                Enum firstEnum3 = (Enum) first;
                Enum secondEnum3 = (Enum) second;
                Context context3 = this.context;
                SortableListItem firstItem3 = firstEnum3 instanceof SortableListItem ? (SortableListItem) firstEnum3 : null;
                Integer sortIndex3 = firstItem3 != null ? firstItem3.getSortIndex(context3) : null;
                SortableListItem secondItem3 = secondEnum3 instanceof SortableListItem ? (SortableListItem) secondEnum3 : null;
                return kotlin.comparisons.ComparisonsKt.compareValues(sortIndex3, secondItem3 != null ? secondItem3.getSortIndex(context3) : null);
            // Worked case: both indexes null; the result is 0, so the two constants tie, and a
            // stable sort such as Collections.sort keeps them in input order.
            case 3:
                Enum firstEnum4 = (Enum) first;
                Enum secondEnum4 = (Enum) second;
                Context context4 = this.context;
                SortableListItem firstItem4 = firstEnum4 instanceof SortableListItem ? (SortableListItem) firstEnum4 : null;
                Integer sortIndex4 = firstItem4 != null ? firstItem4.getSortIndex(context4) : null;
                SortableListItem secondItem4 = secondEnum4 instanceof SortableListItem ? (SortableListItem) secondEnum4 : null;
                return kotlin.comparisons.ComparisonsKt.compareValues(sortIndex4, secondItem4 != null ? secondItem4.getSortIndex(context4) : null);
            // Worked case: indexes 4 and 4 return 0; ordinal and name are never consulted, so
            // constants that share an index get no further order here.
            case 4:
                Enum firstEnum5 = (Enum) first;
                Enum secondEnum5 = (Enum) second;
                Context context5 = this.context;
                SortableListItem firstItem5 = firstEnum5 instanceof SortableListItem ? (SortableListItem) firstEnum5 : null;
                Integer sortIndex5 = firstItem5 != null ? firstItem5.getSortIndex(context5) : null;
                SortableListItem secondItem5 = secondEnum5 instanceof SortableListItem ? (SortableListItem) secondEnum5 : null;
                return kotlin.comparisons.ComparisonsKt.compareValues(sortIndex5, secondItem5 != null ? secondItem5.getSortIndex(context5) : null);
            // Negative indexes are ordered by value too, so -1 against 0 gives a negative result
            // and -1 comes first.
            case 5:
                Enum firstEnum6 = (Enum) first;
                Enum secondEnum6 = (Enum) second;
                Context context6 = this.context;
                SortableListItem firstItem6 = firstEnum6 instanceof SortableListItem ? (SortableListItem) firstEnum6 : null;
                Integer sortIndex6 = firstItem6 != null ? firstItem6.getSortIndex(context6) : null;
                SortableListItem secondItem6 = secondEnum6 instanceof SortableListItem ? (SortableListItem) secondEnum6 : null;
                return kotlin.comparisons.ComparisonsKt.compareValues(sortIndex6, secondItem6 != null ? secondItem6.getSortIndex(context6) : null);
            // Both arguments are cast before either index is read, so a second argument that is
            // not an enum throws ClassCastException even when the first is valid.
            case 6:
                Enum firstEnum7 = (Enum) first;
                Enum secondEnum7 = (Enum) second;
                Context context7 = this.context;
                SortableListItem firstItem7 = firstEnum7 instanceof SortableListItem ? (SortableListItem) firstEnum7 : null;
                Integer sortIndex7 = firstItem7 != null ? firstItem7.getSortIndex(context7) : null;
                SortableListItem secondItem7 = secondEnum7 instanceof SortableListItem ? (SortableListItem) secondEnum7 : null;
                return kotlin.comparisons.ComparisonsKt.compareValues(sortIndex7, secondItem7 != null ? secondItem7.getSortIndex(context7) : null);
            // An element compared with itself gets the same index on both sides and so yields 0,
            // provided getSortIndex answers the same on both calls.
            case 7:
                Enum firstEnum8 = (Enum) first;
                Enum secondEnum8 = (Enum) second;
                Context context8 = this.context;
                SortableListItem firstItem8 = firstEnum8 instanceof SortableListItem ? (SortableListItem) firstEnum8 : null;
                Integer sortIndex8 = firstItem8 != null ? firstItem8.getSortIndex(context8) : null;
                SortableListItem secondItem8 = secondEnum8 instanceof SortableListItem ? (SortableListItem) secondEnum8 : null;
                return kotlin.comparisons.ComparisonsKt.compareValues(sortIndex8, secondItem8 != null ? secondItem8.getSortIndex(context8) : null);
            // The two constants may belong to different enum classes; only the reported indexes
            // are compared, so constants of mixed enums sort together by index.
            case 8:
                Enum firstEnum9 = (Enum) first;
                Enum secondEnum9 = (Enum) second;
                Context context9 = this.context;
                SortableListItem firstItem9 = firstEnum9 instanceof SortableListItem ? (SortableListItem) firstEnum9 : null;
                Integer sortIndex9 = firstItem9 != null ? firstItem9.getSortIndex(context9) : null;
                SortableListItem secondItem9 = secondEnum9 instanceof SortableListItem ? (SortableListItem) secondEnum9 : null;
                return kotlin.comparisons.ComparisonsKt.compareValues(sortIndex9, secondItem9 != null ? secondItem9.getSortIndex(context9) : null);
            // Swapping the arguments flips the sign: compareValues(2, 9) is negative and
            // compareValues(9, 2) is positive.
            case 9:
                Enum firstEnum10 = (Enum) first;
                Enum secondEnum10 = (Enum) second;
                Context context10 = this.context;
                SortableListItem firstItem10 = firstEnum10 instanceof SortableListItem ? (SortableListItem) firstEnum10 : null;
                Integer sortIndex10 = firstItem10 != null ? firstItem10.getSortIndex(context10) : null;
                SortableListItem secondItem10 = secondEnum10 instanceof SortableListItem ? (SortableListItem) secondEnum10 : null;
                return kotlin.comparisons.ComparisonsKt.compareValues(sortIndex10, secondItem10 != null ? secondItem10.getSortIndex(context10) : null);
            // The order is ascending; wrapping this comparator with Comparator.reversed gives
            // largest index first and also moves constants without an index to the end.
            case 10:
                Enum firstEnum11 = (Enum) first;
                Enum secondEnum11 = (Enum) second;
                Context context11 = this.context;
                SortableListItem firstItem11 = firstEnum11 instanceof SortableListItem ? (SortableListItem) firstEnum11 : null;
                Integer sortIndex11 = firstItem11 != null ? firstItem11.getSortIndex(context11) : null;
                SortableListItem secondItem11 = secondEnum11 instanceof SortableListItem ? (SortableListItem) secondEnum11 : null;
                return kotlin.comparisons.ComparisonsKt.compareValues(sortIndex11, secondItem11 != null ? secondItem11.getSortIndex(context11) : null);
            // Integer.compareTo is used rather than subtraction, so indexes as far apart as
            // Integer.MIN_VALUE and Integer.MAX_VALUE compare without overflow.
            case 11:
                Enum firstEnum12 = (Enum) first;
                Enum secondEnum12 = (Enum) second;
                Context context12 = this.context;
                SortableListItem firstItem12 = firstEnum12 instanceof SortableListItem ? (SortableListItem) firstEnum12 : null;
                Integer sortIndex12 = firstItem12 != null ? firstItem12.getSortIndex(context12) : null;
                SortableListItem secondItem12 = secondEnum12 instanceof SortableListItem ? (SortableListItem) secondEnum12 : null;
                return kotlin.comparisons.ComparisonsKt.compareValues(sortIndex12, secondItem12 != null ? secondItem12.getSortIndex(context12) : null);
            // Worked ordering: constants with indexes 2, null and 0 sort to null, 0, 2.
            case 12:
                Enum firstEnum13 = (Enum) first;
                Enum secondEnum13 = (Enum) second;
                Context context13 = this.context;
                SortableListItem firstItem13 = firstEnum13 instanceof SortableListItem ? (SortableListItem) firstEnum13 : null;
                Integer sortIndex13 = firstItem13 != null ? firstItem13.getSortIndex(context13) : null;
                SortableListItem secondItem13 = secondEnum13 instanceof SortableListItem ? (SortableListItem) secondEnum13 : null;
                return kotlin.comparisons.ComparisonsKt.compareValues(sortIndex13, secondItem13 != null ? secondItem13.getSortIndex(context13) : null);
            case 13:
                Enum firstEnum14 = (Enum) first;
                Enum secondEnum14 = (Enum) second;
                Context context14 = this.context;
                SortableListItem firstItem14 = firstEnum14 instanceof SortableListItem ? (SortableListItem) firstEnum14 : null;
                Integer sortIndex14 = firstItem14 != null ? firstItem14.getSortIndex(context14) : null;
                SortableListItem secondItem14 = secondEnum14 instanceof SortableListItem ? (SortableListItem) secondEnum14 : null;
                return kotlin.comparisons.ComparisonsKt.compareValues(sortIndex14, secondItem14 != null ? secondItem14.getSortIndex(context14) : null);
            // Any exception thrown by getSortIndex leaves compare unhandled and ends the
            // surrounding sort.
            case 14:
                Enum firstEnum15 = (Enum) first;
                Enum secondEnum15 = (Enum) second;
                Context context15 = this.context;
                SortableListItem firstItem15 = firstEnum15 instanceof SortableListItem ? (SortableListItem) firstEnum15 : null;
                Integer sortIndex15 = firstItem15 != null ? firstItem15.getSortIndex(context15) : null;
                SortableListItem secondItem15 = secondEnum15 instanceof SortableListItem ? (SortableListItem) secondEnum15 : null;
                return kotlin.comparisons.ComparisonsKt.compareValues(sortIndex15, secondItem15 != null ? secondItem15.getSortIndex(context15) : null);
            // A consistent sort needs getSortIndex to give the same answer for a constant
            // throughout the sort, since it is called again on every comparison.
            case 15:
                Enum firstEnum16 = (Enum) first;
                Enum secondEnum16 = (Enum) second;
                Context context16 = this.context;
                SortableListItem firstItem16 = firstEnum16 instanceof SortableListItem ? (SortableListItem) firstEnum16 : null;
                Integer sortIndex16 = firstItem16 != null ? firstItem16.getSortIndex(context16) : null;
                SortableListItem secondItem16 = secondEnum16 instanceof SortableListItem ? (SortableListItem) secondEnum16 : null;
                return kotlin.comparisons.ComparisonsKt.compareValues(sortIndex16, secondItem16 != null ? secondItem16.getSortIndex(context16) : null);
            // Both indexes are computed before compareValues runs, so getSortIndex is called on
            // the second constant even when the first has no index.
            case 16:
                Enum firstEnum17 = (Enum) first;
                Enum secondEnum17 = (Enum) second;
                Context context17 = this.context;
                SortableListItem firstItem17 = firstEnum17 instanceof SortableListItem ? (SortableListItem) firstEnum17 : null;
                Integer sortIndex17 = firstItem17 != null ? firstItem17.getSortIndex(context17) : null;
                SortableListItem secondItem17 = secondEnum17 instanceof SortableListItem ? (SortableListItem) secondEnum17 : null;
                return kotlin.comparisons.ComparisonsKt.compareValues(sortIndex17, secondItem17 != null ? secondItem17.getSortIndex(context17) : null);
            // Two distinct constants that both lack an index compare as 0, so a TreeSet or TreeMap
            // built with this comparator keeps only one of them.
            case 17:
                Enum firstEnum18 = (Enum) first;
                Enum secondEnum18 = (Enum) second;
                Context context18 = this.context;
                SortableListItem firstItem18 = firstEnum18 instanceof SortableListItem ? (SortableListItem) firstEnum18 : null;
                Integer sortIndex18 = firstItem18 != null ? firstItem18.getSortIndex(context18) : null;
                SortableListItem secondItem18 = secondEnum18 instanceof SortableListItem ? (SortableListItem) secondEnum18 : null;
                return kotlin.comparisons.ComparisonsKt.compareValues(sortIndex18, secondItem18 != null ? secondItem18.getSortIndex(context18) : null);
            // Two constants with the same index are likewise treated as duplicates by sorted
            // collections that use this comparator.
            case 18:
                Enum firstEnum19 = (Enum) first;
                Enum secondEnum19 = (Enum) second;
                Context context19 = this.context;
                SortableListItem firstItem19 = firstEnum19 instanceof SortableListItem ? (SortableListItem) firstEnum19 : null;
                Integer sortIndex19 = firstItem19 != null ? firstItem19.getSortIndex(context19) : null;
                SortableListItem secondItem19 = secondEnum19 instanceof SortableListItem ? (SortableListItem) secondEnum19 : null;
                return kotlin.comparisons.ComparisonsKt.compareValues(sortIndex19, secondItem19 != null ? secondItem19.getSortIndex(context19) : null);
            // The caller should read only the sign of the result, not its size.
            case 19:
                Enum firstEnum20 = (Enum) first;
                Enum secondEnum20 = (Enum) second;
                Context context20 = this.context;
                SortableListItem firstItem20 = firstEnum20 instanceof SortableListItem ? (SortableListItem) firstEnum20 : null;
                Integer sortIndex20 = firstItem20 != null ? firstItem20.getSortIndex(context20) : null;
                SortableListItem secondItem20 = secondEnum20 instanceof SortableListItem ? (SortableListItem) secondEnum20 : null;
                return kotlin.comparisons.ComparisonsKt.compareValues(sortIndex20, secondItem20 != null ? secondItem20.getSortIndex(context20) : null);
            case 20:
                Enum firstEnum21 = (Enum) first;
                Enum secondEnum21 = (Enum) second;
                Context context21 = this.context;
                SortableListItem firstItem21 = firstEnum21 instanceof SortableListItem ? (SortableListItem) firstEnum21 : null;
                Integer sortIndex21 = firstItem21 != null ? firstItem21.getSortIndex(context21) : null;
                SortableListItem secondItem21 = secondEnum21 instanceof SortableListItem ? (SortableListItem) secondEnum21 : null;
                return kotlin.comparisons.ComparisonsKt.compareValues(sortIndex21, secondItem21 != null ? secondItem21.getSortIndex(context21) : null);
            // Worked case: indexes 1, 3, null, 3 sort to null, 1, 3, 3, and a stable sort leaves
            // the two 3s in their input order.
            case 21:
                Enum firstEnum22 = (Enum) first;
                Enum secondEnum22 = (Enum) second;
                Context context22 = this.context;
                SortableListItem firstItem22 = firstEnum22 instanceof SortableListItem ? (SortableListItem) firstEnum22 : null;
                Integer sortIndex22 = firstItem22 != null ? firstItem22.getSortIndex(context22) : null;
                SortableListItem secondItem22 = secondEnum22 instanceof SortableListItem ? (SortableListItem) secondEnum22 : null;
                return kotlin.comparisons.ComparisonsKt.compareValues(sortIndex22, secondItem22 != null ? secondItem22.getSortIndex(context22) : null);
            // Sorting an empty or one-element list never calls compare, so neither getSortIndex
            // nor the context is used then.
            case 22:
                Enum firstEnum23 = (Enum) first;
                Enum secondEnum23 = (Enum) second;
                Context context23 = this.context;
                SortableListItem firstItem23 = firstEnum23 instanceof SortableListItem ? (SortableListItem) firstEnum23 : null;
                Integer sortIndex23 = firstItem23 != null ? firstItem23.getSortIndex(context23) : null;
                SortableListItem secondItem23 = secondEnum23 instanceof SortableListItem ? (SortableListItem) secondEnum23 : null;
                return kotlin.comparisons.ComparisonsKt.compareValues(sortIndex23, secondItem23 != null ? secondItem23.getSortIndex(context23) : null);
            case 23:
                Enum firstEnum24 = (Enum) first;
                Enum secondEnum24 = (Enum) second;
                Context context24 = this.context;
                SortableListItem firstItem24 = firstEnum24 instanceof SortableListItem ? (SortableListItem) firstEnum24 : null;
                Integer sortIndex24 = firstItem24 != null ? firstItem24.getSortIndex(context24) : null;
                SortableListItem secondItem24 = secondEnum24 instanceof SortableListItem ? (SortableListItem) secondEnum24 : null;
                return kotlin.comparisons.ComparisonsKt.compareValues(sortIndex24, secondItem24 != null ? secondItem24.getSortIndex(context24) : null);
            // Under this order Collections.min returns a constant without an index whenever one is
            // present.
            case 24:
                Enum firstEnum25 = (Enum) first;
                Enum secondEnum25 = (Enum) second;
                Context context25 = this.context;
                SortableListItem firstItem25 = firstEnum25 instanceof SortableListItem ? (SortableListItem) firstEnum25 : null;
                Integer sortIndex25 = firstItem25 != null ? firstItem25.getSortIndex(context25) : null;
                SortableListItem secondItem25 = secondEnum25 instanceof SortableListItem ? (SortableListItem) secondEnum25 : null;
                return kotlin.comparisons.ComparisonsKt.compareValues(sortIndex25, secondItem25 != null ? secondItem25.getSortIndex(context25) : null);
            case 25:
                Enum firstEnum26 = (Enum) first;
                Enum secondEnum26 = (Enum) second;
                Context context26 = this.context;
                SortableListItem firstItem26 = firstEnum26 instanceof SortableListItem ? (SortableListItem) firstEnum26 : null;
                Integer sortIndex26 = firstItem26 != null ? firstItem26.getSortIndex(context26) : null;
                SortableListItem secondItem26 = secondEnum26 instanceof SortableListItem ? (SortableListItem) secondEnum26 : null;
                return kotlin.comparisons.ComparisonsKt.compareValues(sortIndex26, secondItem26 != null ? secondItem26.getSortIndex(context26) : null);
            // Handles every selector other than 0 through 25, negatives included, with the same
            // steps as the numbered cases.
            default:
                Enum firstEnum27 = (Enum) first;
                Enum secondEnum27 = (Enum) second;
                Context context27 = this.context;
                SortableListItem firstItem27 = firstEnum27 instanceof SortableListItem ? (SortableListItem) firstEnum27 : null;
                Integer sortIndex27 = firstItem27 != null ? firstItem27.getSortIndex(context27) : null;
                SortableListItem secondItem27 = secondEnum27 instanceof SortableListItem ? (SortableListItem) secondEnum27 : null;
                return kotlin.comparisons.ComparisonsKt.compareValues(sortIndex27, secondItem27 != null ? secondItem27.getSortIndex(context27) : null);
        }
    }
}
