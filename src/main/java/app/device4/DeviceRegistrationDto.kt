/*
 * Holds one device's registration details as mutable fields: its id, the primary tracker's id and
 * name, and three flags about links to this account and to other accounts. Equality, hashing and
 * text form are written out by hand from those fields.
 */
package app.device4

class DeviceRegistrationDto {
    /**
     * Until they are set, the ids are 0, the flags are false and the name is null.
     */
    var primaryActivityTrackerId = 0L
    var primaryActivityTrackerName: String? = null
    var deviceId = 0L
    var aatOnThisAccount: Boolean = false
    var aatOnOtherAccount: Boolean = false
    var previousAssociationWithOther: Boolean = false

    override fun toString(): String {
        // The labels in this text differ from the property names (deviceID,
        // thisDeviceAATOnOtherAccount), so anything that parses the output must use these labels.
        return "DeviceRegistrationDTO(primaryActivityTrackerID=" + this.primaryActivityTrackerId + ", primaryActivityTrackerName=" + this.primaryActivityTrackerName + ", deviceID=" + this.deviceId + ", aatOnThisAccount=" + this.aatOnThisAccount + ", thisDeviceAATOnOtherAccount=" + this.aatOnOtherAccount + ", previousAssociationWithOther=" + this.previousAssociationWithOther + ")"
    }

    override fun hashCode(): Int {
        // Folds the six fields in declaration order with the multiplier 31. A null name adds 0 and
        // each flag adds 1 or 0, so a fresh object with all defaults hashes to 0.
        var result: Int = this.primaryActivityTrackerId.hashCode()
        result = 31 * result + (this.primaryActivityTrackerName?.hashCode() ?: 0)
        result = 31 * result + this.deviceId.hashCode()
        result = 31 * result + (if (this.aatOnThisAccount) 1 else 0)
        result = 31 * result + (if (this.aatOnOtherAccount) 1 else 0)
        result = 31 * result + (if (this.previousAssociationWithOther) 1 else 0)
        return result
    }

    /**
     * Compares the same six fields that hashCode mixes, so equal objects always hash alike. The
     * names are compared with ==, so two null names match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is DeviceRegistrationDto) {
            return false
        } else {
            val dto = other
            if (!(this.primaryActivityTrackerId == dto.primaryActivityTrackerId)) {
                return false
            } else if (this.primaryActivityTrackerName != dto.primaryActivityTrackerName) {
                return false
            } else if (!(this.deviceId == dto.deviceId)) {
                return false
            } else if (this.aatOnThisAccount != dto.aatOnThisAccount) {
                return false
            } else if (this.aatOnOtherAccount != dto.aatOnOtherAccount) {
                return false
            } else {
                return this.previousAssociationWithOther == dto.previousAssociationWithOther
            }
        }
    }
}
