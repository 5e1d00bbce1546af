/*
 * Checks BDJApplication.updateLocation, which turns a location into an address. With consent and
 * fine-location permission, it uses a cached network location or else listens to GPS. It converts
 * the coordinates through Geocoder, stores the Address in mAddress and passes it to the callback.
 * Without consent, or without the permission, it asks for nothing. The AddressBook shadow makes
 * every Geocoder return the same static list, so the expected address is known in advance.
 */
package com.syvazo.baduanjin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import apiserver.ApiServer;
import com.syvazo.baduanjin.TestSession;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;
import record.RecordUtils;

/** updateLocation: a fix turned into an address, kept in mAddress and handed to the caller. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
@Config(shadows = UpdateLocationTest.AddressBook.class)
public class UpdateLocationTest {

    /** Every Geocoder answers the addresses set here (Robolectric's keeps them per instance). */
    @Implements(Geocoder.class)
    public static class AddressBook {
        /**
         * Static, so one assignment in setUp applies to every Geocoder the app creates.
         */
        static List<Address> addresses = new ArrayList<>();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Ignores the coordinates and maxResults and returns the shared list as it is.
            return addresses;
        }
    }

    private ApiServer server;
    private Application app;
    private ShadowLocationManager locations;
    /**
     * Its locality is set in setUp. Tests compare by identity, so this exact object must come
     * back.
     */
    private final Address hangzhou = new Address(Locale.CHINA);
    /**
     * Collects every address the callback receives.
     */
    private final List<Address> heard = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestSession.start();
        app = RuntimeEnvironment.getApplication();
        locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        hangzhou.setLocality("杭州市");
        AddressBook.addresses = Collections.singletonList(hangzhou);
        // mAddress is static and is cleared so an earlier test's address cannot satisfy the
        // assertions.
        BDJApplication.mAddress = null;
    }

    @After
    public void tearDown() throws Exception {
        TestSession.end(server);
    }

    /**
     * Coordinates are arbitrary because the Geocoder shadow ignores them.
     */
    private static Location fix(String provider) {
        Location location = new Location(provider);
        location.setLatitude(30.27);
        location.setLongitude(120.15);
        return location;
    }

    private void update() {
        BDJApplication.updateLocation(app, address -> {
            heard.add(address);
            // The callback type expects a return value, and none is used.
            return null;
        });
    }

    /**
     * Idles and sleeps in up to 300 rounds of 10 ms, about 3 seconds, stopping at the first
     * address heard.
     */
    private void awaitAddress() throws InterruptedException {
        for (int i = 0; i < 300 && heard.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    @Test
    public void aCachedNetworkFixGivesTheAddress() throws Exception {
        RecordUtils.onPrivacyAgreed(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // A cached network location is set, so no update listener should be needed.
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.NETWORK_PROVIDER));

        update();
        awaitAddress();

        assertEquals(Collections.singletonList(hangzhou), heard);
        assertSame(hangzhou, BDJApplication.mAddress);
    }

    @Test
    public void withoutACachedFixTheFirstGpsUpdateGivesTheAddressAndStopsTheUpdates() throws Exception {
        RecordUtils.onPrivacyAgreed(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        update();
        // With no cached location, exactly one GPS listener must be registered.
        assertEquals(1, locations.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());

        locations.simulateLocation(fix(LocationManager.GPS_PROVIDER));
        awaitAddress();

        assertEquals(Collections.singletonList(hangzhou), heard);
        // After the first GPS update every listener must be removed.
        assertTrue(locations.getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void noLocationIsAskedBeforeConsentOrWithoutThePermission() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The first call has the permission but no consent, and the second has consent but no
        // permission.
        update();
        RecordUtils.onPrivacyAgreed(app);
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        update();

        assertTrue(locations.getLocationUpdateListeners().isEmpty());
        assertTrue(heard.isEmpty());
        assertNull(BDJApplication.mAddress);
    }
}
