package com.hc360.ruhexiu.view.base;

public interface PageLifecycle {

    void onStart();
    /**
     * Stop hook, named onStop2 as it stands.
     */
    void onStop2();
    void onPause();

}
