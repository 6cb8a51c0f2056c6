package com.meldera.sdk.model.response.user;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 分页查询开通申请结果
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode
public class PageMerchantUserApplicationResponse {

    /**
     * 总条数
     */
    private Long total;

    /**
     * 当前页申请
     */
    private List<QueryUserApplicationDetailResponse> list;
}
