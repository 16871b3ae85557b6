// Kinds 5, 6, 18, 19, 23 and 24 of SwitchedSupplier, which no file creates (SwitchedSupplier(N) is
// built only with 7, 22, 25, 27 and 28). Kept out of the build; the lines are as the first commit had them.
package app.diagnostic.support

import app.compose.DefaultLocalValue
import app.compose.FallbackLocalValue
import app.dive.util.DiveUtils
import app.flow.Providers
import app.proxy.AppUtils
import app.util3.AuthenticationHelper

class SwitchedSupplierUnusedRoles(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            5 -> return Providers.createFlow()
            6 -> return Providers.createFlow(true)
            18 -> return DiveUtils.unmodifiableListCopy(AuthenticationHelper.getActiveAccount())
            // Returns a plain Boolean, the negation of isActive, not a state holder.
            19 -> return !AppUtils.getInstance().isActive
            23 -> return DefaultLocalValue.INSTANCE
            24 -> return FallbackLocalValue.INSTANCE
        }
        return null
    }
}
