package com.hc360.ruhexiu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.hc360.ruhexiu.view.home.HomeActivity;
import com.hc360.ruhexiu.view.home.MakeFragment;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Starts the app as Android does (the manifest's LAUNCHER activity, MyApp from the manifest) against the
 * stand-in backend, walks the guide, taps "go in" and lands on the Make tab. Run as a program it is the
 * README's start command: it prints the paths of the screens it saved.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void startShowsGuideThenMakeTab() throws Exception {
        Ui.backend();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(context, info.activityInfo.name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        Activity guide = Robolectric.buildActivity(launcher, launch).setup().get();

        ViewPager pager = guide.findViewById(R.id.view_pager);
        print(Ui.screenshot(guide, "1-guide-page-1"));
        pager.setCurrentItem(1, false);
        Ui.waitFor(() -> true);
        print(Ui.screenshot(guide, "2-guide-page-2"));
        pager.getChildAt(1).findViewById(R.id.tv_go_in).performClick();
        assertTrue(guide.isFinishing());

        final HomeActivity home = Ui.next(guide);
        Ui.waitFor(() -> makeFragment(home) != null && makeFragment(home).isVisible());
        Ui.waitFor(() -> {
            android.widget.ImageView banner = home.findViewById(R.id.iv_cb);
            // Glide first shows the placeholder (good_default), then the picture once it has come
            return banner != null && banner.getDrawable() != null && banner.getDrawable().getConstantState() != home.getDrawable(R.mipmap.good_default).getConstantState();
        });
        print(Ui.screenshot(home, "3-home-make-tab"));
        assertTrue(makeFragment(home).isVisible());
        assertEquals(home.getResources().getColor(R.color.tvMainColor), ((android.widget.TextView) home.findViewById(R.id.tv_make)).getCurrentTextColor());
        android.widget.TextView icon = home.findViewById(R.id.tv_icon_make);
        assertTrue(icon.getText().length() > 0);
        assertEquals(home.getResources().getColor(R.color.tvMainColor), icon.getCurrentTextColor());
    }

    private static MakeFragment makeFragment(AppCompatActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MakeFragment) {
                return (MakeFragment) f;
            }
        }
        return null;
    }

    private static void print(File file) {
        System.out.println("screen: " + file.getAbsolutePath());
    }

    /** The README's start command: runs this start under Robolectric and prints the saved screens. */
    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(AppStartTest.class).wasSuccessful() ? 0 : 1);
    }
}
