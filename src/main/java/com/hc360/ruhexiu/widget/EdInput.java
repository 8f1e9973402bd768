/*
 * Compound view inflated from layout_et_input that shows a title, an icon-font glyph and a value
 * line. The constructor binds the children and applies edTitle, edHint and edMaxLength from XML.
 * setInputText stores the full value but may display it shortened. getInputText returns the stored
 * value, not the displayed text.
 */
package com.hc360.ruhexiu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.util.TextViewUtils;

public class EdInput extends LinearLayout {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_input)
    TextView mTvInput;
    private String inputText;
    private int maxLength;
    @BindView(R.id.tv_icon_in)
    TextView mTvIconIn;

    public EdInput(Context context) {
        this(context, null);
    }

    public EdInput(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EdInput(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.layout_et_input, this);
        // Binding must follow the inflate, since the bound TextViews come from that layout.
        ButterKnife.bind(this);
        TextViewUtils.applyIconFont(context, mTvIconIn);
        try {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EdInput);
            String title = typedArray.getString(R.styleable.EdInput_edTitle);
            // Only the hint is set, so getInputText returns "" until setInputText is called.
            String hint = typedArray.getString(R.styleable.EdInput_edHint);
            // Without edMaxLength the limit is 10000 characters.
            maxLength = typedArray.getInt(R.styleable.EdInput_edMaxLength, 10000);
            mTvTitle.setText(title);
            if (!TextUtils.isEmpty(hint)) {
                mTvInput.setHint(hint);
            }
            typedArray.recycle();
        } catch (Exception e) {

        }
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setInputText(String text) {
        // Null or empty text is ignored, so the previous value stays on screen and in inputText.
        if (!TextUtils.isEmpty(text)) {
            inputText = text;
            // Only the display is cut; inputText keeps the whole string. With maxLength 5,
            // "abcdefg" shows "abcde..." while getInputText returns "abcdefg".
            if(inputText.length()>maxLength){
                mTvInput.setText(inputText.substring(0, maxLength)+"...");
            }else {
                mTvInput.setText(inputText);
            }
        }
    }

    public void setTextWithColor(String text, int color) {
        if (!TextUtils.isEmpty(text)) {
            mTvInput.setText(text);
            // color is a color resource id, resolved here. inputText is not touched, so
            // getInputText still returns the last value given to setInputText.
            mTvInput.setTextColor(getResources().getColor(color));
        }
    }

    public String getTitle() {
        String s = mTvTitle.getText().toString().trim();
        return TextUtils.isEmpty(s) ? "" : s;
    }

    public String getInputText() {
        return TextUtils.isEmpty(inputText) ? "" : inputText;
    }

    public TextView getTvInput() {
        return mTvInput;
    }
}
