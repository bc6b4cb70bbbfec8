/*
 * Callback through which waiting code receives the identifier as a string.
 */
package app.oaid;

public interface OaidListener {
    void onOaidReceived(String oaid);
}
