package com.hc360.ruhexiu.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.Ui;
import com.hc360.ruhexiu.api.ApiManager;
import com.hc360.ruhexiu.api.bean.LoginInfo;
import com.hc360.ruhexiu.api.bean.MyInfo;
import com.hc360.ruhexiu.engine.LoginTypeEnum;
import com.hc360.ruhexiu.stub.StubBackend;
import com.hc360.ruhexiu.util.UserDbManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account-area test helpers: click and type as a user does, pops, toasts, activity results, a clock for the countdowns. */
final class Screens {
    private Screens() {
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        Ui.waitFor(() -> true);
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static View root(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    /** The content of the pop shown last. */
    static View pop() {
        return popup().getContentView();
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Starts the activity the given one started last, as Android would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> open(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands the result of a finished activity back to the one that started it for a result. */
    static void returnTo(Activity caller, ActivityController<?> finished) {
        assertTrue(finished.get().isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished.get()).getResultCode(), shadowOf(finished.get()).getResultIntent());
        Ui.waitFor(() -> true);
    }

    /** A logged-in user with the row the app keeps after a login (Ui.loggedIn keeps only the id). */
    static int loggedInWithRow(String phone, String password) {
        int id = Ui.loggedIn(phone, password);
        UserDbManager.saveUserInfo(serverUser(id));
        return id;
    }

    /** The user as the backend keeps it. */
    static MyInfo.ContentBean serverUser(int userId) {
        MyInfo[] got = {null};
        ApiManager.getMyInfo(userId).subscribe((MyInfo info) -> got[0] = info);
        Ui.waitFor(() -> got[0] != null);
        return got[0].content;
    }

    /** Whether the backend takes this password for this account. */
    static boolean passwordWorks(String account, String password) {
        LoginInfo[] got = {null};
        ApiManager.login(LoginTypeEnum.PASSWORD.getValue(), account, password).subscribe((LoginInfo info) -> got[0] = info);
        Ui.waitFor(() -> got[0] != null);
        return "200".equals(got[0].ret);
    }

    /** Asks for a code with the screen's button and waits until the screen counts down; returns the code the backend sent. */
    static String askCode(StubBackend backend, View root, String account) {
        click(root, R.id.tv_get_identify);
        Ui.waitFor(() -> backend.lastCode(account) != null && text(root, R.id.tv_get_identify).endsWith("S"));
        return backend.lastCode(account);
    }

    /** A clock for the countdowns (TimeUtil runs them on the computation scheduler). */
    static TestScheduler clock() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        return clock;
    }

    static void pass(TestScheduler clock, long seconds) {
        clock.advanceTimeBy(seconds, java.util.concurrent.TimeUnit.SECONDS);
        Ui.waitFor(() -> true);
    }
}
