/*
 * Asks the system for the device's open advertising identifier by binding a service.
 * OaidServiceConnection receives this helper and handles the reply, and listener is the hook for
 * code waiting on the id.
 */
package app.oaid;

import android.content.Context;
import android.content.Intent;

public final class OaidHelper implements IdCallback {
    public OaidListener listener;

    /** Binds the device's open device identifier service; the connection stores the id it answers. */
    public void bind(Context context) {
        // The intent names both an action and a package, so only that one package's service can
        // answer.
        Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE").setPackage("com.huawei.hwid");
        context.bindService(intent, new OaidServiceConnection(this), Context.BIND_AUTO_CREATE);
    }
}
