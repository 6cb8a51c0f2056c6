package com.meldera.sdk.model.response.user;

import com.meldera.sdk.model.request.user.UserRegisterRequest;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 开通申请详情
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode
public class QueryUserApplicationDetailResponse {

    /**
     * 商户号
     */
    private String merchantNo;

    /**
     * 用户名称
     */
    private String merchantName;

    /**
     * 用户类型
     */
    private Integer merchantType;

    /**
     * 申请状态
     */
    private Integer status;

    /**
     * 注册或修改时提交的基本信息
     */
    private UserRegisterRequest.BaseInfo baseInfo;

    /**
     * 注册或修改时提交的结算卡信息
     */
    private UserRegisterRequest.CardInfo cardInfo;
}
