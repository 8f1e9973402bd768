package com.hc360.ruhexiu.contract;

import com.hc360.ruhexiu.view.base.UiCallback;

/**
 * 删除项目契约
 */
public interface RemoveItemContract extends UiCallback {
}
