/*
 * Exposes a readable and writable skeleton flag for implementing components.
 */
package ui.styles;

public interface SkeletonAware {
    boolean getAsSkeleton();

    void setAsSkeleton(boolean value);
}
