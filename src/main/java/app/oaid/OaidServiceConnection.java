/*
 * Turns the binder of a bound identifier service into a service interface, reads its OAID, stores
 * a non-empty value in DeviceInfo.oaid and passes it to the helper's listener, if one is set. Any
 * exception raised along the way is caught and printed.
 */
package app.oaid;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.text.TextUtils;

import app.device.DeviceInfo;

public final class OaidServiceConnection implements ServiceConnection {
    /**
     * Read back as an OaidHelper when the service connects, so the helper's listener can be
     * reached.
     */
    public final IdCallback callback;

    public OaidServiceConnection(OaidHelper callback) {
        this.callback = callback;
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        try {
            IOpenDeviceIdentifierService service;
            if (iBinder == null) {
                service = null;
            } else {
                // Returns the in-process implementation when the service runs in the same process,
                // and otherwise null.
                IInterface local = iBinder.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                if (local instanceof IOpenDeviceIdentifierService) {
                    service = (IOpenDeviceIdentifierService) local;
                } else {
                    // Binder lives in another process; talk to it through the proxy
                    service = new IOpenDeviceIdentifierService.Stub.Proxy(iBinder);
                }
            }
            if (!TextUtils.isEmpty(service.getOaid()) && this.callback != null) {
                // The OAID is fetched a second time, so this value is checked for emptiness again
                // before it is stored.
                String oaid = service.getOaid();
                OaidHelper helper = (OaidHelper) this.callback;
                if (!TextUtils.isEmpty(oaid)) {
                    DeviceInfo.oaid = oaid;
                    OaidListener listener = helper.listener;
                    if (listener != null) {
                        listener.onOaidReceived(oaid);
                    }
                }
            }
        } catch (Exception e) {
            // Remote call failures end here, leaving DeviceInfo.oaid unchanged and the listener
            // uncalled.
            e.printStackTrace();
        }
    }
}
