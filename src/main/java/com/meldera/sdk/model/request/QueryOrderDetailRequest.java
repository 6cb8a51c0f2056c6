package com.meldera.sdk.model.request;

import lombok.Data;

/**
 * 订单详情查询请求
 */
@Data
public class QueryOrderDetailRequest {
    /**
     * 订单号
     */
    private String orderNo;
}
