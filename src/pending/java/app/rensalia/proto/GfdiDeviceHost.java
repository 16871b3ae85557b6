package app.rensalia.proto;

import com.garmin.android.gfdi.DefaultAuthDelegate;
import com.garmin.proto.generated.GDICore;

import gfdi.connection.DeviceDescriptor;

import java.util.List;
import java.util.Set;

/**
 * Supplies per-device lists and handlers keyed by DeviceDescriptor.
 */
public interface GfdiDeviceHost {
    DefaultAuthDelegate createAuthDelegate(String id);

    List getActivities(DeviceDescriptor device);

    List getCapabilities(DeviceDescriptor device);

    String getFriendlyName();

    Set getProtoHandlers(DeviceDescriptor device);

    byte[] getSecretKey();

    int getAppVersion();

    /**
     * Receives the device info, its guid status and a GuidOverwriter in one call.
     */
    void onCompleteAuth(DeviceInfo2 deviceInfo, GDICore.FeatureCapabilitiesResponse.GuidStatus guidStatus, GuidOverwriter guidOverwriter);

    void onNameChanged(String name);
}
