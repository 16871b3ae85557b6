/*
 * Registers, once on class load, the fields of global message 299 on the shared gunProfile
 * definition: ten gun and ammunition fields numbered 0 to 9, followed by checksum and pad. Each
 * Profile.Type is first stored in a local and then passed as the Field's last argument, so the
 * locals only name the type. The constructors hand the given message to the superclass.
 */
package com.garmin.fit;

/**
 * Implementation of the FIT gun_profile message.
 */

public final class GunProfileMesg extends Mesg {
	/**
	 * Definition of the gun_profile message and its fields.
	 */

	public static final Mesg gunProfile = new Mesg("gun_profile", 299);

	static {
		Profile.Type gaugeType = Profile.Type.GAUGE;
		gunProfile.addField(new Field("gauge", 0, 0, 1.0, 0.0, "",  false,  gaugeType));

		Profile.Type barrelLengthType = Profile.Type.UINT32;
		// Units here are centimetres, while shell_length below uses millimetres; both have scale
		// 1.0, so a raw 71 reads as 71 cm.
		gunProfile.addField(new Field("barrel_length", 1, 134, 1.0, 0.0, "cm", false, barrelLengthType));

		Profile.Type chokeType = Profile.Type.CHOKE;
		gunProfile.addField(new Field("choke", 2, 0, 1.0, 0.0, "",  false,  chokeType));

		Profile.Type shellLengthType = Profile.Type.UINT16;
		gunProfile.addField(new Field("shell_length", 3, 132, 1.0, 0.0, "mm", false, shellLengthType));

		Profile.Type shotSizeType = Profile.Type.SHOT_SIZE;
		gunProfile.addField(new Field("shot_size", 4, 0, 1.0, 0.0, "",  false,  shotSizeType));

		Profile.Type shotWeightType = Profile.Type.SHOT_WEIGHT;
		gunProfile.addField(new Field("shot_weight", 5, 0, 1.0, 0.0, "",  false,  shotWeightType));

		Profile.Type shotMaterialType = Profile.Type.SHOT_MATERIAL;
		gunProfile.addField(new Field("shot_material", 6, 0, 1.0, 0.0, "",  false,  shotMaterialType));

		Profile.Type gunNameType = Profile.Type.STRING;
		// Both name fields, gun_name here and ammunition_name via aName, use base-type code 7 with
		// the STRING profile type, unlike the numeric fields around them.
		gunProfile.addField(new Field("gun_name", 7, 7, 1.0, 0.0, "",  false,  gunNameType));

		Profile.Type aName = Profile.Type.STRING;
		gunProfile.addField(new Field("ammunition_name", 8, 7, 1.0, 0.0, "",  false,  aName));

		Profile.Type idType = Profile.Type.UINT32;
		gunProfile.addField(new Field("id", 9, 134, 1.0, 0.0, "", false,  idType));

		Profile.Type checksumType = Profile.Type.CHECKSUM;
		gunProfile.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false,  checksumType));
    
		Profile.Type byteType = Profile.Type.BYTE;
		gunProfile.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, byteType));
	}

	/**
	 * Create gun_profile message from the given message.
	 */
	public GunProfileMesg(final Mesg mesg) {
		super(mesg);
	}
	/**
	 * Create gun_profile message from the given message; the int argument is unused.
	 */
	public GunProfileMesg(final Mesg mesg, int ignored) {
		super(mesg);
	}
}
