/*
 * Declares the renrilio_diver_message_event template, message number 424, and a typed view over a
 * decoded Mesg. The static block fills the shared template once at class load: the timestamp at
 * 253, ten message fields at numbers 0 to 9, then checksum and pad at 252 and 251. The three
 * getters read fields 0, 1 and 5 as shorts and turn each into an enum constant by scanning that
 * enum's values(). Their results therefore depend on the enum codes matching the stored numbers.
 */
package com.garmin.fit;

/**
 * Profile template for renrilio_diver_message_event. The typed getters below read its enum fields
 * by field number.
 */
public final class RenrilioDiverMessageEventMesg extends Mesg {
	/**
	 * Every instance shares this template, and only the static block below fills it. The getters
	 * address fields by number, so renumbering a field here changes what they read.
	 */
	public static final Mesg renrilioDiverMessageEvent = new Mesg(
			"renrilio_diver_message_event", 424);

	static {
		RenrilioDiverMessageEventMesg.renrilioDiverMessageEvent.addField(new Field("timestamp",
				253, 134, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));

		RenrilioDiverMessageEventMesg.renrilioDiverMessageEvent.addField(new Field("msg_direction",
				0, 0, 1.0, 0.0, "", false, Profile.Type.RENRILIO_MSG_DIRECTION));

		RenrilioDiverMessageEventMesg.renrilioDiverMessageEvent.addField(new Field("renrilio_msg_id",
				1, 0, 1.0, 0.0, "", false, Profile.Type.RENRILIO_MSG_ID));

		RenrilioDiverMessageEventMesg.renrilioDiverMessageEvent.addField(new Field("message_body_text",
				2, 7, 1.0, 0.0, "", false, Profile.Type.STRING));

		RenrilioDiverMessageEventMesg.renrilioDiverMessageEvent.addField(new Field("message_data_text",
				3, 7, 1.0, 0.0, "", false, Profile.Type.STRING));

		RenrilioDiverMessageEventMesg.renrilioDiverMessageEvent.addField(new Field("message_data",
				4, 2, 1.0, 0.0, "s", false, Profile.Type.UINT8));

		RenrilioDiverMessageEventMesg.renrilioDiverMessageEvent.addField(new Field("message_data_type",
				5, 0, 1.0, 0.0, "", false, Profile.Type.RENRILIO_MESSAGE_DATA_TYPE));

		RenrilioDiverMessageEventMesg.renrilioDiverMessageEvent.addField(new Field("src_dest_text",
				6, 7, 1.0, 0.0, "", false, Profile.Type.STRING));

		RenrilioDiverMessageEventMesg.renrilioDiverMessageEvent.addField(new Field("src_dest_ant_id",
				7, 140, 1.0, 0.0, "", false, Profile.Type.ANT_CHANNEL_ID));

		RenrilioDiverMessageEventMesg.renrilioDiverMessageEvent.addField(new Field("broadcast", 8,
				0, 1.0, 0.0, "", false, Profile.Type.BOOL));

		RenrilioDiverMessageEventMesg.renrilioDiverMessageEvent.addField(new Field("msg_about_me",
				9, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));

		RenrilioDiverMessageEventMesg.renrilioDiverMessageEvent.addField(new Field("checksum",
				252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));

		RenrilioDiverMessageEventMesg.renrilioDiverMessageEvent
				.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
	}

	public RenrilioDiverMessageEventMesg(final Mesg mesg) {
		super(mesg);
	}

	/**
	 * Returns null when field 5 yields no value. Returns INVALID when it yields a code that no
	 * constant carries. Otherwise returns the first constant, in declaration order, whose code
	 * equals it. A stored code with no match returns INVALID rather than null, so callers must
	 * test for both.
	 */
	public final RenrilioMessageDataType getMessageDataType() {
		RenrilioMessageDataType value;
		final Short shortValue = getFieldShortValue(5);
		if (shortValue == null) {
			value = null;
		} else {
			// Default for unmatched codes; the loop below replaces it only on an exact match.
			value = RenrilioMessageDataType.INVALID;
			for (final RenrilioMessageDataType type : RenrilioMessageDataType.values()) {
				if (shortValue.shortValue() == type.value) {
					value = type;
					break;
				}
			}
		}
		return value;
	}

	/**
	 * Applies the same null, INVALID or match rule as getMessageDataType, here to field 0.
	 */
	public final RenrilioMsgDirection getMsgDirection() {
		RenrilioMsgDirection value;
		final Short shortValue = getFieldShortValue(0);
		if (shortValue == null) {
			value = null;
		} else {
			value = RenrilioMsgDirection.INVALID;
			for (final RenrilioMsgDirection type : RenrilioMsgDirection.values()) {
				if (shortValue.shortValue() == type.value) {
					value = type;
					break;
				}
			}
		}
		return value;
	}

	/**
	 * Same rule again, reading field 1, which the profile names renrilio_msg_id.
	 */
	public final RenrilioMsgId getMsgId() {
		RenrilioMsgId value;
		final Short shortValue = getFieldShortValue(1);
		if (shortValue == null) {
			value = null;
		} else {
			value = RenrilioMsgId.INVALID;
			for (final RenrilioMsgId type : RenrilioMsgId.values()) {
				if (shortValue.shortValue() == type.value) {
					value = type;
					break;
				}
			}
		}
		return value;
	}

	public RenrilioDiverMessageEventMesg(final Mesg mesg, final int i) {
		super(mesg);
	}
}
