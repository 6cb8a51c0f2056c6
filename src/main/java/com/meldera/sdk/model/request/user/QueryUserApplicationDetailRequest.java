package com.meldera.sdk.model.request.user;

import lombok.Data;

/**
 * 查询开通申请请求对象
 */
@Data
public class QueryUserApplicationDetailRequest {
    /**
     * 系统商户号
     */
    private String merchantNo;
}
