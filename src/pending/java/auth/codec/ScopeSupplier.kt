/*
 * Computes one of several lazy views of a ReflectiveTarget, chosen by kind. Kind 0 collects every
 * contributed classifier, function and variable into one ordered list. Kinds 1–3 and any other
 * value return the index, the function names, the variable names or the classifier names.
 */
package auth.codec

import app.lookup.LookupReason
import app.scope.KindFilter
import app.scope.MaskAllFlags
import app.scope.NameCallback
import app.util.CollectionHelper

class ScopeSupplier(val scope: ReflectiveTarget, val kind: Int) : () -> Any? {
    override operator fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val scope = scope
                val filter = KindFilter.ALL
                val nameFilter = NameCallback.instance
                // A LinkedHashSet keeps first-seen order and drops a descriptor that is reached
                // under more than one name.
                val result = LinkedHashSet<Any>()
                val kindMask = filter.excludedKinds

                if (filter.accepts(KindFilter.CLASSIFIERS_MASK)) {
                    for (name in scope.classifierNames(filter, nameFilter)) {
                        nameFilter.invoke(name)
                        CollectionHelper.addIfNotNull(result, scope.contributedClassifier(name, LookupReason.WHEN_GET_ALL_DESCRIPTORS))
                    }
                }
                // Functions and variables are skipped when the filter's excluded kinds contain
                // MaskAllFlags, while classifiers depend only on the mask check.
                if (filter.accepts(KindFilter.FUNCTIONS_MASK) && !kindMask.contains(MaskAllFlags)) {
                    for (name in scope.functionNames(filter, nameFilter)) {
                        nameFilter.invoke(name)
                        result.addAll(scope.contributedFunctions(name, LookupReason.WHEN_GET_ALL_DESCRIPTORS))
                    }
                }
                if (filter.accepts(KindFilter.VARIABLES_MASK) && !kindMask.contains(MaskAllFlags)) {
                    for (name in scope.variableNames(filter)) {
                        nameFilter.invoke(name)
                        result.addAll(scope.contributedVariables(name, LookupReason.WHEN_GET_ALL_DESCRIPTORS))
                    }
                }
                result.toList()
            }
            1 -> scope.computeIndex()
            2 -> scope.functionNames(KindFilter.FUNCTIONS, null)
            3 -> scope.variableNames(KindFilter.VARIABLES)
            else -> scope.classifierNames(KindFilter.CLASSIFIERS, null)
        }
    }
}
