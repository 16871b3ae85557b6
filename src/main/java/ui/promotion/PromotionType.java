package ui.promotion;

/**
 * The accessories that AppPromotionActivity can promote. The activity reads the type as an int
 * extra under {@link #PromotionTypeKey}; 0, its default, matches no type.
 */
public enum PromotionType {
    HRM200,
    HRMProFromHRMDawn,
    BluetoothShell,
    SoundPlugin;

    public static final String PromotionTypeKey = "PromotionTypeKey";
    public static final String UnusedKey = "UnusedKey";

    public static final int HRM200Int = 1;
    public static final int HRMProFromHRMDawnInt = 2;
    public static final int BluetoothShellInt = 3;
    public static final int SoundPluginInt = 4;
}
