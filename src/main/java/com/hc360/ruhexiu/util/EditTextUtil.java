/*
 * Switches groups of EditTexts between editable and read-only, and reads trimmed input. Editable
 * fields can take focus by touch and get a focus-selector background. Read-only ones lose the
 * ability to take focus and get a transparent background.
 */
package com.hc360.ruhexiu.util;

import android.widget.EditText;

import com.hc360.ruhexiu.R;

public class EditTextUtil {
    public static void enableEditTexts(EditText... editTexts){
        for (EditText editText : editTexts){
            editText.setFocusableInTouchMode(true);
            editText.setFocusable(true);
            editText.setBackgroundResource(R.drawable.selector_et_focus);
        }
    }

    public static void disableEditTexts(EditText... editTexts){
        for (EditText editText : editTexts){
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
            editText.setBackgroundResource(R.drawable.shape_transparent);
        }
    }

    /**
     * Any number of fields may be passed; with none, nothing changes.
     */
    public static void setEditTextsEnabled(boolean editable, EditText... editTexts){
        if (editable)
            enableEditTexts(editTexts);
        else
            disableEditTexts(editTexts);
    }

    /**
     * Strips leading and trailing whitespace, so a field holding only spaces yields an empty
     * string.
     */
    public static String getTrimmedText(EditText editText){
        return editText.getText().toString().trim();
    }
}
