/*
 * Holds fixed int arrays of attribute ids as shared static constants. Within each array the values
 * run in ascending order.
 */
package app.adapters;

public abstract class StyleableIds {
    public static final int[] ATTR_IDS_A = {2130969039};
    public static final int[] ATTR_IDS_B = {2130969285, 2130970101};
    /**
     * ATTR_IDS_D is this array with its fourth, fifth and sixth entries removed.
     */
    public static final int[] ATTR_IDS_C = {2130969285, 2130969289, 2130969292, 2130969776, 2130969777, 2130969778, 2130969943,
            2130970101};
    public static final int[] ATTR_IDS_D = {2130969285, 2130969289, 2130969292, 2130969943, 2130970101};
    public static final int[] ATTR_IDS_E = {2130970101};
    public static final int[] ATTR_IDS_F = {2130969021, 2130969837, 2130969839};
    /**
     * Holds the same single value as ATTR_IDS_E.
     */
    public static final int[] ATTR_IDS_G = {2130970101};
    public static final int[] ATTR_IDS_H = {2130969943, 2130970101, 2130970104};
    public static final int[] ATTR_IDS_I = {2130969317, 2130970101};
    public static final int[] ATTR_IDS_J = {2130968794};
}
