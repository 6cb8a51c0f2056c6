package com.meldera.sdk.api;

import com.alibaba.fastjson2.TypeReference;
import com.meldera.sdk.MeldeRaClient;
import com.meldera.sdk.model.request.QueryOrderDetailRequest;
import com.meldera.sdk.model.request.QueryOrderPageRequest;
import com.meldera.sdk.model.response.MeldeRaResponse;
import com.meldera.sdk.model.response.order.QueryOrderDetailResponse;
import com.meldera.sdk.model.response.order.QueryOrderPageResponse;

/**
 * Order queries, both under the payment path; the paged query uses the hosting-order path. Results
 * come back parsed by the client, or failures throw MeldeRaException.
 */
public class OrderApi {

    private final MeldeRaClient client;

    public OrderApi(MeldeRaClient client) {
        this.client = client;
    }

    public MeldeRaResponse<QueryOrderPageResponse> queryOrderPage(QueryOrderPageRequest request) {
        return client.execute("/pay-core/payment/queryHostingOrderPage", request,
                new TypeReference<MeldeRaResponse<QueryOrderPageResponse>>(QueryOrderPageResponse.class) {});
    }

    /**
     * Single-order lookup, bound to QueryOrderDetailResponse.
     */
    public MeldeRaResponse<QueryOrderDetailResponse> queryOrderDetail(QueryOrderDetailRequest request) {
        return client.execute("/pay-core/payment/queryOrderDetail", request,
                new TypeReference<MeldeRaResponse<QueryOrderDetailResponse>>(QueryOrderDetailResponse.class) {});
    }
}
