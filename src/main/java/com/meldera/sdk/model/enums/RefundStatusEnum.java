/*
 * Maps integer refund status codes 0 to 3 to constants, using a code map filled during class
 * initialisation plus one predicate per status.
 */
package com.meldera.sdk.model.enums;

import java.util.HashMap;
import java.util.Map;

public enum RefundStatusEnum {
    INITIAL(0, "初始"),
    PROCESSING(1, "退款中"),
    SUCCESS(2, "退款成功"),
    FAILED(3, "退款失败"),

    ;

    private final Integer code;
    private final String desc;

    private static final Map<Integer, RefundStatusEnum> CODE_MAP = new HashMap<>();

    static {
        for (RefundStatusEnum value : values()) {
            CODE_MAP.put(value.getCode(), value);
        }
    }

    /**
     * Returns null for null or for any code outside 0 to 3, for example 4.
     */
    public static RefundStatusEnum getEnum(Integer code) {
        return CODE_MAP.get(code);
    }

    /**
     * Integer.equals compares by value rather than identity, so any boxed 0 matches, and null
     * gives false.
     */
    public static boolean isInitial(Integer code) {
        return INITIAL.getCode().equals(code);
    }

    public static boolean isProcessing(Integer code) {
        return PROCESSING.getCode().equals(code);
    }

    /**
     * For example, isSuccess(2) is true and isSuccess(3) is false.
     */
    public static boolean isSuccess(Integer code) {
        return SUCCESS.getCode().equals(code);
    }

    public static boolean isFailed(Integer code) {
        return FAILED.getCode().equals(code);
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    RefundStatusEnum(final Integer code, final String desc) {
        this.code = code;
        this.desc = desc;
    }
}
