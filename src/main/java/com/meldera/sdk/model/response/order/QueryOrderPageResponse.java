package com.meldera.sdk.model.response.order;

import lombok.Data;

import java.util.List;

/**
 * 订单分页查询响应
 */
@Data
public class QueryOrderPageResponse {
    /**
     * 总条数
     */
    private Long total;

    /**
     * 当前页订单
     */
    private List<OrderInfo> list;
}
