/*
 * Holds the parts of a method signature: the return type, the value and type parameters, and the
 * errors. Equality and hashing use only these four fields.
 */
package auth.codec

import app.types.ItemValue

class SignatureData(val returnType: ItemValue, val valueParameters: List<Any>, val typeParameters: ArrayList<Any>, val errors: List<Any>) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SignatureData) return false
        if (!returnType.equals(other.returnType)) return false
        if (!valueParameters.equals(other.valueParameters)) return false
        return if (!typeParameters.equals(other.typeParameters)) false else errors.equals(other.errors)
    }

    override fun hashCode(): Int {
        var result = returnType.hashCode()
        // The factor 961 is 31×31, the same as adding a receiverType slot whose hash is 0, which
        // matches the null receiver printed by toString.
        result = result * 961 + valueParameters.hashCode()
        result = result * 31 + typeParameters.hashCode()
        // hasStableParameterNames is always false
        result = result * 31 + false.hashCode()
        result = result * 31 + errors.hashCode()
        return result
    }

    /**
     * Prints the fixed receiverType and hasStableParameterNames values, even though they are not
     * stored.
     */
    override fun toString(): String {
        return "MethodSignatureData(returnType=$returnType, receiverType=null, valueParameters=$valueParameters, typeParameters=$typeParameters, hasStableParameterNames=false, errors=$errors)"
    }
}
