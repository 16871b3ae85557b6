package app.passcode3

/**
 * Owner data of a device passcode: the id of the owning user and the environment.
 */
class PasscodeOwnerData(val userId: Long,
                        val environment: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is PasscodeOwnerData) return false

        return this.userId == other.userId
                && this.environment == other.environment
    }

    override fun hashCode(): Int {
        val userIdHash = userId.hashCode()
        val environmentHash = environment.hashCode()
        // Combines both fields that equals compares, so equal owners always hash alike; for
        // example, hashes 2 and 5 give 2 * 31 + 5 = 67.
        return userIdHash * 31 + environmentHash
    }

    override fun toString(): String {
        return "DevicePasscodeOwnerData(userId=${this.userId}, environment=${this.environment})"
    }
}
