package com.meldera.sdk;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.alibaba.fastjson2.TypeReference;
import com.meldera.sdk.config.MeldeRaConfig;
import com.meldera.sdk.model.callback.RefundCallback;
import com.meldera.sdk.model.enums.MeldeRaTypeEnum;
import com.meldera.sdk.model.enums.PayChannelEnum;
import com.meldera.sdk.model.enums.RefundStatusEnum;
import com.meldera.sdk.model.request.PaymentRequest;
import com.meldera.sdk.model.response.MeldeRaResponse;
import com.meldera.sdk.model.response.pay.PaymentResponse;
import com.meldera.sdk.stub.GatewayStub;
import com.meldera.sdk.util.SignUtils;
import com.sun.net.httpserver.HttpServer;

import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.security.KeyPair;

import org.junit.jupiter.api.Test;

import static com.meldera.sdk.exception.MeldeRaException.CONFIG_NULL;
import static com.meldera.sdk.exception.MeldeRaException.GATEWAY_URL_EMPTY;
import static com.meldera.sdk.exception.MeldeRaException.HTTP_IO_ERROR;
import static com.meldera.sdk.exception.MeldeRaException.HTTP_REQUEST_FAILED;
import static com.meldera.sdk.exception.MeldeRaException.MERCHANT_NO_EMPTY;
import static com.meldera.sdk.exception.MeldeRaException.MERCHANT_PRIVATE_KEY_EMPTY;
import static com.meldera.sdk.exception.MeldeRaException.PARSE_RESPONSE_FAILED;
import static com.meldera.sdk.exception.MeldeRaException.PLATFORM_PUBLIC_KEY_EMPTY;
import static com.meldera.sdk.exception.MeldeRaException.SIGN_FAILED;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MeldeRaClientTest extends StandInGatewayTest {

    @Test
    void refusesNullConfigAndEachBlankSetting() {
        // Each later case keeps every other setting valid, so only the one blank setting can cause
        // the expected error.
        assertFails(CONFIG_NULL, () -> new MeldeRaClient(null));
        // A merchant number of a single space is refused too, so whitespace counts as blank, not
        // only the empty string.
        assertFails(MERCHANT_NO_EMPTY, () -> new MeldeRaClient(MeldeRaConfig.builder()
                .merchantNo(" ").merchantPrivateKey("key").gatewayUrl("http://127.0.0.1").build()));
        assertFails(MERCHANT_PRIVATE_KEY_EMPTY, () -> new MeldeRaClient(MeldeRaConfig.builder()
                .merchantNo(MERCHANT_NO).merchantPrivateKey("").gatewayUrl("http://127.0.0.1").build()));
        // Here the gateway URL is never set, so null is refused the same way as blank.
        assertFails(GATEWAY_URL_EMPTY, () -> new MeldeRaClient(MeldeRaConfig.builder()
                .merchantNo(MERCHANT_NO).merchantPrivateKey("key").build()));
    }

    @Test
    void verifiesCallbackSignedByThePlatform() {
        KeyPair platformKeys = newKeyPair();
        // Only the platform public key matters for verification; the merchant private key "key" is
        // never used to sign here.
        MeldeRaClient verifier = new MeldeRaClient(MeldeRaConfig.builder().merchantNo(MERCHANT_NO)
                .merchantPrivateKey("key").gatewayUrl("http://127.0.0.1")
                .platformPublicKey(base64(platformKeys.getPublic())).build());
        RefundCallback callback = new RefundCallback();
        callback.setMerchantNo(MERCHANT_NO);
        callback.setOrderNo("O1");
        callback.setTransStat("S");
        callback.setOrdAmt(new BigDecimal("30.00"));
        callback.setTimestamp(1700000000000L);
        // Round-tripping through JSON gives a map holding the same field names and values the
        // client will see in a real callback.
        JSONObject params = JSON.parseObject(JSON.toJSONString(callback));
        String sign = SignUtils.generateSign(params, base64(platformKeys.getPrivate()));
        // The sign and an empty remark are added after signing; the next assertion expects
        // verification to still pass with both present.
        params.put("sign", sign);
        params.put("remark", "");

        assertTrue(verifier.verifyCallback(params, sign));
        // Changing one amount from 30.00 to 31.00 changes the signed text, so the same signature
        // must now fail.
        params.put("ordAmt", new BigDecimal("31.00"));
        assertFalse(verifier.verifyCallback(params, sign));
        // The shared client was built without a platform public key, so verifying through it is
        // refused before any signature check.
        assertFails(PLATFORM_PUBLIC_KEY_EMPTY, () -> client.verifyCallback(params, sign));
    }

    @Test
    void failsWithoutAGatewayOrASigningKey() throws Exception {
        int closedPort;
        // Binding port 0 gets a free port and closing the socket frees it again, leaving a port
        // nothing listens on.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        assertFails(HTTP_IO_ERROR, () -> client(closedPort, MERCHANT_NO, MERCHANT_PRIVATE_KEY)
                .paymentApi().payment(new PaymentRequest()));
        // SIGN_FAILED rather than HTTP_IO_ERROR shows the request is signed before any connection
        // is tried.
        assertFails(SIGN_FAILED, () -> client(closedPort, MERCHANT_NO, "bm90IGEga2V5")
                .paymentApi().payment(new PaymentRequest()));
    }

    @Test
    void failsOnWhatTheGatewayAnswers() throws Exception {
        assertFails(HTTP_REQUEST_FAILED, () -> client.execute("/pay-core/payment/unknown", new PaymentRequest(),
                new TypeReference<MeldeRaResponse<PaymentResponse>>() {}));
        int port = gateway.getAddress().getPort();
        assertEquals(GatewayStub.CODE_SIGN_INVALID, client(port, MERCHANT_NO, base64(newKeyPair().getPrivate()))
                .paymentApi().payment(new PaymentRequest()).getCode());

        HttpServer nullReply = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        nullReply.createContext("/", exchange -> {
            // A 200 reply whose 4-byte body is the JSON literal null parses to no response object,
            // which must surface as PARSE_RESPONSE_FAILED.
            exchange.sendResponseHeaders(200, 4);
            exchange.getResponseBody().write("null".getBytes());
            exchange.close();
        });
        nullReply.start();
        try {
            assertFails(PARSE_RESPONSE_FAILED, () -> client(nullReply.getAddress().getPort(), MERCHANT_NO,
                    MERCHANT_PRIVATE_KEY).paymentApi().payment(new PaymentRequest()));
        } finally {
            // Stopping in finally frees the throwaway server even when the assertion fails.
            nullReply.stop(0);
        }
    }

    @Test
    void looksUpPlatformCodes() {
        assertEquals(PayChannelEnum.UNIONPAY, PayChannelEnum.getEnum("U"));
        // Unknown codes and null input give null from getEnum and false from the is-checks, not an
        // exception.
        assertNull(PayChannelEnum.getEnum("X"));
        assertTrue(PayChannelEnum.isWechat("T"));
        assertFalse(PayChannelEnum.isAlipay(null));
        assertEquals(RefundStatusEnum.FAILED, RefundStatusEnum.getEnum(3));
        assertNull(RefundStatusEnum.getEnum(null));
        assertTrue(RefundStatusEnum.isSuccess(2));
        assertEquals(MeldeRaTypeEnum.JSAPI_WECHAT, MeldeRaTypeEnum.getEmum(2));
        assertNull(MeldeRaTypeEnum.getEmum(1));
    }
}
