/*
 * Unchecked exception carrying an integer code grouped by area: -1 unknown, then 1001 config
 * through 1005 API. Prebuilt shared instances exist for each known failure. Callers derive a new
 * object from one of them via clone(), withMessage() or setCause(), each keeping the same code and
 * leaving the shared instance untouched. Equality and hashCode depend on the code alone, so every
 * config error compares equal whatever its message.
 */
package com.meldera.sdk.exception;

import java.util.Objects;

/**
 * 皓臻支付SDK异常类
 * <p>
 * 皓臻支付SDK运行时异常，支持异常码和异常消息的统一管理
 * </p>
 */
public class MeldeRaException extends RuntimeException {

    private static final long serialVersionUID = 7093280538049142784L;

    /**
     * 未知错误码
     */
    public static final int CODE_UNKNOWN = -1;

    /**
     * 配置错误
     */
    public static final int CODE_CONFIG_ERROR = 1001;

    /**
     * 签名错误
     */
    public static final int CODE_SIGN_ERROR = 1002;

    /**
     * HTTP请求错误
     */
    public static final int CODE_HTTP_ERROR = 1003;

    /**
     * 响应解析错误
     */
    public static final int CODE_PARSE_ERROR = 1004;

    /**
     * API调用错误
     */
    public static final int CODE_API_ERROR = 1005;

    /**
     * 未知异常
     */
    public final static MeldeRaException UNKNOWN_EXCEPTION = new MeldeRaException(CODE_UNKNOWN, "未预期的异常");

    /**
     * 配置为空
     */
    public static final MeldeRaException CONFIG_NULL = new MeldeRaException(CODE_CONFIG_ERROR, "配置不能为空");

    /**
     * 商户号为空
     */
    public static final MeldeRaException MERCHANT_NO_EMPTY = new MeldeRaException(CODE_CONFIG_ERROR, "商户号不能为空");

    /**
     * 商户私钥为空
     */
    public static final MeldeRaException MERCHANT_PRIVATE_KEY_EMPTY = new MeldeRaException(CODE_CONFIG_ERROR,
            "商户私钥不能为空");

    /**
     * 网关地址为空
     */
    public static final MeldeRaException GATEWAY_URL_EMPTY = new MeldeRaException(CODE_CONFIG_ERROR, "网关地址不能为空");

    /**
     * 平台公钥为空
     */
    public static final MeldeRaException PLATFORM_PUBLIC_KEY_EMPTY = new MeldeRaException(CODE_CONFIG_ERROR, "未配置平台公钥，无法验证签名");

    /**
     * 签名失败
     */
    public static final MeldeRaException SIGN_FAILED = new MeldeRaException(CODE_SIGN_ERROR, "签名失败");

    /**
     * HTTP请求失败
     */
    public static final MeldeRaException HTTP_REQUEST_FAILED = new MeldeRaException(CODE_HTTP_ERROR, "HTTP请求失败");

    /**
     * HTTP请求IO异常
     */
    public static final MeldeRaException HTTP_IO_ERROR = new MeldeRaException(CODE_HTTP_ERROR, "HTTP请求IO异常");

    /**
     * HTTP请求被中断
     */
    public static final MeldeRaException HTTP_INTERRUPTED = new MeldeRaException(CODE_HTTP_ERROR, "HTTP请求被中断");

    /**
     * 解析响应失败
     */
    public static final MeldeRaException PARSE_RESPONSE_FAILED = new MeldeRaException(CODE_PARSE_ERROR, "响应解析失败");

    /**
     * API调用失败
     */
    public static final MeldeRaException API_CALL_FAILED = new MeldeRaException(CODE_API_ERROR, "API调用失败");

    /**
     * This is the only field read by equals and hashCode; message and cause play no part.
     */
    private final Integer code;

    /**
     * 获取异常消息
     *
     * @return 异常消息
     */
    @Override
    public String getMessage() {
        return super.getMessage();
    }

    /**
     * A null code is stored as given; hashCode then unboxes it and throws NullPointerException.
     */
    public MeldeRaException(Integer code, String message) {
        super(message);
        this.code = code;
    }

    /**
     * Used by setCause so the derived exception keeps its code and message along with the cause.
     */
    public MeldeRaException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    /**
     * 克隆异常，配置相同的异常码和消息
     *
     * @return 克隆的异常
     */
    @Override
    public MeldeRaException clone() {
        // Builds through the constructor rather than Object.clone, so the copy gets a fresh stack
        // trace and any cause on the source is dropped.
        return new MeldeRaException(this.code, this.getMessage());
    }

    /**
     * HashCode
     *
     * @return hashCode
     */
    @Override
    public int hashCode() {
        // For example, MERCHANT_NO_EMPTY and GATEWAY_URL_EMPTY both hash to 1001.
        return this.code;
    }

    /**
     * 判断是否相等
     *
     * @param obj 对象
     * @return 是否相等
     */
    @Override
    public boolean equals(Object obj) {
        // Any subclass instance with the same code counts as equal.
        return null != obj && obj instanceof MeldeRaException
                && Objects.equals(((MeldeRaException) obj).code, this.code);
    }

    /**
     * 设置异常原因
     *
     * @param cause 异常原因
     * @return 异常
     */
    public MeldeRaException setCause(Throwable cause) {
        // Returns a new exception with this code, message and the given cause; this instance is
        // not changed.
        return new MeldeRaException(this.getCode(), this.getMessage(), cause);
    }

    /**
     * 设置异常详细消息
     *
     * @param detailMessage 详细消息
     * @return 异常
     */
    public MeldeRaException withMessage(String detailMessage) {
        // The result's message is the base message, then ": ", then the detail; a null detail
        // appends ": null".
        return new MeldeRaException(this.code, this.getMessage() + ": " + detailMessage);
    }

    public Integer getCode() {
        return code;
    }
}
