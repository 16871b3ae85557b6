/*
 * Host contract that the protocol code calls for app-level data, such as the friendly name, secret
 * key and app version, and for device authentication.
 */
package app.rensalia.proto;

import com.garmin.android.gfdi.DefaultAuthDelegate;
import com.garmin.proto.generated.GDICore;

import java.util.List;
import java.util.Set;

/**
 * Supplies per-device lists and handlers keyed by DeviceInfo2.
 */
public interface GfdiDeviceHost {
    DefaultAuthDelegate createAuthDelegate(String id);

    List<Object> getCharacteristics(DeviceInfo2 device);

    Set<Integer> getCapabilities(DeviceInfo2 device);

    String getFriendlyName();

    List<GfdiConnection> getServices(DeviceInfo2 device);

    byte[] getSecretKey();

    int getAppVersion();

    /**
     * Takes the GUID status from a feature capabilities response, plus an overwriter for that
     * GUID.
     */
    void authenticate(DeviceInfo2 deviceInfo, GDICore.FeatureCapabilitiesResponse.GuidStatus guidStatus, GuidOverwriter guidOverwriter);

    void onNameChanged(String name);
}
