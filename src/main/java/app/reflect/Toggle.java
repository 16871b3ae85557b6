/*
 * Reports an enabled state as a boxed Boolean, which the language allows to be null.
 */
package app.reflect;

public interface Toggle {
    Boolean isEnabled();
}
