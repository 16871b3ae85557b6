package app.auth3

/**
 * fullName is the full name of the end user
 * guid is the GUID of the end user's account
 */
data class ITBasicCustomerInfo(val fullName: String, val guid: String) {
    /**
     * Labels the guid field as GUID in the printed form.
     */
    override fun toString(): String {
        return "ITBasicCustomerInfo(fullName=$fullName, GUID=$guid)"
    }
}
