package com.meldera.sdk.model.request;

import lombok.Data;

/**
 * 订单分页查询请求
 */
@Data
public class QueryOrderPageRequest {
    /**
     * 页码，从1开始
     */
    private Integer pageNum;

    /**
     * 每页条数
     */
    private Integer pageSize;
}
