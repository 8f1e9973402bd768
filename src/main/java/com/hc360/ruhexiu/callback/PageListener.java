package com.hc360.ruhexiu.callback;

/**
 * Like PagingListener, but it has reset in place of loadDetail.
 */
public interface PageListener {
    void loadMore();

    void refresh();

    void reset();
}
