/*
 * Holds an order number and refund sequence id; Lombok generates accessors.
 */
package com.meldera.sdk.model.request;

import lombok.Data;

@Data
public class RefundQueryRequest {
    private String orderNo;
    private String refundSeqId;
}
