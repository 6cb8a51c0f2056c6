/*
 * Holds a reversed split refund's result: order number, total refund amount and per-sub-account
 * details, with Lombok generating accessors, toString and field-based equality.
 */
package com.meldera.sdk.model.response.settlement;

import java.math.BigDecimal;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 撤销分账退款结果
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode
public class ReverseSplitRefundResponse {

	/**
	 * 订单编号
	 */
	private String orderNo;

	/**
	 * 退款总金额
	 */
	private BigDecimal totalRefundAmount;

	/**
	 * 退款子账户明细
	 */
	private List<MerchantRefundDetail> merchantRefundDetails;

	/**
	 * The refund amount here is text, unlike the BigDecimal total; this equality lets the outer
	 * list compare element by element.
	 */
	@Getter
	@Setter
	@ToString
	@EqualsAndHashCode
	public static class MerchantRefundDetail {

		/**
		 * 退款金额
		 */
		private String divAmt;

		/**
		 * 分账子账户编号
		 */
		private String merchantNo;
	}
}
