/*
 * Holds one shared instance and a constant string for a manufacturer name.
 */
package app.useragent;

public final class DeviceConstants {
    public static final DeviceConstants $$INSTANCE = new DeviceConstants();

    public static final String MANUFACTURER_AMAZON = "Amazon";

    private DeviceConstants() {
    }
}
