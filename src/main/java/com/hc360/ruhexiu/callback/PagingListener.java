package com.hc360.ruhexiu.callback;

/**
 * Countdown callback: a start, a tick with the seconds left, and a finish.
 */
public interface PagingListener {
    void onCountdownFinish();

    void onCountdownStart();

    void onTick(Long secondsLeft);
}
