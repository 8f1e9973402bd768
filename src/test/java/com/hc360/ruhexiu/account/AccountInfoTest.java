/*
 * Robolectric tests of the account page, which is ContainerActivity opened with the "account_info"
 * extra. Each test creates a user, opens the page and drives its rows and popups through the
 * Screens helpers. Where a test changes data, it checks the result in three places: the row on
 * screen, the local user record from UserDbManager, and the user as the backend stores it. Logging
 * out is checked against Home, which is driven through its own controller so that it can be paused
 * and resumed like a screen beneath another.
 */
package com.hc360.ruhexiu.account;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.Ui;
import com.hc360.ruhexiu.engine.CheckCodeEnum;
import com.hc360.ruhexiu.stub.StubBackend;
import com.hc360.ruhexiu.util.PrefsUtil;
import com.hc360.ruhexiu.util.UserDbManager;
import com.hc360.ruhexiu.view.ContainerActivity;
import com.hc360.ruhexiu.view.MyApp;
import com.hc360.ruhexiu.view.home.HomeActivity;
import com.hc360.ruhexiu.view.home.MakeFragment;
import com.hc360.ruhexiu.widget.EdInput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.hc360.ruhexiu.account.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Account info, change phone, bind e-mail, set password, version, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountInfoTest {
    /**
     * JUnit makes a new instance for each test, so this runs per test: it resets the library
     * statics once for each new Application and gives the test its own StubBackend handle.
     */
    private final StubBackend backend = Ui.backend();

    private static EdInput row(ContainerActivity screen, int id) {
        return screen.findViewById(id);
    }

    private static String shown(ContainerActivity screen, int id) {
        // Reads the value part of an EdInput row, its text view, rather than the row title that
        // getTitle returns.
        return row(screen, id).getTvInput().getText().toString();
    }

    private static ContainerActivity accountInfo() {
        return Ui.start(ContainerActivity.class, new Intent().putExtra("type", "account_info"));
    }

    @Test
    public void accountInfoShowsTheAccountAndTheVersionIsChecked() {
        String phone = Ui.newPhone();
        loggedInWithRow(phone, null);
        // Set false so the password row starts as set_pwd; the password test shows the title
        // becomes update_pwd once a password exists.
        MyApp.hasPassword = false;
        ContainerActivity screen = accountInfo();
        assertEquals(string(R.string.account_info), text(root(screen), R.id.tv_title));
        assertEquals(phone, shown(screen, R.id.ei_phone));
        assertEquals(string(R.string.to_bind), shown(screen, R.id.ei_email));
        assertEquals(string(R.string.set_pwd), row(screen, R.id.ei_pwd).getTitle());
        assertEquals(string(R.string.to_bind), shown(screen, R.id.ei_wx));
        // The version is filled in later, so the test polls; the expected text is the version
        // label, two spaces and "1.0".
        Ui.waitFor(() -> (string(R.string.version) + "  1.0").equals(shown(screen, R.id.ei_version)));
        click(root(screen), R.id.ei_version);
        // When the version is current, a tap shows a dialog whose content is version_is_last.
        assertEquals(string(R.string.version_is_last), text(root(ShadowDialog.getLatestDialog()), R.id.tv_content));
    }

    @Test
    public void phoneIsChangedWithACodeSentToTheNewPhone() {
        String phone = Ui.newPhone(), newPhone = Ui.newPhone();
        int id = loggedInWithRow(phone, "secret1");
        ContainerActivity screen = accountInfo();
        click(root(screen), R.id.ei_phone);
        View pop = pop();
        assertEquals(string(R.string.change_phone), text(pop, R.id.tv_title));
        assertEquals(string(R.string.change_content_left) + phone, text(pop, R.id.tv_content));
        // Four digits are not a phone number, so the phone_error toast appears as soon as a code
        // is asked for.
        type(pop, R.id.et_account, "2345");
        click(pop, R.id.tv_get_identify);
        assertEquals(string(R.string.phone_error), toast());
        type(pop, R.id.et_account, newPhone);
        // The code goes to the new number, not to the current one shown in the popup text.
        String code = askCode(backend, pop, newPhone);
        type(pop, R.id.et_identify, "wrong");
        click(pop, R.id.tv_update);
        // A wrong code is refused with CheckCodeEnum.WRONG's text, and the next line proves the
        // backend still has the old phone.
        Ui.waitFor(() -> CheckCodeEnum.WRONG.getDesc().equals(toast()));   // the update is not sent
        assertEquals(phone, serverUser(id).userPhone);
        type(pop, R.id.et_identify, code);
        click(pop, R.id.tv_update);
        Ui.waitFor(() -> string(R.string.update_success).equals(toast()));

        assertFalse(popup().isShowing());
        assertEquals(newPhone, shown(screen, R.id.ei_phone));
        assertEquals(newPhone, UserDbManager.queryUserInfo().userPhone);
        assertEquals(newPhone, serverUser(id).userPhone);
        // The password stays with the account, so it works with the new phone number.
        assertTrue(passwordWorks(newPhone, "secret1"));
    }

    @Test
    public void emailIsBoundWithACodeSentToIt() {
        // Built from a fresh phone number so that every run binds an address no earlier test has
        // used.
        String email = "u" + Ui.newPhone() + "@example.com";
        int id = loggedInWithRow(Ui.newPhone(), null);
        ContainerActivity screen = accountInfo();
        click(root(screen), R.id.ei_email);
        View pop = pop();
        assertEquals(string(R.string.bind_email), text(pop, R.id.tv_title));
        type(pop, R.id.et_account, "not-an-email");
        click(pop, R.id.tv_get_identify);
        assertEquals(string(R.string.email_error), toast());
        type(pop, R.id.et_account, email);
        type(pop, R.id.et_identify, askCode(backend, pop, email));
        click(pop, R.id.tv_update);
        Ui.waitFor(() -> string(R.string.update_success).equals(toast()));

        assertEquals(email, shown(screen, R.id.ei_email));
        assertEquals(email, UserDbManager.queryUserInfo().userEmail);
        assertEquals(email, serverUser(id).userEmail);
    }

    @Test
    public void passwordIsSetTwiceTypedAndThenLogsIn() {
        String phone = Ui.newPhone();
        loggedInWithRow(phone, null);
        MyApp.hasPassword = false;
        ContainerActivity screen = accountInfo();
        click(root(screen), R.id.ei_pwd);
        View pop = pop();
        assertEquals(string(R.string.set_pwd), text(pop, R.id.tv_title));
        // With both fields empty, the pwd_empty toast appears first.
        click(pop, R.id.tv_update);
        assertEquals(string(R.string.pwd_empty), toast());
        type(pop, R.id.et_set_pwd, "newpass1");
        type(pop, R.id.et_re_set_pwd, "newpass2");
        click(pop, R.id.tv_update);
        assertEquals(string(R.string.pwd_different), toast());
        // Seventeen matching characters get pwd_length_error, so the length is checked once the
        // two entries agree.
        type(pop, R.id.et_set_pwd, "12345678901234567");
        type(pop, R.id.et_re_set_pwd, "12345678901234567");
        click(pop, R.id.tv_update);
        assertEquals(string(R.string.pwd_length_error), toast());
        type(pop, R.id.et_set_pwd, "newpass1");
        type(pop, R.id.et_re_set_pwd, "newpass1");
        click(pop, R.id.tv_update);
        Ui.waitFor(() -> string(R.string.set_pwd_success).equals(toast()));

        // After success, the shared flag and the row title both switch to the has-password state.
        assertTrue(MyApp.hasPassword);
        assertEquals(string(R.string.update_pwd), row(screen, R.id.ei_pwd).getTitle());
        assertTrue(passwordWorks(phone, "newpass1"));
    }

    @Test
    public void logOutClearsTheUserAndHomeGoesBackToMake() {
        loggedInWithRow(Ui.newPhone(), null);
        // Built here instead of through Ui.start so the test keeps the controller and can pause
        // and resume Home around the account page.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        click(root(home.get()), R.id.ll_me);
        click(root(home.get()), R.id.ei_account_info);
        ActivityController<ContainerActivity> info = open(home.get());
        // Paused as Android pauses a screen covered by another, so the resume below follows the
        // real order.
        home.pause();
        click(root(info.get()), R.id.tv_exit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(string(R.string.are_you_sure_login_out), text(root(dialog), R.id.tv_content));
        click(root(dialog), R.id.tv_sure);

        assertTrue(info.get().isFinishing());
        assertEquals(0, MyApp.userId);
        // Read with a default of -1, so a 0 proves the stored id was set to 0 rather than removed.
        assertEquals(0, PrefsUtil.getInt(MyApp.getAppContext(), "user_id", -1));
        assertNull(UserDbManager.queryUserInfo());
        // After the user is cleared, Home on resuming must show the Make tab rather than the Me
        // tab it was left on.
        home.resume();
        Ui.waitFor(() -> true);
        assertTrue(home.get().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MakeFragment && f.isVisible()));
    }
}
