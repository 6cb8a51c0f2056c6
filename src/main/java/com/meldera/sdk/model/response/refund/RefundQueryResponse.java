package com.meldera.sdk.model.response.refund;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 退款订单
 */
@Data
public class RefundQueryResponse {

    /**
     * 商户编号
     */
    private String merchantNo;

    /**
     * 商户订单号
     */
    private String orderNo;

    /**
     * 平台退款流水号
     */
    private String refundSeqId;

    /**
     * 平台支付流水号
     */
    private String paySeqId;

    /**
     * 支付发起时间
     */
    private String payReqDate;

    /**
     * 退款订单金额
     */
    private BigDecimal refundAmount;

    /**
     * 实退款金额
     */
    private BigDecimal actualRefundAmount;

    /**
     * 退款状态
     */
    private Integer refundStatus;

    /**
     * 退款状态描述
     */
    private String refundStatusDesc;

    /**
     * 退款上账时间 ,yyyyMMddHHmmss
     */
    private String transFinishTime;

    /**
     * 平台手续费
     */
    private BigDecimal feeAmount;

    /**
     * 账务拆分标识
     */
    private String acctSplitBunch;

    /**
     * 退款未入账金额
     */
    private BigDecimal unconfirmAmount;

    /**
     * 退款已入账金额
     */
    private BigDecimal confirmedAmount;

    /**
     * 支付渠道
     */
    private String payChannel;

    /**
     * 退款申请请求接口传入
     */
    private String remark;

}
