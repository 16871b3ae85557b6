package app.dive.util3;

public abstract class FeatureFlag {
    public static final kotlin.Lazy lazyValue = kotlin.LazyKt.lazy(() -> Boolean.FALSE); // its source, a minified library lambda, is not in the tree: the flag stays off

    /**
     * Throws if the stored value is null or not a Boolean.
     */
    public static final boolean isEnabled() {
    return ((Boolean)lazyValue.getValue()).booleanValue();
    }
}
