/*
 * Hosts one fragment in R.id.fl_container, chosen by the type extra of the launching intent.
 * Simple screens are shown through FragmentNavigator.showFragment by type name. Instruction and
 * template screens are built with FragmentNavigator.createFragment from further extras and added
 * with their class names as tags. onKeyDown uses those tags to find the template QR and person
 * fragments again, so they get a say before the whole container closes.
 */
package com.hc360.ruhexiu.view;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.api.bean.InsBean;
import com.hc360.ruhexiu.util.FragmentNavigator;
import com.hc360.ruhexiu.view.base.BaseActivity;
import com.hc360.ruhexiu.view.instruction.InsDetailFragment;
import com.hc360.ruhexiu.view.instruction.InsFullFragment;
import com.hc360.ruhexiu.view.me.PersonFragment;
import com.hc360.ruhexiu.view.mould.MouldBtnFragment;
import com.hc360.ruhexiu.view.mould.MouldQrFragment;

import java.io.Serializable;
import java.util.List;

public class ContainerActivity extends BaseActivity {
    /**
     * Read in initListener and passed on as the FragmentNavigator key for the fragment to show.
     */
    private String type;

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        type = getIntent().getStringExtra("type");

        switch (type) {

            // These cases need no extra arguments; showFragment takes the type string itself, and
            // onKeyDown later looks for the person screen by the tag person.
            case "person": case "login_type": case "account_info": case "about_us":
            case "suggestion": case "select_mould": {
                FragmentNavigator.showFragment(this, R.id.fl_container, type);
                break;
            }
            // 类型指示系列
            case "ins_detail": {
                // A missing ins_id arrives as -1; the id and the state go into the Serializable
                // argument array in that order.
                int insId = getIntent().getIntExtra("ins_id", -1);
                String status = getIntent().getStringExtra("ins_state");
                replaceFragment(R.id.fl_container,
                                FragmentNavigator.createFragment(
                                        type, new Serializable[]{insId, status}), InsDetailFragment.class.getName());
                break;
            }
            case "type_ins_full": {
                // Title, intro and id are handed over in this order as the argument array.
                String insTitle = getIntent().getStringExtra("ins_title");
                String insIntro = getIntent().getStringExtra("ins_intro");
                int insId = getIntent().getIntExtra("ins_id", -1);
                replaceFragment(R.id.fl_container, FragmentNavigator
                        .createFragment(type, new Serializable[]{insTitle, insIntro, insId}),
                        InsFullFragment.class.getName());
                break;
            }
            case "mould_qr": {
                // The template QR screen is tagged with its class name so onKeyDown can find it.
                InsBean insBean = (InsBean) getIntent().getSerializableExtra("ins_bean");
                replaceFragment(R.id.fl_container, FragmentNavigator
                        .createFragment(type, new InsBean[]{insBean}), MouldQrFragment.class.getName());
                break;
            }
            case "mould_btn": {
                String btnName = getIntent().getStringExtra("btn_name");
                String btnLink = getIntent().getStringExtra("btn_link");
                replaceFragment(R.id.fl_container, FragmentNavigator
                                .createFragment(type, new String[]{btnName, btnLink}),
                                MouldBtnFragment.class.getName());
                break;
            }
        }
    }

    @Override
    public void loadData() {

    }


    /**
     * 获取可见的fragment
     */
    public Fragment getVisibleFragment() {
        // Returns the first visible fragment in the manager's list, or null when none is visible;
        // null entries in the list are skipped.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible()) return fragment;
        }
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed by screen. A QR template screen is sent home and the container then
        // closes. A person screen with unsaved changes returns false and keeps the container open.
        // Otherwise a visible button-template fragment can consume back by returning true from
        // handleBack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Fragment fragment;
            try {
                // 模板二维码界面
                fragment = getSupportFragmentManager().findFragmentByTag(MouldQrFragment.class.getName());
                if (fragment != null) {
                    if (fragment instanceof MouldQrFragment) {
                        ((MouldQrFragment) fragment).goHome();
                    }
                } else {
                    fragment = getSupportFragmentManager().findFragmentByTag("person");
                    if (fragment != null) {
                        if (fragment instanceof PersonFragment && !((PersonFragment) fragment).hasNoChanges())
                            return false;
                    } else {
                        // 模板按钮界面
                        fragment = getVisibleFragment();
                        if (fragment != null && fragment instanceof MouldBtnFragment) {
                            boolean handled = ((MouldBtnFragment) fragment).handleBack();
                            if (handled) return true;
                        }
                    }
                }
            } catch (Exception e) {}
            // Every other case ends here, including an exception in the checks above: the visible
            // fragments are removed and the container finishes. Other keys fall through to return
            // false.
            FragmentNavigator.removeVisibleFragments(this);
            finish();
        }
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_container;
    }
}
