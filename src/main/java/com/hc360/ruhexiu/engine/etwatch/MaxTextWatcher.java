package com.hc360.ruhexiu.engine.etwatch;

import android.text.Editable;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Cuts the EditText's text to max characters, with the cursor after the kept text. A non-null
 * tvNum shows "length/max".
 */
public class MaxTextWatcher extends CustomTextWatcher {
    private final int max;
    private final EditText et;
    private final TextView tvNum;

    public MaxTextWatcher(int max, EditText et, TextView tvNum) {
        this.max = max;
        this.et = et;
        this.tvNum = tvNum;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > max) {
            s.delete(max, s.length());
            et.setSelection(max);
        }
        if (tvNum != null) {
            tvNum.setText(s.length() + "/" + max);
        }
    }
}
