/*
 * Checks a message written to the control point. Its first byte routes it to the matching request
 * parser, and any parser exception becomes an ANCS error code. Each private check constructs the
 * request and then calls dump() on it, so a request that parses is also logged. Exceptions are
 * logged through AppLog before being mapped: format and command failures become
 * INVALID_ANCS_COMMAND, and parameter failures become INVALID_ANCS_PARAMETER.
 */
package com.garmin.android.ancs;

import app.notification.AppLog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.ancs.ANCSMessageBase.AncsError;
import com.garmin.android.ancs.ANCSMessageBase.CommandID;

/**
 * Utility class to perform validation checks on ANCS messages.
 */
@SuppressWarnings("unused")
public final class ANCSMessageValidator
{
	private static final String TAG = "ANCSMessageValidator: ";

	/**
	 * Validates a control point message according to its command ID.
	 *
	 * @param bytes Binary received from the CP GATT characteristic.
	 * @return ANCS error code matching the failure, or no error.
	 */
	@NonNull
	public static AncsError validateControlPointMessage(@Nullable byte[] bytes)
	{
		AncsError                 result         = AncsError.NO_ERROR;
		// Null and empty input stop here, so every parser below can read bytes[0] without running
		// past the end.
		if (null == bytes || 0 == bytes.length) {
			result = AncsError.UNKNOWN_ANCS_COMMAND;
		} else {
			CommandID messageType = null;
			// fromId throws for a byte that names no command. messageType then stays null, the
			// switch is skipped and UNKNOWN_ANCS_COMMAND is kept.
			try {
				messageType = CommandID.fromId(bytes[0]);
			} catch (IllegalArgumentException e) {
				result = AncsError.UNKNOWN_ANCS_COMMAND;
			}
			if (null != messageType) {
				switch(messageType) {
					case GET_NOTIFICATION_ATTRIBUTES:
						result = validateNotificationAttributes(bytes);
						break;
					case GET_APP_ATTRIBUTES:
						result = validateAppAttributes(bytes);
						break;
					case PERFORM_NOTIFICATION_ACTION:
						result = validatePerformNotificationAction(bytes);
						break;
					case PERFORM_ANDROID_ACTION:
						result = validatePerformAndroidAction(bytes);
						break;
					default:
						result = AncsError.UNKNOWN_ANCS_COMMAND;
						break;
				}
			}
		}
		return result;
	}

	@NonNull
	private static AncsError validateNotificationAttributes(byte[] bytes)
	{
		AncsError result;
		// The constructor does the validation, and dump() runs only once parsing has succeeded.
		// Exceptions other than the three caught types are not caught here and reach the caller.
		try {
			new ANCSGetNotificationAttributesRequest(bytes).dump();
			result = AncsError.NO_ERROR;
		} catch(ANCSInvalidFormatException | ANCSInvalidCommandException e) {
			AppLog.logException(e, TAG + "validateNotificationAttributes()");
			result = AncsError.INVALID_ANCS_COMMAND;
		} catch (ANCSInvalidParameterException e) {
			AppLog.logException(e, TAG + "validateNotificationAttributes()");
			result = AncsError.INVALID_ANCS_PARAMETER;
		}
		return result;
	}

	@NonNull
	private static AncsError validateAppAttributes(byte[] bytes)
	{
		AncsError result;
		try {
			new ANCSGetAppAttributesRequest(bytes).dump();
			result = AncsError.NO_ERROR;
		} catch(ANCSInvalidFormatException | ANCSInvalidCommandException e) {
			AppLog.logException(e, TAG + "validateAppAttributes()");
			result = AncsError.INVALID_ANCS_COMMAND;
		} catch (ANCSInvalidParameterException e) {
			AppLog.logException(e, TAG + "validateAppAttributes()");
			result = AncsError.INVALID_ANCS_PARAMETER;
		}
		return result;
	}

	@NonNull
	private static AncsError validatePerformNotificationAction(byte[] bytes)
	{
		AncsError result;
		// Only format and command failures are caught, so this command never yields
		// INVALID_ANCS_PARAMETER.
		try {
			new ANCSPerformNotificationAction(bytes).dump();
			result = AncsError.NO_ERROR;
		} catch(ANCSInvalidFormatException | ANCSInvalidCommandException e) {
			AppLog.logException(e, TAG + "validatePerformNotificationAction()");
			result = AncsError.INVALID_ANCS_COMMAND;
		}
		return result;
	}

	@NonNull
	private static AncsError validatePerformAndroidAction(byte[] bytes)
	{
		AncsError result;
		try {
			new ANCSPerformAndroidAction(bytes).dump();
			result = AncsError.NO_ERROR;
		} catch(ANCSInvalidFormatException | ANCSInvalidCommandException e) {
			AppLog.logException(e, TAG + "validatePerformAndroidAction()");
			result = AncsError.INVALID_ANCS_COMMAND;
		}
		return result;
	}
}
