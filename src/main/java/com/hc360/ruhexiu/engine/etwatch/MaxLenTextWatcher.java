package com.hc360.ruhexiu.engine.etwatch;

import android.widget.EditText;
import android.widget.TextView;

/**
 * The same character limit as MaxTextWatcher, under the name MouldChangeIconDialog uses.
 */
public class MaxLenTextWatcher extends MaxTextWatcher {
    public MaxLenTextWatcher(int max, EditText et, TextView tvNum) {
        super(max, et, tvNum);
    }
}
