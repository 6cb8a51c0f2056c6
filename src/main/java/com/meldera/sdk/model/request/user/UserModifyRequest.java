/*
 * Carries replacement base info and settlement card info for one merchant's registration, keyed by
 * merchant number.
 */
package com.meldera.sdk.model.request.user;

import lombok.Data;

/**
 * 商户服务商注册信息修改
 */
@Data
public class UserModifyRequest {

    private String merchantNo;
    /**
     * 修改后的基本信息
     */
    private UserRegisterRequest.BaseInfo baseInfo;
    /**
     * 修改后的结算卡信息
     */
    private UserRegisterRequest.CardInfo cardInfo;
}
