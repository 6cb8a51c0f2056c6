package com.meldera.sdk;

import com.meldera.sdk.model.request.CancelOrderRequest;
import com.meldera.sdk.model.request.PaymentRequest;
import com.meldera.sdk.model.request.QueryOrderPageRequest;
import com.meldera.sdk.model.request.RefundQueryRequest;
import com.meldera.sdk.model.request.RefundRequest;
import com.meldera.sdk.model.response.MeldeRaResponse;
import com.meldera.sdk.model.response.order.QueryOrderDetailResponse;
import com.meldera.sdk.model.response.order.QueryOrderPageResponse;
import com.meldera.sdk.model.response.pay.PaymentResponse;
import com.meldera.sdk.model.response.refund.RefundQueryResponse;
import com.meldera.sdk.model.response.refund.RefundResponse;
import com.meldera.sdk.stub.GatewayStub;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

class PaymentJobsTest extends StandInGatewayTest {

    /**
     * The remark records the amount so a later refund query can check the remark comes back
     * unchanged.
     */
    private static MeldeRaResponse<RefundResponse> refund(String orderNo, String amount) {
        RefundRequest request = new RefundRequest();
        request.setOrderNo(orderNo);
        request.setRefundAmount(new BigDecimal(amount));
        request.setRemark("refund of " + amount);
        return client.refundApi().refund(request);
    }

    @Test
    void createsPayment() {
        PaymentRequest request = new PaymentRequest();
        request.setOrderTitle("Tea");
        request.setOrderAmount(new BigDecimal("88.80"));
        MeldeRaResponse<PaymentResponse> paid = client.paymentApi().payment(request);

        // Amounts are checked with compareTo via assertAmount, so 88.80 and 88.8 count as equal.
        assertEquals(GatewayStub.CODE_SUCCESS, paid.getCode());
        assertEquals(MERCHANT_NO, paid.getData().getMerchantNo());
        assertEquals("Tea", paid.getData().getOrderTitle());
        assertAmount("88.80", paid.getData().getOrderAmount());
        // No order number is set on the request; the gateway assigns one and returns it.
        assertNotNull(paid.getData().getMerchantOrderNo());
    }

    @Test
    void cancelsOrder() {
        String orderNo = pay(client, "10.00");
        CancelOrderRequest request = new CancelOrderRequest();
        request.setOrderNo(orderNo);

        assertEquals(GatewayStub.CODE_SUCCESS, client.paymentApi().cancelOrder(request).getCode());
        // After a cancel the order detail shows status 2; cancelling again is refused by code.
        assertEquals(2, detail(orderNo).getData().getHostOrderInfo().getOrderStatus());
        assertEquals(GatewayStub.CODE_REFUSED, client.paymentApi().cancelOrder(request).getCode());
    }

    @Test
    void refundsNoMoreThanIsLeft() {
        String orderNo = pay(client, "100.00");
        MeldeRaResponse<RefundResponse> first = refund(orderNo, "30.00");

        assertEquals(orderNo, first.getData().getOrderNo());
        assertAmount("30.00", first.getData().getRefundAmount());
        // Of 100.00 paid, 30.00 is refunded, leaving 70.00, so 70.01 is refused while exactly
        // 70.00 is then accepted.
        assertEquals(GatewayStub.CODE_REFUSED, refund(orderNo, "70.01").getCode());
        // The total refunded is compared as text, so here its scale must be exactly two decimals.
        assertEquals("100.00", refund(orderNo, "70.00").getData().getTotalRefAmount());
        assertEquals(GatewayStub.CODE_NOT_FOUND, refund("O-unknown", "1.00").getCode());
    }

    @Test
    void queriesRefund() {
        String orderNo = pay(client, "50.00");
        RefundQueryRequest request = new RefundQueryRequest();
        request.setOrderNo(orderNo);
        // The sequence id of the 20.00 refund is what links the query to that refund.
        request.setRefundSeqId(refund(orderNo, "20.00").getData().getSeqId());
        RefundQueryResponse found = client.refundApi().queryRefund(request).getData();

        assertEquals(request.getRefundSeqId(), found.getRefundSeqId());
        assertAmount("20.00", found.getRefundAmount());
        assertEquals("refund of 20.00", found.getRemark());
        request.setRefundSeqId("R-unknown");
        assertEquals(GatewayStub.CODE_NOT_FOUND, client.refundApi().queryRefund(request).getCode());
    }

    @Test
    void pagesOrders() {
        // A separate merchant number keeps this merchant's order list to the three orders paid
        // below.
        MeldeRaClient pager = client(gateway.getAddress().getPort(), "M-PAGE", MERCHANT_PRIVATE_KEY);
        pay(pager, "1.00");
        pay(pager, "2.00");
        String third = pay(pager, "3.00");
        QueryOrderPageRequest request = new QueryOrderPageRequest();
        // Page 2 with size 2 over 3 orders skips the first two, leaving one entry, which must be
        // the third order, 3.00.
        request.setPageNum(2);
        request.setPageSize(2);
        QueryOrderPageResponse page = pager.orderApi().queryOrderPage(request).getData();

        assertEquals(3L, page.getTotal());
        assertEquals(1, page.getList().size());
        assertEquals(third, page.getList().get(0).getOrderNo());
        assertAmount("3.00", page.getList().get(0).getOrderAmount());
    }

    @Test
    void queriesOrderDetail() {
        String orderNo = pay(client, "60.00");
        refund(orderNo, "15.00");
        QueryOrderDetailResponse found = detail(orderNo).getData();

        assertEquals(orderNo, found.getHostOrderInfo().getOrderNo());
        assertAmount("60.00", found.getHostOrderInfo().getOrderAmount());
        // Paying 60.00 and refunding 15.00 leaves 60.00 − 15.00 = 45.00 refundable, with one
        // refund recorded.
        assertAmount("45.00", found.getTradeConfirmRecord().getRefundableAmount());
        assertEquals(1, found.getRefundDetails().size());
        assertAmount("15.00", found.getRefundDetails().get(0).getActualRefAmt());
        assertEquals(GatewayStub.CODE_NOT_FOUND, detail("O-unknown").getCode());
    }
}
