/*
 * Page hooks to show or hide loading and to show a network error.
 */
package com.hc360.ruhexiu.view.base;

public interface PageLifecycle {

    void showLoading();
    void hideLoading();
    void showNetError();

}
