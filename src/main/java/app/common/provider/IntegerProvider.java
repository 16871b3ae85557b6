/*
 * Supplies a boxed Integer on demand through its single value() method.
 */
package app.common.provider;

public interface IntegerProvider {
    Integer value();
}
