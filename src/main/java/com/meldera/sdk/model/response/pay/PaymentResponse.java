package com.meldera.sdk.model.response.pay;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 预下单接口返回体
 */
@Data
public class PaymentResponse {

    /**
     * 商户号
     */
    private String merchantNo;
    /**
     * 支付通道类型
     */
    private String channelType;
    /**
     * 支付流水号
     */
    private String seqId;
    /**
     * 支付类型
     */
    private Integer payType;
    /**
     * 交易标题
     */
    private String orderTitle;
    /**
     * 订单金额
     */
    private BigDecimal orderAmount;
    /**
     * 支付凭证
     */
    private String payInfo;
    /**
     * 商户订单号
     */
    private String merchantOrderNo;
}
