/*
 * Holds the merchant number, keys, gateway URL and HTTP timeouts, built through a Lombok builder
 * that falls back to 10000 ms connect and 30000 ms read when those are not set. validate() checks
 * merchant number, private key and gateway URL in that order and stops at the first blank one. It
 * logs an error and throws a fresh copy of the matching shared exception; the platform public key
 * is not checked.
 */
package com.meldera.sdk.config;

import com.meldera.sdk.exception.MeldeRaException;

import lombok.Builder;
import lombok.Data;
import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang3.StringUtils;

/**
 * 皓臻支付SDK配置类
 * <p>
 * SDK配置信息，包含商户号、密钥、网关地址等
 * </p>
 */
@Slf4j
@Data
@Builder
public class MeldeRaConfig {

    /**
     * 商户号
     */
    private String merchantNo;

    /**
     * 商户私钥
     */
    private String merchantPrivateKey;

    /**
     * 平台公钥
     */
    private String platformPublicKey;

    /**
     * 网关地址
     */
    private String gatewayUrl;

    /**
     * 连接超时时间（毫秒）
     * <p>
     * HTTP 连接超时时间，默认 10000（10秒）
     * </p>
     */
    @Builder.Default
    private Integer connectTimeout = 10000;

    /**
     * 读取超时时间（毫秒）
     * <p>
     * HTTP 读取超时时间，默认 30000（30秒）
     * </p>
     */
    @Builder.Default
    private Integer readTimeout = 30000;

    /**
     * 验证配置信息的完整性
     * <p>
     * 验证商户号、私钥、网关地址是否已配置，平台公钥不在此处校验
     * </p>
     */
    public void validate() {
        log.debug("【皓臻支付SDK】开始验证配置");

        // isBlank treats null, empty and whitespace-only strings alike, so a value of "  " fails
        // here as well.
        if (StringUtils.isBlank(merchantNo)) {
            log.error("【皓臻支付SDK】商户号为空");
            // clone() throws a new instance, so the shared constant is never thrown itself and the
            // stack trace starts here.
            throw MeldeRaException.MERCHANT_NO_EMPTY.clone();
        }

        if (StringUtils.isBlank(merchantPrivateKey)) {
            log.error("【皓臻支付SDK】商户私钥为空");
            throw MeldeRaException.MERCHANT_PRIVATE_KEY_EMPTY.clone();
        }

        if (StringUtils.isBlank(gatewayUrl)) {
            log.error("【皓臻支付SDK】网关地址为空");
            throw MeldeRaException.GATEWAY_URL_EMPTY.clone();
        }

        log.debug("【皓臻支付SDK】配置验证通过");
    }
}
