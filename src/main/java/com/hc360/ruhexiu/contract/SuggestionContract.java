package com.hc360.ruhexiu.contract;

import com.hc360.ruhexiu.view.base.FileChooseCallback;

/**
 * 意见反馈契约
 */
public interface SuggestionContract extends FileChooseCallback {
}
