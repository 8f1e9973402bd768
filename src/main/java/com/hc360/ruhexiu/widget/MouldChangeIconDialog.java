/*
 * Dialog for changing one IconInfo's glyph and name. It previews icon.iconImg, lets the user edit
 * the name and offers a five-column grid of iconList entries. The adapter receives the dialog
 * itself, and setIconImg updates both the model and the preview. onSave writes the trimmed name
 * into the same IconInfo and passes it to OnIconSelectListener, so the caller's object is edited
 * in place.
 */
package com.hc360.ruhexiu.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.callback.OnIconSelectListener;
import com.hc360.ruhexiu.adapter.MouldChangeIconAdapter;
import com.hc360.ruhexiu.api.bean.moulddetail.IconInfo;
import com.hc360.ruhexiu.util.ToastUtil;
import com.hc360.ruhexiu.util.TextViewUtils;
import com.hc360.ruhexiu.engine.etwatch.MaxTextWatcher;
import com.hc360.ruhexiu.view.base.BaseDialog;

import java.util.List;

/**
 * @Package: com.hc360.ruhexiu.widget
 * @Descrip: 更改图标
 *
 */
public class MouldChangeIconDialog extends BaseDialog {
    @BindView(R.id.tv_icon)
    TextView mTvIcon;
    @BindView(R.id.et_icon_name)
    EditText mEtIconName;
    @BindView(R.id.rv_change_icon)
    RecyclerView mRvChangeIcon;

    OnIconSelectListener callback;
    List<String> iconList;
    /**
     * The object being edited. It must be non-null before the dialog shows, because onShow reads
     * it directly.
     */
    IconInfo icon;

    public MouldChangeIconDialog(Context context, IconInfo icon, List<String> iconList, OnIconSelectListener callback) {
        this(context);
        this.callback = callback;
        this.iconList = iconList;
        this.icon = icon;
    }

    public MouldChangeIconDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_mould_change_icon_layout;
    }

    @Override
    protected int getTitleResId() {
        return R.string.change_icon_se;
    }

    @Override
    protected void onShow() {
        // iconImg is rendered through TextViewUtils.setHtmlText, the same path setIconImg uses for
        // later changes.
        TextViewUtils.setHtmlText(mContext, mTvIcon, icon.iconImg);
        // The watcher is attached before the prefill below, so setText on the existing name passes
        // through it too.
        mEtIconName.addTextChangedListener(new MaxTextWatcher(5, mEtIconName, null));
        // An empty or null name leaves the field blank and skips placing the cursor.
        if (!TextUtils.isEmpty(icon.iconName)) {
            mEtIconName.setText(icon.iconName);
            // Any exception from placing the cursor is swallowed so the dialog still finishes
            // showing. Normally the cursor lands after the name, for example at index 3 for "Buy".
            try {
                mEtIconName.setSelection(icon.iconName.length());
            } catch (Exception e) {
            }
        }
        // Five per row: a list of 12 icons fills two full rows and two cells of a third.
        mRvChangeIcon.setLayoutManager(new GridLayoutManager(mContext, 5));
        mRvChangeIcon.setAdapter(new MouldChangeIconAdapter(R.layout.rv_mould_change_icon, iconList, this));
    }

    @Override
    protected void onSave() {
        String name = mEtIconName.getText().toString().trim();
        // A whitespace-only name trims to empty, shows the toast and keeps the dialog open.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShortToast(mContext, mContext.getResources().getString(R.string.input_icon_name));
        } else {
            // The name is set on the shared IconInfo before the callback, so the listener sees the
            // new value.
            icon.iconName = name;
            callback.onIconSelected(icon);
            dismiss();
        }
    }

    public String getIconImg() {
        return icon.iconImg;
    }

    /**
     * Updates the model and the preview together, so a later onSave reports the newly chosen
     * glyph.
     */
    public void setIconImg(String iconImg) {
        icon.iconImg = iconImg;
        TextViewUtils.setHtmlText(mContext, mTvIcon, iconImg);
    }
}
