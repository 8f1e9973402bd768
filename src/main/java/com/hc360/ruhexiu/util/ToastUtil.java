package com.hc360.ruhexiu.util;

import android.content.Context;
import android.widget.Toast;

/**
 * One Toast is reused, so a new message replaces the one on screen.
 */
public class ToastUtil {
    private static Toast toast = null;
    public static Toast showShortToast(Context context, CharSequence text) {
        if(toast == null){
            // The first call fixes the duration. Later calls only change the text, so
            // showLongToast after showShortToast stays short. The kept toast holds the application
            // context, never a screen's.
            toast =  Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        }else{
            toast.setText(text);
        }
        toast.show();
        return toast;
    }

    public static Toast showLongToast(Context context, CharSequence text) {
        if(toast == null){
            toast =  Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG);
        }else{
            toast.setText(text);

        }
        toast.show();
        return toast;
    }
}
