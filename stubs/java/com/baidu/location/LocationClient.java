/*
 * Stand-in for Baidu's location SDK (com.baidu.location), which no registry here serves.
 * Locations come from Android's LocationManager (under Robolectric, from its location shadow), or, when the
 * system property "baidu.location" is set to "latitude,longitude", from that setting.
 * Providers follow the option: Hight_Accuracy uses network (+ gps when openGnss), Battery_Saving network,
 * Device_Sensors gps. scanSpan < 1000 gives one location per start(), otherwise one every scanSpan ms.
 * A location from a mock provider gets mock probability 3 and, if another provider knows one, the real location.
 * Results are delivered on the main thread; with no permission or no provider, a failed location (type 62) is.
 * With setIsNeedAddress, a location carries the address that the stand-in reverse geocoding gives (its coordinates).
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    private static final String SETTING = "baidu.location";

    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();

    private final android.location.LocationListener systemListener = new android.location.LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (option.scanSpan < 1000) {
                stop();
            }
            deliver(toBDLocation(location));
        }
    };

    public LocationClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public String getVersion() {
        return "stand-in";
    }

    public void start() {
        stop();
        String setting = System.getProperty(SETTING);
        if (setting != null && setting.contains(",")) {
            String[] latLng = setting.split(",");
            BDLocation location = new BDLocation();
            location.setLatitude(Double.parseDouble(latLng[0].trim()));
            location.setLongitude(Double.parseDouble(latLng[1].trim()));
            location.setLocType(BDLocation.TypeGpsLocation);
            location.setTime(System.currentTimeMillis());
            deliver(location);
            return;
        }
        try {
            List<String> providers = providers();
            if (providers.isEmpty()) {
                deliver(new BDLocation());
                return;
            }
            boolean single = option.scanSpan < 1000;
            Location last = lastKnown(providers, false);
            if (last != null) {
                deliver(toBDLocation(last));
                if (single) {
                    return;
                }
            }
            for (String provider : providers) {
                locationManager.requestLocationUpdates(provider, single ? 0 : option.scanSpan, 0,
                        systemListener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            deliver(new BDLocation());
        }
    }

    public void stop() {
        locationManager.removeUpdates(systemListener);
        handler.removeCallbacksAndMessages(null);
    }

    private List<String> providers() {
        List<String> wanted = new ArrayList<>();
        if (option.locationMode != LocationClientOption.LocationMode.Device_Sensors) {
            wanted.add(LocationManager.NETWORK_PROVIDER);
        }
        if (option.locationMode == LocationClientOption.LocationMode.Device_Sensors
                || (option.locationMode == LocationClientOption.LocationMode.Hight_Accuracy && option.openGnss)) {
            wanted.add(LocationManager.GPS_PROVIDER);
        }
        List<String> all = locationManager.getAllProviders();
        List<String> providers = new ArrayList<>();
        for (String provider : wanted) {
            if (all.contains(provider) && locationManager.isProviderEnabled(provider)) {
                providers.add(provider);
            }
        }
        return providers;
    }

    @SuppressWarnings("deprecation")
    private Location lastKnown(List<String> providers, boolean realOnly) {
        Location newest = null;
        for (String provider : providers) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location == null || (realOnly && location.isFromMockProvider())) {
                continue;
            }
            if (newest == null || location.getTime() > newest.getTime()) {
                newest = location;
            }
        }
        return newest;
    }

    @SuppressWarnings("deprecation")
    private BDLocation toBDLocation(Location location) {
        BDLocation bdLocation = new BDLocation();
        bdLocation.setLatitude(location.getLatitude());
        bdLocation.setLongitude(location.getLongitude());
        if (location.hasAltitude()) {
            bdLocation.setAltitude(location.getAltitude());
        }
        if (location.hasAccuracy()) {
            bdLocation.setRadius(location.getAccuracy());
        }
        if (location.hasBearing()) {
            bdLocation.setDirection(location.getBearing());
        }
        bdLocation.setLocType(LocationManager.GPS_PROVIDER.equals(location.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
        bdLocation.setTime(location.getTime() > 0 ? location.getTime() : System.currentTimeMillis());
        if (location.isFromMockProvider()) {
            bdLocation.setMockGnssProbability(3);
            Location real = lastKnown(locationManager.getAllProviders(), true);
            if (real != null) {
                bdLocation.setReallLocation(toBDLocation(real));
            }
        }
        return bdLocation;
    }

    private void deliver(final BDLocation location) {
        if (option.isNeedAddress && location.getLocType() != BDLocation.TypeCriteriaException) {
            location.setAddrStr(String.format(Locale.US, "%.6f,%.6f", location.getLatitude(), location.getLongitude()));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }
}
