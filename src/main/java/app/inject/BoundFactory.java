/*
 * Turns one bound value into a Factory: types 0 and 1 return the same stored object on every
 * create call, and any other type builds a new object from it.
 */
package app.inject;

import factory.Factory;

public final class BoundFactory implements Factory {

    public final int factoryType;

    public final Object value;

    public BoundFactory(Object value, int factoryType) {
        this.factoryType = factoryType;
        this.value = value;
    }

    @Override
    public Object create() {
        switch(factoryType) {
            case 0:
                return value;
            case 1:
                return value;
            // Here value must be a Class; each call runs its no-arg constructor, and any
            // reflective failure is rethrown wrapped with the class name.
            default:
                Class<?> implClass = (Class<?>) value;
                // Do injection
                try {
                    return implClass.newInstance();
                } catch (Exception e) {
                    throw new RuntimeException(
                            "Fail to new instance of type: " + implClass.getName(), e);
                }
        }
    }
}
