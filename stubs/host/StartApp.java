/*
 * The host's part of the start, with Robolectric standing in for the device: starts the backend
 * replacement (stubs/server) on a free loopback port, points the app at it through the one setting
 * (system property sytaria.server), launches the activity that the manifest names as the launcher,
 * and lets the app's own code route. Each screen it reaches is printed (activity and visible texts)
 * and saved as a PNG under target/screens. It does nothing the app doesn't ask for.
 *
 * Run: see the README ("Start").
 */
package host;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContentProvider;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sytaria.data.preference.PreferenceHelper;
import com.sytaria.data.preference.PreferenceHelperKt;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new BackendServer(BackendServer.DATA).start(Integer.getInteger("sytaria.port", 0));
        System.setProperty("sytaria.server", "http://127.0.0.1:" + server.port());
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        device(app);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
        launch.setClassName(app, launchers.get(0).activityInfo.name);
        for (Screens screens = new Screens(); launch != null && screens.count < 12; ) {
            launch = screens.show(launch);
        }
        server.stop();
    }

    private static Application started;

    /**
     * The device: an id, a network with internet (its state sent as a sticky broadcast), and, once
     * for each application (a new process), the manifest's content providers started as the system
     * starts them, WorkManager's statics from an earlier one cleared first.
     */
    public static void device(Application app) throws Exception {
        if (started != app) {
            started = app;
            for (String name : new String[] {"sDelegatedInstance", "sDefaultInstance"}) {
                java.lang.reflect.Field field = androidx.work.impl.WorkManagerImpl.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
            for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
            }
        }
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric-device");
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, connectivity.getActiveNetworkInfo()));
        // The battery's state, which a device keeps sticky.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80)
                .putExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    /**
     * The device's side of sticky broadcasts: the last one of each action is kept and handed to
     * each receiver that registers for it, on the main thread after registerReceiver returns, as
     * a device delivers it (Robolectric calls the receiver inside registerReceiver instead).
     */
    @Implements(className = ShadowContextImpl.CLASS_NAME)
    public static class DeviceContext extends ShadowContextImpl {
        private static final Map<String, Intent> sticky = new HashMap<>();

        @RealObject
        private Context context;

        @Resetter
        public static void reset() {
            sticky.clear();
        }

        @Implementation
        @Override
        protected void sendStickyBroadcast(Intent intent) {
            sticky.put(intent.getAction(), intent);
            sendBroadcast(intent);
        }

        @Implementation
        @Override
        protected Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
            return handOver(receiver, filter, super.registerReceiver(receiver, filter));
        }

        @Implementation
        @Override
        protected Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, int flags) {
            return handOver(receiver, filter, super.registerReceiver(receiver, filter, flags));
        }

        @Implementation
        @Override
        protected Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, String permission, Handler scheduler) {
            return handOver(receiver, filter, super.registerReceiver(receiver, filter, permission, scheduler));
        }

        @Implementation
        @Override
        protected Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, String permission, Handler scheduler, int flags) {
            return handOver(receiver, filter, super.registerReceiver(receiver, filter, permission, scheduler, flags));
        }

        private Intent handOver(BroadcastReceiver receiver, IntentFilter filter, Intent registered) {
            for (Intent intent : sticky.values()) {
                if (filter.matchAction(intent.getAction())) {
                    if (receiver != null) {
                        new Handler(Looper.getMainLooper()).post(() -> {
                            if (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                                    .anyMatch(wrapper -> wrapper.getBroadcastReceiver() == receiver)) {
                                receiver.onReceive(context, intent);
                            }
                        });
                    }
                    return intent;
                }
            }
            return registered;
        }
    }

    /**
     * The state a sign-in leaves behind, reached through the backend replacement as the device PIN
     * screen reaches it: the device is set up with the user's PIN and the saved login holds the
     * user's details as the server sent them.
     */
    public static void signIn(Application app, BackendServer server, String phone, String pin) throws Exception {
        device(app);
        JsonObject body = new JsonObject();
        body.addProperty("phone", phone);
        body.addProperty("pin", pin);
        body.addProperty("device_id", "robolectric-device");
        JsonObject details = post(server.port(), "/rewrite-v3/device/verifyPIN", body.toString())
                .getAsJsonObject("response").getAsJsonObject("userDetails");
        PreferenceHelper preference = new PreferenceHelper(app);
        PreferenceHelperKt.setValue(preference, "t_phone", phone);
        PreferenceHelperKt.setValue(preference, "t_user_id", details.get("user_id").getAsString());
        PreferenceHelperKt.setValue(preference, "t_cmp_id", details.get("cmp_id").getAsString());
        PreferenceHelperKt.setValue(preference, "device_setup", "1");
        PreferenceHelperKt.setValue(preference, "user_data", details.toString());
    }

    /** Posts a JSON body to the backend replacement on port, as the app's calls do, and returns its JSON answer. */
    public static JsonObject post(int port, String path, String json) throws Exception {
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + port + path).openConnection();
        http.setDoOutput(true);
        try (java.io.OutputStream out = http.getOutputStream()) {
            out.write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        try (java.io.InputStream in = http.getInputStream()) {
            return JsonParser.parseReader(new java.io.InputStreamReader(in, java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Starts one activity, waits for it to route or settle, and reports it. */
    public static final class Screens {
        int count;

        Intent show(Intent intent) throws Exception {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            Intent next = settle(controller.get());
            report(controller.get());
            return next;
        }

        /** Runs the main looper while background calls come back, until another activity starts. */
        Intent settle(Activity activity) throws InterruptedException {
            for (int i = 0; i < 60; i++) {
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
                if (next != null && next.getComponent() != null) {
                    return next;
                }
                Thread.sleep(100);
            }
            return null;
        }

        void report(Activity activity) throws Exception {
            count++;
            View root = activity.getWindow().getDecorView();
            List<String> texts = new ArrayList<>();
            collect(root, texts);
            String name = activity.getClass().getSimpleName();
            System.out.println("[screen " + count + "] " + name + ": " + String.join(" | ", texts));
            int width = root.getWidth() > 0 ? root.getWidth() : 1080;
            int height = root.getHeight() > 0 ? root.getHeight() : 1920;
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File("target/screens");
            dir.mkdirs();
            File png = new File(dir, String.format("%02d-%s.png", count, name));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("[screen " + count + "] saved " + png.getPath());
        }

        static void collect(View view, List<String> texts) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    collect(group.getChildAt(i), texts);
                }
            }
        }
    }
}
