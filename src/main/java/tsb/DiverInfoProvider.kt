package tsb

/**
 * Looks up what the user calls a diver, by the diver's ANT id.
 */
interface DiverInfoProvider {
    /**
     * The user's nickname for the diver, or null when none is set.
     */
    fun getDiverNickname(antId: Long?): String?
}
