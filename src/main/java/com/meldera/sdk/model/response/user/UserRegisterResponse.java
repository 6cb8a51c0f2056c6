package com.meldera.sdk.model.response.user;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 注册申请结果
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode
public class UserRegisterResponse {

    /**
     * 商户号
     */
    private String merchantNo;

    /**
     * 申请状态
     */
    private Integer status;
}
