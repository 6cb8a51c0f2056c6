package com.meldera.sdk;

import com.meldera.sdk.config.MeldeRaConfig;
import com.meldera.sdk.exception.MeldeRaException;
import com.meldera.sdk.model.request.PaymentRequest;
import com.meldera.sdk.model.request.QueryOrderDetailRequest;
import com.meldera.sdk.model.response.MeldeRaResponse;
import com.meldera.sdk.model.response.order.QueryOrderDetailResponse;
import com.meldera.sdk.stub.GatewayStub;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigDecimal;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.function.Executable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Starts the gateway stand-in of stubs/ in-process on a free port, with a merchant key pair made
 * here, and a client signed with that pair's private key.
 */
abstract class StandInGatewayTest {

    static final String MERCHANT_NO = "M100001";

    static final KeyPair MERCHANT_KEYS = newKeyPair();

    static final String MERCHANT_PRIVATE_KEY = base64(MERCHANT_KEYS.getPrivate());

    /**
     * Static and reassigned by each subclass's BeforeAll, so it always points at the gateway of
     * the class being run.
     */
    static HttpServer gateway;

    static MeldeRaClient client;

    @BeforeAll
    static void startGateway() throws IOException {
        gateway = GatewayStub.start(0, base64(MERCHANT_KEYS.getPublic()));
        client = client(gateway.getAddress().getPort(), MERCHANT_NO, MERCHANT_PRIVATE_KEY);
    }

    @AfterAll
    static void stopGateway() {
        gateway.stop(0);
    }

    static MeldeRaClient client(int port, String merchantNo, String privateKey) {
        // Tests use this to build clients with another port, merchant number or key, such as a
        // closed port or an unknown key.
        return new MeldeRaClient(MeldeRaConfig.builder().merchantNo(merchantNo).merchantPrivateKey(privateKey)
                .gatewayUrl("http://127.0.0.1:" + port).build());
    }

    static String pay(MeldeRaClient payer, String amount) {
        PaymentRequest request = new PaymentRequest();
        request.setOrderTitle("order of " + amount);
        request.setOrderAmount(new BigDecimal(amount));
        // Returns the order number the gateway assigned; it relies on the payment succeeding,
        // since getData() is used without a check.
        return payer.paymentApi().payment(request).getData().getMerchantOrderNo();
    }

    static MeldeRaResponse<QueryOrderDetailResponse> detail(String orderNo) {
        QueryOrderDetailRequest request = new QueryOrderDetailRequest();
        request.setOrderNo(orderNo);
        // Always queries through the shared client, whichever client made the payment.
        return client.orderApi().queryOrderDetail(request);
    }

    static void assertAmount(String expected, BigDecimal actual) {
        // compareTo ignores scale, so "60.00" matches 60.0; a null actual amount throws instead of
        // failing the assertion.
        assertEquals(0, new BigDecimal(expected).compareTo(actual), "amount " + actual);
    }

    static KeyPair newKeyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            return generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            // The checked exception is wrapped so the static key field can be set in its
            // initializer.
            throw new IllegalStateException(e);
        }
    }

    static String base64(Key key) {
        // For RSA keys made by KeyPairGenerator, getEncoded gives PKCS#8 for the private key and
        // X.509 for the public key, the forms SignUtils decodes.
        return Base64.getEncoder().encodeToString(key.getEncoded());
    }

    /**
     * Codes are shared by several exceptions, so the message tells which one was thrown.
     */
    static void assertFails(MeldeRaException expected, Executable call) {
        MeldeRaException thrown = assertThrows(MeldeRaException.class, call);
        assertEquals(expected.getCode(), thrown.getCode());
        // startsWith lets a message with text added after the expected one still match; the actual
        // message is shown on failure.
        assertTrue(thrown.getMessage().startsWith(expected.getMessage()), thrown.getMessage());
    }
}
