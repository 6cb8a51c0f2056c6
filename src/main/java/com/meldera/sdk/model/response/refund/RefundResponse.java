package com.meldera.sdk.model.response.refund;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 退款 response
 */
@Data
public class RefundResponse {

    /**
     * 商户编号
     */
    private String merchantNo;

    /**
     * 商户订单号
     */
    private String orderNo;

    /**
     * 平台流水号
     */
    private String seqId;

    /**
     * 请求时间
     */
    private Date reqDate;

    /**
     * 原支付订单商户订单号
     */
    private String paySeqId;

    /**
     * 原支付订单发起时间
     */
    private String payReqDate;

    /**
     * 原支付订单渠道号
     */
    private String payUniqueId;

    /**
     * 退款请求时间
     */
    private String refundStartDate;

    /**
     * 退款请求时间
     */
    private Date refundStartTime;

    /**
     * 退款完成时间
     */
    private Date refundFinishTime;

    /**
     * 退款状态
     */
    private Integer refundStatus;

    /**
     * 退款金额
     */
    private BigDecimal refundAmount;

    /**
     * 实退款金额
     */
    private BigDecimal realRefundAmount;

    /**
     * 该笔支付总退款金额
     */
    private String totalRefAmount;

    /**
     * 该笔支付总退款手续费
     */
    private String totalRefFeeAmount;

    /**
     * 该笔支付退款笔数
     */
    private String refCount;

}
