/*
 * Hosts the app's four bottom tabs in one container, switching among them by hiding and showing
 * fragments that are created on first use and then kept. The make tab is always reachable. The
 * other three first check MyApp.userId; when nobody is logged in, they offer phone binding through
 * BindPhonePop if a WeChat unionId is saved, or else start the login screen for a result. Switches
 * asked for from outside, by a HomeSelectEvent or a successful login result, are only recorded in
 * pendingTab and carried out in onResume. currentTab drives both the switch guards and the tab
 * colors, and a second back press within two seconds closes the activity.
 */
package com.hc360.ruhexiu.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.engine.Constant;
import com.hc360.ruhexiu.util.PrefsUtil;
import com.hc360.ruhexiu.util.TextViewUtils;
import com.hc360.ruhexiu.engine.event.HomeSelectEvent;
import com.hc360.ruhexiu.view.ContainerActivity;
import com.hc360.ruhexiu.view.MyApp;
import com.hc360.ruhexiu.view.base.BaseActivity;
import com.hc360.ruhexiu.widget.BindPhonePop;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity {
    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;
    @BindView(R.id.tv_make)
    TextView mTvMake;
    @BindView(R.id.tv_my_instruction)
    TextView mTvMyInstruction;
    @BindView(R.id.tv_message)
    TextView mTvMessage;
    @BindView(R.id.tv_me)
    TextView mTvMe;
    @BindView(R.id.tv_icon_make)
    TextView mTvIconMake;
    @BindView(R.id.ll_make)
    LinearLayout mLlMake;
    @BindView(R.id.tv_icon_my_instruction)
    TextView mTvIconMyInstruction;
    @BindView(R.id.ll_my_instruction)
    LinearLayout mLlMyInstruction;
    @BindView(R.id.tv_icon_message)
    TextView mTvIconMessage;
    @BindView(R.id.ll_message)
    LinearLayout mLlMessage;
    @BindView(R.id.tv_icon_me)
    TextView mTvIconMe;
    @BindView(R.id.ll_me)
    LinearLayout mLlMe;
    @BindView(R.id.ll_top)
    LinearLayout mLlTop;

    List<Fragment> fragments;

    /**
     * Each tab fragment is null until its tab is first shown. Once created, it stays added to
     * fl_container and is only hidden or shown after that, so its state survives tab switches.
     */
    private MeFragment meFragment;

    private InstructionsFragment instructionsFragment;

    private MakeFragment makeFragment;
    private MessagesFragment messagesFragment;
    /**
     * 0 is make, 1 instructions, 2 messages and 3 me; only the four show methods assign it.
     */
    private int currentTab = 0; // 当前 Tab 页面索引
    /**
     * Starting at 0 makes the first press always fall outside the two-second window, because the
     * difference is the whole current epoch time.
     */
    private long lastBackPressTime = 0; // 上次返回键时间戳
    /**
     * -1 means no switch is waiting; onActivityResult and onMessageEvent set it, and onResume
     * consumes it.
     */
    private int pendingTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initListener adds the tabs anew, so the ones a recreated activity would restore are not
        // brought back beside them.
        super.onCreate(null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void loadData() {

    }


    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        fragments = new ArrayList<>();

        // 设置图标
        TextViewUtils.applyIconFont(this, mTvIconMake, mTvIconMe, mTvIconMessage, mTvIconMyInstruction);
        // 默认显示首页
        showMakeFragment();
        // Subscribing is paired with the isRegistered check in onDestroy, so unregister only runs
        // when this subscription exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.e(MyApp.userId + "");
        // Events and login results only record the target, and the switch happens here once the
        // activity is resumed. -1, or any value outside 0 to 3, matches no case and is just
        // cleared. If pendingTab already equals currentTab, it is only cleared.
        if (pendingTab != currentTab) {
            switch (pendingTab) {
                case 0:
                    showMakeFragment();
                    break;
                case 1:
                    showInstructionsFragment();
                    break;
                case 2:
                    showMessagesFragment();
                    break;
                case 3:
                    showMeFragment();
                    break;
            }
        }
        // Clearing on every resume applies a recorded target at most once. For example, a message
        // login leaves 2 here, this resume shows MessagesFragment, and the next resume does
        // nothing.
        pendingTab = -1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HomeSelectEvent event) {
        // This only records the position. Even when the activity is in the foreground as the event
        // arrives, the switch waits for its next onResume, where a support FragmentManager commit
        // cannot land after onSaveInstanceState.
        pendingTab = event.position;
    }

    @OnClick({R.id.ll_make, R.id.ll_my_instruction, R.id.ll_message, R.id.ll_me})
    public void onViewClicked(View view) {
        // Tapping the tab that is already shown does nothing, and each branch compares currentTab
        // with that tab's own index.
        switch (view.getId()) {
            case R.id.ll_make:
                if (currentTab != 0) {
                    showMakeFragment();
                }
                break;
            case R.id.ll_my_instruction:
                if (currentTab != 1) {
                    // A userId above zero counts as logged in. Zero or below sends the user
                    // through phone binding or full login before the tab can open.
                    if (MyApp.userId > 0) {
                        showInstructionsFragment();
                    } else {
                        // 检查是否保存了微信 unionId
                        String unionId = PrefsUtil.getString(HomeActivity.this, "wx_union_id", "");
                        if (!TextUtils.isEmpty(unionId)) {
                            // The popup anchors above mLlTop. A successful bind switches at once
                            // instead of waiting for onResume, while choosing another login type
                            // falls back to the login screen, whose result comes back through
                            // onActivityResult.
                            new BindPhonePop(HomeActivity.this)
                                    .setListener(new BindPhonePop.BindPhonePopListener() {
                                        @Override
                                        public void onBindResult(boolean success) {
                                            if (success) {
                                                showInstructionsFragment();
                                            }
                                        }

                                        @Override
                                        public void onSwitchLoginType() {
                                            // 跳转到完整登录页面，使用不同的请求码
                                            startLoginForResult(Constant.LOGIN_TYPE_INSTRUCTION);
                                        }
                                    })
                                    .showAbove(mLlTop);
                        } else {
                            // The request code must match a case in onActivityResult, which maps
                            // it to tabs 1, 2 and 3.
                            startLoginForResult(Constant.LOGIN_TYPE_INSTRUCTION);
                        }
                    }
                }
                break;
            case R.id.ll_message:
                if (currentTab != 2) {
                    if (MyApp.userId > 0) {
                        showMessagesFragment();
                    } else {
                        // 检查是否保存了微信 unionId
                        String unionId = PrefsUtil.getString(HomeActivity.this, "wx_union_id", "");
                        if (!TextUtils.isEmpty(unionId)) {
                            new BindPhonePop(HomeActivity.this)
                                    .setListener(new BindPhonePop.BindPhonePopListener() {
                                        @Override
                                        public void onBindResult(boolean success) {
                                            if (success) {
                                                showMessagesFragment();
                                            }
                                        }

                                        @Override
                                        public void onSwitchLoginType() {
                                            // 跳转到完整登录页面，使用不同的请求码
                                            startLoginForResult(Constant.LOGIN_TYPE_MESSAGE);
                                        }
                                    })
                                    .showAbove(mLlTop);
                        } else {
                            startLoginForResult(Constant.LOGIN_TYPE_MESSAGE);
                        }
                    }
                }
                break;
            case R.id.ll_me:
                if (currentTab != 3) {
                    if (MyApp.userId > 0) {
                        showMeFragment();
                    } else {
                        // 检查是否保存了微信 unionId
                        String unionId = PrefsUtil.getString(HomeActivity.this, "wx_union_id", "");
                        if (!TextUtils.isEmpty(unionId)) {
                            // 有 unionId 时弹出 BindPhonePop
                            new BindPhonePop(HomeActivity.this)
                                    .setListener(new BindPhonePop.BindPhonePopListener() {
                                        @Override
                                        public void onBindResult(boolean success) {
                                            if (success) {
                                                // 成功后切换到我的页面
                                                showMeFragment();
                                            }
                                        }

                                        @Override
                                        public void onSwitchLoginType() {
                                            // 跳转到完整登录页面，使用不同的请求码
                                            startLoginForResult(Constant.LOGIN_TYPE_ME);
                                        }
                                    })
                                    .showAbove(mLlTop);
                        } else {
                            // 没有 unionId，直接跳转到完整登录页面
                            startLoginForResult(Constant.LOGIN_TYPE_ME);
                        }
                    }
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled login, leaves pendingTab untouched,
        // so the current tab stays. onActivityResult runs before onResume, so the tab chosen here
        // is shown by the onResume that follows.
        if (resultCode == RESULT_OK) {
            // 登录成功后，根据请求码切换到对应的目标页面
            switch (requestCode) {
                case Constant.LOGIN_TYPE_INSTRUCTION: // 我的说明
                    pendingTab = 1;
                    break;
                case Constant.LOGIN_TYPE_MESSAGE: // 消息
                    pendingTab = 2;
                    break;
                case Constant.LOGIN_TYPE_ME: // 我的
                    pendingTab = 3;
                    break;
            }
        }
    }

    /**
     * Every login opens the same ContainerActivity screen with type login_type. Only the request
     * code differs, and it tells onActivityResult which tab to open afterwards.
     */
    private void startLoginForResult(int requestCode) {
        Intent intent = new Intent(HomeActivity.this, ContainerActivity.class);
        intent.putExtra("type", "login_type");
        startActivityForResult(intent, requestCode);
    }

    /**
     * 显示 Me Fragment
     */
    private void showMeFragment() {
        // currentTab is set before anything else so that updateTabColors, called after the commit,
        // highlights index 3.
        currentTab = 3;

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // The fragment is created and added only on first use; later calls reuse the same
        // instance, which is already in the container.
        if (meFragment == null) {
            meFragment = new MeFragment();
            transaction.add(R.id.fl_container, meFragment);
        }

        // hideFragments also hides the fragment being shown, even one added a moment earlier. The
        // show comes later in the same transaction, so it ends up visible while the others stay
        // hidden.
        hideFragments(transaction);
        transaction.show(meFragment);
        // commit schedules the transaction on the main thread rather than running it here, while
        // the tab colors below change at once.
        transaction.commit();

        updateTabColors();
    }

    /**
     * 消息Fragment
     */
    private void showMessagesFragment() {
        currentTab = 2;

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        if (messagesFragment == null) {
            messagesFragment = new MessagesFragment();
            transaction.add(R.id.fl_container, messagesFragment);
        }

        hideFragments(transaction);
        transaction.show(messagesFragment);
        transaction.commit();

        updateTabColors();
    }

    private void showInstructionsFragment() {
        currentTab = 1;
        // Colors are updated before the transaction here and after it in the other show methods;
        // either order works because updateTabColors reads only currentTab.
        updateTabColors();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (instructionsFragment == null) {
            instructionsFragment = new InstructionsFragment();
            transaction.add(R.id.fl_container, instructionsFragment);
        }
        hideFragments(transaction);
        transaction.show(instructionsFragment);
        transaction.commit();
    }


    /**
     * 处理返回键点击事件
     * 连续两次在 2 秒内点击返回键退出应用
     */
    private void handleBackPress() {
        // Example: a press at 10000 ms with the last press at 0 gives 10000 > 2000, so it shows
        // the toast and stores 10000. A press at 11500 gives 1500 and finishes. A gap of exactly
        // 2000 also finishes, because the test is strictly greater.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastBackPressTime > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            lastBackPressTime = currentTime;
        } else {
            finish();
        }
    }


    @Override
    public void onBackPressed() {
        // The default back handling is skipped once the activity is finishing, such as after
        // handleBackPress has called finish.
        if (!isFinishing()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 处理返回键事件
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Every back key down goes through the double-press check; returning false reports the
            // event as not consumed, for back and every other key.
            handleBackPress();
        }
        return false;
    }

    /**
     * 显示首页 Fragment
     */
    private void showMakeFragment() {
        // initListener calls this first, which makes the make tab the starting tab before any
        // click or event.
        currentTab = 0;

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        if (makeFragment == null) {
            makeFragment = new MakeFragment();
            transaction.add(R.id.fl_container, makeFragment);
        }

        hideFragments(transaction);
        transaction.show(makeFragment);
        transaction.commit();

        updateTabColors();
    }

    /**
     * 隐藏所有 Fragment
     */
    private void hideFragments(FragmentTransaction transaction) {
        // The null checks skip tabs that were never opened and so were never added to the
        // transaction's container.
        if (makeFragment != null) {
            transaction.hide(makeFragment);
        }
        if (instructionsFragment != null) {
            transaction.hide(instructionsFragment);
        }
        if (meFragment != null) {
            transaction.hide(meFragment);
        }
        if (messagesFragment != null) {
            transaction.hide(messagesFragment);
        }
    }

    /**
     * 更新 Tab 颜色
     */
    private void updateTabColors() {
        // 首页按钮
        mTvMake.setTextColor(getResources().getColor(currentTab == 0 ? R.color.tvMainColor : R.color.tvNormalColor));
        // Each tab's label and icon get the same color: tvMainColor when currentTab equals that
        // tab's index, otherwise tvNormalColor. Because show methods only set 0 to 3, exactly one
        // pair is highlighted.
        mTvIconMake.setTextColor(getResources().getColor(currentTab == 0 ? R.color.tvMainColor : R.color.tvNormalColor));

        // 说明按钮
        mTvMyInstruction.setTextColor(getResources().getColor(currentTab == 1 ? R.color.tvMainColor : R.color.tvNormalColor));
        mTvIconMyInstruction.setTextColor(getResources().getColor(currentTab == 1 ? R.color.tvMainColor : R.color.tvNormalColor));

        // 消息按钮
        mTvMessage.setTextColor(getResources().getColor(currentTab == 2 ? R.color.tvMainColor : R.color.tvNormalColor));
        mTvIconMessage.setTextColor(getResources().getColor(currentTab == 2 ? R.color.tvMainColor : R.color.tvNormalColor));

        // 我的按钮
        mTvMe.setTextColor(getResources().getColor(currentTab == 3 ? R.color.tvMainColor : R.color.tvNormalColor));
        mTvIconMe.setTextColor(getResources().getColor(currentTab == 3 ? R.color.tvMainColor : R.color.tvNormalColor));
    }

}
