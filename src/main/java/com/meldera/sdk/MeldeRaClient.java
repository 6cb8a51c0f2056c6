/*
 * Signs and posts JSON requests to the payment gateway, and checks signatures on callback
 * notifications. The constructor validates the config and builds five API facades that keep this
 * client and route every call back into execute. execute flattens the business object into a map,
 * adds merchantNo and one timestamp, and signs that map with the merchant private key. It then
 * posts an envelope that carries the raw bizBody string and parses the reply with the caller's
 * type reference. The validated config is the only state.
 */
package com.meldera.sdk;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.TypeReference;
import com.meldera.sdk.api.MerchantUserApi;
import com.meldera.sdk.api.OrderApi;
import com.meldera.sdk.api.PaymentApi;
import com.meldera.sdk.api.RefundApi;
import com.meldera.sdk.api.SettlementApi;
import com.meldera.sdk.config.MeldeRaConfig;
import com.meldera.sdk.exception.MeldeRaException;
import com.meldera.sdk.util.HttpUtils;
import com.meldera.sdk.util.SignUtils;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MeldeRaClient {

    private static final Logger log = LoggerFactory.getLogger(MeldeRaClient.class);

    private final MeldeRaConfig config;
    private final PaymentApi paymentApi;
    private final RefundApi refundApi;
    private final OrderApi orderApi;
    private final MerchantUserApi merchantUserApi;
    private final SettlementApi settlementApi;

    public MeldeRaClient(MeldeRaConfig config) {
        if (config == null) {
            log.error("【皓臻支付SDK】配置为空");
            // A null config is rejected here, before validate() could be called on it.
            throw MeldeRaException.CONFIG_NULL.clone();
        }
        config.validate();
        this.config = config;
        // Passing this during construction works because each facade constructor only stores the
        // reference.
        this.paymentApi = new PaymentApi(this);
        this.refundApi = new RefundApi(this);
        this.orderApi = new OrderApi(this);
        this.merchantUserApi = new MerchantUserApi(this);
        this.settlementApi = new SettlementApi(this);
        log.info("【皓臻支付SDK】初始化成功，商户号: {}, 网关: {}", config.getMerchantNo(), config.getGatewayUrl());
    }

    public PaymentApi paymentApi() {
        return paymentApi;
    }

    public RefundApi refundApi() {
        return refundApi;
    }

    public OrderApi orderApi() {
        return orderApi;
    }

    public MerchantUserApi merchantUserApi() {
        return merchantUserApi;
    }

    public SettlementApi settlementApi() {
        return settlementApi;
    }

    /**
     * 通用执行方法
     *
     * @param path          API路径
     * @param bizRequest    业务请求对象
     * @param typeReference 响应类型引用
     * @return 解析后的响应对象
     * @throws MeldeRaException 调用失败时抛出
     */
    public <T> T execute(String path, Object bizRequest, TypeReference<T> typeReference) {
        log.info("【皓臻支付SDK】开始调用API: {}", path);

        try {
            // 1. 构建URL
            String url = config.getGatewayUrl() + path;
            
            // 2. 将业务对象转换为JSON字符串
            String bizBody = JSON.toJSONString(bizRequest);
            log.debug("【皓臻支付SDK】业务参数: {}", bizBody);

            // 3. 生成签名参数
            long timestamp = System.currentTimeMillis();
            Map<String, Object> signParams = new HashMap<>();
            // 将业务数据转换为Map添加到签名参数中
            @SuppressWarnings("unchecked")
            Map<String, Object> bizMap = JSON.parseObject(bizBody,
                    new TypeReference<Map<String, Object>>(String.class, Object.class) {});
            // Guards the case where the serialized body parses to no map, such as a null
            // bizRequest; the signature then covers only merchantNo and timestamp.
            if (bizMap != null) {
                signParams.putAll(bizMap);
            }
            // Put after putAll, so a business field named merchantNo or timestamp is replaced in
            // the signed map by the configured value and the current time.
            signParams.put("merchantNo", config.getMerchantNo());
            signParams.put("timestamp", timestamp);

            // 4. 生成签名
            String sign = SignUtils.generateSign(signParams, config.getMerchantPrivateKey());

            // 5. 构建最终请求体
            Map<String, Object> requestBody = new HashMap<>();
            requestBody.put("merchantNo", config.getMerchantNo());
            // Uses the same timestamp as the signed map; reading the clock twice could make the
            // two differ.
            requestBody.put("timestamp", timestamp);
            // bizBody is sent as the JSON string itself, so the body nests it as an escaped
            // string, for example "{\"amount\":100}", not as an object.
            requestBody.put("bizBody", bizBody);
            requestBody.put("sign", sign);

            String requestJson = JSON.toJSONString(requestBody);
            
            // 6. 发送HTTP请求
            String responseJson = HttpUtils.post(url, requestJson, 
                    config.getConnectTimeout(), config.getReadTimeout());

            // 7. 解析响应
            T response = JSON.parseObject(responseJson, typeReference);

            // A reply that parses to null, such as an empty or literal null body, is reported as a
            // parse failure instead of being returned.
            if (response == null) {
                log.error("【皓臻支付SDK】响应解析失败，响应内容: {}", responseJson);
                throw MeldeRaException.PARSE_RESPONSE_FAILED.clone();
            }

            log.info("【皓臻支付SDK】API调用成功: {}", path);
            return response;

        } catch (MeldeRaException e) {
            // SDK exceptions, including the parse failure above, pass through unchanged instead of
            // being rewrapped as API_CALL_FAILED.
            throw e;
        } catch (Exception e) {
            log.error("【皓臻支付SDK】API调用异常: {}", path, e);
            throw MeldeRaException.API_CALL_FAILED.setCause(e);
        }
    }

    /**
     * 验签方法 - 验证回调通知的签名
     *
     * @param params 回调参数
     * @param sign   签名字符串
     * @return 验签结果
     */
    public boolean verifyCallback(Map<String, Object> params, String sign) {
        log.info("【皓臻支付SDK】开始验证回调签名");

        // Only a null key is checked, and the call throws rather than returning false.
        if (config.getPlatformPublicKey() == null) {
            log.error("【皓臻支付SDK】平台公钥未配置");
            throw MeldeRaException.PLATFORM_PUBLIC_KEY_EMPTY.clone();
        }

        boolean result = SignUtils.verifySign(sign, params, config.getPlatformPublicKey());
        log.info("【皓臻支付SDK】回调签名验证完成，结果: {}", result ? "成功" : "失败");
        return result;
    }
}
