/*
 * Checks the driver's account screens end to end against the server: wallet, history,
 * notifications, payment details, profile update and password change. Each test signs in a new
 * driver and starts the realtime service first, trips are driven through that service, and the
 * assertions wait for asynchronous replies through waitFor.
 */
package com.dornero.vantaiAtrung_shiper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dornero.vantaiAtrung_shiper.activities.HistoryActivity;
import com.dornero.vantaiAtrung_shiper.activities.NotiActivity;
import com.dornero.vantaiAtrung_shiper.activities.NotiDetailActivity;
import com.dornero.vantaiAtrung_shiper.activities.PayActivity;
import com.dornero.vantaiAtrung_shiper.activities.UpdateActivity;
import com.dornero.vantaiAtrung_shiper.activities.UpdatePassActivity;
import com.dornero.vantaiAtrung_shiper.activities.WalletActivity;
import com.dornero.vantaiAtrung_shiper.models.User;
import com.dornero.vantaiAtrung_shiper.socket.SocketClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class AccountTest extends AppTestBase {

    /**
     * Set by signedIn and used by finishedTrip, so signedIn must run first.
     */
    private SocketClient service;

    /** A signed-in driver with the realtime service running, as on the home screen. */
    private User signedIn() throws Exception {
        User user = driver(true);
        service = startService(user.getD_id());
        return user;
    }

    /** A trip of 120 km for 500000 đ, taken, started and finished through the realtime service. */
    private void finishedTrip(User user) throws Exception {
        // The customer side creates the booking for this driver; the id in the returned data names
        // that booking in the socket calls.
        String id = customer("booking", "d_id", user.getD_id(), "from", "Hà Nội", "to", "Hải Phòng",
                "km", "120", "cost", "500000").getString("id");
        service.sendTake("1", id, user.getD_id(), user.getName());
        service.sendStart("1", id, "now");
        service.sendEnd("1", id, "now", user.getName(), user.getEmail(), user.getD_id());
        // The trip counts as finished only once history returns it; waiting here keeps later
        // screens from loading before the server has stored it.
        waitFor(() -> ok(api().history(user.getD_id())).size() == 1);
    }

    /**
     * A RecyclerView creates and binds no rows until it is measured and laid out, so this gives it
     * a fixed 480 by 800 size first; without that, findViewHolderForAdapterPosition returns null.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void walletShowsZeroThenTheFinishedTrip() throws Exception {
        User user = signedIn();
        WalletActivity empty = Robolectric.setupActivity(WalletActivity.class);
        // The wallet reply arrives asynchronously, so the texts are read only after one of them is
        // filled.
        waitFor(() -> !text(empty, R.id.total_money_all_txt).isEmpty());
        assertEquals("Tổng thu nhập: 0 đ", text(empty, R.id.total_money_all_txt));
        assertEquals("Quãng đường: 0 km", text(empty, R.id.total_distance_today_txt));
        assertEquals("Tổng số chuyến: 0", text(empty, R.id.total_trip_all_txt));

        finishedTrip(user);
        WalletActivity wallet = Robolectric.setupActivity(WalletActivity.class);
        waitFor(() -> !text(wallet, R.id.chiaseln_txt).isEmpty() && !text(wallet, R.id.total_trip_all_txt).isEmpty());
        assertEquals("Số chuyến: 1", text(wallet, R.id.total_trip_today_txt));
        assertEquals("Thu nhập: 500000 đ", text(wallet, R.id.total_money_week_txt));
        assertEquals("Tổng quãng đường: 120 km", text(wallet, R.id.total_distance_all_txt));
        assertEquals("Chuyến đã từ chối: 0", text(wallet, R.id.total_cancel_txt));
        // 450000 is the 500000 fare minus the 50000 profit share asserted next.
        assertEquals("Tài khoản: 450000 đ", text(wallet, R.id.vididuong_txt));
        assertEquals("Chia sẻ lợi nhuận: 50000 đ", text(wallet, R.id.chiaseln_txt));
    }

    @Test
    public void historyListsTheFinishedTripWhileTheLoadingDialogShows() throws Exception {
        User user = signedIn();
        finishedTrip(user);
        HistoryActivity history = Robolectric.setupActivity(HistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.rcv_history);
        waitFor(() -> list.getAdapter() != null);
        // Exactly one dialog, the loading one, was shown, and it is hidden again once the reply
        // has filled the list.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, list.getAdapter().getItemCount());
        View trip = row(list, 0);
        assertEquals("Hà Nội", ((TextView) trip.findViewById(R.id.from_txt)).getText().toString());
        assertEquals("500000 đ", ((TextView) trip.findViewById(R.id.cost_txt)).getText().toString());
    }

    @Test
    public void notificationsListOpensTheTappedOne() throws Exception {
        signedIn();
        // Sent with type 2, the type the driver's app asks for, and with HTML content.
        customer("notification", "title", "Bảo trì", "content", "<i>Tối nay</i>", "type", "2");
        NotiActivity list = Robolectric.setupActivity(NotiActivity.class);
        RecyclerView rows = list.findViewById(R.id.rcv_noti);
        waitFor(() -> rows.getAdapter() != null);
        assertEquals("Bảo trì", ((TextView) row(rows, 0).findViewById(R.id.title_txt)).getText().toString());
        // The tap goes through AdapterNoti's click listener, which reports position 0 to the list
        // screen; launch then runs the activity that screen started.
        row(rows, 0).performClick();
        NotiDetailActivity detail = launch(NotiDetailActivity.class);
        assertEquals("Bảo trì", text(detail, R.id.title_txt));
        // The content is shown as rendered HTML, so the italic tags are gone from the text.
        assertEquals("Tối nay", text(detail, R.id.content_txt));
        assertFalse(text(detail, R.id.date_txt).isEmpty());
    }

    @Test
    public void payShowsTheTransferContentWithNameAndPhone() throws Exception {
        User user = signedIn();
        PayActivity pay = Robolectric.setupActivity(PayActivity.class);
        assertEquals("Nội dung chuyển khoản: " + user.getName() + " - " + user.getPhone(), text(pay, R.id.content_txt));
    }

    @Test
    public void profileChecksAndUpdatesTheDriver() throws Exception {
        // A second driver is made first only so that its phone can be tried as one already in use.
        User other = driver(true);
        User user = signedIn();
        UpdateActivity update = Robolectric.setupActivity(UpdateActivity.class);
        assertEquals(user.getPhone(), text(update, R.id.phone_txt));
        // An empty name is refused with text_isEmpty, shown at once without waiting for the
        // server.
        type(update, R.id.name_txt, "");
        click(update.findViewById(R.id.accept_btn));
        assertEquals(update.getString(R.string.text_isEmpty), dialogMessage());
        type(update, R.id.name_txt, "Trần Văn B");
        type(update, R.id.phone_txt, other.getPhone());
        click(update.findViewById(R.id.accept_btn));
        // The server refuses a phone that another driver holds, and the screen stays open.
        waitFor(() -> dialogMessage().equals("Số điện thoại đã được sử dụng"));
        assertFalse(update.isFinishing());
        type(update, R.id.phone_txt, user.getPhone());
        click(update.findViewById(R.id.accept_btn));
        waitFor(update::isFinishing);
        // Success finishes the screen and replaces the application's current user with the updated
        // one.
        assertEquals("Trần Văn B", MainApplication.getInstance().getmUser().getName());
    }

    @Test
    public void passwordNeedsTheOldOne() throws Exception {
        User user = signedIn();
        UpdatePassActivity pass = Robolectric.setupActivity(UpdatePassActivity.class);
        // Both fields are empty here, so the check fails before anything is sent.
        click(pass.findViewById(R.id.accept_btn));
        assertEquals(pass.getString(R.string.text_isEmpty), dialogMessage());
        type(pass, R.id.pass_txt_1, "wrong");
        type(pass, R.id.pass_txt_2, "newpass");
        click(pass.findViewById(R.id.accept_btn));
        waitFor(() -> dialogMessage().equals("Mật khẩu cũ không đúng"));
        assertFalse(pass.isFinishing());
        // 123456 is the password that driver() registered, so this time the change goes through.
        type(pass, R.id.pass_txt_1, "123456");
        click(pass.findViewById(R.id.accept_btn));
        waitFor(pass::isFinishing);
        // Logging in with the new password returns the same driver, which shows the change was
        // stored.
        assertEquals(user.getD_id(), ok(api().login(user.getPhone(), "newpass", 2)).getD_id());
    }
}
