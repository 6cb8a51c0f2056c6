/*
 * Starts refunds and queries existing ones through the client's signed execute, with one fixed
 * path each under /pay-core/payment/refund. Failures throw MeldeRaException instead of returning
 * null.
 */
package com.meldera.sdk.api;

import com.alibaba.fastjson2.TypeReference;
import com.meldera.sdk.MeldeRaClient;
import com.meldera.sdk.model.request.RefundQueryRequest;
import com.meldera.sdk.model.request.RefundRequest;
import com.meldera.sdk.model.response.MeldeRaResponse;
import com.meldera.sdk.model.response.refund.RefundQueryResponse;
import com.meldera.sdk.model.response.refund.RefundResponse;

public class RefundApi {

    private final MeldeRaClient client;

    public RefundApi(MeldeRaClient client) {
        this.client = client;
    }

    /**
     * The refund query below posts to a sub-path of this one, /refund/query; both strings are
     * appended verbatim to the gateway URL.
     */
    public MeldeRaResponse<RefundResponse> refund(RefundRequest request) {
        return client.execute("/pay-core/payment/refund", request,
                new TypeReference<MeldeRaResponse<RefundResponse>>(RefundResponse.class) {});
    }

    public MeldeRaResponse<RefundQueryResponse> queryRefund(RefundQueryRequest request) {
        return client.execute("/pay-core/payment/refund/query", request,
                new TypeReference<MeldeRaResponse<RefundQueryResponse>>(RefundQueryResponse.class) {});
    }
}
