/*
 * Gathers six MouldConInfo lists and one IconInfo; any list left unset is null, not empty.
 */
package com.hc360.ruhexiu.api.bean;

import com.hc360.ruhexiu.api.bean.moulddetail.IconInfo;

import java.util.List;

public class MiBean {
    public List<MouldConInfo> descCon;
    public List<MouldConInfo> useCon;
    public List<MouldConInfo> canshuCon;
    public List<MouldConInfo> careCon;
    public List<MouldConInfo> installCon;
    public List<MouldConInfo> contactCon;
    public IconInfo icon;
}
