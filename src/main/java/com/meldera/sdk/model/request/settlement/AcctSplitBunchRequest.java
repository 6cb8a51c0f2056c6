/*
 * Carries one order's split request: the merchant and order, the amount to split, and the
 * receiving merchants' shares, with Lombok @Data generating accessors, equals and toString.
 */
package com.meldera.sdk.model.request.settlement;

import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * 账单分账请求对象
 */
@Data
public class AcctSplitBunchRequest {
    
     /**
     * 系统商户号,本平台下唯一
     */
    private String merchantNo;
    /**
     * 订单号
     */
    private String orderNo;
    /**
     * 分账明细
     */
    private List<AcctSplitBunch> acctSplitBunches;
    
     /**
     * 待分账的金额
     */
    private BigDecimal splitAmount;

    /**
     * One entry per receiving merchant and its share.
     */
    @Data
    public static class AcctSplitBunch {
        /**
        * 分账商户系统商户号
        */
        private String merchantNo;
        /**
        * 分账金额
        */
        private BigDecimal divAmt;
    }
}
