package com.meldera.sdk.model.request;

import java.math.BigDecimal;

import lombok.Data;

/**
 * useMeldeRaCashier is a Boolean, so it may be null as well as true or false.
 */
@Data
public class PaymentRequest {
    /**
     * 商品标题 / 交易标题 / 订单标题
     */
    private String orderTitle;

    /**
     * 商品金额 / 交易金额 / 订单金额
     */
    private BigDecimal orderAmount;

    /**
     * 是否使用好之付收银台
     */
    private Boolean useMeldeRaCashier;

    /**
     * 后台通知地址
     */
    private String notifyUrl;

    /**
     * 页面跳转地址
     */
    private String redirectUrl;
}
