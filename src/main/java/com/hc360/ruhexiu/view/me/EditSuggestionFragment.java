/*
 * Collects a feedback form (star rating, chosen problem types, a description capped at 200
 * characters, a phone number and up to five pictures) and hands it to a SuggestionRepository
 * presenter, which answers through the SuggestionView methods. mPresenter is created in initView
 * and initListener already calls it, so initView has to run first. Picked pictures come back
 * through onImageSaved with the tag set beforehand, and showPostPic uses that tag to append or
 * replace a picture. A successful submit clears the form and posts a SuggestionSelectEvent so the
 * list of sent suggestions reloads.
 */
package com.hc360.ruhexiu.view.me;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.adapter.EditSuggestionPicAdapter;
import com.hc360.ruhexiu.adapter.EditSuggestionTypeAdapter;
import com.hc360.ruhexiu.api.bean.PostPicInfo;
import com.hc360.ruhexiu.api.bean.SuggestionTypeInfo;
import com.hc360.ruhexiu.callback2.SuggestionView;
import com.hc360.ruhexiu.engine.Constant;
import com.hc360.ruhexiu.presenter.SuggestionRepository;
import com.hc360.ruhexiu.util.PrefsUtil;
import com.hc360.ruhexiu.util.TextViewUtils;
import com.hc360.ruhexiu.util.ToastUtil;
import com.hc360.ruhexiu.engine.etwatch.CustomTextWatcher;
import com.hc360.ruhexiu.engine.etwatch.MaxTextWatcher;
import com.hc360.ruhexiu.engine.event.SuggestionSelectEvent;
import com.hc360.ruhexiu.view.MyApp;
import com.hc360.ruhexiu.view.base.BasePhotoFragment;
import com.hc360.ruhexiu.widget.PicScanPop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.greenrobot.eventbus.EventBus;

