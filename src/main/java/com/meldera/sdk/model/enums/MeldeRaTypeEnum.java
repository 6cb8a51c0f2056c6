/*
 * Maps integer codes to constants through a static map filled once when the enum class
 * initialises.
 */
package com.meldera.sdk.model.enums;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public enum MeldeRaTypeEnum {

    NATIVE_ALIPAY(0, "NATIVE-支付宝"),
    JSAPI_WECHAT(2, "JSAPI-微信"),

    ;

    private final Integer code;

    private final String desc;

    private static final Map<Integer, MeldeRaTypeEnum> codeMap = new HashMap<>();

    static {
        // Runs after all constants exist, so each one is registered; a duplicate code would keep
        // the later constant.
        Arrays.stream(values()).forEach(node -> codeMap.put(node.code, node));
    }

    /**
     * Returns null for a null code or an unmapped code such as 1.
     */
    public static MeldeRaTypeEnum getEmum(Integer code) {
        if (code == null) {
            return null;
        }

        return codeMap.get(code);
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    MeldeRaTypeEnum(final Integer code, final String desc) {
        this.code = code;
        this.desc = desc;
    }
}
