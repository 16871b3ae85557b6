/*
 * Reports whether MFA is required, along with the environment and an optional serialized account
 * string; toString labels the flag as booleanValue.
 */
package app.auth3

data class UserRequiredToMFA(val mfaRequired: Boolean, val environment: Environment2, val garminAccountSerialized: String?) {
    override fun toString(): String = "UserRequiredToMFA(booleanValue=$mfaRequired, environment=$environment, garminAccountSerialized=${garminAccountSerialized})"
}
