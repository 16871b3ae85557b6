package app.background;

public abstract class SharedInstances {
    /**
     * One CountryDetector, created when the class loads and shared by all callers.
     */
    public static final CountryDetector instance = new CountryDetector();
}
