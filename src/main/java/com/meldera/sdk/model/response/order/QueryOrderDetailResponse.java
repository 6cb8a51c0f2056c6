/*
 * Holds the result of an order detail query as plain data with no logic of its own. The outer
 * class groups five parts: hosting order basics, payment, trade confirmation, refund, and a list
 * of refund details. Lombok generates getters, setters, toString, equals and hashCode for the
 * outer class and each nested class. Every field is a reference type, so any part the response
 * leaves out stays null.
 */
package com.meldera.sdk.model.response.order;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 订单详情响应
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode
public class QueryOrderDetailResponse implements Serializable {

    /**
     * Fixed at 1 so Java serialization accepts instances across builds. Changing it makes
     * previously serialized forms fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /** 托管订单基础信息 */
    private HostingOrderInfo hostOrderInfo;

    /** 支付订单信息 */
    private PayOrderInfo payInfo;

    /** 交易确认记录 */
    private TradeConfirmRecord tradeConfirmRecord;

    /** 退款订单信息 */
    private RefundInfo refundInfo;

    /** 退款明细列表 */
    private List<RefundDetail> refundDetails;

    /**
     * 托管订单基础信息
     */
    @Data
    public static class HostingOrderInfo implements Serializable {
        /**
         * Each nested class implements Serializable with its own version id, because serializing
         * the outer class also serializes these nested objects.
         */
        private static final long serialVersionUID = 1L;
        /** 托管系统订单号 */
        private String orderNo;
        /** 商户编号 */
        private String merchantNo;
        /** 订单金额 */
        private BigDecimal orderAmount;
        /** 订单状态 */
        private Integer orderStatus;
        /** 创建时间 */
        private Date createTime;
        /** 更新时间 */
        private Date updateTime;
    }

    /**
     * 支付订单信息
     */
    @Data
    public static class PayOrderInfo implements Serializable {
        /**
         * The generated equals compares the BigDecimal amounts with BigDecimal.equals, which
         * counts scale. A payAmount of 1.0 and one of 1.00 therefore make two otherwise identical
         * objects unequal.
         */
        private static final long serialVersionUID = 1L;
        /** 订单号 */
        private String orderNo;
        /** 支付唯一标识 */
        private String payUniqueId;
        /** 支付金额 */
        private BigDecimal payAmount;
        /** 结算金额 */
        private BigDecimal settleAmount;
        /** 支付状态 */
        private Integer payStatus;
        /** 支付时间 */
        private Date payTime;
        /** 支付渠道 */
        private String payChannel;
        /** 支付类型 */
        private Integer payType;
    }

    /**
     * 交易确认记录
     */
    @Data
    public static class TradeConfirmRecord implements Serializable {
        /**
         * The Boolean settled has three states: null means the flag was not provided, which is
         * distinct from false.
         */
        private static final long serialVersionUID = 1L;
        /** 分账金额 */
        private BigDecimal splitAmount;
        /** 支付金额 */
        private BigDecimal payAmount;
        /** 已退金额 */
        private BigDecimal refundAmount;
        /** 可退金额 */
        private BigDecimal refundableAmount;
        /** 是否已结算 */
        private Boolean settled;
        /** 结算时间 */
        private Date settlementTime;
        /** 支付手续费 */
        private BigDecimal payFee;
    }

    /**
     * 退款订单信息
     */
    @Data
    public static class RefundInfo implements Serializable {
        /**
         * The two request times have different types here. reqDate is a Date, but payReqDate is a
         * String, so the original payment time keeps whatever text form it was received in.
         */
        private static final long serialVersionUID = 1L;
        /** 商户号 */
        private String merchantNo;
        /** 商户原订单号 */
        private String orderNo;
        /** 退款流水号 */
        private String seqId;
        /** 退款请求时间 */
        private Date reqDate;
        /** 原支付流水号 */
        private String paySeqId;
        /** 原支付请求时间 */
        private String payReqDate;
        /** 退款申请金额 */
        private BigDecimal refundAmount;
        /** 实际退款金额 */
        private BigDecimal realRefundAmount;
        /** 开始退款时间 */
        private Date refundStartTime;
        /** 退款完成时间 */
        private Date refundFinishTime;
    }

    /**
     * 退款明细
     */
    @Data
    public static class RefundDetail implements Serializable {
        /**
         * Unlike RefundInfo, both request dates here are Strings. Only transFinishTime is a Date.
         */
        private static final long serialVersionUID = 1L;
        /** 商户号 */
        private String merchantNo;
        /** 商户原订单号 */
        private String orderNo;
        /** 退款流水号 */
        private String reqSeqId;
        /** 退款请求日期 */
        private String reqDate;
        /** 原支付流水号 */
        private String orgReqId;
        /** 原支付请求日期 */
        private String orgReqDate;
        /** 交易状态 */
        private String transStat;
        /** 原订单金额 */
        private BigDecimal ordAmt;
        /** 实际退款金额 */
        private BigDecimal actualRefAmt;
        /** 交易结束时间 */
        private Date transFinishTime;
        /** 总退款金额 */
        private BigDecimal totalRefAmt;
        /** 总退款手续费金额 */
        private BigDecimal totalRefFeeAmt;
        /** 分账退款标识 */
        private String refCut;
    }
}
