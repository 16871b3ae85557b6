/*
 * Projects a type by taking its type argument from typeContext, substituting it through the
 * TypeSubstitutor with invariant variance, and capturing the result. A null capture throws. The
 * init block assigns both dependencies when the object is constructed.
 */
package weather.api

import typechecker.TypeCheckState
import typechecker.TypeProjectorBase
import typechecker.TypeSubstitutor
import typechecker.Variance
import app.collections3.ExtendedCollection
import typemodel.ExtendedType

class TypeProjector(typeContext: TypeContext, typeChecker: TypeSubstitutor) : TypeProjectorBase() {
    val typeChecker: TypeSubstitutor
    val typeContext: TypeContext
    override fun projectType(state: TypeCheckState, type: ExtendedType): ExtendedCollection {
        return typeContext.capture(typeChecker.substitute(typeContext.typeArgument(type), Variance.INVARIANT))!!
    }

    init {
        this.typeContext = typeContext
        this.typeChecker = typeChecker
    }
}
