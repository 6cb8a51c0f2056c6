/*
 * Gateway stand-in: a plain, in-memory stand-in for the payment platform's gateway, for the tests and
 * the README example only. It is not the platform and holds no real money, merchants or keys.
 */
package com.meldera.sdk.stub;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.alibaba.fastjson2.TypeReference;
import com.meldera.sdk.model.enums.RefundStatusEnum;
import com.meldera.sdk.util.SignUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Checks each request's sign with the merchant public key it was started with, answers the paths
 * that the API groups name from what earlier requests stored, and answers 404 to any other path.
 * An order is taken as paid when it is created: there is no payer here.
 */
public class GatewayStub implements HttpHandler {

    /** 成功 */
    public static final int CODE_SUCCESS = 200;
    /** 业务规则不通过 */
    public static final int CODE_REFUSED = 400;
    /** 验签失败 */
    public static final int CODE_SIGN_INVALID = 401;
    /** 订单、退款、用户、申请或分账不存在 */
    public static final int CODE_NOT_FOUND = 404;

    private static final int ORDER_PAID = 1;
    private static final int ORDER_CANCELLED = 2;
    private static final int USER_ACTIVE = 1;
    private static final int APPLICATION_PENDING = 0;

    private final String merchantPublicKey;
    private final Map<String, BiFunction<String, JSONObject, Object>> routes = new HashMap<>();
    private final Map<String, JSONObject> orders = new LinkedHashMap<>();
    private final List<JSONObject> refunds = new ArrayList<>();
    private final Map<String, JSONObject> users = new LinkedHashMap<>();
    private final Map<String, JSONObject> applications = new LinkedHashMap<>();
    private final Map<String, JSONObject> splits = new HashMap<>();
    private int sequence;

