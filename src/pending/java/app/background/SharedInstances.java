package app.background;

public abstract class SharedInstances {
    /**
     * One SharedComponent, created when the class loads and shared by all callers.
     */
    public static final SharedComponent instance = new SharedComponent();
}
