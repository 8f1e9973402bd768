/*
 * Formats dates for display and runs a one-second countdown. toRelativeDay compares a timestamp's
 * date part with today's and yesterday's dates from formatDate and swaps in a localized word.
 * countdown drives a PagingListener from an RxJava interval on the main thread and returns its
 * Disposable so the caller can stop it.
 */
package com.hc360.ruhexiu.util;

import android.content.Context;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.callback.PagingListener;
import com.hc360.ruhexiu.engine.Constant;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class TimeUtil
{
    public static String formatDate(long timeMillis)
    {
        // A new SimpleDateFormat on each call keeps any single instance from being shared across
        // threads; it uses the device's default time zone and locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date(timeMillis));
    }

    /**
     * createTime is split on single spaces. The part before the first space must match
     * formatDate's "yyyy-MM-dd" text, and only the part after it is kept. Example: today's date, a
     * space and "10:30" becomes the today string, two spaces, then "10:30". A bare date, or any
     * other day, is returned unchanged, and a null createTime throws.
     */
    public static String toRelativeDay(Context context, String createTime)
    {
        String[] split = createTime.split(" ");
        String today = formatDate(System.currentTimeMillis());
        String day = split[0];
        if (day.equals(today))
        {
            if (split.length > 1)
            {
               return context.getResources().getString(R.string.today) +"  "+split[1];
            } else
            {
                return createTime;
            }
        }
        // Yesterday is the date of the current time minus Constant.DAY_S, which is taken as
        // milliseconds.
        today = formatDate(System.currentTimeMillis() - Constant.DAY_S);
        if (day.equals(today))
        {
            if (split.length > 1)
            {
                return context.getResources().getString(R.string.yesterday) +"  "+split[1];
            } else
            {
                return createTime;
            }
        }
        return createTime;
    }

    /**
     * Ticks once per second starting immediately. Example: countdownTime 3 emits 3, 2, 1, 0, then
     * onCountdownFinish. onCountdownStart runs on subscribe.
     */
    public static Disposable countdown(int countdownTime, PagingListener pagingListener) {
        // A one-element array lets the anonymous observer hand out the Disposable. onSubscribe
        // runs during subscribe(), so the array is filled by the time this returns.
        final Disposable[] disposables = {null};
        // take(countdownTime + 1) counts the first tick, which has no delay. Example:
        // countdownTime -1 gives take(0), which completes at once, and anything lower makes take
        // throw.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(countdownTime+1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) {
                        return countdownTime - aLong;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        if (null != pagingListener) {
                            pagingListener.onCountdownStart();
                        }
                    }
                }).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables[0] = disposable;
            }
            @Override
            public void onNext(Long aLong) {
                // Runs on the main thread because of observeOn.
                if (null != pagingListener) {
                    pagingListener.onTick(aLong);
                }
            }

            // An error ends the countdown without calling onCountdownFinish.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                if (null != pagingListener) {
                    pagingListener.onCountdownFinish();
                }

            }
        });
        return disposables[0];
    }
}
