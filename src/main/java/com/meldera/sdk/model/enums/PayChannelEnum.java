/*
 * Maps one-letter channel codes to constants: a static map built during class initialisation
 * serves lookups by code, and each is-method tests a code against a single constant.
 */
package com.meldera.sdk.model.enums;

import java.util.HashMap;
import java.util.Map;

public enum PayChannelEnum {

    ALIPAY("A", "支付宝"),
    WECHAT("T", "微信"),
    UNIONPAY("U", "银联二维码"),
    DIGITAL_CURRENCY("D", "数字货币"),

    ;

    private final String code;
    private final String desc;

    private static final Map<String, PayChannelEnum> CODE_MAP = new HashMap<>();

    static {
        for (PayChannelEnum value : values()) {
            CODE_MAP.put(value.getCode(), value);
        }
    }

    /**
     * Returns null for an unknown code; HashMap accepts a null key, so a null code also gives null
     * instead of throwing.
     */
    public static PayChannelEnum getEnum(String code) {
        return CODE_MAP.get(code);
    }

    /**
     * Calls equals on the constant's code, so a null argument gives false; matching is
     * case-sensitive, so "a" does not match ALIPAY.
     */
    public static boolean isAlipay(String code) {
        return ALIPAY.getCode().equals(code);
    }

    public static boolean isWechat(String code) {
        return WECHAT.getCode().equals(code);
    }

    public static boolean isUnionpay(String code) {
        return UNIONPAY.getCode().equals(code);
    }

    public static boolean isDigitalCurrency(String code) {
        return  DIGITAL_CURRENCY.getCode().equals(code);
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    PayChannelEnum(final String code, final String desc) {
        this.code = code;
        this.desc = desc;
    }
}
