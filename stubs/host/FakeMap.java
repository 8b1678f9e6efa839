package host;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * Stands in for the map renderer of Google Play services, which Robolectric can't load: a
 * GoogleMap whose delegates keep what is set on them (a marker's position, visibility ...) and
 * record the markers and polylines the app adds. It draws nothing.
 *
 * The host hands it over where the device would: each SupportMapFragment gets one (see
 * {@link MapFragment}, named in robolectric.properties), and {@link #of} finds it.
 */
public final class FakeMap {
    public final List<Object> markers = new ArrayList<>();
    public final List<Object> polylines = new ArrayList<>();
    public final GoogleMap map;

    public FakeMap() {
        CameraUpdateFactory.zza((ICameraUpdateFactoryDelegate) delegate(ICameraUpdateFactoryDelegate.class));
        BitmapDescriptorFactory.zza((com.google.android.gms.internal.maps.zze) delegate(com.google.android.gms.internal.maps.zze.class));
        map = new GoogleMap((IGoogleMapDelegate) delegate(IGoogleMapDelegate.class));
    }

    /** The map that a fragment's getMapAsync handed over, or null before the first call. */
    public static FakeMap of(SupportMapFragment fragment) {
        return ((MapFragment) Shadow.extract(fragment)).map;
    }

    /**
     * SupportMapFragment under the host: getMapAsync calls back on the main thread with the
     * fragment's GoogleMap, as Google Play services does once the map is ready, and the fragment
     * shows the map's area in place of the notice that Google Play services is missing.
     */
    @Implements(SupportMapFragment.class)
    public static class MapFragment {
        private FakeMap map;

        @Implementation
        protected void getMapAsync(OnMapReadyCallback callback) {
            if (map == null) {
                map = new FakeMap();
            }
            GoogleMap ready = map.map;
            new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(ready));
        }

        /** The map's area, left blank as the stand-in draws nothing. */
        @Implementation
        protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }
    }

    private Object delegate(Class<?> type) {
        Map<String, Object> values = new HashMap<>();
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            String name = method.getName();
            Class<?> result = method.getReturnType();
            if (name.equals("equals")) {
                return proxy == args[0];
            }
            if (name.equals("hashCode")) {
                return System.identityHashCode(proxy);
            }
            if (name.equals("toString")) {
                return type.getSimpleName() + values;
            }
            if (name.startsWith("set") && args != null && args.length == 1) {
                values.put(name.substring(3), args[0]);
                return result == boolean.class ? Boolean.TRUE : null;
            }
            if (name.startsWith("get") && values.containsKey(name.substring(3))) {
                return values.get(name.substring(3));
            }
            if (name.startsWith("is") && values.containsKey(name.substring(2))) {
                return values.get(name.substring(2));
            }
            if (result == com.google.android.gms.maps.model.CameraPosition.class) {
                return com.google.android.gms.maps.model.CameraPosition.fromLatLngZoom(new com.google.android.gms.maps.model.LatLng(51.5, -0.12), 12f);
            }
            if (result.isInterface()) {
                Object made = delegate(result);
                if (name.equals("addMarker")) {
                    ((com.google.android.gms.internal.maps.zzt) made).setPosition(((com.google.android.gms.maps.model.MarkerOptions) args[0]).getPosition());
                    markers.add(made);
                } else if (name.equals("addPolyline")) {
                    polylines.add(made);
                }
                return made;
            }
            if (result == boolean.class) {
                return name.equals("isVisible");
            }
            if (result == int.class) {
                return 0;
            }
            if (result == float.class) {
                return 0f;
            }
            if (result == double.class) {
                return 0d;
            }
            if (result == long.class) {
                return 0L;
            }
            if (result == String.class) {
                return "";
            }
            return null;
        });
    }
}
