package environment

import app.auth3.Environment2

/** Which features an account's environment allows. */
object EnvironmentRules {

    /**
     * The China environments (live and test) are restricted: content shared with the rest of the
     * world, such as dive reviews, is not offered there.
     */
    @JvmStatic
    fun isRestricted(environment: Environment2): Boolean =
        environment == Environment2.CHINA || environment == Environment2.CHINA_TEST
}
