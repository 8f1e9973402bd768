/*
 * Builds the app's screen fragments from a string key and swaps them in and out of an activity's
 * support FragmentManager. createFragment maps each key to a fragment class. Keys that need data
 * pass their varargs to a private helper, which packs them into an arguments Bundle by position.
 * showFragment uses the key as the fragment tag and as the back-stack entry name, so a repeat call
 * returns to the existing entry instead of adding another. removeVisibleFragments clears what is
 * shown in one transaction.
 */
package com.hc360.ruhexiu.util;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.hc360.ruhexiu.api.bean.InsBean;
import com.hc360.ruhexiu.view.account.LoginTypeFragment;
import com.hc360.ruhexiu.view.base.BaseFragment;
import com.hc360.ruhexiu.view.instruction.InsDetailFragment;
import com.hc360.ruhexiu.view.instruction.InsFullFragment;
import com.hc360.ruhexiu.view.me.AboutUsFragment;
import com.hc360.ruhexiu.view.me.AccountInfoFragment;
import com.hc360.ruhexiu.view.me.PersonFragment;
import com.hc360.ruhexiu.view.me.SuggestionFragment;
import com.hc360.ruhexiu.view.mould.MouldBtnFragment;
import com.hc360.ruhexiu.view.mould.MouldQrFragment;
import com.hc360.ruhexiu.view.mould.SelectMouldFragment;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

public class FragmentNavigator {

    /**
     * An unlisted key returns null, and a null key throws because a String switch calls hashCode.
     * The helpers read params by position: a missing value throws ArrayIndexOutOfBoundsException
     * and a value of the wrong type throws ClassCastException. Example:
     * createFragment("ins_detail", 7, "x") gives an InsDetailFragment whose arguments hold ins_id
     * 7 and ins_state "x".
     */
    public static <T> BaseFragment createFragment(String type, T... params) {
        BaseFragment baseFragment = null;
        switch (type) {
            case "account_info":
                baseFragment = new AccountInfoFragment();
                break;
            case "about_us":
                baseFragment = new AboutUsFragment();
                break;
            case "person":
                baseFragment = new PersonFragment();
                break;
            case "login_type":
                baseFragment = new LoginTypeFragment();
                break;
            case "ins_detail":
                baseFragment = createInsDetailFragment(params);
                break;
            case "type_ins_full":
                baseFragment = createInsFullFragment(params);
                break;
            case "suggestion":
                baseFragment = new SuggestionFragment();
                break;
            case "mould_qr":
                baseFragment = createMouldQrFragment(params);
                break;
            case "mould_btn":
                baseFragment = createMouldBtnFragment(params);
                break;
            case "select_mould":
                baseFragment = new SelectMouldFragment();
                break;
        }
        return baseFragment;
    }

    /**
     * Expects two Strings, stored under btn_name and then btn_link.
     */
    private static <T> BaseFragment createMouldBtnFragment(T... params) {
        BaseFragment baseFragment;
        baseFragment = new MouldBtnFragment();
        Bundle args = new Bundle();
        args.putString("btn_name", (String) params[0]);
        args.putString("btn_link", (String) params[1]);
        baseFragment.setArguments(args);
        return baseFragment;
    }

    /**
     * Expects two Strings and then an Integer; a null Integer throws when it is unboxed for
     * putInt.
     */
    private static <T> BaseFragment createInsFullFragment(T... params) {
        BaseFragment baseFragment;
        baseFragment = new InsFullFragment();
        Bundle args = new Bundle();
        args.putString("ins_title", (String) params[0]);
        args.putString("ins_intro", (String) params[1]);
        args.putInt("ins_id", (Integer) params[2]);
        baseFragment.setArguments(args);
        return baseFragment;
    }

    /**
     * The InsBean goes through putSerializable, so it must stay Serializable for this to compile.
     */
    private static <T> BaseFragment createMouldQrFragment(T... params) {
        BaseFragment baseFragment;
        baseFragment = new MouldQrFragment();
        Bundle args = new Bundle();
        args.putSerializable("ins_bean", (InsBean) params[0]);
        baseFragment.setArguments(args);
        return baseFragment;
    }

    private static <T> BaseFragment createInsDetailFragment(T... params) {
        BaseFragment baseFragment;
        baseFragment = new InsDetailFragment();
        Bundle args = new Bundle();
        args.putInt("ins_id", (Integer) params[0]);
        args.putString("ins_state", (String) params[1]);
        baseFragment.setArguments(args);
        return baseFragment;
    }

    /**
     * Only fragments visible right now are removed. The removals are not added to the back stack,
     * so Back does not restore them, and commit() schedules the transaction rather than running it
     * at once.
     */
    public static void removeVisibleFragments(FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        List<Fragment> fragmentList = fragmentManager.getFragments();
        if (null == fragmentList) {
            return;
        }
        for (Fragment fragment : fragmentList) {
            if (null != fragment && fragment.isVisible())
                fragmentTransaction.remove(fragment);
        }
        fragmentTransaction.commit();
    }

    /**
     * No params are passed, so fragmentType must be a key that createFragment builds without them;
     * a key whose helper reads params would index an empty array.
     */
    public static void showFragment(RxAppCompatActivity activity, int containerId, String fragmentType) {
        BaseFragment fragment = createFragment(fragmentType);
        // With no fragment under this tag, the new one replaces the container's content and is
        // pushed under the key. Otherwise popBackStack(name, 0) pops every entry above the named
        // one and leaves it on top, and the fragment built above is not used.
        if (activity.getSupportFragmentManager().findFragmentByTag(fragmentType) == null) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.replace(containerId, fragment,fragmentType);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.addToBackStack(fragmentType);
            transaction.commit();
        } else {
            activity.getSupportFragmentManager().popBackStack(fragmentType,0);
         }
    }
}
