/*
 * Holds one handshake configuration in final fields: three integer options, three flags, a retry
 * count, a bonding mode and a map of keyed settings. The static block builds the named presets
 * through HandshakeOptionsBuilder. Each preset starts either from createDefault or from
 * fromOptions on a preset assigned earlier in the block, so that order must be kept. Instances
 * come from HandshakeOptionsBuilder.build, which deep-copies the builder's settings, or from an
 * Android Parcel, whose read order mirrors writeToParcel. Equality and hashing cover all nine
 * fields, so presets compare by value.
 */
package com.garmin.device.pairing.setup;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public class HandshakeOptions implements Parcelable {
	/**
	 * Presets are assigned only in the static block below. APPROACH_OPTIONS and EDGE_BLE_OPTIONS
	 * are the very same instances as OUTDOOR_OPTIONS and EDGE_BTC_OPTIONS.
	 */
	public static final HandshakeOptions APPROACH_G80_OPTIONS;
	public static final HandshakeOptions APPROACH_OPTIONS;
	public static final HandshakeOptions APPROACH_S40_OPTIONS;
	public static final HandshakeOptions APPROACH_X40_OPTIONS;
	public static final HandshakeOptions AUTO_UPLOAD_ONLY;
	public static final Parcelable.Creator<HandshakeOptions> CREATOR;
	public static final HandshakeOptions DEFAULT;
	public static final HandshakeOptions EDGE_130_OPTIONS;
	public static final HandshakeOptions EDGE_130_PLUS_OPTIONS;
	public static final HandshakeOptions EDGE_BLE_OPTIONS;
	public static final HandshakeOptions EDGE_BTC_OPTIONS;
	public static final HandshakeOptions EDGE_DUAL_DELAYED_SYNC_OPTIONS;
	public static final HandshakeOptions EDGE_DUAL_OPTIONS;
	public static final HandshakeOptions FENIX_3_OPTIONS;
	public static final HandshakeOptions FORERUNNER_230_OPTIONS;
	public static final HandshakeOptions FORERUNNER_245_OPTIONS;
	public static final HandshakeOptions GPS_MAP_OPTIONS;
	public static final HandshakeOptions HRM_DUAL_ADVANCED_OPTIONS;
	public static final HandshakeOptions HYBRID_OPTIONS;
	public static final HandshakeOptions INDEX_SCALE_OPTIONS;
	public static final HandshakeOptions LEGACY_FORERUNNER_OPTIONS;
	public static final HandshakeOptions MACHAMP_OPTIONS;
	public static final HandshakeOptions MACHOP_OPTIONS;
	/**
	 * HandshakeOptionsBuilder reads this through the static getter. It is true in every preset
	 * started from createDefault unless set false there, and false in AUTO_UPLOAD_ONLY, which
	 * starts from a bare builder.
	 */
	private final boolean mRequiresInAppSetup;
	/**
	 * Keys are the integers 1, 2 and 3 written by putSettingOne, putSettingTwo and
	 * putSettingThree; this instance owns a deep copy, not the builder's map.
	 */
	private final HandshakeSettings mSettingMap;
	/**
	 * No preset sets this, so it is false in all of them; only a caller-filled builder or a parcel
	 * can make it true.
	 */
	private final boolean mUseFIT;
	public final int mFirmwareCheck;
	public final int mPrimaryActivityTrackerOption;
	/**
	 * True only in VIVOFIT_OPTIONS, VIVOFIT_3_OPTIONS, VIVOFIT_4_OPTIONS, VIVOJR_OPTIONS,
	 * VIVOSMART_HR_OPTIONS and INDEX_SCALE_OPTIONS.
	 */
	public final boolean mSupportsFactoryReset;
	public final int mSyncOption;
	/**
	 * No preset sets mMaxRetries or mBondingMode, so both are 0 in every preset.
	 */
	public final int mMaxRetries;
	public final int mBondingMode;
	public static final HandshakeOptions OREGON_BTC_OPTIONS;
	public static final HandshakeOptions OUTDOOR_OPTIONS;
	public static final HandshakeOptions RALLY_OPTIONS;
	public static final HandshakeOptions SPEED_SENSOR_ORCA_OPTIONS;
	public static final HandshakeOptions VIVOFIT_3_OPTIONS;
	public static final HandshakeOptions VIVOFIT_4_OPTIONS;
	public static final HandshakeOptions VIVOFIT_OPTIONS;
	public static final HandshakeOptions VIVOJR_OPTIONS;
	public static final HandshakeOptions VIVOSMART_HR_OPTIONS;

	static {
		// DEFAULT is createDefault unchanged: tracker option 1, firmware check 1, sync option 1
		// and in-app setup required. It puts key 1 ALWAYS_ON and key 2 ALWAYS_OFF, both with null
		// values.
		DEFAULT = HandshakeOptionsBuilder.createDefault().build();
		// AUTO_UPLOAD_ONLY uses the no-argument builder, not createDefault. Its int options are
		// therefore 0, every flag is false, and key 1 ALWAYS_ON is its only put.
		HandshakeOptionsBuilder optionsBuilder = new HandshakeOptionsBuilder();
		optionsBuilder.putSettingOne(PermissionMode.ALWAYS_ON, null);
		AUTO_UPLOAD_ONLY = optionsBuilder.build();
		// A new builder is taken for every preset; without this reassignment the next preset would
		// inherit this one's field edits, though presets already built keep their own settings
		// copies.
		optionsBuilder = HandshakeOptionsBuilder.createDefault();
		// From createDefault, MACHAMP moves the tracker option to 3, drops in-app setup, puts key
		// 1 as RESPECT_PERMISSION true and adds key 3 ALWAYS_OFF. Key 2 is left as createDefault
		// put it.
		optionsBuilder.primaryActivityTrackerOption = 3;
		optionsBuilder.requiresInAppSetup = false;
		optionsBuilder.putSettingOne(PermissionMode.RESPECT_PERMISSION, Boolean.valueOf(true));
		optionsBuilder.putSettingThree(PermissionMode.ALWAYS_OFF, null);
		MACHAMP_OPTIONS = optionsBuilder.build();
		// MACHOP repeats MACHAMP's steps and adds firmware check 3, so the two differ only in that
		// field.
		optionsBuilder = HandshakeOptionsBuilder.createDefault();
		optionsBuilder.primaryActivityTrackerOption = 3;
		optionsBuilder.firmwareCheck = 3;
		optionsBuilder.requiresInAppSetup = false;
		optionsBuilder.putSettingOne(PermissionMode.RESPECT_PERMISSION, Boolean.valueOf(true));
		optionsBuilder.putSettingThree(PermissionMode.ALWAYS_OFF, null);
		MACHOP_OPTIONS = optionsBuilder.build();
		optionsBuilder = HandshakeOptionsBuilder.createDefault();
		optionsBuilder.primaryActivityTrackerOption = 3;
		optionsBuilder.syncOption = 3;
		RALLY_OPTIONS = optionsBuilder.build();
		optionsBuilder = HandshakeOptionsBuilder.createDefault();
		optionsBuilder.primaryActivityTrackerOption = 3;
		optionsBuilder.firmwareCheck = 3;
		optionsBuilder.requiresInAppSetup = false;
		optionsBuilder.putSettingOne(PermissionMode.RESPECT_PERMISSION, Boolean.valueOf(true));
		optionsBuilder.syncOption = 2;
		HRM_DUAL_ADVANCED_OPTIONS = optionsBuilder.build();
		optionsBuilder = HandshakeOptionsBuilder.createDefault();
		optionsBuilder.primaryActivityTrackerOption = 3;
		SPEED_SENSOR_ORCA_OPTIONS = optionsBuilder.build();
		optionsBuilder = HandshakeOptionsBuilder.createDefault();
		optionsBuilder.putSettingOne(PermissionMode.RESPECT_PERMISSION, Boolean.valueOf(true));
		optionsBuilder.primaryActivityTrackerOption = 3;
		optionsBuilder.requiresInAppSetup = false;
		LEGACY_FORERUNNER_OPTIONS = optionsBuilder.build();
		optionsBuilder = HandshakeOptionsBuilder.createDefault();
		optionsBuilder.syncOption = 2;
		optionsBuilder.putSettingOne(PermissionMode.RESPECT_PERMISSION, Boolean.valueOf(true));
		HYBRID_OPTIONS = optionsBuilder.build();
		// FORERUNNER_230 starts from HYBRID_OPTIONS and so keeps sync option 2. FORERUNNER_245
		// below makes the same key 1 and key 2 puts from createDefault and so keeps sync option 1.
		optionsBuilder = HandshakeOptionsBuilder.fromOptions(HYBRID_OPTIONS);
		optionsBuilder.putSettingTwo(PermissionMode.ALWAYS_ON, null);
		FORERUNNER_230_OPTIONS = optionsBuilder.build();
		optionsBuilder = HandshakeOptionsBuilder.createDefault();
		optionsBuilder.putSettingOne(PermissionMode.RESPECT_PERMISSION, Boolean.valueOf(true));
		optionsBuilder.putSettingTwo(PermissionMode.ALWAYS_ON, null);
		FORERUNNER_245_OPTIONS = optionsBuilder.build();
		optionsBuilder = HandshakeOptionsBuilder.createDefault();
		optionsBuilder.supportsFactoryReset = true;
		VIVOFIT_OPTIONS = optionsBuilder.build();
		// VIVOFIT_3 and VIVOFIT_4 chain from VIVOFIT_OPTIONS, so each inherits factory-reset
		// support. VIVOFIT_3 adds firmware check 2, and VIVOFIT_4 further puts keys 2 and 3.
		optionsBuilder = HandshakeOptionsBuilder.fromOptions(VIVOFIT_OPTIONS);
		optionsBuilder.firmwareCheck = 2;
		VIVOFIT_3_OPTIONS = optionsBuilder.build();
		optionsBuilder = HandshakeOptionsBuilder.fromOptions(VIVOFIT_3_OPTIONS);
		optionsBuilder.putSettingTwo(PermissionMode.ALWAYS_ON, Boolean.valueOf(true));
		optionsBuilder.putSettingThree(PermissionMode.INITIALIZE_ONLY, Boolean.valueOf(false));
		VIVOFIT_4_OPTIONS = optionsBuilder.build();
		optionsBuilder = HandshakeOptionsBuilder.createDefault();
		optionsBuilder.primaryActivityTrackerOption = 3;
		optionsBuilder.supportsFactoryReset = true;
		VIVOJR_OPTIONS = optionsBuilder.build();
		optionsBuilder = HandshakeOptionsBuilder.createDefault();
		optionsBuilder.putSettingTwo(PermissionMode.RESPECT_PERMISSION, Boolean.valueOf(true));
		optionsBuilder.supportsFactoryReset = true;
		VIVOSMART_HR_OPTIONS = optionsBuilder.build();
		optionsBuilder = HandshakeOptionsBuilder.createDefault();
		optionsBuilder.putSettingOne(PermissionMode.RESPECT_PERMISSION, Boolean.valueOf(true));
		optionsBuilder.putSettingTwo(PermissionMode.ALWAYS_ON, null);
		optionsBuilder.putSettingThree(PermissionMode.INITIALIZE_ONLY, Boolean.valueOf(false));
		FENIX_3_OPTIONS = optionsBuilder.build();
		optionsBuilder = HandshakeOptionsBuilder.createDefault();
		optionsBuilder.firmwareCheck = 3;
		optionsBuilder.requiresInAppSetup = false;
		optionsBuilder.primaryActivityTrackerOption = 3;
		optionsBuilder.putSettingOne(PermissionMode.RESPECT_PERMISSION, Boolean.valueOf(true));
		optionsBuilder.putSettingTwo(PermissionMode.ALWAYS_ON, null);
		OUTDOOR_OPTIONS = optionsBuilder.build();
		// GPS_MAP differs from OUTDOOR only in sync option 2.
		optionsBuilder = HandshakeOptionsBuilder.fromOptions(OUTDOOR_OPTIONS);
		optionsBuilder.syncOption = 2;
		GPS_MAP_OPTIONS = optionsBuilder.build();
		// This is the same object as OUTDOOR_OPTIONS, not a copy, so == holds between them. The
		// three Approach variants below each take their own deep copy through fromOptions.
		APPROACH_OPTIONS = OUTDOOR_OPTIONS;
		optionsBuilder = HandshakeOptionsBuilder.fromOptions(APPROACH_OPTIONS);
		optionsBuilder.putSettingOne(PermissionMode.ALWAYS_ON, Boolean.valueOf(true));
		APPROACH_G80_OPTIONS = optionsBuilder.build();
		optionsBuilder = HandshakeOptionsBuilder.fromOptions(APPROACH_OPTIONS);
		optionsBuilder.putSettingOne(PermissionMode.ALWAYS_ON, Boolean.valueOf(true));
		// S40 puts the tracker option back to 1 from OUTDOOR's 3.
		optionsBuilder.primaryActivityTrackerOption = 1;
		optionsBuilder.putSettingThree(PermissionMode.ALWAYS_ON, Boolean.valueOf(false));
		optionsBuilder.putSettingTwo(PermissionMode.ALWAYS_ON, null);
		APPROACH_S40_OPTIONS = optionsBuilder.build();
		optionsBuilder = HandshakeOptionsBuilder.fromOptions(APPROACH_OPTIONS);
		optionsBuilder.primaryActivityTrackerOption = 1;
		optionsBuilder.putSettingOne(PermissionMode.RESPECT_PERMISSION, Boolean.valueOf(true));
		optionsBuilder.putSettingTwo(PermissionMode.ALWAYS_ON, null);
		optionsBuilder.putSettingThree(PermissionMode.INITIALIZE_ONLY, Boolean.valueOf(false));
		APPROACH_X40_OPTIONS = optionsBuilder.build();
		// INDEX_SCALE is the only preset that combines factory-reset support with sync option 3
		// and firmware check 3.
		optionsBuilder = HandshakeOptionsBuilder.createDefault();
		optionsBuilder.primaryActivityTrackerOption = 3;
		optionsBuilder.firmwareCheck = 3;
		optionsBuilder.requiresInAppSetup = false;
		optionsBuilder.supportsFactoryReset = true;
		optionsBuilder.putSettingOne(PermissionMode.RESPECT_PERMISSION, Boolean.valueOf(true));
		optionsBuilder.syncOption = 3;
		INDEX_SCALE_OPTIONS = optionsBuilder.build();
		optionsBuilder = HandshakeOptionsBuilder.createDefault();
		optionsBuilder.primaryActivityTrackerOption = 3;
		optionsBuilder.requiresInAppSetup = false;
		optionsBuilder.putSettingOne(PermissionMode.RESPECT_PERMISSION, Boolean.valueOf(true));
		optionsBuilder.putSettingTwo(PermissionMode.RESPECT_PERMISSION, Boolean.valueOf(false));
		optionsBuilder.putSettingThree(PermissionMode.INITIALIZE_ONLY, Boolean.valueOf(true));
		EDGE_BTC_OPTIONS = optionsBuilder.build();
		// OREGON_BTC differs from EDGE_BTC only by putting key 2 as ALWAYS_ON true.
		optionsBuilder = HandshakeOptionsBuilder.fromOptions(EDGE_BTC_OPTIONS);
		optionsBuilder.putSettingTwo(PermissionMode.ALWAYS_ON, Boolean.valueOf(true));
		OREGON_BTC_OPTIONS = optionsBuilder.build();
		// Alias of EDGE_BTC_OPTIONS, so EDGE_130 and EDGE_130_PLUS start from EDGE_BTC's values.
		EDGE_BLE_OPTIONS = EDGE_BTC_OPTIONS;
		optionsBuilder = HandshakeOptionsBuilder.fromOptions(EDGE_BLE_OPTIONS);
		optionsBuilder.putSettingTwo(PermissionMode.INITIALIZE_ONLY, Boolean.valueOf(true));
		EDGE_130_OPTIONS = optionsBuilder.build();
		optionsBuilder = HandshakeOptionsBuilder.fromOptions(EDGE_130_OPTIONS);
		optionsBuilder.syncOption = 2;
		EDGE_130_PLUS_OPTIONS = optionsBuilder.build();
		optionsBuilder = HandshakeOptionsBuilder.createDefault();
		optionsBuilder.primaryActivityTrackerOption = 3;
		optionsBuilder.requiresInAppSetup = false;
		optionsBuilder.putSettingOne(PermissionMode.RESPECT_PERMISSION, Boolean.valueOf(true));
		optionsBuilder.putSettingTwo(PermissionMode.RESPECT_PERMISSION, Boolean.valueOf(true));
		optionsBuilder.putSettingThree(PermissionMode.RESPECT_PERMISSION, Boolean.valueOf(true));
		// EDGE_DUAL is the only preset that puts all three keys as RESPECT_PERMISSION true; its
		// delayed-sync variant changes only the sync option, to 2.
		EDGE_DUAL_OPTIONS = optionsBuilder.build();
		optionsBuilder = HandshakeOptionsBuilder.fromOptions(EDGE_DUAL_OPTIONS);
		optionsBuilder.syncOption = 2;
		EDGE_DUAL_DELAYED_SYNC_OPTIONS = optionsBuilder.build();
		// The Parcelable contract requires this field. createFromParcel hands the parcel to the
		// Parcel constructor, which reads fields in writeToParcel's order.
		CREATOR = new Parcelable.Creator<HandshakeOptions>() {
			@Override
			public HandshakeOptions createFromParcel(Parcel in) {
				return new HandshakeOptions(in);
			}

			@Override
			public HandshakeOptions[] newArray(int size) {
				return new HandshakeOptions[size];
			}
		};
	}

	/**
	 * The int argument is ignored. build calls this with 0 to reach the private constructor, which
	 * does the copying.
	 */
	public HandshakeOptions(HandshakeOptionsBuilder builder, int unused) {
		this(builder);
	}

	private HandshakeOptions(@NonNull HandshakeOptionsBuilder builder) {
		// The deep copy keeps this instance apart from later edits to the builder's map.
		// builder.settings must be non-null, which holds after the no-argument builder or
		// fromOptions but not after a bare HandshakeOptionsBuilder(int).
		this.mSettingMap = builder.settings.deepCopy();
		this.mUseFIT = builder.useFIT;
		this.mRequiresInAppSetup = builder.requiresInAppSetup;
		this.mSyncOption = builder.syncOption;
		this.mPrimaryActivityTrackerOption = builder.primaryActivityTrackerOption;
		this.mSupportsFactoryReset = builder.supportsFactoryReset;
		this.mFirmwareCheck = builder.firmwareCheck;
		this.mMaxRetries = builder.maxRetries;
		this.mBondingMode = builder.bondingMode;
	}

	/**
	 * Fields are read in exactly the order writeToParcel writes them: useFIT, requiresInAppSetup,
	 * syncOption, primaryActivityTrackerOption, supportsFactoryReset, firmwareCheck, settings,
	 * maxRetries, bondingMode. Any nonzero byte reads as true.
	 */
	public HandshakeOptions(Parcel in) {
		// It starts true and is cleared on a zero byte, which gives the same nonzero-is-true rule
		// as the other flags.
		boolean requiresInAppSetup = true;
		this.mUseFIT = in.readByte() != (byte) 0;
		if (in.readByte() == (byte) 0) {
			requiresInAppSetup = false;
		}
		this.mRequiresInAppSetup = requiresInAppSetup;
		this.mSyncOption = in.readInt();
		this.mPrimaryActivityTrackerOption = in.readInt();
		this.mSupportsFactoryReset = in.readByte() != (byte) 0;
		this.mFirmwareCheck = in.readInt();
		// The HandshakeSettings class loader lets the parcel instantiate the settings class; this
		// read must stay between firmwareCheck and maxRetries to match writeToParcel.
		this.mSettingMap = (HandshakeSettings) in.readParcelable(HandshakeSettings.class.getClassLoader());
		this.mMaxRetries = in.readInt();
		this.mBondingMode = in.readInt();
	}

	/**
	 * These static accessors for the three private fields are used by
	 * HandshakeOptionsBuilder.fromOptions; it reads the public int and flag fields directly.
	 */
	public static boolean getRequiresInAppSetup(HandshakeOptions options) {
		return options.mRequiresInAppSetup;
	}

	public static HandshakeSettings getSettingMap(HandshakeOptions options) {
		return options.mSettingMap;
	}

	public static boolean getUseFIT(HandshakeOptions options) {
		return options.mUseFIT;
	}

	/**
	 * Looks the key up in the settings map. The builder writes keys 1, 2 and 3, but createDefault
	 * puts only 1 and 2, so callers must handle a null result.
	 */
	@Nullable
	public HandshakeSetting getFeatureSetting(int featureSetting) {
		return this.mSettingMap.get(featureSetting);
	}

	/**
	 * Instance form of getRequiresInAppSetup, returning the same field.
	 */
	@Deprecated
	public boolean requiresInAppSetup() {
		return this.mRequiresInAppSetup;
	}

	@Deprecated
	public boolean useFIT() {
		return this.mUseFIT;
	}

	/**
	 * Zero, because only bytes, ints and the nested settings parcelable are written, with no file
	 * descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		int requiresInAppSetupByte;
		// Starts at 1 and is lowered to 0 below when the flag is false.
		int supportsFactoryResetByte = 1;
		dest.writeByte(this.mUseFIT ? (byte) 1 : (byte) 0);
		if (this.mRequiresInAppSetup) {
			requiresInAppSetupByte = 1;
		} else {
			requiresInAppSetupByte = 0;
		}
		dest.writeByte((byte) requiresInAppSetupByte);
		dest.writeInt(this.mSyncOption);
		dest.writeInt(this.mPrimaryActivityTrackerOption);
		if (!this.mSupportsFactoryReset) {
			supportsFactoryResetByte = 0;
		}
		dest.writeByte((byte) supportsFactoryResetByte);
		dest.writeInt(this.mFirmwareCheck);
		// flags is passed through so the nested settings object is written with the same write
		// flags.
		dest.writeParcelable(this.mSettingMap, flags);
		dest.writeInt(this.mMaxRetries);
		dest.writeInt(this.mBondingMode);
	}

	/**
	 * Compares all nine fields, so two separately built instances with the same values are equal
	 * even when == is false.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		HandshakeOptions that = (HandshakeOptions) o;
		// Objects.equals lets two null setting maps compare equal without throwing.
		if (this.mRequiresInAppSetup != that.mRequiresInAppSetup || this.mUseFIT != that.mUseFIT || this.mSyncOption != that.mSyncOption || this.mPrimaryActivityTrackerOption != that.mPrimaryActivityTrackerOption || this.mSupportsFactoryReset != that.mSupportsFactoryReset || this.mFirmwareCheck != that.mFirmwareCheck || this.mMaxRetries != that.mMaxRetries || this.mBondingMode != that.mBondingMode || !Objects.equals(this.mSettingMap, that.mSettingMap)) {
			return false;
		}
		return true;
	}

	/**
	 * Hashes the same nine fields as equals; a new field must be added to both.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(new Object[]{Boolean.valueOf(this.mRequiresInAppSetup), Boolean.valueOf(this.mUseFIT), Integer.valueOf(this.mSyncOption), Integer.valueOf(this.mPrimaryActivityTrackerOption), Boolean.valueOf(this.mSupportsFactoryReset), Integer.valueOf(this.mFirmwareCheck), Integer.valueOf(this.mMaxRetries), Integer.valueOf(this.mBondingMode), this.mSettingMap});
	}
}
