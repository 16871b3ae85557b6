/*
 * Names each analog watch-face layout and pairs it with a short code held in value. Three named
 * layouts take codes 0 to 2, sixty-five GENERIC slots follow, and INVALID is 255. The enum defines
 * no accessor or lookup method, so the code is read straight from the protected field.
 */
package com.garmin.fit;

public enum AnalogWatchfaceLayout {
    MINIMAL((short)0),
    TRADITIONAL((short)1),
    MODERN((short)2),
    /**
     * GENERIC_n carries code n + 2, so GENERIC_1 is 3 and GENERIC_65 is 67; codes 68 to 254 have
     * no constant.
     */
    GENERIC_1((short)3),
    GENERIC_2((short)4),
    GENERIC_3((short)5),
    GENERIC_4((short)6),
    GENERIC_5((short)7),
    GENERIC_6((short)8),
    GENERIC_7((short)9),
    GENERIC_8((short)10),
    GENERIC_9((short)11),
    GENERIC_10((short)12),
    GENERIC_11((short)13),
    GENERIC_12((short)14),
    GENERIC_13((short)15),
    GENERIC_14((short)16),
    GENERIC_15((short)17),
    GENERIC_16((short)18),
    GENERIC_17((short)19),
    GENERIC_18((short)20),
    GENERIC_19((short)21),
    GENERIC_20((short)22),
    GENERIC_21((short)23),
    GENERIC_22((short)24),
    GENERIC_23((short)25),
    GENERIC_24((short)26),
    GENERIC_25((short)27),
    GENERIC_26((short)28),
    GENERIC_27((short)29),
    GENERIC_28((short)30),
    GENERIC_29((short)31),
    GENERIC_30((short)32),
    GENERIC_31((short)33),
    GENERIC_32((short)34),
    GENERIC_33((short)35),
    GENERIC_34((short)36),
    GENERIC_35((short)37),
    GENERIC_36((short)38),
    GENERIC_37((short)39),
    GENERIC_38((short)40),
    GENERIC_39((short)41),
    GENERIC_40((short)42),
    GENERIC_41((short)43),
    GENERIC_42((short)44),
    GENERIC_43((short)45),
    GENERIC_44((short)46),
    GENERIC_45((short)47),
    GENERIC_46((short)48),
    GENERIC_47((short)49),
    GENERIC_48((short)50),
    GENERIC_49((short)51),
    GENERIC_50((short)52),
    GENERIC_51((short)53),
    GENERIC_52((short)54),
    GENERIC_53((short)55),
    GENERIC_54((short)56),
    GENERIC_55((short)57),
    GENERIC_56((short)58),
    GENERIC_57((short)59),
    GENERIC_58((short)60),
    GENERIC_59((short)61),
    GENERIC_60((short)62),
    GENERIC_61((short)63),
    GENERIC_62((short)64),
    GENERIC_63((short)65),
    GENERIC_64((short)66),
    GENERIC_65((short)67),
    /**
     * Code 255 lies outside the 0 to 67 run used by the other constants, so it never collides with
     * a layout code.
     */
    INVALID((short)255);

    protected short value;

    /**
     * Each constant passes its code here once, when the enum class is initialised.
     */
    private AnalogWatchfaceLayout(short value) {
        this.value = value;
    }
}
