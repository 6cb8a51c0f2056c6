/*
 * Creates and cancels payment orders, each through one fixed path under /pay-core/payment.
 */
package com.meldera.sdk.api;

import com.alibaba.fastjson2.TypeReference;
import com.meldera.sdk.MeldeRaClient;
import com.meldera.sdk.model.request.CancelOrderRequest;
import com.meldera.sdk.model.request.PaymentRequest;
import com.meldera.sdk.model.response.MeldeRaResponse;
import com.meldera.sdk.model.response.pay.CancelOrderResponse;
import com.meldera.sdk.model.response.pay.PaymentResponse;

/**
 * Payment creation and cancellation through the client's signed execute. A failed call throws
 * MeldeRaException rather than returning null.
 */
public class PaymentApi {

    private final MeldeRaClient client;

    public PaymentApi(MeldeRaClient client) {
        this.client = client;
    }

    /**
     * The whole request is serialized into bizBody, so each of its fields also enters the signed
     * map.
     */
    public MeldeRaResponse<PaymentResponse> payment(PaymentRequest request) {
        return client.execute("/pay-core/payment/order", request,
                new TypeReference<MeldeRaResponse<PaymentResponse>>(PaymentResponse.class) {});
    }

    /**
     * Cancellation posts to its own path and parses into CancelOrderResponse; no checks on the
     * request run here before the call.
     */
    public MeldeRaResponse<CancelOrderResponse> cancelOrder(CancelOrderRequest request) {
        return client.execute("/pay-core/payment/cancel", request,
                new TypeReference<MeldeRaResponse<CancelOrderResponse>>(CancelOrderResponse.class) {});
    }
}
