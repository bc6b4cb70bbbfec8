/*
 * Keeps the device's open advertising identifier in one static field that any code may read or
 * set.
 */
package app.device;

public final class DeviceInfo {
    public static String oaid;
}
