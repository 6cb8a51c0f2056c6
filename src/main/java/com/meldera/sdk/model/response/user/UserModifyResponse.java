package com.meldera.sdk.model.response.user;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 修改申请结果
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode
public class UserModifyResponse {

    /**
     * 商户号
     */
    private String merchantNo;

    /**
     * 申请状态
     */
    private Integer status;
}
