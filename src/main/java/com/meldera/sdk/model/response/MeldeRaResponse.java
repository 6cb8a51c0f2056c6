package com.meldera.sdk.model.response;

import lombok.Data;

/**
 * 网关统一响应
 *
 * @param <T> 业务数据类型
 */
@Data
public class MeldeRaResponse<T> {

    /**
     * 响应码
     */
    private Integer code;

    /**
     * 响应消息
     */
    private String msg;

    /**
     * 业务数据
     */
    private T data;
}