public class EditSuggestionFragment extends BasePhotoFragment<SuggestionRepository>
        implements SuggestionView {
    @BindView(R.id.rat_bar)
    MaterialRatingBar mRatBar;
    @BindView(R.id.rv_problem)
    RecyclerView mRvProblem;
    @BindView(R.id.et_problem)
    EditText mEtProblem;
    @BindView(R.id.tv_problem_num)
    TextView mTvProblemNum;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.rv_pic)
    RecyclerView mRvPic;
    @BindView(R.id.tv_add)
    TextView mTvAdd;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.top)
    View mTop;
    Unbinder unbinder;
    /**
     * Problem types the user picked, read when submitting and cleared after success; it is public
     * and the type adapter is given this fragment, though nothing in this class adds to it.
     */
    public List<String> selectedTypes;
    private EditSuggestionTypeAdapter typeAdapter;
    private EditSuggestionPicAdapter picAdapter;
    /**
     * Kept so replacePic can refresh an open preview; each showPicScan call replaces it.
     */
    private PicScanPop picScanPop;
    /**
     * Pictures in display order; the picture adapter is built on this list, and showPostPic
     * appends to it or replaces entries by index.
     */
    public List<PostPicInfo> picInfos;

    @Override
    public void loadData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and click listeners through the Unbinder stored in
        // onCreateView, so onCreateView must have run.
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_suggestion;
    }

    @Override
    protected void initView() {
        mPresenter = new SuggestionRepository(this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Both lists are created here, before the picture adapter below is built on picInfos.
        selectedTypes = new ArrayList<>();
        picInfos = new ArrayList<>();
        TextViewUtils.applyIconFont(mContext, mTvAdd);
        // The type list comes back through showSuggestionTypes, which builds the type grid.
        mPresenter.loadSuggestionTypes();
        mTvProblemNum.setText("0/200");
        mEtProblem.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Shows the length capped at 200, so a pasted 205 characters reads 200/200 and 37
                // reads 37/200.
                int count = s.toString().length();
                if (s.toString().length() > 200) {
                    count = 200;
                }
                mTvProblemNum.setText(count + "/200");
            }
        });
        // A second watcher with the same limit of 200, registered after the counter watcher above.
        mEtProblem.addTextChangedListener(new MaxTextWatcher(200, mEtProblem, null));
        mRvPic.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        picAdapter = new EditSuggestionPicAdapter(R.layout.rv_edit_suggestion_pic, picInfos, this);
        mRvPic.setAdapter(picAdapter);
        // Add and remove animations use Constant.ANIM_DURATION, which covers the insert in
        // showPostPic and the removal from the preview.
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(Constant.ANIM_DURATION);
        itemAnimator.setRemoveDuration(Constant.ANIM_DURATION);
        mRvPic.setItemAnimator(itemAnimator);
    }

    @OnClick({R.id.tv_add, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                // Five pictures is the cap; with five present a toast names the limit, otherwise
                // the "pic_add" tag is recorded so the next picture is appended by showPostPic.
                if (picAdapter.getData().size() >= 5) {
                    ToastUtil.showShortToast(mContext, getString(Integer.valueOf(R.string.pic_max_left)) +
                            5 + getString(Integer.valueOf(R.string.pic_max_right)));
                } else {
                    setUploadTag("pic_add");
                }
                break;
            case R.id.tv_submit:
                // The float rating is truncated, so 3.5 stars becomes 3 and half a star becomes 0
                // and is rejected like no rating; the rating is checked before the types, and the
                // description and phone are only trimmed, not required.
                int rating = (int) mRatBar.getRating();
                if (rating > 0) {
                    if (selectedTypes.size() > 0) {
                        mPresenter.submitSuggestion(MyApp.userId,picAdapter.getData(),
                                mEtPhone.getText().toString().trim(),rating+"",
                                mEtProblem.getText().toString().trim(),selectedTypes);
                    } else {
                        ToastUtil.showShortToast(mContext, getString(Integer.valueOf(R.string.suggestion_type)));
                    }
                }else {
                    ToastUtil.showShortToast(mContext, getString(Integer.valueOf(R.string.rate)));
                }
                break;
        }
    }

    @Override
    public void showSuggestionTypes(SuggestionTypeInfo typeInfo) {
        // Three columns; the layout manager and adapter are rebuilt each time types arrive.
        mRvProblem.setLayoutManager(new GridLayoutManager(mContext, 3));
        typeAdapter = new EditSuggestionTypeAdapter(R.layout.rv_edit_suggestion_type,
                typeInfo.content, this);
        mRvProblem.setAdapter(typeAdapter);
    }

    @Override
    public void showPostPic(PostPicInfo postPicInfo, String tag) {
        // "pic_add" appends a picture, "img001".."img005" replace the picture at that position
        switch (tag) {
            case "pic_add":
                picInfos.add(postPicInfo);
                // Appending puts the new item last, so the insert index is the size minus one.
                picAdapter.notifyItemInserted(picInfos.size() - 1);
                break;
            case "img001":
                replacePic(postPicInfo, 0);
                break;
            case "img002":
                replacePic(postPicInfo, 1);
                break;
            case "img003":
                replacePic(postPicInfo, 2);
                break;
            case "img004":
                replacePic(postPicInfo, 3);
                break;
            case "img005":
                replacePic(postPicInfo, 4);
                break;
        }
    }

    @Override
    public void onSubmitted() {
        ToastUtil.showShortToast(mContext,getString(Integer.valueOf(R.string.submit_suggestion_success)));
        // Resets every input, including the type grid redrawn after its selection is cleared and
        // the picture list emptied through the adapter.
        mRatBar.setRating(0);
        selectedTypes.clear();
        typeAdapter.notifyDataSetChanged();
        mEtProblem.setText("");
        mEtPhone.setText("");
        picAdapter.getData().clear();
        picAdapter.notifyDataSetChanged();
        // MySuggestionFragment subscribes to this event and reloads its list from page 1.
        EventBus.getDefault().post(new SuggestionSelectEvent(1));
    }

    /**
     * Swaps one entry in place, keeping size and order; the position must already exist, so
     * "img003" with only two pictures throws IndexOutOfBoundsException from remove.
     */
    private void replacePic(PostPicInfo postPicInfo, int position) {
        picInfos.remove(position);
        picInfos.add(position, postPicInfo);
        picAdapter.notifyItemChanged(position);
        // An open preview re-reads its photos so it shows the replacement.
        if (null != picScanPop && picScanPop.isShowing()) {
            picScanPop.refreshPhotos();
        }
    }

    @Override
    public void onImageSaved(File file, Bitmap bitmap, String uploadTag) {
        // The upload tag is passed to the presenter unchanged together with the file.
        mPresenter.onFileChosen(file,uploadTag);
    }

    public void showPicScan(List<PostPicInfo> data, int currentPosition) {
        // The popup is built on every call, so it opens at the picture tapped.
        picScanPop = new PicScanPop(mContext, data, currentPosition, true);
        picScanPop.setOnPicScanSelectListener(new PicScanPop.PicScanSelectListener() {
            @Override
            public void onPhotoDelete(int position) {
                // Removes the entry from the adapter's data and animates the row away.
                picAdapter.getData().remove(position);
                picAdapter.notifyItemRemoved(position);
            }

            @Override
            public void onPhotoChange(int changeIndex) {
                // changeIndex is zero-based, so 0 gives "img001" and 4 gives "img005", matching
                // the cases in showPostPic and so replacePic positions 0 to 4.
                setUploadTag("img00" + (changeIndex + 1));
            }
        });
        // Inside SuggestionFragment the preview sits above that parent's toolbar; elsewhere it is
        // placed at mTop, offset by the stored "toolbar_height" preference, or 0 if none was
        // saved.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof SuggestionFragment) {
            SuggestionFragment suggestionFragment = (SuggestionFragment) parentFragment;
            picScanPop.showAbove(suggestionFragment.mLlToolbar);
        } else {
            picScanPop.showWithOffset(mTop, PrefsUtil.getInt(mContext, "toolbar_height", 0));
        }
    }
}
