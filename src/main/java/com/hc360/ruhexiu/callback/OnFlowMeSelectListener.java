/*
 * Callback that delivers one FlowMeBean from the mould detail data through onFlowMeSelected.
 */
package com.hc360.ruhexiu.callback;

import com.hc360.ruhexiu.api.bean.MouldDetailInfo;

public interface OnFlowMeSelectListener {
    void onFlowMeSelected(MouldDetailInfo.ContentBean.ContextBean.TempConBean.FlowMeBean flowMe);
}
