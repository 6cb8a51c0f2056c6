package com.meldera.sdk.model.request.user;

import lombok.Data;

/**
 * 修改用户状态请求对象
 */
@Data
public class UpdateMerchantUserStatusRequest {
    /**
     * 系统商户号
     */
    private String merchantNo;

    /**
     * 用户状态
     */
    private Integer status;
}
