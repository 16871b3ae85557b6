/*
 * Value holding the outcome of a device passcode request as three final fields: a success flag, a
 * response code and a count of remaining retries. equals, hashCode and toString all use exactly
 * these three fields. Two responses with equal values therefore compare equal and hash alike,
 * which makes them usable as map keys.
 */
package app.passcode3;

import app.onboarding3.Utils2;

public final class DevicePasscodeResponse {
    public final boolean isSuccess;
    public final PasscodeResponseCode responseCode;
    public final int remainingRetries;

    public DevicePasscodeResponse(boolean isSuccess, PasscodeResponseCode responseCode, int remainingRetries) {
        this.isSuccess = isSuccess;
        this.responseCode = responseCode;
        this.remainingRetries = remainingRetries;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DevicePasscodeResponse)) return false;
        DevicePasscodeResponse otherObj = (DevicePasscodeResponse) other;
        // responseCode is compared by reference with ==, not equals.
        return this.isSuccess == otherObj.isSuccess &&
                this.responseCode == otherObj.responseCode &&
                this.remainingRetries == otherObj.remainingRetries;
    }

    @Override
    public final int hashCode() {
        // Fields are combined with the usual multiplier of 31. For example, isSuccess true hashes
        // to 1231, and the next step gives 1231 * 31 plus the code's hash.
        int result = Boolean.hashCode(isSuccess);
        result = (result * 31) + responseCode.hashCode();
        return (result * 31) + Integer.hashCode(remainingRetries);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("DevicePasscodeResponse(isSuccess=");
        builder.append(isSuccess);
        builder.append(", responseCode=");
        builder.append(responseCode);
        builder.append(", remainingRetries=");
        // The helper is given the retry count and the closing ")" to finish the text.
        return Utils2.appendIntThenString(builder, ")", remainingRetries);
    }
}
