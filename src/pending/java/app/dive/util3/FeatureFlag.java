package app.dive.util3;

public abstract class FeatureFlag {
    public static final Se.p_2 lazyValue = pf.H_2.I(new com.skydoves.balloon.c_2(22));

    /**
     * Throws if the stored value is null or not a Boolean.
     */
    public static final boolean isEnabled() {
    return ((Boolean)lazyValue.getValue()).booleanValue();
    }
}
