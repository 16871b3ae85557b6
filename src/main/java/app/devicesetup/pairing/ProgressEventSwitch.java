package app.devicesetup.pairing;

/* Maps a progress event's ordinal to its branch in BlePairingEventHandler. */
public abstract class ProgressEventSwitch {
    public static final int[] map;

    static {
        // Only index 3 maps to branch 1. Every other entry stays 0.
        int[] is = new int[com.airbnb.lottie.IntEnumHelpers.b(37).length];
        try {
            is[3] = 1;
        } catch (NoSuchFieldError e) {}
        map = is;
    }
}
