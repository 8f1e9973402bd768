package com.hc360.ruhexiu.util;

import android.content.Context;
import android.text.TextUtils;

import com.hc360.ruhexiu.R;

import java.util.regex.Pattern;

/**
 * Input checks for phone numbers (an 11-digit mainland mobile number), e-mail addresses, links and
 * passwords.
 */
public class PhoneValidator {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern URL = Pattern.compile("^https?://[\\w-]+(\\.[\\w-]+)*(:\\d+)?([/?#]\\S*)?$", Pattern.CASE_INSENSITIVE);
    private static final int PWD_MIN = 6, PWD_MAX = 16;

    public static boolean isPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /**
     * Only http and https links, as the button page opens them in a WebView.
     */
    public static boolean isUrl(String url) {
        return url != null && URL.matcher(url).matches();
    }

    /**
     * A password of PWD_MIN to PWD_MAX characters. The caller shows its own message.
     */
    public static boolean isValidPasswordLength(Context context, String pwd) {
        return !TextUtils.isEmpty(pwd) && pwd.length() >= PWD_MIN && pwd.length() <= PWD_MAX;
    }

    /**
     * Same rule; shows pwd_length_error itself when the password fails it.
     */
    public static boolean checkPwd(Context context, String pwd) {
        boolean valid = isValidPasswordLength(context, pwd);
        if (!valid) {
            ToastUtil.showShortToast(context, context.getString(R.string.pwd_length_error));
        }
        return valid;
    }
}
