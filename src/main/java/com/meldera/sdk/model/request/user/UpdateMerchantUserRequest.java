/*
 * Carries the display and contact fields to update for the merchant user named by merchantNo.
 */
package com.meldera.sdk.model.request.user;

import lombok.Data;

/**
 * Unlike the open request, it has no name, type or SMS field.
 */
@Data
public class UpdateMerchantUserRequest {
    /**
     * 系统商户号
     */
    private String merchantNo;
    
    /**
     * 企业简称(仅用于显示)
     */
    private String shortName;
    
    /**
     * 负责人姓名
     */
    private String managerName;
    
    /**
     * 负责人电话
     */
    private String managerPhone;
    
    /**
     * 管理员邮箱
     */
    private String managerEmail;
    
    /**
     * 登陆页logo url:http地址
     */
    private String logoUrl;
}
