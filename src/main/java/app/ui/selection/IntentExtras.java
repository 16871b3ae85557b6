/*
 * Wraps the Android API 33 Bundle.getSerializable and Intent.getSerializableExtra overloads that
 * take a Class, each helper bound to one fixed key and one expected type, so a missing key or a
 * value of another type yields null. Most helpers still return plain Serializable and leave the
 * cast to the caller; the depth, site tag and minimum rating lookups return their specific types.
 * The last method is a bare cast to OnBackInvokedCallback.
 */
package app.ui.selection;

import android.content.Intent;
import android.os.Bundle;
import android.window.OnBackInvokedCallback;

import passcodemodel.DevicePasscodeFlow;
import app.passcode2.DevicePasscodeSource;
import app.dive.sharing.FullScreenImageData;

import com.garmin.android.apps.dive.devices.textResponses.activities.TextResponseActiveOptionsActivity;
import com.garmin.android.apps.dive.type.SiteTag;
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.SelectGenderFragment;
import com.garmin.android.apps.dive.ui.divelogs.EditPrivacyFragment;
import com.garmin.android.apps.dive.ui.explore.drawer.DepthFilter;
import com.garmin.android.apps.dive.ui.explore.drawer.MinRatingFilter;
import com.garmin.android.apps.dive.ui.profile.devices.tsb.wifi.ChangePasswordActivity;
import app.dive.sync.OfflineFenveTixManager;
import com.garmin.proto.generated.WifiSetup;

import consent.repository.ConsentTypeId;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Typed lookups of serializable intent extras and bundle values.
 */
public abstract class IntentExtras {

    /**
     * The three gender helpers share one type under the different keys gender, existingGender and
     * selectedGender.
     */
    public static Serializable genderFromBundle(Bundle bundle) {
        return bundle.getSerializable("gender", SelectGenderFragment.Gender.class);
    }

    public static Serializable existingGenderFromBundle(Bundle bundle) {
        return bundle.getSerializable("existingGender", SelectGenderFragment.Gender.class);
    }

    public static Serializable selectedGenderFromBundle(Bundle bundle) {
        return bundle.getSerializable("selectedGender", SelectGenderFragment.Gender.class);
    }

    /**
     * This bundle key differs from the OfflineDiveStateKey read by offlineDiveStateFromIntent, so
     * a value stored under one is not found by the other.
     */
    public static Serializable offlineDiveStateFromBundle(Bundle bundle) {
        return bundle.getSerializable("EditFenveTixSheetFragment_OfflineDiveStateKey", OfflineFenveTixManager.OfflineDiveState.class);
    }

    /**
     * Uses the same SelectedDepthKey as selectedDepthFromBundle; the three intent lookups here
     * mirror the three bundle lookups below.
     */
    public static DepthFilter selectedDepthFromIntent(Intent intent) {
        return intent.getSerializableExtra("SelectedDepthKey", DepthFilter.class);
    }

    /**
     * The expected class is the array type SiteTag[], so only a stored SiteTag array is returned;
     * a list of tags yields null.
     */
    public static SiteTag[] selectedSiteTagsFromIntent(Intent intent) {
        return intent.getSerializableExtra("SelectedSiteTagsKey", SiteTag[].class);
    }

    public static MinRatingFilter selectedMinRatingFromIntent(Intent intent) {
        return intent.getSerializableExtra("SelectedMinRatingKey", MinRatingFilter.class);
    }

    public static DepthFilter selectedDepthFromBundle(Bundle bundle) {
        return bundle.getSerializable("SelectedDepthKey", DepthFilter.class);
    }

    public static SiteTag[] selectedSiteTagsFromBundle(Bundle bundle) {
        return bundle.getSerializable("SelectedSiteTagsKey", SiteTag[].class);
    }

    public static MinRatingFilter selectedMinRatingFromBundle(Bundle bundle) {
        return bundle.getSerializable("SelectedMinRatingKey", MinRatingFilter.class);
    }

    /**
     * Long.class accepts only a boxed Long; an Integer stored under DiveActivityIdKey yields null
     * rather than being widened.
     */
    public static Serializable diveActivityIdFromBundle(Bundle bundle) {
        return bundle.getSerializable("DiveActivityIdKey", Long.class);
    }

    public static Serializable imageFromBundle(Bundle bundle) {
        return bundle.getSerializable("ImageKey", FullScreenImageData.class);
    }

    public static Serializable create_password_result(Intent intent) {
        return intent.getSerializableExtra("CreatePasswordResult", ChangePasswordActivity.ChangePasswordResult.class);
    }

    public static Serializable pageTypeFromIntent(Intent intent) {
        return intent.getSerializableExtra("PageType", TextResponseActiveOptionsActivity.PageType.class);
    }

    public static Serializable offlineDiveStateFromIntent(Intent intent) {
        return intent.getSerializableExtra("OfflineDiveStateKey", OfflineFenveTixManager.OfflineDiveState.class);
    }

    public static Serializable consentTypeFromBundle(Bundle bundle) {
        return bundle.getSerializable("mConsentType", ConsentTypeId.class);
    }

    /**
     * flow and source are read from separate extras with distinct passcode types, so each can be
     * absent independently.
     */
    public static Serializable flowFromIntent(Intent intent) {
        return intent.getSerializableExtra("flow", DevicePasscodeFlow.class);
    }

    public static Serializable sourceFromIntent(Intent intent) {
        return intent.getSerializableExtra("source", DevicePasscodeSource.class);
    }

    /**
     * Network and accessPoint both hold a WifiSetup.StoredAccessPoint, so callers must pick the
     * key the sender used.
     */
    public static Serializable networkFromIntent(Intent intent) {
        return intent.getSerializableExtra("Network", WifiSetup.StoredAccessPoint.class);
    }

    public static Serializable securityTypeFromIntent(Intent intent) {
        return intent.getSerializableExtra("SecurityType", WifiSetup.SecurityType.class);
    }

    /**
     * ArrayList.class checks only the container, so the element types of the returned list are not
     * verified.
     */
    public static Serializable visibleStepsFromBundle(Bundle bundle) {
        return bundle.getSerializable("visibleSteps", ArrayList.class);
    }

    public static Serializable accessPointFromIntent(Intent intent) {
        return intent.getSerializableExtra("accessPoint", WifiSetup.StoredAccessPoint.class);
    }

    public static Serializable resultTypeFromBundle(Bundle bundle) {
        return bundle.getSerializable("StateKey", EditPrivacyFragment.ResultType.class);
    }

    public static Serializable privacyTypeFromBundle(Bundle bundle) {
        return bundle.getSerializable("PrivacyTypeKey", EditPrivacyFragment.PrivacyTypeKey.class);
    }

    /**
     * An unchecked cast: any other object throws ClassCastException, and null is returned as null.
     */
    public static OnBackInvokedCallback asBackInvokedCallback(Object obj) {
        return (OnBackInvokedCallback) obj;
    }
}
