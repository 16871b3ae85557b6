package app.dive.util3;

public abstract class FeatureFlag {
    public static final kotlin.Lazy lazyValue = kotlin.LazyKt.lazy(new com.skydoves.balloon.c_2(22));

    /**
     * Throws if the stored value is null or not a Boolean.
     */
    public static final boolean isEnabled() {
    return ((Boolean)lazyValue.getValue()).booleanValue();
    }
}
