package com.hc360.ruhexiu.callback;

/**
 * Like PageListener, but loadDetail takes a boxed Long id, and that type admits null.
 */
public interface PagingListener {
    void loadMore();

    void refresh();

    void loadDetail(Long id);
}