    /**
     * Starts the stand-in on 127.0.0.1; port 0 takes a free one.
     */
    public static HttpServer start(int port, String merchantPublicKey) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new GatewayStub(merchantPublicKey));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        start(port, readKey("stubs/demo-merchant-public.key"));
        System.out.println("Gateway stand-in listening on http://127.0.0.1:" + port);
    }

    /**
     * Reads a Base64 key file of stubs/, leaving out its '#' comment lines.
     */
    public static String readKey(String path) throws IOException {
        return Files.readAllLines(Paths.get(path)).stream()
                .filter(line -> !line.startsWith("#"))
                .collect(Collectors.joining()).trim();
    }

    GatewayStub(String merchantPublicKey) {
        this.merchantPublicKey = merchantPublicKey;
        routes.put("/pay-core/payment/order", this::payment);
        routes.put("/pay-core/payment/cancel", (merchantNo, biz) -> cancel(biz));
        routes.put("/pay-core/payment/refund", this::refund);
        routes.put("/pay-core/payment/refund/query", (merchantNo, biz) -> queryRefund(biz));
        routes.put("/pay-core/payment/queryHostingOrderPage", (merchantNo, biz) -> page(
                orders.values().stream().filter(order -> merchantNo.equals(order.get("merchantNo"))), biz));
        routes.put("/pay-core/payment/queryOrderDetail", (merchantNo, biz) -> orderDetail(biz));
        routes.put("/pay-core/merchant/user/open", (merchantNo, biz) -> add(users, biz, USER_ACTIVE)
                .fluentPut("channelMerchantNo", next("C")));
        routes.put("/pay-core/merchant/user/update", (merchantNo, biz) -> change(users, biz));
        routes.put("/pay-core/merchant/user/updateStatus", (merchantNo, biz) -> change(users, biz));
        routes.put("/pay-core/merchant/user/page", (merchantNo, biz) -> page(users.values().stream(), biz));
        routes.put("/pay-core/merchant/user/queryMerchantUserList", (merchantNo, biz) -> new JSONObject()
                .fluentPut("userList", users.values().stream().filter(user -> biz.getString("merchantNo") == null
                        || biz.getString("merchantNo").equals(user.get("merchantNo"))).collect(Collectors.toList())));
        routes.put("/pay-core/merchant/user/register", (merchantNo, biz) -> add(applications, biz, APPLICATION_PENDING));
        routes.put("/pay-core/merchant/user/modify", (merchantNo, biz) -> change(applications, biz));
        routes.put("/pay-core/merchant/user/page-application",
                (merchantNo, biz) -> page(applications.values().stream(), biz));
        routes.put("/pay-core/merchant/user/queryUserApplicationDetail",
                (merchantNo, biz) -> find(applications, biz.getString("merchantNo")));
        routes.put("/pay-core/merchant/split/acctSplitBunch", (merchantNo, biz) -> split(biz));
        routes.put("/pay-core/merchant/split/reverseSplitRefund", (merchantNo, biz) -> reverseSplit(biz));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        BiFunction<String, JSONObject, Object> route = routes.get(exchange.getRequestURI().getPath());
        if (route == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        JSONObject envelope = JSON.parseObject(exchange.getRequestBody().readAllBytes());
        String merchantNo = envelope.getString("merchantNo");
        String bizBody = envelope.getString("bizBody");
        // The signed set, rebuilt as the client's execute builds it.
        Map<String, Object> signParams = new HashMap<>();
        Map<String, Object> bizMap = JSON.parseObject(bizBody,
                new TypeReference<Map<String, Object>>(String.class, Object.class) {});
        if (bizMap != null) {
            signParams.putAll(bizMap);
        }
        signParams.put("merchantNo", merchantNo);
        signParams.put("timestamp", envelope.getLong("timestamp"));

        JSONObject reply = new JSONObject();
        try {
            if (!SignUtils.verifySign(envelope.getString("sign"), signParams, merchantPublicKey)) {
                throw new Refusal(CODE_SIGN_INVALID, "签名验证失败");
            }
            reply.fluentPut("code", CODE_SUCCESS).fluentPut("msg", "success")
                    .fluentPut("data", route.apply(merchantNo, JSON.parseObject(bizBody)));
        } catch (Refusal refusal) {
            reply.fluentPut("code", refusal.code).fluentPut("msg", refusal.getMessage());
        }
        byte[] body = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object payment(String merchantNo, JSONObject biz) {
        String orderNo = next("O");
        BigDecimal amount = biz.getBigDecimal("orderAmount");
        Date now = new Date();
        JSONObject order = new JSONObject().fluentPut("orderNo", orderNo).fluentPut("merchantNo", merchantNo)
                .fluentPut("orderAmount", amount).fluentPut("transAmt", amount).fluentPut("payAmt", amount)
                .fluentPut("orderStatus", ORDER_PAID).fluentPut("reqSeqId", next("P"))
                .fluentPut("hasSplit", false).fluentPut("hasSettlement", false)
                .fluentPut("createTime", now).fluentPut("updateTime", now);
        orders.put(orderNo, order);
        return biz.fluentPut("merchantNo", merchantNo).fluentPut("merchantOrderNo", orderNo)
                .fluentPut("seqId", order.get("reqSeqId"))
                .fluentPut("payInfo", Boolean.TRUE.equals(biz.getBoolean("useMeldeRaCashier"))
                        ? "/cashier?orderNo=" + orderNo : "qr:" + order.get("reqSeqId"));
    }

    private Object cancel(JSONObject biz) {
        paidOrder(biz.getString("orderNo")).fluentPut("orderStatus", ORDER_CANCELLED).fluentPut("updateTime", new Date());
        return new JSONObject();
    }

    private Object refund(String merchantNo, JSONObject biz) {
        JSONObject order = paidOrder(biz.getString("orderNo"));
        BigDecimal amount = biz.getBigDecimal("refundAmount");
        BigDecimal left = refundable(order);
        if (amount == null || amount.signum() <= 0 || amount.compareTo(left) > 0) {
            throw new Refusal(CODE_REFUSED, "退款金额须大于0且不超过可退金额" + left);
        }
        JSONObject refund = new JSONObject().fluentPut("merchantNo", merchantNo)
                .fluentPut("orderNo", order.get("orderNo")).fluentPut("refundSeqId", next("R"))
                .fluentPut("paySeqId", order.get("reqSeqId")).fluentPut("payReqDate", format(order.getDate("createTime")))
                .fluentPut("refundAmount", amount).fluentPut("actualRefundAmount", amount)
                .fluentPut("refundStatus", RefundStatusEnum.SUCCESS.getCode())
                .fluentPut("refundStatusDesc", RefundStatusEnum.SUCCESS.getDesc())
                .fluentPut("transFinishTime", format(new Date())).fluentPut("remark", biz.getString("remark"));
        refunds.add(refund);
        return new JSONObject(refund).fluentPut("seqId", refund.get("refundSeqId")).fluentPut("realRefundAmount", amount)
                .fluentPut("totalRefAmount", order.getBigDecimal("orderAmount").subtract(refundable(order)).toPlainString())
                .fluentPut("refCount", String.valueOf(refundsOf(order).count()));
    }

    private Object queryRefund(JSONObject biz) {
        String orderNo = biz.getString("orderNo");
        String refundSeqId = biz.getString("refundSeqId");
        return refunds.stream()
                .filter(refund -> orderNo == null || orderNo.equals(refund.get("orderNo")))
                .filter(refund -> refundSeqId == null || refundSeqId.equals(refund.get("refundSeqId")))
                .reduce((earlier, later) -> later)
                .orElseThrow(() -> new Refusal(CODE_NOT_FOUND, "退款不存在"));
    }

    private Object orderDetail(JSONObject biz) {
        JSONObject order = find(orders, biz.getString("orderNo"));
        JSONObject split = splits.get(order.getString("orderNo"));
        BigDecimal left = refundable(order);
        return new JSONObject().fluentPut("hostOrderInfo", order)
                .fluentPut("payInfo", new JSONObject().fluentPut("orderNo", order.get("orderNo"))
                        .fluentPut("payAmount", order.get("payAmt")).fluentPut("payStatus", order.get("orderStatus"))
                        .fluentPut("payTime", order.get("createTime")))
                .fluentPut("tradeConfirmRecord", new JSONObject().fluentPut("payAmount", order.get("payAmt"))
                        .fluentPut("refundAmount", order.getBigDecimal("orderAmount").subtract(left))
                        .fluentPut("refundableAmount", left)
                        .fluentPut("splitAmount", split == null ? null : split.get("splitAmount")))
                .fluentPut("refundDetails", refundsOf(order).map(refund -> new JSONObject()
                        .fluentPut("merchantNo", refund.get("merchantNo")).fluentPut("orderNo", refund.get("orderNo"))
                        .fluentPut("reqSeqId", refund.get("refundSeqId")).fluentPut("orgReqId", refund.get("paySeqId"))
                        .fluentPut("ordAmt", order.get("orderAmount")).fluentPut("actualRefAmt", refund.get("actualRefundAmount")))
                        .collect(Collectors.toList()));
    }

    private Object split(JSONObject biz) {
        JSONObject order = paidOrder(biz.getString("orderNo"));
        if (splits.containsKey(order.getString("orderNo"))) {
            throw new Refusal(CODE_REFUSED, "订单已分账");
        }
        BigDecimal splitAmount = biz.getBigDecimal("splitAmount");
        BigDecimal parts = biz.getList("acctSplitBunches", JSONObject.class).stream()
                .map(part -> part.getBigDecimal("divAmt")).reduce(BigDecimal.ZERO, BigDecimal::add);
        if (splitAmount == null || parts.compareTo(splitAmount) != 0 || splitAmount.compareTo(refundable(order)) > 0) {
            throw new Refusal(CODE_REFUSED, "分账明细之和须等于分账金额，且不超过订单可分金额");
        }
        splits.put(order.getString("orderNo"), biz);
        order.put("hasSplit", true);
        return new JSONObject();
    }

    private Object reverseSplit(JSONObject biz) {
        JSONObject split = splits.remove(biz.getString("orderNo"));
        if (split == null) {
            throw new Refusal(CODE_NOT_FOUND, "订单未分账");
        }
        orders.get(split.getString("orderNo")).put("hasSplit", false);
        return new JSONObject().fluentPut("orderNo", split.get("orderNo"))
                .fluentPut("totalRefundAmount", split.get("splitAmount"))
                .fluentPut("merchantRefundDetails", split.get("acctSplitBunches"));
    }

    private JSONObject paidOrder(String orderNo) {
        JSONObject order = find(orders, orderNo);
        if (order.getIntValue("orderStatus") != ORDER_PAID) {
            throw new Refusal(CODE_REFUSED, "订单已取消");
        }
        return order;
    }

    private BigDecimal refundable(JSONObject order) {
        return refundsOf(order).map(refund -> refund.getBigDecimal("refundAmount"))
                .reduce(order.getBigDecimal("orderAmount"), BigDecimal::subtract);
    }

    private Stream<JSONObject> refundsOf(JSONObject order) {
        return refunds.stream().filter(refund -> order.get("orderNo").equals(refund.get("orderNo")));
    }

    private static JSONObject add(Map<String, JSONObject> items, JSONObject item, int status) {
        if (items.putIfAbsent(item.getString("merchantNo"), item.fluentPut("status", status)) != null) {
            throw new Refusal(CODE_REFUSED, "商户号已存在: " + item.getString("merchantNo"));
        }
        return item;
    }

    private static JSONObject change(Map<String, JSONObject> items, JSONObject changes) {
        JSONObject item = find(items, changes.getString("merchantNo"));
        item.putAll(changes);
        return item;
    }

    private static JSONObject find(Map<String, JSONObject> items, String key) {
        JSONObject item = items.get(key);
        if (item == null) {
            throw new Refusal(CODE_NOT_FOUND, "记录不存在: " + key);
        }
        return item;
    }

    private static JSONObject page(Stream<JSONObject> items, JSONObject biz) {
        List<JSONObject> all = items.collect(Collectors.toList());
        int pageSize = biz.getIntValue("pageSize", 10);
        int from = Math.min(all.size(), (Math.max(biz.getIntValue("pageNum", 1), 1) - 1) * pageSize);
        return new JSONObject().fluentPut("total", all.size())
                .fluentPut("list", all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    private String next(String prefix) {
        return prefix + String.format("%08d", ++sequence);
    }

    private static String format(Date date) {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(date);
    }

    /** A business refusal, answered with its code and msg. */
    private static class Refusal extends RuntimeException {
        private final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
