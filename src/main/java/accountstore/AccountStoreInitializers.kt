package accountstore

import app.auth2.SystemAccountManager
import app.util3.AuthMode
import app.util3.AuthenticationHelper

/** The initializers of the sign-in account store's lazy values. */
object AccountStoreInitializers {
    /** The system-account store; only DEFAULT mode keeps its tokens there. */
    val tokenStore: () -> SystemAccountManager? = {
        if (AuthMode.DEFAULT == AuthenticationHelper.libraryMode) SystemAccountManager else null
    }
}
