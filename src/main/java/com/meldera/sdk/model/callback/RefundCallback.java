/*
 * Holds a refund notification's fields as plain data; Lombok's @Data generates accessors, equals,
 * hashCode and toString.
 */
package com.meldera.sdk.model.callback;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class RefundCallback {

    private String merchantNo;

    private String orderNo;

    private String reqSeqId;

    private String transStat;

    /**
     * BigDecimal keeps the amount's exact decimal value.
     */
    private BigDecimal ordAmt;

    private String transDate;

    private String transTime;

    private String transFinishTime;

    private String remark;

    private Long timestamp;

    private String sign;
}
