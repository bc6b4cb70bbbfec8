package app.oaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.IBinder;
import android.os.IInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.device.DeviceInfo;

@RunWith(RobolectricTestRunner.class)
public class OaidServiceConnectionTest {
    private final List<String> received = new ArrayList<>();
    private OaidServiceConnection connection;

    /** The device's service as a test makes it: answers the given id. */
    static class Service extends IOpenDeviceIdentifierService.Stub {
        final String oaid;

        Service(String oaid) {
            this.oaid = oaid;
        }

        @Override
        public String getOaid() {
            return oaid;
        }
    }

    /** The same service seen from another process: no local interface, so calls go through the Proxy. */
    static class RemoteService extends Service {
        RemoteService(String oaid) {
            super(oaid);
        }

        @Override
        public IInterface queryLocalInterface(String descriptor) {
            return null;
        }
    }

    @Before
    public void setUp() {
        DeviceInfo.oaid = null;
        OaidHelper helper = new OaidHelper();
        helper.listener = received::add;
        connection = new OaidServiceConnection(helper);
    }

    @Test
    public void idFromLocalOrRemoteServiceIsStoredAndReported() {
        connection.onServiceConnected(null, new Service("local-id"));
        assertEquals("local-id", DeviceInfo.oaid);
        connection.onServiceConnected(null, new RemoteService("remote-id"));
        assertEquals("remote-id", DeviceInfo.oaid);
        assertEquals(List.of("local-id", "remote-id"), received);
    }

    @Test
    public void emptyIdOrNullBinderStoresAndReportsNothing() {
        connection.onServiceConnected(null, new Service(""));
        connection.onServiceConnected(null, (IBinder) null);
        assertNull(DeviceInfo.oaid);
        assertEquals(List.of(), received);
    }
}
