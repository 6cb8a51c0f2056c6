package com.meldera.sdk;

import com.meldera.sdk.api.MerchantUserApi;
import com.meldera.sdk.model.request.settlement.AcctSplitBunchRequest;
import com.meldera.sdk.model.request.settlement.ReverseSplitRefundRequest;
import com.meldera.sdk.model.request.user.OpenMerchantUserRequest;
import com.meldera.sdk.model.request.user.PageMerchantUserApplicationRequest;
import com.meldera.sdk.model.request.user.QueryMerchantUserListRequest;
import com.meldera.sdk.model.request.user.QueryMerchantUserPageRequest;
import com.meldera.sdk.model.request.user.QueryUserApplicationDetailRequest;
import com.meldera.sdk.model.request.user.UpdateMerchantUserRequest;
import com.meldera.sdk.model.request.user.UpdateMerchantUserStatusRequest;
import com.meldera.sdk.model.request.user.UserModifyRequest;
import com.meldera.sdk.model.request.user.UserRegisterRequest;
import com.meldera.sdk.model.response.settlement.ReverseSplitRefundResponse;
import com.meldera.sdk.model.response.user.OpenMerchantUserResponse;
import com.meldera.sdk.model.response.user.QueryMerchantUserListResponse;
import com.meldera.sdk.model.response.user.QueryMerchantUserPageResponse;
import com.meldera.sdk.model.response.user.QueryUserApplicationDetailResponse;
import com.meldera.sdk.stub.GatewayStub;

import java.math.BigDecimal;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

class MerchantJobsTest extends StandInGatewayTest {

    /**
     * Opening, updating, changing status and reading all act on merchant number U1, so each read
     * sees what the earlier calls stored.
     */
    @Test
    void opensUpdatesAndReadsMerchantUser() {
        MerchantUserApi users = client.merchantUserApi();
        OpenMerchantUserRequest open = new OpenMerchantUserRequest();
        open.setMerchantNo("U1");
        open.setMerchantName("Shop One");
        open.setMerchantType(2);
        OpenMerchantUserResponse opened = users.openMerchantUser(open).getData();
        assertEquals("Shop One", opened.getMerchantName());
        assertNotNull(opened.getChannelMerchantNo());
        // Opening the same merchant number a second time is refused by code rather than thrown.
        assertEquals(GatewayStub.CODE_REFUSED, users.openMerchantUser(open).getCode());

        UpdateMerchantUserRequest update = new UpdateMerchantUserRequest();
        update.setMerchantNo("U1");
        update.setShortName("One");
        assertEquals("U1", users.updateMerchantUser(update).getData().getMerchantNo());
        // Reusing the same request with a merchant number never opened gives CODE_NOT_FOUND.
        update.setMerchantNo("U-unknown");
        assertEquals(GatewayStub.CODE_NOT_FOUND, users.updateMerchantUser(update).getCode());

        UpdateMerchantUserStatusRequest status = new UpdateMerchantUserStatusRequest();
        status.setMerchantNo("U1");
        status.setStatus(0);
        // The status set to 0 is echoed back in the answer.
        assertEquals(0, users.updateMerchantUserStatus(status).getData().getStatus());

        QueryMerchantUserListRequest list = new QueryMerchantUserListRequest();
        list.setMerchantNo("U1");
        // The list entry must hold both the name given when opening and the status 0 set just
        // before, so it reflects every earlier change.
        QueryMerchantUserListResponse.MerchantUserInfo listed = users.queryMerchantUserList(list).getData().getUserList().get(0);
        assertEquals("Shop One", listed.getMerchantName());
        assertEquals(0, listed.getStatus());

        QueryMerchantUserPageRequest page = new QueryMerchantUserPageRequest();
        page.setPageNum(1);
        page.setPageSize(10);
        QueryMerchantUserPageResponse paged = users.queryMerchantUserPage(page).getData();
        assertEquals(1L, paged.getTotal());
        // The page entry is compared to the list entry with equals, so both queries must return
        // identical user info.
        assertEquals(listed, paged.getList().get(0));
    }

