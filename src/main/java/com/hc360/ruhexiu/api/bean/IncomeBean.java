/*
 * Pairs a tradeDate string with an int value, both set by its constructor.
 */
package com.hc360.ruhexiu.api.bean;

public class IncomeBean {

    public String tradeDate;
    public int value;

    public IncomeBean(String tradeDate, int value) {
        this.tradeDate = tradeDate;
        this.value = value;
    }

    /**
     * For tradeDate "Mon" and value 12 this returns IncomeBean{tradeDate='Mon', value=12}.
     */
    @Override
    public String toString() {
        return "IncomeBean{" +
                "tradeDate='" + tradeDate + '\'' +
                ", value=" + value +
                '}';
    }
}
