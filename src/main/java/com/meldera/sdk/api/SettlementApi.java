package com.meldera.sdk.api;

import com.alibaba.fastjson2.TypeReference;
import com.meldera.sdk.MeldeRaClient;
import com.meldera.sdk.model.request.settlement.AcctSplitBunchRequest;
import com.meldera.sdk.model.request.settlement.ReverseSplitRefundRequest;
import com.meldera.sdk.model.response.MeldeRaResponse;
import com.meldera.sdk.model.response.settlement.AcctSplitBunchResponse;
import com.meldera.sdk.model.response.settlement.ReverseSplitRefundResponse;

/**
 * Split-account operations under the merchant split paths, sent through the client's signed
 * execute. Failures throw MeldeRaException.
 */
public class SettlementApi {

    /**
     * Shared by both methods and set once by the client.
     */
    private final MeldeRaClient client;

    public SettlementApi(MeldeRaClient client) {
        this.client = client;
    }

    /**
     * Returns the parsed envelope for acctSplitBunch without inspecting its contents.
     */
    public MeldeRaResponse<AcctSplitBunchResponse> acctSplitBunch(AcctSplitBunchRequest request) {
        return client.execute("/pay-core/merchant/split/acctSplitBunch", request,
                new TypeReference<MeldeRaResponse<AcctSplitBunchResponse>>(AcctSplitBunchResponse.class) {});
    }

    /**
     * The reverse split refund uses its own path and response type and is not routed through
     * RefundApi.
     */
    public MeldeRaResponse<ReverseSplitRefundResponse> reverseSplitRefund(ReverseSplitRefundRequest request) {
        return client.execute("/pay-core/merchant/split/reverseSplitRefund", request,
                new TypeReference<MeldeRaResponse<ReverseSplitRefundResponse>>(ReverseSplitRefundResponse.class) {});
    }
}
