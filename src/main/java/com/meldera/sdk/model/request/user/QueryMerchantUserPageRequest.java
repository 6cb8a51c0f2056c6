package com.meldera.sdk.model.request.user;

import lombok.Data;

/**
 * 查询用户分页请求对象
 */
@Data
public class QueryMerchantUserPageRequest {
    /**
     * 页码，从1开始
     */
    private Integer pageNum;

    /**
     * 每页条数
     */
    private Integer pageSize;
}
