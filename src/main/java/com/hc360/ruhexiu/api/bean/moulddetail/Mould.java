/*
 * Pairs a mouldType string with an RvWrapper typed to a MouldAdapter subclass; the constructor
 * supplies both values.
 */
package com.hc360.ruhexiu.api.bean.moulddetail;

import com.hc360.ruhexiu.view.base.MouldAdapter;
import com.hc360.ruhexiu.widget.RvWrapper;

public class Mould<T extends MouldAdapter> {
    public String mouldType;
    public RvWrapper<T> rvWrapper;

    public Mould(String mouldType, RvWrapper<T> rvWrapper) {
        this.mouldType = mouldType;
        this.rvWrapper = rvWrapper;
    }
}
