/*
 * Presents a Class as a TypeModel: getType returns the class itself as its Type, and
 * getAnnotations returns Kotlin's read-only empty list whatever annotations the class actually
 * carries.
 */
package app.reflect.meta;

import kotlin.collections.CollectionsKt;

import structure.TypeModel;

import java.lang.reflect.Type;
import java.util.Collection;

/**
 * Type model for a class; it has no annotations.
 */
public final class ClassTypeWrapper extends ChipClickAction implements TypeModel {
    public final Class<?> clazz;

    public ClassTypeWrapper(Class<?> clazz) { this.clazz = clazz; }

    @Override
    public Type getType() { return clazz; }

    @Override
    public Collection getAnnotations() { return CollectionsKt.emptyList(); }

}
