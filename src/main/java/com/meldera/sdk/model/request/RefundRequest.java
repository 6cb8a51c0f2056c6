package com.meldera.sdk.model.request;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 退款请求
 */
@Data
public class RefundRequest {
    /**
     * 订单号
     */
    private String orderNo;

    /**
     * 退款金额
     */
    private BigDecimal refundAmount;

    /**
     * 退款结果通知地址，接收RefundCallback
     */
    private String notifyUrl;

    /**
     * 备注，退款查询时原样返回
     */
    private String remark;
}
