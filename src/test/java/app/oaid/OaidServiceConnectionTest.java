/*
 * Checks that starting the launcher activity binds to the device's identifier service and stores
 * the id it answers in the static DeviceInfo.oaid. Each test registers a RemoteService with the
 * shadow application for one bind intent, launches FirstActivity, and then drains the main looper
 * so the connection callback runs before the assertion. setUp clears the static field first,
 * because it outlives a single test.
 */
package app.oaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IInterface;
import android.os.Looper;

import com.app.appstore.FirstActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.device.DeviceInfo;

/** The app's start asks the device's identifier service for the OAID. */
@RunWith(RobolectricTestRunner.class)
public class OaidServiceConnectionTest {

    /** The device's service as a test makes it, seen from another process: no local interface, so calls go through the Proxy. */
    static class RemoteService extends IOpenDeviceIdentifierService.Stub {
        final String oaid;

        RemoteService(String oaid) {
            this.oaid = oaid;
        }

        @Override
        public String getOaid() {
            return oaid;
        }

        @Override
        public IInterface queryLocalInterface(String descriptor) {
            // Returning null makes the generated asInterface wrap this binder in its Proxy, so the
            // app's call goes through transact and onTransact instead of calling getOaid directly.
            return null;
        }
    }

    @Before
    public void setUp() {
        // DeviceInfo.oaid is static, so a value left by an earlier test would decide
        // emptyIdStoresNothing by test order.
        DeviceInfo.oaid = null;
    }

    private void startWithService(String oaid) {
        Intent service = new Intent("com.uodis.opendevice.OPENIDS_SERVICE").setPackage("com.huawei.hwid");
        // The shadow hands out RemoteService only to a bind made with an intent equal to this one;
        // any other bind gets no connection.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                service, new ComponentName("com.huawei.hwid", "OpenIdsService"), new RemoteService(oaid));
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.app.appstore", "com.app.appstore.FirstActivity");
        Robolectric.buildActivity(FirstActivity.class, launch).setup();
        // The service connection is delivered through the main looper, so idling it lets the app
        // read and store the id before the test checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startStoresTheIdTheServiceAnswers() {
        startWithService("device-id");
        assertEquals("device-id", DeviceInfo.oaid);
    }

    @Test
    public void emptyIdStoresNothing() {
        startWithService("");
        // An empty answer is not stored, so the field keeps the null that setUp left.
        assertNull(DeviceInfo.oaid);
    }
}
