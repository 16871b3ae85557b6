/*
 * Mutable builder for HandshakeOptions; callers set its public fields directly, then call build.
 * createDefault seeds the common baseline, and fromOptions copies an existing instance so a preset
 * can be tweaked. The putSetting methods store a HandshakeSetting under key 1, 2 or 3. build may
 * be called more than once, and each call yields a separate instance with its own copy of
 * settings.
 */
package com.garmin.device.pairing.setup;

public final class HandshakeOptionsBuilder {
	public boolean requiresInAppSetup;
	public HandshakeSettings settings;
	public boolean useFIT;
	public int firmwareCheck;
	public int primaryActivityTrackerOption;
	public boolean supportsFactoryReset;
	public int syncOption;
	public int maxRetries;
	public int bondingMode;

	/**
	 * Starts with an empty settings map; all other fields keep Java defaults, with ints at 0 and
	 * flags false.
	 */
	public HandshakeOptionsBuilder() {
		this.settings = new HandshakeSettings();
	}

	/**
	 * Leaves settings null, so build throws until settings is assigned, as fromOptions does right
	 * after.
	 */
	public HandshakeOptionsBuilder(int unused) {
	}

	/**
	 *
	 * @return new handshake options
	 */
	public final HandshakeOptions build() {
		return new HandshakeOptions(this, 0);
	}

	/**
	 * Each call makes a new HandshakeSetting, so the builder never shares a setting object with
	 * its caller.
	 */
	public final void putSettingOne(PermissionMode permissionMode, Boolean value) {
		final HandshakeSetting setting = new HandshakeSetting(permissionMode, value);
		this.settings.put(1, setting);
	}

	public final void putSettingThree(PermissionMode permissionMode, Boolean value) {
		final HandshakeSetting setting = new HandshakeSetting(permissionMode, value);
		this.settings.put(3, setting);
	}

	public final void putSettingTwo(PermissionMode permissionMode, Boolean value) {
		final HandshakeSetting setting = new HandshakeSetting(permissionMode, value);
		this.settings.put(2, setting);
	}

	/**
	 * useFIT, supportsFactoryReset, maxRetries and bondingMode stay at their defaults of false and
	 * 0.
	 */
	public static HandshakeOptionsBuilder createDefault() {
		final HandshakeOptionsBuilder handshakeOptionsBuilder = new HandshakeOptionsBuilder();
		handshakeOptionsBuilder.primaryActivityTrackerOption = 1;
		handshakeOptionsBuilder.firmwareCheck = 1;
		handshakeOptionsBuilder.requiresInAppSetup = true;
		handshakeOptionsBuilder.syncOption = 1;
		handshakeOptionsBuilder.putSettingOne(PermissionMode.ALWAYS_ON, null);
		handshakeOptionsBuilder.putSettingTwo(PermissionMode.ALWAYS_OFF, null);
		return handshakeOptionsBuilder;
	}

	/**
	 * Copies all nine fields of an existing instance. Settings are deep-copied so edits here
	 * never reach the source.
	 */
	public static HandshakeOptionsBuilder fromOptions(
			final HandshakeOptions options) {
		final HandshakeOptionsBuilder handshakeOptionsBuilder = new HandshakeOptionsBuilder(0);
		handshakeOptionsBuilder.settings = new HandshakeSettings();
		handshakeOptionsBuilder.settings =
				HandshakeOptions.getSettingMap(options).deepCopy();
		handshakeOptionsBuilder.requiresInAppSetup =
				HandshakeOptions.getRequiresInAppSetup(options);
		handshakeOptionsBuilder.useFIT = HandshakeOptions.getUseFIT(options);
		handshakeOptionsBuilder.syncOption = options.mSyncOption;
		handshakeOptionsBuilder.primaryActivityTrackerOption =
				options.mPrimaryActivityTrackerOption;
		handshakeOptionsBuilder.supportsFactoryReset = options.mSupportsFactoryReset;
		handshakeOptionsBuilder.firmwareCheck = options.mFirmwareCheck;
		handshakeOptionsBuilder.maxRetries = options.mMaxRetries;
		handshakeOptionsBuilder.bondingMode = options.mBondingMode;
		return handshakeOptionsBuilder;
	}
}
