/*
 * Holds one order's details as a plain data object; Lombok @Data generates accessors, equals,
 * hashCode and toString, and no field is validated.
 */
package com.meldera.sdk.model.response.order;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 订单详情
 */
@Data
public class OrderInfo {
    /**
     * 订单号
     */
    private String orderNo;
    private String merchantNo;
    /**
     * 订单金额
     */
    private BigDecimal orderAmount;
    /**
     * 交易金额
     */
    private BigDecimal transAmt;
    /**
     * 订单状态
     */
    private Integer orderStatus;
    /**
     * 创建时间
     */
    private Date createTime;
    /**
     * Lombok getters return the stored Date itself, so mutating it alters this object.
     */
    private Date updateTime;
    private String reqSeqId;
    private String tradeType;
    private String transStat;
    private BigDecimal payAmt;
    private Date endTime;
    /**
     * 是否已经分账
     */
    private Boolean hasSplit;
    /**
     * 是否已经清算
     */
    private Boolean hasSettlement;


}
