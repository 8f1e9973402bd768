/*
 * Robolectric tests of logging in. The chooser is reached by tapping Home's Me tab without a user.
 * LoginActivity starts in SMS-code mode, where et_pwd takes the code, and a tap on tv_login_type
 * switches it to password mode. The code button's countdown and the code's lifetime are advanced
 * through the TestScheduler that clock() returns. The forgotten-password popup is also covered.
 * Each refusal is checked by its toast, and where it matters, by the login screen staying open
 * with MyApp.userId still 0.
 */
package com.hc360.ruhexiu.account;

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
import com.hc360.ruhexiu.view.account.LoginActivity;
import com.hc360.ruhexiu.view.home.HomeActivity;
import com.hc360.ruhexiu.view.home.MeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static com.hc360.ruhexiu.account.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login chooser from a Home tab, password and SMS-code login, the code countdown, a forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * A new instance per test, so each test gets a fresh StubBackend handle and library statics
     * reset for its own Application.
     */
    private final StubBackend backend = Ui.backend();

    @After
    public void resetClock() {
        // RxJavaPlugins hooks are static, so they are reset after each test; otherwise a
        // TestScheduler would keep driving timers in the next one.
        RxJavaPlugins.reset();
    }

    @Test
    public void protectedTabAsksForLoginThenPasswordLoginOpensThatTab() {
        String phone = Ui.newPhone();
        int id = backend.addUser(phone, "secret1", null);
        // Set false so the assert at the end proves that a password login sets it.
        MyApp.hasPassword = false;
        // Home is built with its own controller so that it can be paused while the chooser and
        // login are on top of it, and resumed after them.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        click(root(home.get()), R.id.ll_me);
        // With no user, the Me tap opens a chooser titled login instead of switching tabs.
        ActivityController<ContainerActivity> chooser = open(home.get());
        assertEquals(string(R.string.login), text(root(chooser.get()), R.id.tv_title));
        click(root(chooser.get()), R.id.tv_register);
        ActivityController<LoginActivity> login = open(chooser.get());
        View screen = root(login.get());
        click(screen, R.id.tv_login_type);
        type(screen, R.id.et_account, phone);
        type(screen, R.id.et_pwd, "secret1");
        click(screen, R.id.tv_login);
        Ui.waitFor(() -> login.get().isFinishing());
        // Results go back in the reverse order of opening: login to the chooser, then the chooser
        // to the paused Home, which then resumes.
        returnTo(chooser.get(), login);
        home.pause();
        returnTo(home.get(), chooser);
        home.resume();
        Ui.waitFor(() -> true);

        // Login completes the tap that asked for it, so Home ends on the Me tab and not on Make.
        assertTrue(home.get().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MeFragment && f.isVisible()));
        assertEquals(id, MyApp.userId);
        assertEquals(id, PrefsUtil.getInt(MyApp.getAppContext(), "user_id", 0));
        assertEquals(phone, UserDbManager.queryUserInfo().userPhone);
        assertTrue(MyApp.hasPassword);
    }

    @Test
    public void passwordLoginIsRefusedWithTheReason() {
        String phone = Ui.newPhone();
        backend.addUser(phone, "secret1", null);
        LoginActivity login = Ui.start(LoginActivity.class, new Intent());
        View screen = root(login);
        click(screen, R.id.tv_login_type);
        // "13x" fails the account check before the password is looked at.
        type(screen, R.id.et_account, "13x");
        click(screen, R.id.tv_login);
        assertEquals(string(R.string.account_error), toast());
        type(screen, R.id.et_account, phone);
        click(screen, R.id.tv_login);
        assertEquals(string(R.string.pwd_empty), toast());
        // Five characters are too short, so the login is refused before anything is sent.
        type(screen, R.id.et_pwd, "12345");
        click(screen, R.id.tv_login);
        assertEquals(string(R.string.pwd_length_error), toast());
        type(screen, R.id.et_pwd, "secret2");
        click(screen, R.id.tv_login);
        // The backend's refusal arrives later, so the test polls; the screen stays open and no
        // user is set.
        Ui.waitFor(() -> "密码错误".equals(toast()));
        assertFalse(login.isFinishing());
        assertEquals(0, MyApp.userId);
    }

    @Test
    public void codeButtonCountsDownAndComesBack() {
        TestScheduler clock = clock();
        LoginActivity login = Ui.start(LoginActivity.class, new Intent());
        View screen = root(login);
        // Ten digits are rejected as a phone number, so no code is requested.
        type(screen, R.id.et_account, "1234567890");
        click(screen, R.id.tv_get_identify);
        assertEquals(string(R.string.phone_error), toast());
        String phone = Ui.newPhone();
        type(screen, R.id.et_account, phone);
        click(screen, R.id.tv_get_identify);
        Ui.waitFor(() -> string(R.string.identify_send).equals(toast()));
        assertNotNull(backend.lastCode(phone));
        // Advancing by zero runs the first tick, which disables the button and shows 60S.
        pass(clock, 0);
        assertFalse(screen.findViewById(R.id.tv_get_identify).isEnabled());
        assertEquals("60S", text(screen, R.id.tv_get_identify));
        // Fifty-nine more seconds: 60 - 59 leaves 1S.
        pass(clock, 59);
        assertEquals("1S", text(screen, R.id.tv_get_identify));
        // The last second ends the countdown, so the button is enabled again and its label
        // returns.
        pass(clock, 1);
        assertTrue(screen.findViewById(R.id.tv_get_identify).isEnabled());
        assertEquals(string(R.string.get_identify), text(screen, R.id.tv_get_identify));
    }

    @Test
    public void smsCodeLoginMakesAnAccountForANewPhone() {
        String phone = Ui.newPhone();
        // Set true beforehand so the check at the end proves that a code login clears it; an
        // account made from a new phone has no password.
        MyApp.hasPassword = true;
        LoginActivity login = Ui.start(LoginActivity.class, new Intent());
        View screen = root(login);
        type(screen, R.id.et_account, phone);
        type(screen, R.id.et_pwd, askCode(backend, screen, phone));
        click(screen, R.id.tv_login);
        Ui.waitFor(login::isFinishing);

        // The caller learns of the login through the login_success extra of the result.
        assertTrue(shadowOf(login).getResultIntent().getBooleanExtra("login_success", false));
        assertTrue(MyApp.userId > 0);
        assertEquals(phone, UserDbManager.queryUserInfo().userPhone);
        assertFalse(MyApp.hasPassword);
    }

    @Test
    public void wrongOrExpiredCodeIsRefused() {
        TestScheduler clock = clock();
        String phone = Ui.newPhone();
        LoginActivity login = Ui.start(LoginActivity.class, new Intent());
        View screen = root(login);
        type(screen, R.id.et_account, phone);
        type(screen, R.id.et_pwd, "123456");
        click(screen, R.id.tv_login);
        // A code typed before any has been asked for is refused on the device.
        assertEquals(string(R.string.identify_no_send), toast());
        click(screen, R.id.tv_get_identify);
        Ui.waitFor(() -> backend.lastCode(phone) != null && string(R.string.identify_send).equals(toast()));
        pass(clock, 0);
        type(screen, R.id.et_pwd, "");
        click(screen, R.id.tv_login);
        assertEquals(string(R.string.identify_empty), toast());
        type(screen, R.id.et_pwd, "wrong");
        click(screen, R.id.tv_login);
        Ui.waitFor(() -> CheckCodeEnum.WRONG.getDesc().equals(toast()));
        // Codes the backend has issued are now expired, so even the correct one is refused with
        // FMEA's text.
        backend.expireCodes();
        type(screen, R.id.et_pwd, backend.lastCode(phone));
        click(screen, R.id.tv_login);
        Ui.waitFor(() -> CheckCodeEnum.FMEA.getDesc().equals(toast()));
        // Fifteen minutes later, the app treats the code as never sent and refuses on the device
        // again.
        pass(clock, 15 * 60);
        click(screen, R.id.tv_login);
        assertEquals(string(R.string.identify_no_send), toast());
        assertFalse(login.isFinishing());
        assertEquals(0, MyApp.userId);
    }

    @Test
    public void forgottenPasswordIsResetByCodeAndThenLogsIn() {
        String phone = Ui.newPhone();
        backend.addUser(phone, "oldpass1", null);
        LoginActivity login = Ui.start(LoginActivity.class, new Intent());
        View screen = root(login);
        // Password mode stays on after the popup closes, so the login below uses the new password.
        click(screen, R.id.tv_login_type);
        click(screen, R.id.tv_forget);
        View pop = pop();
        assertEquals(string(R.string.forget_pwd_title), text(pop, R.id.tv_title));
        type(pop, R.id.et_phone, phone);
        type(pop, R.id.et_identify, askCode(backend, pop, phone));
        type(pop, R.id.et_set_pwd, "newpass1");
        type(pop, R.id.et_re_set_pwd, "newpass1");
        click(pop, R.id.tv_re_set);
        Ui.waitFor(() -> string(R.string.update_success).equals(toast()));
        assertFalse(popup().isShowing());

        type(screen, R.id.et_account, phone);
        type(screen, R.id.et_pwd, "newpass1");
        click(screen, R.id.tv_login);
        Ui.waitFor(login::isFinishing);
    }

    @Test
    public void resetPasswordChecksBothPasswordsAndTheCode() {
        String phone = Ui.newPhone();
        backend.addUser(phone, "oldpass1", null);
        LoginActivity login = Ui.start(LoginActivity.class, new Intent());
        click(root(login), R.id.tv_login_type);
        click(root(login), R.id.tv_forget);
        View pop = pop();
        type(pop, R.id.et_phone, phone);
        askCode(backend, pop, phone);
        type(pop, R.id.et_identify, "wrong");
        type(pop, R.id.et_set_pwd, "newpass1");
        type(pop, R.id.et_re_set_pwd, "newpass2");
        // The two entries differ, so pwd_different appears before the wrong code is ever checked.
        click(pop, R.id.tv_re_set);
        assertEquals(string(R.string.pwd_different), toast());
        type(pop, R.id.et_set_pwd, "12345");
        type(pop, R.id.et_re_set_pwd, "12345");
        click(pop, R.id.tv_re_set);
        // Matching five-character entries also get pwd_different here.
        assertEquals(string(R.string.pwd_different), toast());
        type(pop, R.id.et_set_pwd, "newpass1");
        type(pop, R.id.et_re_set_pwd, "newpass1");
        click(pop, R.id.tv_re_set);
        // Only a valid matching pair reaches the backend, which refuses the wrong code with
        // WRONG's text.
        Ui.waitFor(() -> CheckCodeEnum.WRONG.getDesc().equals(toast()));
    }
}
