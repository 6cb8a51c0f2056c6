package com.meldera.sdk.model.request.settlement;

import lombok.Data;

/**
 * 请求退分账
 */
@Data
public class ReverseSplitRefundRequest {
    /**
     * 系统商户号,本平台下唯一
     */
    private String merchantNo;
    /**
     * 系统流水号
     */
    private String orderNo;
    /**
     * 取消原因(允许为空)
     */
    private String cancelReason;
}
