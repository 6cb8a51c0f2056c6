package com.meldera.sdk.model.response.user;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 修改用户状态结果
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode
public class UpdateMerchantUserStatusResponse {

    /**
     * 商户号
     */
    private String merchantNo;

    /**
     * 用户状态
     */
    private Integer status;
}
