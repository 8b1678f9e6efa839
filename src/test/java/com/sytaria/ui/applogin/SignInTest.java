/*
 * Robolectric tests walk the sign-in, sign-up, device PIN and start-up screens against a local
 * BackendServer that is started once for the class. The server's address reaches the app through
 * the "sytaria.server" system property. Each test prepares the device with StartApp.device, builds
 * activities, clicks or types into their views, and follows the intents they start. It waits
 * through await, which runs the main looper and sleeps until a condition holds. One-time codes are
 * read from the server's log rather than predicted. Tests that begin at the device PIN screen
 * first call StartApp.signIn with a number and a PIN.
 */
package com.sytaria.ui.applogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import backend.BackendServer;
import com.hbb20.CountryCodePicker;
import com.sytaria.R;
import com.sytaria.data.preference.PreferenceHelper;
import com.sytaria.data.preference.PreferenceHelperKt;
import com.sytaria.ui.help.WebViewActivity;
import com.sytaria.ui.home.WelcomeActivity;
import com.sytaria.ui.internet.CheckInternetActivity;
import com.sytaria.ui.splash.SplashActivity;
import com.sytaria.ui.introscreen.IntroActivity;
import host.StartApp;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Shared by every test in the class, so its log keeps lines from earlier tests;
     * codeFromTheServersLog therefore reads it from the newest line back.
     */
    private static BackendServer server;
    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new BackendServer(BackendServer.DATA).start(0);
        // The port is read back from the running server rather than fixed, and the property has to
        // be set before any screen is built.
        System.setProperty("sytaria.server", "http://127.0.0.1:" + server.port());
    }

    @Before
    public void device() throws Exception {
        app = RuntimeEnvironment.getApplication();
        StartApp.device(app);
    }

    /**
     * Each round advances the main looper's clock by 50 ms and then sleeps 50 ms of real time.
     * idleFor only drives main-thread work, so the sleep lets network threads finish. After 100
     * rounds the test fails.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    private static Intent next(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        // A one-element array carries the result out of the lambda. getNextStartedActivity takes
        // each intent off the queue, so repeated calls see only intents started after the last one
        // taken.
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private static String alertTitle() throws InterruptedException {
        // The title comes from the dialog's R.id.title view, so it works only for dialogs whose
        // layout has that view.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.title)).getText().toString();
    }

    /** The sign-in screen as Intro's Sign in button opens it, with a number typed for the UK. */
    private LoginActivity login(String number) throws InterruptedException {
        // The sign-in screen is reached through Intro's button so that LoginActivity receives the
        // same intent the app gives it.
        Activity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        intro.findViewById(R.id.btn_signin).performClick();
        Intent intent = next(intro);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((CountryCodePicker) login.findViewById(R.id.countryCode)).setCountryForNameCode("GB");
        ((EditText) login.findViewById(R.id.mobileNumber)).setText(number);
        return login;
    }

    private LoginActivity codeSent(String number) throws InterruptedException {
        LoginActivity login = login(number);
        View send = login.findViewById(R.id.btn_send_otp);
        // Asserting Send is enabled first makes a rejected number fail here, instead of later as a
        // timeout in await.
        assertTrue(send.isEnabled());
        send.performClick();
        return login;
    }

    /**
     * The newest matching line wins. The greedy ".* " strips everything up to the last space: "…
     * your one-time code is 4821" gives "4821".
     */
    private String codeFromTheServersLog() {
        List<String> log = server.log();
        for (int i = log.size() - 1; i >= 0; i--) {
            if (log.get(i).contains("your one-time code is ")) {
                return log.get(i).replaceAll(".* ", "");
            }
        }
        throw new AssertionError("no code was sent");
    }

    @Test
    public void aKnownNumberSignsInWithTheCodeAndTheDevicePinAndReachesTheHome() throws Exception {
        // The device ID is set to a value of this test's own before the code is requested.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a-new-phone");
        LoginActivity login = codeSent("7911123457");
        EditText code = login.findViewById(R.id.otp_view);
        // The code field shows only after the server has answered the request to send a code.
        await(() -> code.isShown());
        PreferenceHelper preference = new PreferenceHelper(app);
        // The stored phone joins the GB picker's "+44" to the typed number, formatted as "+447911
        // 123457".
        assertEquals("+447911 123457", PreferenceHelperKt.getValue(preference, "t_phone", ""));
        assertEquals("102", PreferenceHelperKt.getValue(preference, "t_user_id", "").toString());

        // Only the typed text is set and no button is pressed, so entering the code is enough to
        // start verification and the next screen.
        code.setText(codeFromTheServersLog());
        Intent pin = next(login);
        assertEquals(DevicePinActivity.class.getName(), pin.getComponent().getClassName());

        // Typing the PIN alone likewise moves the PIN screen on. device_setup is then expected to
        // change from "0" to "1".
        Activity devicePin = Robolectric.buildActivity(DevicePinActivity.class, pin).setup().get();
        ((EditText) devicePin.findViewById(R.id.device_pin)).setText("54321");
        Intent welcome = next(devicePin);
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        assertEquals("1", PreferenceHelperKt.getValue(preference, "device_setup", "0"));

        Activity explore = Robolectric.buildActivity(WelcomeActivity.class, welcome).setup().get();
        explore.findViewById(R.id.explore).performClick();
        // MapsActivity is matched by its class name as a string.
        assertEquals("com.sytaria.ui.home.MapsActivity", next(explore).getComponent().getClassName());
    }

    @Test
    public void anInvalidNumberLeavesSendDisabled() throws Exception {
        // Seven digits is not accepted as a GB mobile number, so Send stays disabled.
        assertFalse(login("1234567").findViewById(R.id.btn_send_otp).isEnabled());
    }

    @Test
    public void aNumberTheServerDoesNotKnowGetsTheMobileNumberAlert() throws Exception {
        // The server's data has no account for this number, so an alert appears and the code field
        // stays hidden.
        LoginActivity login = codeSent("7911123999");
        assertEquals("Mobile Number", alertTitle());
        assertFalse(login.findViewById(R.id.otp_view).isShown());
    }

    @Test
    public void aWrongCodeGetsTheAlertAndClearsTheField() throws Exception {
        LoginActivity login = codeSent("7911123457");
        EditText code = login.findViewById(R.id.otp_view);
        await(() -> code.isShown());
        String right = codeFromTheServersLog();
        // The typed code always differs from the right one: "1111" if the right code is "0000",
        // otherwise "0000".
        code.setText(right.equals("0000") ? "1111" : "0000");
        assertEquals("OTP Verification", alertTitle());
        // After the wrong code the screen empties the field so the user can type again.
        assertEquals("", code.getText().toString());
    }

    @Test
    public void aWrongDevicePinGetsTheDevicePinAlert() throws Exception {
        // The account's PIN is 12345, so typing 99999 must bring the Device Pin alert.
        StartApp.signIn(app, server, "+447911123456", "12345");
        Activity devicePin = Robolectric.buildActivity(DevicePinActivity.class).setup().get();
        ((EditText) devicePin.findViewById(R.id.device_pin)).setText("99999");
        assertEquals("Device Pin", alertTitle());
    }

    @Test
    public void signUpsWebFormOpensInTheWebView() throws Exception {
        Activity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        intro.findViewById(R.id.btn_signup).performClick();
        Activity signUp = Robolectric.buildActivity(SignUpActivity.class, next(intro)).setup().get();
        signUp.findViewById(R.id.btn_signup).performClick();
        Intent web = next(signUp);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The web view gets the form's tag through the "tag" extra.
        assertEquals("Sign Up", web.getStringExtra("tag"));
        // Only builds the web view with that intent, so the test fails if setup throws.
        Robolectric.buildActivity(WebViewActivity.class, web).setup();
    }

    @Test
    public void requestingANewPinSendsItAndShowsTheServersMessage() throws Exception {
        StartApp.signIn(app, server, "+447911123457", "54321");
        Activity devicePin = Robolectric.buildActivity(DevicePinActivity.class).setup().get();
        devicePin.findViewById(R.id.request_pin).performClick();
        // The request goes through only after the confirmation dialog's accept button.
        ShadowDialog.getLatestDialog().findViewById(R.id.accept).performClick();
        await(() -> ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.desc)).getText().toString().startsWith("Your device PIN has been sent"));
        // The server logs the PIN it sent, which must be the one given to signIn.
        assertTrue(server.log().stream().anyMatch(line -> line.endsWith("your device PIN is 54321")));
    }

    @Test
    public void signingOutOfThePinScreenClearsTheLoginAndShowsTheIntro() throws Exception {
        StartApp.signIn(app, server, "+447911123457", "54321");
        Activity devicePin = Robolectric.buildActivity(DevicePinActivity.class).setup().get();
        devicePin.findViewById(R.id.logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.accept).performClick();
        assertEquals(IntroActivity.class.getName(), next(devicePin).getComponent().getClassName());
        // Signing out clears t_user_id to an empty string.
        assertEquals("", PreferenceHelperKt.getValue(new PreferenceHelper(app), "t_user_id", ""));
    }

    @Test
    public void retryRestartsTheStartWhenTheNetworkIsBack() throws Exception {
        // The "type" extra 1 opens the screen in its offline state.
        Intent offline = new Intent(app, CheckInternetActivity.class).putExtra("type", 1);
        Activity check = Robolectric.buildActivity(CheckInternetActivity.class, offline).setup().get();
        check.findViewById(R.id.retryIcon).performClick();
        assertEquals(SplashActivity.class.getName(), next(check).getComponent().getClassName());
    }

    @Test
    public void forceUpdatesUpdateOpensTheStorePageAndCloses() throws Exception {
        Activity update = Robolectric.buildActivity(ForceUpdateActivity.class).setup().get();
        update.findViewById(R.id.updateapp).performClick();
        assertEquals(Intent.ACTION_VIEW, next(update).getAction());
        // Besides starting a VIEW intent for the store page, the screen finishes itself.
        assertTrue(update.isFinishing());
    }
}