    @Test
    void registersModifiesAndReadsApplication() {
        MerchantUserApi users = client.merchantUserApi();
        UserRegisterRequest register = new UserRegisterRequest();
        register.setMerchantNo("A1");
        register.setMerchantName("Applicant");
        register.setMerchantType(1);
        register.setBaseInfo(new UserRegisterRequest.BaseInfo());
        register.getBaseInfo().setCertName("Old Name");
        // The card number set here is not resent by the modification below, yet must still be
        // present when the application is read.
        register.setCardInfo(new UserRegisterRequest.CardInfo());
        register.getCardInfo().setCardNo("6222000011112222");
        assertEquals("A1", users.userRegister(register).getData().getMerchantNo());

        UserModifyRequest modify = new UserModifyRequest();
        modify.setMerchantNo("A1");
        // Only base info is sent; card info stays null in the modify request.
        modify.setBaseInfo(new UserRegisterRequest.BaseInfo());
        modify.getBaseInfo().setCertName("New Name");
        assertEquals("A1", users.userModify(modify).getData().getMerchantNo());

        QueryUserApplicationDetailRequest detail = new QueryUserApplicationDetailRequest();
        detail.setMerchantNo("A1");
        QueryUserApplicationDetailResponse found = users.queryUserApplicationDetail(detail).getData();
        // The name comes from registration, the cert name from the modification, and the card
        // number from registration, so a part left null by the modification keeps its stored
        // value.
        assertEquals("Applicant", found.getMerchantName());
        assertEquals("New Name", found.getBaseInfo().getCertName());
        assertEquals("6222000011112222", found.getCardInfo().getCardNo());

        PageMerchantUserApplicationRequest page = new PageMerchantUserApplicationRequest();
        page.setPageNum(1);
        page.setPageSize(10);
        // The first page entry must equal the detail answer field for field, using the response
        // type's generated equals.
        assertEquals(found, users.pageMerchantUserApplication(page).getData().getList().get(0));
        detail.setMerchantNo("A-unknown");
        assertEquals(GatewayStub.CODE_NOT_FOUND, users.queryUserApplicationDetail(detail).getCode());
    }

    @Test
    void splitsOrderAndReversesSplit() {
        // The order is paid at 100.00 and 60.00 of it is split below.
        String orderNo = pay(client, "100.00");
        AcctSplitBunchRequest split = new AcctSplitBunchRequest();
        split.setOrderNo(orderNo);
        split.setSplitAmount(new BigDecimal("60.00"));
        // The parts add up to 40.00 + 10.00 = 50.00, which differs from the 60.00 split amount, so
        // the split is refused.
        split.setAcctSplitBunches(Arrays.asList(part("U1", "40.00"), part("U2", "10.00")));
        assertEquals(GatewayStub.CODE_REFUSED, client.settlementApi().acctSplitBunch(split).getCode());
        // Raising the second part in place gives 40.00 + 20.00 = 60.00, matching the split amount,
        // so the same request now succeeds.
        split.getAcctSplitBunches().get(1).setDivAmt(new BigDecimal("20.00"));
        assertEquals(GatewayStub.CODE_SUCCESS, client.settlementApi().acctSplitBunch(split).getCode());
        // The order detail records the split amount after a successful split.
        assertAmount("60.00", detail(orderNo).getData().getTradeConfirmRecord().getSplitAmount());

        ReverseSplitRefundRequest reverse = new ReverseSplitRefundRequest();
        reverse.setOrderNo(orderNo);
        ReverseSplitRefundResponse reversed = client.settlementApi().reverseSplitRefund(reverse).getData();
        // Reversal returns the full 60.00, with one detail per split part in the order the parts
        // were sent.
        assertAmount("60.00", reversed.getTotalRefundAmount());
        assertEquals(2, reversed.getMerchantRefundDetails().size());
        assertEquals("U2", reversed.getMerchantRefundDetails().get(1).getMerchantNo());
        // divAmt in the reversal detail is text, so it is converted before the scale-insensitive
        // comparison.
        assertAmount("20.00", new BigDecimal(reversed.getMerchantRefundDetails().get(1).getDivAmt()));
        // A second reversal of the same order finds nothing left to reverse and gives
        // CODE_NOT_FOUND.
        assertEquals(GatewayStub.CODE_NOT_FOUND, client.settlementApi().reverseSplitRefund(reverse).getCode());
    }

    /**
     * Builds one split part for a merchant number and amount given as decimal text.
     */
    private static AcctSplitBunchRequest.AcctSplitBunch part(String merchantNo, String amount) {
        AcctSplitBunchRequest.AcctSplitBunch part = new AcctSplitBunchRequest.AcctSplitBunch();
        part.setMerchantNo(merchantNo);
        part.setDivAmt(new BigDecimal(amount));
        return part;
    }
}
