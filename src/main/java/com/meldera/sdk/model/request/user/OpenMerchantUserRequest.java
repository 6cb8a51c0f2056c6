package com.meldera.sdk.model.request.user;

import lombok.Data;

/**
 * 开通普通用户权限请求对象
 */
@Data
public class OpenMerchantUserRequest {
    /**
     * 系统商户号
     */
    private String merchantNo;
    
    /**
     * 用户名称
     */
    private String merchantName;
    
    /**
     * 用户类型
     * 1:个人　2:企业用户
     */
    private Integer merchantType;
    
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
     * 是否自动发送短信
     * true:是
     * false:否
     */
    private Boolean sendSms;
    
    /**
     * 登陆页logo url:http地址
     */
    private String logoUrl;
}
