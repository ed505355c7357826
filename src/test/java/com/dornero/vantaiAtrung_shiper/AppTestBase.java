/*
 * Gives each test class the shared server process, fresh drivers and their realtime services, and
 * helpers that drive the screens. The server starts once per JVM; Retrofit replies and click
 * handlers run only when the main looper is idled, which waitFor and click do. After each test,
 * its services are destroyed and socket.io's shared connections are dropped.
 */
package com.dornero.vantaiAtrung_shiper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dornero.vantaiAtrung_shiper.apis.ApiResponse;
import com.dornero.vantaiAtrung_shiper.apis.ApiUtils;
import com.dornero.vantaiAtrung_shiper.apis.Driver24Api;
import com.dornero.vantaiAtrung_shiper.models.User;
import com.dornero.vantaiAtrung_shiper.socket.SocketClient;
import com.github.nkzawa.socketio.client.IO;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import retrofit2.Call;

/**
 * Runs the server stand-in (stubs/server) for the tests, and the host's part: services, results.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Static, so one server serves every test class in the JVM.
     */
    private static Process server;
    /**
     * Seeded from the clock so numbers differ between runs; the start value is below 10000000.
     */
    private static int phones = (int) (System.currentTimeMillis() % 10000000);
    /**
     * Every service a test starts, kept so that stopServices can destroy them after the test.
     */
    private final List<ServiceController<SocketClient>> services = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // @BeforeClass runs for each test class, so later classes reuse the running process.
        if (server != null) {
            return;
        }
        server = new ProcessBuilder("node", "stubs/server/server.js").redirectErrorStream(true).start();
        final BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8));
        String line;
        // Blocks until the server prints a line containing listening and echoes the lines before
        // it; if the output ends first, the loop stops too.
        while ((line = out.readLine()) != null && !line.contains("listening")) {
            System.out.println(line);
        }
        // Keeps reading the rest of the output so the server never blocks on a full pipe.
        Thread drain = new Thread(() -> {
            try {
                while (out.readLine() != null) {
                }
            } catch (Exception ignored) {
            }
        });
        drain.setDaemon(true);
        drain.start();
        // Stops the server when the JVM exits, since no test stops it.
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
    }

    @After
    public void stopServices() throws Exception {
        for (ServiceController<SocketClient> service : services) {
            service.destroy();
        }
        // socket.io-client keeps one socket per address for the whole JVM, as one process would;
        // each test's app is a new process.
        Field managers = IO.class.getDeclaredField("managers");
        managers.setAccessible(true);
        ((Map<?, ?>) managers.get(null)).clear();
    }

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected Driver24Api api() {
        return ApiUtils.getRootApi().create(Driver24Api.class);
    }

    /**
     * Runs the call on this thread, fails the test with the server's message unless errorId is
     * 200, and returns the payload.
     */
    protected static <T> T ok(Call<ApiResponse<T>> call) throws Exception {
        ApiResponse<T> response = call.execute().body();
        assertEquals(response.getMessage(), 200, response.getErrorId());
        return response.getData();
    }

    protected String newPhone() {
        // For example, with phones at 1234567 the next number is 0901234568: "09" followed by
        // eight digits.
        return String.format("09%08d", ++phones);
    }

    /** A registered driver, signed in as the app signs in; with papers, the documents are sent. */
    protected User driver(boolean papers) throws Exception {
        String phone = newPhone();
        // A code is requested before register, which is then sent an empty code.
        ok(api().code(phone, "2"));
        // 123456 is the password that passwordNeedsTheOldOne relies on.
        User user = ok(api().register(phone, "", "123456", "Tài xế " + phone, phone + "@example.com", "1/1/1990", "29A-12345", "Xe 4 chỗ", 2));
        if (papers) {
            for (String kind : new String[]{"license", "cmnd", "register_car"}) {
                // Each upload returns the updated driver, so user ends up as the server's latest
                // copy.
                user = ok(api().upload(user.getD_id(), kind, "aGVsbG8="));
            }
        }
        // commit writes synchronously, so the screens opened next read this id; the application
        // also gets the same user.
        app().getSharedPreferences("setting", 0).edit().putString("id", user.getD_id()).commit();
        MainApplication.getInstance().setmUser(user);
        return user;
    }

    /** The customer's side of the stand-in: returns the reply's data. */
    protected static JSONObject customer(String path, String... keysAndValues) throws Exception {
        StringBuilder body = new StringBuilder();
        // Pairs go key then value, so the array length must be even; only values are URL-encoded.
        // For example, ("d_id", "5", "type", "2") gives d_id=5&type=2.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=')
                    .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:4001/customer/" + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream os = connection.getOutputStream()) {
            os.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        StringBuilder reply = new StringBuilder();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                reply.append(line);
            }
        }
        JSONObject json = new JSONObject(reply.toString());
        // The whole reply becomes the failure message; the returned data is null when the reply
        // has none.
        assertEquals(json.toString(), 200, json.getInt("errorId"));
        return json.optJSONObject("data");
    }

    /** Runs the main thread until the condition holds, for at most ten seconds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls every 20 ms and idles the main looper before each check, so Retrofit callbacks and
        // UI updates posted there have run; fails with "timed out" at the limit.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly, with no key events.
     */
    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(View view) {
        view.performClick();
        // Runs the work the click posted to the main thread before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The realtime service, created, then bound as the host would once its driver is online. */
    protected SocketClient startService(final String dId) throws Exception {
        ServiceController<SocketClient> controller = Robolectric.buildService(SocketClient.class).create();
        // Recorded at once so that stopServices destroys it even if the wait below times out.
        services.add(controller);
        waitFor(() -> customer("driver", "d_id", dId).getBoolean("online"));
        // Makes later bindService calls for SocketClient receive this service's binder instead of
        // starting another service.
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), SocketClient.class),
                controller.get().onBind(new Intent()));
        return controller.get();
    }

    /** The activity that was started last, checked. */
    protected Intent next(Class<? extends Activity> type) {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull(intent);
        // Fails if no activity was started or if a different one was.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The activity that was started last, checked and run. */
    protected <A extends Activity> A launch(Class<A> type) {
        // setup takes the activity from creation to a resumed, visible state with the checked
        // intent.
        return Robolectric.buildActivity(type, next(type)).setup().get();
    }

    protected static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }
}
