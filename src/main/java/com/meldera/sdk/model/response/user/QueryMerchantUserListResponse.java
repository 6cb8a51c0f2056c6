/*
 * Holds a merchant user list query result as a list of per-user entries, with Lombok generating
 * accessors, toString and field-based equality at both levels.
 */
package com.meldera.sdk.model.response.user;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 查询用户列表结果
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode
public class QueryMerchantUserListResponse {

    /**
     * 用户列表
     */
    private List<MerchantUserInfo> userList;

    /**
     * This equals lets two results with matching user lists compare equal, since List equality
     * compares elements.
     */
    @Getter
    @Setter
    @ToString
    @EqualsAndHashCode
    public static class MerchantUserInfo {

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
    }
}
