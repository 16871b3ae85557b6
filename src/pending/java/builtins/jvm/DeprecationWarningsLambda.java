/*
 * Lazy producer whose result depends on kind. Kind 0 builds an annotation set holding one
 * deprecation warning about incomplete compiler support. Any other kind returns the default type
 * of the owner's target built-ins.
 */
package builtins.jvm;

import annotations.AnnotationList;
import annotations.DeprecationAnnotations;
import annotations.EmptyAnnotations;

import utils.Lists;

import functions.Producer;

import java.util.List;

public final class DeprecationWarningsLambda implements Producer {
    public final int kind;
    public final ApiRequest owner;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                List list = Lists.listOf(DeprecationAnnotations.create(this.owner.target.builtIns,
                        "This member is not fully supported by Kotlin compiler, so it may be absent or have different signature in next major version",
                        "", "WARNING", true));
                // An empty list maps to the shared empty-annotations instance instead of a new
                // AnnotationList.
                return list.isEmpty() ? EmptyAnnotations.INSTANCE : new AnnotationList(list, 0);
            }
            default:
                return this.owner.target.builtIns.defaultType();
        }
    }

    public DeprecationWarningsLambda(ApiRequest owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
