/*
 * Maps nine merchant-user operations to their own paths under /pay-core/merchant/user: opening,
 * updating, status changes, paged and list queries, applications, registration and modification.
 * Each call builds an anonymous TypeReference subclass, so the full generic type survives erasure
 * for parsing: MeldeRaResponse of the concrete response class. The methods share nothing but the
 * client and may be called in any order.
 */
package com.meldera.sdk.api;

import com.alibaba.fastjson2.TypeReference;
import com.meldera.sdk.MeldeRaClient;
import com.meldera.sdk.model.request.user.OpenMerchantUserRequest;
import com.meldera.sdk.model.request.user.PageMerchantUserApplicationRequest;
import com.meldera.sdk.model.request.user.QueryMerchantUserListRequest;
import com.meldera.sdk.model.request.user.QueryMerchantUserPageRequest;
import com.meldera.sdk.model.request.user.QueryUserApplicationDetailRequest;
import com.meldera.sdk.model.request.user.UpdateMerchantUserRequest;
import com.meldera.sdk.model.request.user.UpdateMerchantUserStatusRequest;
import com.meldera.sdk.model.request.user.UserModifyRequest;
import com.meldera.sdk.model.request.user.UserRegisterRequest;
import com.meldera.sdk.model.response.MeldeRaResponse;
import com.meldera.sdk.model.response.user.OpenMerchantUserResponse;
import com.meldera.sdk.model.response.user.PageMerchantUserApplicationResponse;
import com.meldera.sdk.model.response.user.QueryMerchantUserListResponse;
import com.meldera.sdk.model.response.user.QueryMerchantUserPageResponse;
import com.meldera.sdk.model.response.user.QueryUserApplicationDetailResponse;
import com.meldera.sdk.model.response.user.UpdateMerchantUserResponse;
import com.meldera.sdk.model.response.user.UpdateMerchantUserStatusResponse;
import com.meldera.sdk.model.response.user.UserModifyResponse;
import com.meldera.sdk.model.response.user.UserRegisterResponse;

/**
 * Merchant user operations. Each method is a thin wrapper that posts the request to one fixed
 * gateway path through the client's execute, where it is signed. The reply is parsed into the
 * matching response type. Failures surface as MeldeRaException, never as a null result.
 */
public class MerchantUserApi {

    /**
     * Supplies the gateway URL, the signing key and the timeouts; a null client fails only at the
     * first call, with a NullPointerException.
     */
    private final MeldeRaClient client;

    /**
     * Built by the client itself, which passes its own instance.
     */
    public MerchantUserApi(MeldeRaClient client) {
        this.client = client;
    }

    /**
     * Paths start with a slash and are appended verbatim to the gateway URL, so they must match
     * the server's spelling exactly.
     */
    public MeldeRaResponse<OpenMerchantUserResponse> openMerchantUser(OpenMerchantUserRequest request) {
        return client.execute("/pay-core/merchant/user/open", request,
                new TypeReference<MeldeRaResponse<OpenMerchantUserResponse>>(OpenMerchantUserResponse.class) {});
    }

    public MeldeRaResponse<UpdateMerchantUserResponse> updateMerchantUser(UpdateMerchantUserRequest request) {
        return client.execute("/pay-core/merchant/user/update", request,
                new TypeReference<MeldeRaResponse<UpdateMerchantUserResponse>>(UpdateMerchantUserResponse.class) {});
    }

    /**
     * Status changes use their own path, separate from the general update above.
     */
    public MeldeRaResponse<UpdateMerchantUserStatusResponse> updateMerchantUserStatus(UpdateMerchantUserStatusRequest request) {
        return client.execute("/pay-core/merchant/user/updateStatus", request,
                new TypeReference<MeldeRaResponse<UpdateMerchantUserStatusResponse>>(UpdateMerchantUserStatusResponse.class) {});
    }

    /**
     * The page and queryMerchantUserList endpoints are distinct and have distinct response types;
     * any paging fields travel inside the request object.
     */
    public MeldeRaResponse<QueryMerchantUserPageResponse> queryMerchantUserPage(QueryMerchantUserPageRequest request) {
        return client.execute("/pay-core/merchant/user/page", request,
                new TypeReference<MeldeRaResponse<QueryMerchantUserPageResponse>>(QueryMerchantUserPageResponse.class) {});
    }

    public MeldeRaResponse<QueryMerchantUserListResponse> queryMerchantUserList(QueryMerchantUserListRequest request) {
        return client.execute("/pay-core/merchant/user/queryMerchantUserList", request,
                new TypeReference<MeldeRaResponse<QueryMerchantUserListResponse>>(QueryMerchantUserListResponse.class) {});
    }

    /**
     * This path is hyphenated while its neighbours use camelCase; the spelling must be kept as it
     * is.
     */
    public MeldeRaResponse<PageMerchantUserApplicationResponse> pageMerchantUserApplication(PageMerchantUserApplicationRequest request) {
        return client.execute("/pay-core/merchant/user/page-application", request,
                new TypeReference<MeldeRaResponse<PageMerchantUserApplicationResponse>>(PageMerchantUserApplicationResponse.class) {});
    }

    /**
     * The camelCase segment queryUserApplicationDetail is part of the URL sent, so renaming it
     * changes the endpoint.
     */
    public MeldeRaResponse<QueryUserApplicationDetailResponse> queryUserApplicationDetail(QueryUserApplicationDetailRequest request) {
        return client.execute("/pay-core/merchant/user/queryUserApplicationDetail", request,
                new TypeReference<MeldeRaResponse<QueryUserApplicationDetailResponse>>(QueryUserApplicationDetailResponse.class) {});
    }

    /**
     * Registration and the modify call below post to sibling paths and return their own response
     * types.
     */
    public MeldeRaResponse<UserRegisterResponse> userRegister(UserRegisterRequest request) {
        return client.execute("/pay-core/merchant/user/register", request,
                new TypeReference<MeldeRaResponse<UserRegisterResponse>>(UserRegisterResponse.class) {});
    }

    /**
     * Returns the parsed envelope as is; none of its fields is inspected here.
     */
    public MeldeRaResponse<UserModifyResponse> userModify(UserModifyRequest request) {
        return client.execute("/pay-core/merchant/user/modify", request,
                new TypeReference<MeldeRaResponse<UserModifyResponse>>(UserModifyResponse.class) {});
    }
}
