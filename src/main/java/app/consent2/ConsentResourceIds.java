/*
 * Holds two constant tables of integer resource ids. The attribute table has 27 entries and the
 * style table has six, and each table is listed in ascending order.
 */
package app.consent2;

// Styleable attribute resource ids.
public abstract class ConsentResourceIds {
    /**
     * Code that reads these ids relies on each one's position in the array, so inserting or
     * reordering entries shifts the index of every later entry.
     */
    public static final int[] attrIds = new int[] {
        2130968932,
        2130968933,
        2130968934,
        2130968935,
        2130968936,
        2130968937,
        2130968938,
        2130968939,
        2130968940,
        2130968941,
        2130968942,
        2130968943,
        2130968945,
        2130968946,
        2130968947,
        2130968948,
        2130968949,
        2130968950,
        2130968951,
        2130968952,
        2130968953,
        2130968954,
        2130968955,
        2130968956,
        2130968957,
        2130968958,
        2130968959,
    };

    /**
     * Six consecutive values, in the same ascending order.
     */
    public static final int[] styleIds = new int[] {
        2130969041,
        2130969042,
        2130969043,
        2130969044,
        2130969045,
        2130969046,
    };
}
