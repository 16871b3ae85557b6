package app.device2;

/**
 * Declares only no-argument accessors, with no way to change a device.
 */
public interface DiveComputer {

    long getUnitID();

    String getProductDisplayName();
    
    boolean isPaired();

    boolean isDiveDevice();
}
