package com.meldera.sdk.model.response.user;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 开通用户结果
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode
public class OpenMerchantUserResponse {

    /**
     * 商户号
     */
    private String merchantNo;

    /**
     * 分账成员名称
     */
    private String merchantName;

    /**
     * 分账成员类型
     */
    private Integer merchantType;

    /**
     * 分账成员状态
     */
    private Integer status;

    /**
     * 渠道商户号
     */
    private String channelMerchantNo;
}
