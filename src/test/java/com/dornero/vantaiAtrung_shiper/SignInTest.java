/*
 * Robolectric tests of the sign-up and sign-in screens: the launcher slider, phone entry, code
 * check, sign-up form, terms, login and document photos. Each test builds the screen under test,
 * drives its views through the AppTestBase helpers, and checks the dialog message, the "setting"
 * preferences, MainApplication's user and the next activity started. Together they follow the path
 * from phone to code to sign-up or login, then on to TakePictureActivity and finally MapsActivity.
 * link stands in for a tap on a spanned text link.
 */
package com.dornero.vantaiAtrung_shiper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dornero.vantaiAtrung_shiper.activities.InputCodeActivity;
import com.dornero.vantaiAtrung_shiper.activities.InputPhoneActivity;
import com.dornero.vantaiAtrung_shiper.activities.LoginActivity;
import com.dornero.vantaiAtrung_shiper.activities.MapsActivity;
import com.dornero.vantaiAtrung_shiper.activities.SignUpActivity;
import com.dornero.vantaiAtrung_shiper.activities.SliderLayoutActivity;
import com.dornero.vantaiAtrung_shiper.activities.TakePictureActivity;
import com.dornero.vantaiAtrung_shiper.activities.TermActivity;
import com.dornero.vantaiAtrung_shiper.models.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SignInTest extends AppTestBase {

    /**
     * Clicks the first ClickableSpan in the view's text. The text must be a Spanned that holds at
     * least one such span; otherwise the cast or spans[0] throws.
     */
    private static void link(TextView view) {
        Spanned text = (Spanned) view.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        spans[0].onClick(view);
    }

    @Test
    public void launcherOpensSignUpAndLogin() {
        SliderLayoutActivity activity = Robolectric.setupActivity(SliderLayoutActivity.class);
        TextView txt = activity.findViewById(R.id.txt);
        Spanned text = (Spanned) txt.getText();
        // The clickable span runs from its start to the end of the text, and that tail must read
        // "Đăng ký".
        assertEquals("Đăng ký", text.subSequence(text.getSpanStart(text.getSpans(0, text.length(), ClickableSpan.class)[0]), text.length()).toString());
        link(txt);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(InputPhoneActivity.class.getName(), intent.getComponent().getClassName());
        // The default of true makes the check prove that the extra was set to false.
        assertFalse(intent.getBooleanExtra("true_false", true));
        click(activity.findViewById(R.id.btn_login));
        next(LoginActivity.class);
    }

    @Test
    public void launcherForwardsASignedInDriver() throws Exception {
        // A driver from driver(false) is forwarded to TakePictureActivity, and one from
        // driver(true) to MapsActivity.
        driver(false);
        Robolectric.setupActivity(SliderLayoutActivity.class);
        next(TakePictureActivity.class);
        // The launcher must start exactly one activity.
        assertNull(shadowOf(app()).getNextStartedActivity());
        driver(true);
        Robolectric.setupActivity(SliderLayoutActivity.class);
        next(MapsActivity.class);
    }

    @Test
    public void phoneChecksRefuseBadNumbers() {
        InputPhoneActivity activity = Robolectric.buildActivity(InputPhoneActivity.class,
                new Intent(app(), InputPhoneActivity.class).putExtra("true_false", false)).setup().get();
        // Each row pairs an input with its expected dialog: empty gives text_isEmpty, five digits
        // give text_check_phone, and both "0812345678" and "abc" give text_check_phone_1.
        String[][] cases = {{"", activity.getString(R.string.text_isEmpty)},
                {"12345", activity.getString(R.string.text_check_phone)},
                {"0812345678", activity.getString(R.string.text_check_phone_1)},
                {"abc", activity.getString(R.string.text_check_phone_1)}};
        for (String[] c : cases) {
            type(activity, R.id.phone_txt, c[0]);
            click(activity.findViewById(R.id.next_btn));
            // The input doubles as the failure message, so a failing row names itself.
            assertEquals(c[0], c[1], dialogMessage());
        }
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void phoneGetsACodeAndTheCodeOpensSignUp() throws Exception {
        InputPhoneActivity activity = Robolectric.buildActivity(InputPhoneActivity.class,
                new Intent(app(), InputPhoneActivity.class).putExtra("true_false", false)).setup().get();
        String phone = newPhone();
        type(activity, R.id.phone_txt, phone);
        click(activity.findViewById(R.id.next_btn));
        // A valid new number finishes the screen once the code is requested; the phone and a
        // six-character code are then stored in "setting".
        waitFor(activity::isFinishing);
        SPUtils setting = new SPUtils("setting");
        assertEquals(phone, setting.getString("phone"));
        assertEquals(6, setting.getString("code").length());

        InputCodeActivity code = launch(InputCodeActivity.class);
        // Prefixing "x" makes the code wrong while keeping its digits.
        type(code, R.id.code_txt, "x" + setting.getString("code"));
        click(code.findViewById(R.id.next_btn));
        assertEquals(code.getString(R.string.text_code_wrong), dialogMessage());
        type(code, R.id.code_txt, setting.getString("code"));
        click(code.findViewById(R.id.next_btn));
        next(SignUpActivity.class);
    }

    @Test
    public void signUpChecksTheFormThenRegisters() throws Exception {
        String phone = newPhone();
        // The code is requested through the API directly, and the phone is stored where
        // SignUpActivity reads it, so no phone screen is needed.
        ok(api().code(phone, "2"));
        new SPUtils("setting").put("phone", phone);
        SignUpActivity activity = Robolectric.setupActivity(SignUpActivity.class);
        // An empty form fails first with text_isEmpty.
        click(activity.findViewById(R.id.signup_btn));
        assertEquals(activity.getString(R.string.text_isEmpty), dialogMessage());

        type(activity, R.id.name_txt, "Nguyễn Văn A");
        type(activity, R.id.email_txt, "a@example.com");
        type(activity, R.id.numberCar_txt, "29A-12345");
        type(activity, R.id.car_txt, "Xe 4 chỗ");
        type(activity, R.id.pass_txt, "secret");
        type(activity, R.id.pass_txt_1, "other");
        click(activity.findViewById(R.id.birthday_txt));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 4 is May; the field shows "15/5/1990" without zero
        // padding.
        picker.updateDate(1990, 4, 15);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("15/5/1990", ((TextView) activity.findViewById(R.id.birthday_txt)).getText().toString());
        click(activity.findViewById(R.id.signup_btn));
        // The form is refused for mismatched passwords, then for the unchecked terms box, before
        // it registers.
        assertEquals(activity.getString(R.string.text_pass_not_match), dialogMessage());
        type(activity, R.id.pass_txt_1, "secret");
        click(activity.findViewById(R.id.signup_btn));
        assertEquals(activity.getString(R.string.text_check_term), dialogMessage());

        ((CheckBox) activity.findViewById(R.id.checkBox)).setChecked(true);
        click(activity.findViewById(R.id.signup_btn));
        waitFor(activity::isFinishing);
        User user = MainApplication.getInstance().getmUser();
        assertEquals(phone, user.getPhone());
        // Registration signs the driver in: the application holds the user, and its d_id is stored
        // under "id".
        assertEquals(user.getD_id(), new SPUtils("setting").getString("id"));
        next(TakePictureActivity.class);
    }

    @Test
    public void termsLinkOpensTheTerms() {
        SignUpActivity activity = Robolectric.setupActivity(SignUpActivity.class);
        // The terms sentence is a link; tapping it opens TermActivity with the link title and the
        // terms content.
        assertEquals("Tôi đã đọc và đồng ý với Điều khoản sử dụng", ((TextView) activity.findViewById(R.id.txt)).getText().toString());
        link(activity.findViewById(R.id.txt));
        TermActivity term = launch(TermActivity.class);
        assertEquals(term.getString(R.string.text_term_link), ((TextView) term.findViewById(R.id.txt_tb)).getText().toString());
        assertEquals(term.getString(R.string.text_term_content), ((TextView) term.findViewById(R.id.term_txt)).getText().toString());
    }

    @Test
    public void loginRefusesAWrongPasswordAndSignsIn() throws Exception {
        User user = driver(false);
        // Clearing the user driver() left signed in makes the later check prove that the login
        // itself set it.
        MainApplication.getInstance().setmUser(null);
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        click(activity.findViewById(R.id.login_btn));
        assertEquals(activity.getString(R.string.text_isEmpty), dialogMessage());
        type(activity, R.id.phone_txt, user.getPhone());
        type(activity, R.id.pass_txt, "wrong");
        click(activity.findViewById(R.id.login_btn));
        // A wrong password shows the server's message, which arrives asynchronously, hence
        // waitFor.
        waitFor(() -> dialogMessage().equals("Số điện thoại hoặc mật khẩu không đúng"));
        // "123456" is the password that signs this test driver in.
        type(activity, R.id.pass_txt, "123456");
        click(activity.findViewById(R.id.login_btn));
        waitFor(activity::isFinishing);
        assertEquals(user.getD_id(), MainApplication.getInstance().getmUser().getD_id());
        next(TakePictureActivity.class);
    }

    @Test
    public void documentsAreTakenAndSentThenHomeOpens() throws Exception {
        driver(false);
        TakePictureActivity activity = Robolectric.setupActivity(TakePictureActivity.class);
        int[] rows = {R.id.blx_ll, R.id.cmnd_ll, R.id.xdk_ll};
        // Each document row starts a camera capture, and the test answers it with an 8×8 bitmap in
        // the "data" extra.
        for (int row : rows) {
            click(activity.findViewById(row));
            Intent camera = shadowOf(activity).getNextStartedActivity();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
            Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
            shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, photo);
            if (row == R.id.blx_ll) {
                // After the first photo only the license is filled and cmnd is still empty, so
                // each photo fills only its own field.
                waitFor(() -> !MainApplication.getInstance().getmUser().getLicense().isEmpty());
                assertTrue(MainApplication.getInstance().getmUser().getCmnd().isEmpty());
            }
        }
        // After all three photos the screen finishes and opens MapsActivity.
        waitFor(activity::isFinishing);
        next(MapsActivity.class);
    }
}
