/*
 * Marker interface with no methods, implemented by OaidHelper.
 */
package app.oaid;

public interface IdCallback {
}
