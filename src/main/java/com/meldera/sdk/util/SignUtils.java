/*
 * Signs and verifies parameter maps with SHA256withRSA. Both directions build the same text from
 * the map, so a signature made by one side verifies on the other only if both maps yield identical
 * key=value pairs after sorting and filtering. Keys and signatures travel as Base64 text.
 */
package com.meldera.sdk.util;

import com.meldera.sdk.exception.MeldeRaException;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

/**
 * 签名工具类
 * <p>
 * SHA256withRSA签名，参数按key排序拼接为 k=v&amp;k=v，不含sign和空值；密钥与签名均为Base64
 * </p>
 */
public final class SignUtils {

    /**
     * Key algorithm for KeyFactory; the private key is read as PKCS#8 and the public key as X.509.
     */
    private static final String KEY_ALGORITHM = "RSA";

    private static final String SIGN_ALGORITHM = "SHA256withRSA";

    private SignUtils() {
    }

    /**
     * 生成签名
     *
     * @param params     待签名参数
     * @param privateKey 商户私钥（Base64，PKCS#8）
     * @return Base64签名
     * @throws MeldeRaException 私钥无法签名时抛出SIGN_FAILED
     */
    public static String generateSign(Map<String, Object> params, String privateKey) {
        // Any failure, whether bad Base64, a key that cannot be parsed or a signing error, is
        // turned into SIGN_FAILED with the original exception as cause.
        try {
            Signature signature = Signature.getInstance(SIGN_ALGORITHM);
            signature.initSign(KeyFactory.getInstance(KEY_ALGORITHM)
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(privateKey))));
            signature.update(buildSignContent(params).getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(signature.sign());
        } catch (Exception e) {
            throw MeldeRaException.SIGN_FAILED.setCause(e);
        }
    }

    /**
     * 验证签名，任何异常都视为验签失败
     *
     * @param sign      Base64签名
     * @param params    参与签名的参数
     * @param publicKey 公钥（Base64，X.509）
     * @return 验签结果
     */
    public static boolean verifySign(String sign, Map<String, Object> params, String publicKey) {
        // Unlike signing, nothing is thrown here: a malformed key, bad Base64 in the signature or
        // a mismatch all just return false.
        try {
            Signature signature = Signature.getInstance(SIGN_ALGORITHM);
            signature.initVerify(KeyFactory.getInstance(KEY_ALGORITHM)
                    .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey))));
            signature.update(buildSignContent(params).getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.getDecoder().decode(sign));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Builds the signed text. For {b=2, sign=x, a=1, c=""} the TreeMap sorts to a, b, c, sign;
     * sign is dropped and c is dropped as empty, giving "a=1&b=2". Values are rendered with their
     * toString, so 30.00 and 30.0 give different text.
     */
    private static String buildSignContent(Map<String, Object> params) {
        return new TreeMap<>(params).entrySet().stream()
                .filter(entry -> !"sign".equals(entry.getKey()))
                .filter(entry -> entry.getValue() != null && !String.valueOf(entry.getValue()).isEmpty())
                .map(entry -> entry.getKey() + "=" + entry.getValue())
                .collect(Collectors.joining("&"));
    }
}
