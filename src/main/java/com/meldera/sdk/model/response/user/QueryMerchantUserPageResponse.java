package com.meldera.sdk.model.response.user;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 分页查询用户结果
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode
public class QueryMerchantUserPageResponse {

    /**
     * 总条数
     */
    private Long total;

    /**
     * 当前页用户
     */
    private List<QueryMerchantUserListResponse.MerchantUserInfo> list;
}
