/*
 * Runs the main payment flow end to end against a gateway. It builds a client from a merchant
 * number, a private key read from a file and a gateway URL, then pays 100.00. It reads that order
 * back by the number the payment answer returned, refunds 30.00 of it and queries that refund by
 * its sequence id. Each step feeds the next, so a payment or refund answer without data stops the
 * run with a NullPointerException.
 */
package com.meldera.sdk.example;

import com.meldera.sdk.MeldeRaClient;
import com.meldera.sdk.config.MeldeRaConfig;
import com.meldera.sdk.model.request.PaymentRequest;
import com.meldera.sdk.model.request.QueryOrderDetailRequest;
import com.meldera.sdk.model.request.RefundQueryRequest;
import com.meldera.sdk.model.request.RefundRequest;
import com.meldera.sdk.model.response.MeldeRaResponse;
import com.meldera.sdk.model.response.pay.PaymentResponse;
import com.meldera.sdk.model.response.refund.RefundResponse;
import com.meldera.sdk.stub.GatewayStub;

import java.math.BigDecimal;

/**
 * Example: pays, queries the order, refunds part of it and queries the refund, against the gateway
 * stand-in of stubs/ (see README). The first argument is the gateway URL.
 */
public class PaymentExample {

    public static void main(String[] args) throws Exception {
        MeldeRaConfig config = MeldeRaConfig.builder()
                .merchantNo("M100001")
                .merchantPrivateKey(GatewayStub.readKey("stubs/demo-merchant-private.key"))
                .gatewayUrl(args.length > 0 ? args[0] : "http://127.0.0.1:8080")
                .build();
        MeldeRaClient client = new MeldeRaClient(config);

        PaymentRequest payment = new PaymentRequest();
        payment.setOrderTitle("Demo order");
        payment.setOrderAmount(new BigDecimal("100.00"));
        payment.setNotifyUrl("http://127.0.0.1/notify");
        MeldeRaResponse<PaymentResponse> paid = client.paymentApi().payment(payment);
        // The printed text comes from the Lombok-generated toString of the response, so it shows
        // code, msg and data.
        System.out.println("payment: " + paid);

        QueryOrderDetailRequest detail = new QueryOrderDetailRequest();
        // The order is looked up by the merchant order number the gateway put in the payment
        // answer, not by anything set on the request.
        detail.setOrderNo(paid.getData().getMerchantOrderNo());
        System.out.println("order detail: " + client.orderApi().queryOrderDetail(detail));

        RefundRequest refund = new RefundRequest();
        // The refund and the later refund query reuse the same order number read back above.
        refund.setOrderNo(detail.getOrderNo());
        refund.setRefundAmount(new BigDecimal("30.00"));
        refund.setRemark("partial refund");
        MeldeRaResponse<RefundResponse> refunded = client.refundApi().refund(refund);
        System.out.println("refund: " + refunded);

        RefundQueryRequest query = new RefundQueryRequest();
        query.setOrderNo(detail.getOrderNo());
        // The sequence id from the refund answer ties the query to this particular refund of the
        // order.
        query.setRefundSeqId(refunded.getData().getSeqId());
        System.out.println("refund query: " + client.refundApi().queryRefund(query));
    }
}
