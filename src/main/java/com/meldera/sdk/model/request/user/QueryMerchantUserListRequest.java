package com.meldera.sdk.model.request.user;

import lombok.Data;

/**
 * 查询普通用户权限请求对象
 */
@Data
public class QueryMerchantUserListRequest {
    /**
     * 系统商户号
     */
    private String merchantNo;
}
