/*
 * Sends a JSON body by POST to a URL and returns the response text. Every failure comes out as a
 * MeldeRaException: a non-2xx status, an IO error, or an interrupt during the wait.
 */
package com.meldera.sdk.util;

import com.meldera.sdk.exception.MeldeRaException;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * HTTP工具类
 * <p>
 * 以JSON格式POST请求网关，失败时抛出对应的MeldeRaException
 * </p>
 */
public final class HttpUtils {

    private HttpUtils() {
    }

    /**
     * 发送POST请求
     *
     * @param url            请求地址
     * @param body           JSON请求体
     * @param connectTimeout 连接超时时间（毫秒）
     * @param readTimeout    读取超时时间（毫秒）
     * @return 响应体
     * @throws MeldeRaException 非2xx状态码、IO异常或请求被中断时抛出
     */
    public static String post(String url, String body, int connectTimeout, int readTimeout) {
        // A new HttpClient is built on every call, so the connect timeout applies per request and
        // no connection state is kept between calls.
        HttpClient client = HttpClient.newBuilder()
                .connectTimeout(Duration.ofMillis(connectTimeout))
                .build();
        // The read timeout is set on the request, so it bounds the wait for the whole response; on
        // expiry the send throws an IOException subclass, which ends up as HTTP_IO_ERROR.
        HttpRequest request = HttpRequest.newBuilder(URI.create(url))
                .timeout(Duration.ofMillis(readTimeout))
                .header("Content-Type", "application/json;charset=UTF-8")
                .POST(HttpRequest.BodyPublishers.ofString(body, StandardCharsets.UTF_8))
                .build();
        try {
            HttpResponse<String> response = client.send(request,
                    HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
            // Integer division keeps only the hundreds digit, so 200 to 299 pass; 302 or 404 gives
            // 3 or 4 and fails.
            if (response.statusCode() / 100 != 2) {
                throw MeldeRaException.HTTP_REQUEST_FAILED.withMessage("HTTP " + response.statusCode());
            }
            return response.body();
        } catch (IOException e) {
            throw MeldeRaException.HTTP_IO_ERROR.setCause(e);
        } catch (InterruptedException e) {
            // Restoring the interrupt flag lets callers further up still see that the thread was
            // interrupted after the exception replaces InterruptedException.
            Thread.currentThread().interrupt();
            throw MeldeRaException.HTTP_INTERRUPTED.setCause(e);
        }
    }
}
