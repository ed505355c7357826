/*
 * Robolectric tests of the driver's home screen (MapsActivity) and the SocketClient service,
 * driven by customer-side events and checked through views, the "setting" preferences, posted
 * notifications and the server's records. openHome must run first in most tests: it fills user,
 * service and home, which offered, takeTrip and the tests read afterwards. offered and takeTrip
 * chain together: a booking arrives, DetailActivity shows it, take_btn accepts it, and home shows
 * the trip. The cancel, finish and chat tests all start from that accepted trip. Notifications are
 * always looked up under id 2.
 */
package com.dornero.vantaiAtrung_shiper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dornero.vantaiAtrung_shiper.activities.ChatActivity;
import com.dornero.vantaiAtrung_shiper.activities.DetailActivity;
import com.dornero.vantaiAtrung_shiper.activities.MapsActivity;
import com.dornero.vantaiAtrung_shiper.activities.NotiDetailActivity;
import com.dornero.vantaiAtrung_shiper.activities.SliderLayoutActivity;
import com.dornero.vantaiAtrung_shiper.models.Booking;
import com.dornero.vantaiAtrung_shiper.models.Trip;
import com.dornero.vantaiAtrung_shiper.models.User;
import com.dornero.vantaiAtrung_shiper.socket.SocketClient;
import com.github.nkzawa.socketio.client.Socket;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class HomeTest extends AppTestBase {
    private User user;
    private SocketClient service;
    private ActivityController<MapsActivity> home;
    /**
     * Opens the same "setting" preferences file the app writes, so the tests can read the keys it
     * stores, such as "booking", "booking_id", "cancel" and "noti_id".
     */
    private final SPUtils setting = new SPUtils("setting");

    private void openHome() throws Exception {
        user = driver(true);
        service = startService(user.getD_id());
        home = Robolectric.buildActivity(MapsActivity.class).setup();
        // getNextStartedService removes the recorded SocketClient start from Robolectric's queue,
        // so later peeks or gets see only starts made after this point.
        assertEquals(SocketClient.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
    }

    private Notification notification() {
        // Robolectric's shadow returns null when nothing is posted under id 2, and the chat and
        // notification tests rely on that null.
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(2);
    }

    /** A customer's booking reaches home, which opens it; the driver sees it in DetailActivity. */
    private DetailActivity offered(String from) throws Exception {
        // The customer's booking carries from, to, km and cost; its returned id is later matched
        // against what the app stores.
        String id = customer("booking", "d_id", user.getD_id(), "name", "Chị Lan", "phone", "0911111111",
                "from", from, "to", "Hải Phòng", "km", "120", "cost", "500000").getString("id");
        // peek does not consume the started activity, so launch below can still take it.
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        // The offered booking is stored under "booking", not "booking_id", which is set only once
        // a trip is taken.
        assertEquals(id, setting.getString("booking"));
        assertEquals(app().getString(R.string.text_booking_1), notification().extras.getString(Notification.EXTRA_TEXT));
        DetailActivity detail = launch(DetailActivity.class);
        // The detail fields fill in after the activity starts, so the test waits for from_txt
        // before reading name_txt.
        waitFor(() -> text(detail, R.id.from_txt).equals(from));
        assertEquals("Chị Lan", text(detail, R.id.name_txt));
        return detail;
    }

    private String takeTrip() throws Exception {
        DetailActivity detail = offered("Hà Nội");
        click(detail.findViewById(R.id.take_btn));
        // Accepting closes the detail screen.
        assertTrue(detail.isFinishing());
        // Runs home's pause and resume again before the test waits for trip_ll to show the
        // accepted trip.
        home.pause().resume();
        View trip = home.get().findViewById(R.id.trip_ll);
        waitFor(() -> trip.getVisibility() == View.VISIBLE);
        // trip_txt joins the booking's from and to with an arrow, for example "Hà Nội → Hải
        // Phòng".
        assertEquals("Hà Nội → Hải Phòng", text(home.get(), R.id.trip_txt));
        // Returns the accepted trip's id, which the cancel and chat tests send back to the server.
        return setting.getString("booking_id");
    }

    @Test
    public void homeShowsTheConnectionTogglesNotificationsAndLogsOut() throws Exception {
        openHome();
        MapsActivity maps = home.get();
        // Disconnecting and reconnecting the service's socket must flip status_txt between the
        // disconnect and connected strings.
        service.getSocket().disconnect();
        waitFor(() -> text(maps, R.id.status_txt).equals(maps.getString(R.string.disconnect)));
        service.getSocket().connect();
        waitFor(() -> text(maps, R.id.status_txt).equals(maps.getString(R.string.connected)));

        // Each click on noti_cb toggles the stored flag: the first click gives 1 and the second
        // gives 0.
        click(maps.findViewById(R.id.noti_cb));
        assertEquals(1, setting.getInt("noti_true_false"));
        click(maps.findViewById(R.id.noti_cb));
        assertEquals(0, setting.getInt("noti_true_false"));

        // Logout must clear the stored id and the application's user, stop SocketClient, return to
        // SliderLayoutActivity, and have the server mark the driver offline.
        click(maps.findViewById(R.id.logout_btn));
        assertEquals("", setting.getString("id"));
        assertNull(MainApplication.getInstance().getmUser());
        assertEquals(SocketClient.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        next(SliderLayoutActivity.class);
        waitFor(() -> !customer("driver", "d_id", user.getD_id()).getBoolean("online"));
    }

    @Test
    public void offeredBookingIsTakenOrRefused() throws Exception {
        openHome();
        String taken = takeTrip();
        // A second offer arrives while a trip is held; refusing it must leave booking_id on the
        // taken trip.
        DetailActivity refused = offered("Nam Định");
        click(refused.findViewById(R.id.cancel_btn));
        assertTrue(refused.isFinishing());
        assertEquals(taken, setting.getString("booking_id"));
        // The server counts the refusal: the wallet's cancel field becomes the string "1".
        waitFor(() -> "1".equals(ok(api().wallet(user.getD_id())).getCancel()));
    }

    @Test
    public void customerCancelEndsTheCurrentTrip() throws Exception {
        openHome();
        String id = takeTrip();
        // The customer cancels the held trip, which must hide trip_ll, clear booking_id, record
        // the id under "cancel" and post a notification naming the customer.
        customer("cancel", "id", id);
        waitFor(() -> home.get().findViewById(R.id.trip_ll).getVisibility() == View.GONE);
        assertEquals("", setting.getString("booking_id"));
        assertEquals(id, setting.getString("cancel"));
        assertTrue(notification().extras.getString(Notification.EXTRA_TEXT).contains("Chị Lan"));
    }

    @Test
    public void currentTripStartsAndFinishesIntoTheHistory() throws Exception {
        openHome();
        takeTrip();
        click(home.get().findViewById(R.id.start_btn));
        // Once started, trip_txt switches to text_trip_started, formatted with the trip's from and
        // to.
        assertEquals(home.get().getString(R.string.text_trip_started, "Hà Nội", "Hải Phòng"), text(home.get(), R.id.trip_txt));
        click(home.get().findViewById(R.id.finish_btn));
        assertEquals(View.GONE, home.get().findViewById(R.id.trip_ll).getVisibility());
        assertEquals("", setting.getString("booking_id"));
        // After finishing, the server's history holds exactly one booking, and its cost is the
        // customer's "500000".
        waitFor(() -> ok(api().history(user.getD_id())).size() == 1);
        Booking trip = ok(api().history(user.getD_id())).get(0);
        assertEquals("500000", trip.getCost());
    }

    @Test
    public void chatLoadsSendsAndReceivesWithoutNotifyingTheOpenChat() throws Exception {
        openHome();
        // Notifications are switched on before the trip so the first chat message posts one.
        setting.put("noti_true_false", 1);
        String id = takeTrip();
        customer("chat", "id", id, "content", "Anh đến chưa?");
        waitFor(() -> notification() != null && notification().extras.getString(Notification.EXTRA_TEXT).contains("Chị Lan"));
        ((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();

        click(home.get().findViewById(R.id.chat_btn));
        ChatActivity chat = launch(ChatActivity.class);
        RecyclerView lines = chat.findViewById(R.id.rcv_chat);
        // The loaded chat holds the customer's one message.
        waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 1);
        assertEquals("Chị Lan", text(chat, R.id.name_driver_txt));

        // Sending with an empty message shows the text_chat_4 dialog instead of sending.
        click(chat.findViewById(R.id.send_imv));
        assertEquals(chat.getString(R.string.text_chat_4), dialogMessage());
        ((TextView) chat.findViewById(R.id.message_txt)).setText("Tôi đến ngay");
        click(chat.findViewById(R.id.send_imv));
        waitFor(() -> lines.getAdapter().getItemCount() == 2);
        // Index 1 is the driver's reply, since index 0 is the customer's message; the server
        // stores it with type 2.
        List<Trip.message> stored = ok(api().infoBooking(id)).getMessage();
        assertEquals("Tôi đến ngay", stored.get(1).getContent());
        assertEquals(2, stored.get(1).getType());

        // With the chat open, an incoming message must add a row but post no notification.
        customer("chat", "id", id, "content", "Vâng");
        waitFor(() -> lines.getAdapter().getItemCount() == 3);
        assertNull(notification());
    }

    @Test
    public void chatWhoseBookingDidNotLoadNeitherCrashesNorSends() throws Exception {
        user = driver(true);
        startService(user.getD_id());
        // The chat opens for the next booking's id, so its booking info is refused; that booking
        // then exists by the time the driver sends.
        String id = String.valueOf(Integer.parseInt(customer("booking", "d_id", user.getD_id()).getString("id")) + 1);
        // ChatActivity takes the booking id from the "intent" extra.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("intent", id)).setup().get();
        // The refused booking-info load must still close its progress dialog.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // An incoming "chat" broadcast carries the message as JSON in "CHAT" and arrives while no
        // booking is loaded; it must not crash the activity.
        app().sendBroadcast(new Intent("chat").putExtra("CHAT", "{\"content\":\"Alo\",\"type\":1}"));
        customer("booking", "d_id", user.getD_id());
        type(chat, R.id.message_txt, "Tôi đến ngay");
        click(chat.findViewById(R.id.send_imv));
        // With the booking info never loaded, sending shows text_error_network and stores nothing
        // on the server.
        assertEquals(chat.getString(R.string.text_error_network), dialogMessage());
        assertTrue(ok(api().infoBooking(id)).getMessage().isEmpty());
    }

    @Test
    public void pushedNotificationShowsOnlyWhenSwitchedOnAndOpensItsDetail() throws Exception {
        openHome();
        setting.put("noti_true_false", 0);
        // With the flag at 0, the notification is still recorded under "noti_id", but nothing is
        // posted.
        String muted = customer("notification", "title", "Tắt", "content", "x", "type", "2").getString("id");
        waitFor(() -> muted.equals(setting.getString("noti_id")));
        assertNull(notification());

        setting.put("noti_true_false", 1);
        String id = customer("notification", "title", "Khuyến mãi", "content", "<b>Giảm 10%</b>", "type", "3").getString("id");
        // The HTML content is shown as plain text, so "<b>Giảm 10%</b>" becomes "Giảm 10%".
        waitFor(() -> notification() != null && "Giảm 10%".equals(notification().extras.getString(Notification.EXTRA_TEXT)));
        assertEquals(id, setting.getString("noti_id"));
        // The notification's tap intent opens NotiDetailActivity with true_false set to true, and
        // building that activity from it shows the pushed title and content.
        Intent open = shadowOf(notification().contentIntent).getSavedIntent();
        assertEquals(NotiDetailActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("true_false", false));
        NotiDetailActivity detail = Robolectric.buildActivity(NotiDetailActivity.class, open).setup().get();
        waitFor(() -> text(detail, R.id.title_txt).equals("Khuyến mãi"));
        assertEquals("Giảm 10%", text(detail, R.id.content_txt));
    }

    @Test
    public void locationIsSentToTheServer() throws Exception {
        openHome();
        Location location = new Location("fused");
        location.setLatitude(21.0285);
        location.setLongitude(105.8542);
        // Calls the service's location callback directly, and the server's driver record must then
        // hold the exact coordinates (delta 0).
        service.onLocationChanged(location);
        waitFor(() -> customer("driver", "d_id", user.getD_id()).optDouble("lat") == 21.0285);
        assertEquals(105.8542, customer("driver", "d_id", user.getD_id()).getDouble("lng"), 0);
    }

    @Test
    public void restartReceiverRestartsOnlyASignedInConnectedDriver() throws Exception {
        driver(true);
        // A signed-in driver with a network gets SocketClient started by the "chayngam.restart"
        // broadcast.
        app().sendBroadcast(new Intent("chayngam.restart"));
        waitFor(() -> shadowOf(app()).peekNextStartedService() != null);
        assertEquals(SocketClient.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());

        // Removing the active network makes the second broadcast start nothing.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app().sendBroadcast(new Intent("chayngam.restart"));
        // Idling the main looper delivers the broadcast before the test asserts that no start was
        // recorded.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(app()).getNextStartedService());
    }

    @Test
    public void serviceStatusAndRestartAlarm() throws Exception {
        openHome();
        ((TextView) home.get().findViewById(R.id.status_txt)).setText("");
        // EVENT_CONNECT_ERROR is a reserved Socket.IO event, so emit fires the local listeners
        // instead of sending anything.
        service.getSocket().emit(Socket.EVENT_CONNECT_ERROR, new Exception("refused"));
        waitFor(() -> text(home.get(), R.id.status_txt).equals(app().getString(R.string.disconnect)));

        // Removing the task must schedule a restart alarm of type ELAPSED_REALTIME_WAKEUP.
        service.onTaskRemoved(new Intent());
        AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, shadowOf(alarms).getNextScheduledAlarm().type);
    }
}
