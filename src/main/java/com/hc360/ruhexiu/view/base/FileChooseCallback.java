/*
 * Callback that receives a chosen file and an optional extra string.
 */
package com.hc360.ruhexiu.view.base;

import android.support.annotation.Nullable;

import java.io.File;

public interface FileChooseCallback extends UiCallback{

    void onFileChosen(File file, @Nullable String extra);

}
