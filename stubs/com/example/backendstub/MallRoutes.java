// Stand-in for the app's servers (not to be had here): store, cart, addresses, orders, payment orders and membership codes.
package com.example.backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import static com.example.backendstub.Backend.fail;
import static com.example.backendstub.Backend.ok;
import static com.example.backendstub.State.num;
import static com.example.backendstub.State.o;
import static com.example.backendstub.State.str;

final class MallRoutes {
    private MallRoutes() { }

    static final String[] GOODS = {"sellType", "courseName", "bogusBuycount", "context", "logo", "sourcePrice", "currentPrice", "stock", "courseId"};

    static void register(Backend b) {
        State s = b.state;
        b.routes.put("mall/marquee", r -> {
            JsonArray msg = new JsonArray();
            for (JsonElement e : s.all("orders", x -> "SUCCESS".equals(str(x, "states"))))
                msg.add(str(s.user(num(e.getAsJsonObject(), "userId")), "userName") + " 兑换了 " + str(e.getAsJsonObject(), "title"));
            return ok(o("msg", msg));
        });
        b.routes.put("mall/list", r -> {
            JsonArray groups = new JsonArray();
            for (JsonElement e : s.all("goods", g -> str(g, "sellType").equals(r.s("sellType")))) {
                JsonObject g = e.getAsJsonObject();
                JsonObject group = null;
                for (JsonElement x : groups) if (str(x.getAsJsonObject(), "subjectName").equals(str(g, "subjectName"))) group = x.getAsJsonObject();
                if (group == null) groups.add(group = o("subjectName", str(g, "subjectName"), "courseStoreList", new JsonArray()));
                group.getAsJsonArray("courseStoreList").add(State.pick(g, "courseId", "stock", "logo", "courseName", "bogusBuycount", "sellType", "currentPrice"));
            }
            return ok(o("courseList", groups));
        });
        b.routes.put("mall/goodsInfo", r -> {
            JsonObject g = s.find("goods", "courseId", r.i("courseId")), u = s.user(r.i("userId"));
            if (g == null || u == null) return fail("商品不存在");
            int inCart = 0;
            for (JsonElement c : cart(s, r.i("userId"))) inCart += num(c.getAsJsonObject(), "goodsNumber");
            return ok(o("course", State.pick(g, GOODS), "userAddressList", addresses(s, r.i("userId")), "defaultUserAddressId", defaultAddress(s, r.i("userId")),
                    "shopCarNumber", inCart, "residueCredit", str(u, "credit")));
        });
        b.routes.put("mall/storeLabels", r -> {
            JsonObject g = s.find("goods", "courseId", r.i("courseId"));
            return g == null ? fail("商品不存在") : ok(o("storeLabelList", g.has("labels") ? g.get("labels") : new JsonArray()));
        });
        b.routes.put("mall/addCart", r -> {
            JsonObject g = s.find("goods", "courseId", r.i("courseId"));
            if (g == null || s.user(r.i("userId")) == null) return fail("商品不存在");
            if (!"UKIDStore".equals(str(g, "sellType"))) return fail("积分商品不能加入购物车");
            // goodsNumber is the line's quantity: the count chosen on the goods page, or the cart's new count after +/-.
            int n = Math.max(1, r.i("goodsNumber"));
            JsonObject c = s.first("cart", x -> num(x, "userId") == r.i("userId") && num(x, "goodsid") == r.i("courseId"));
            if (n > num(g, "stock")) return fail("库存不足");
            if (c == null) s.list("cart").add(c = o("id", s.newId(), "userId", r.i("userId"), "goodsid", r.i("courseId"), "goodsNumber", 0, "color", "", "size", "", "check", false));
            c.addProperty("goodsNumber", n);
            int total = 0;
            for (JsonElement x : cart(s, r.i("userId"))) total += num(x.getAsJsonObject(), "goodsNumber");
            return ok("已加入购物车", o("shopcarNumber", total, "shopInfo", cartRow(s, c)));
        });
        b.routes.put("mall/cart", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement c : cart(s, r.i("userId"))) rows.add(cartRow(s, c.getAsJsonObject()));
            return ok(o("shopCartList", rows, "userAddressList", addresses(s, r.i("userId")), "defaultUserAddressId", defaultAddress(s, r.i("userId"))));
        });
        b.routes.put("mall/removeCart", r -> {
            List<String> ids = Arrays.asList(r.s("ids").split(","));
            int before = s.list("cart").size();
            s.list("cart").asList().removeIf(x -> num(x.getAsJsonObject(), "userId") == r.i("userId") && ids.contains(str(x.getAsJsonObject(), "id")));
            return before == s.list("cart").size() ? fail("购物车中没有这些商品") : ok("删除成功", null);
        });
        b.routes.put("mall/addAddress", r -> {
            JsonObject a = address(r);
            if (a == null) return fail("请填写完整的收货信息");
            a.addProperty("id", s.newId());
            s.list("addresses").add(a);
            return ok("添加成功", o("userAddressId", num(a, "id")));
        });
        b.routes.put("mall/updateAddress", r -> {
            JsonObject a = address(r), old = a == null ? null : s.find("addresses", "id", num(a, "id"));
            if (old == null || num(old, "userId") != num(a, "userId")) return o("id", 0);
            for (String k : a.keySet()) old.add(k, a.get(k));
            return old;
        });

        // ---- orders: money orders wait for the payment host (unpaid here); credit orders are paid from the user's credit at once
        Backend.H add = r -> {
            JsonObject u = s.user(r.i("userId"));
            if (u == null) return fail("用户不存在");
            String type = r.s("orderType"), pay = r.s("payType");
            JsonArray items = new JsonArray();
            double total = 0;
            String title;
            if ("MEMBER".equals(type) || "CREDITCARD".equals(type)) {
                JsonObject p = s.find("MEMBER".equals(type) ? "memberPlans" : "creditCards", "id", r.i("otherId"));
                if (p == null) return fail("商品不存在");
                title = "MEMBER".equals(type) ? str(p, "showMsg") : str(p, "credit") + "学分卡";
                total = State.dbl(p, "MEMBER".equals(type) ? "price" : "cardPrice");
                items.add(o("courseImgUrl", str(p, "imgPath"), "courseName", title, "currentPirce", String.valueOf(total)));
            } else if ("RESOURCE".equals(type)) {
                JsonObject x = s.find("resources", "courseId", r.i("otherId"));
                if (x == null) return fail("资源不存在");
                if (SchoolRoutes.boughtResource(s, r.i("userId"), r.i("otherId"))) return fail("您已购买该资源");
                title = str(x, "courseName");
                total = State.dbl(x, "currentPrice");
                items.add(o("courseImgUrl", str(x, "logo"), "courseName", title, "currentPirce", String.valueOf(total)));
            } else if ("CREDIT".equals(type) || "COMMODITY".equals(type)) {
                if (s.find("addresses", "id", r.s("month")) == null) return fail("请选择收货地址");
                JsonArray lines = new JsonArray();
                if ("CREDIT".equals(type)) {
                    JsonObject g = s.find("goods", "courseId", r.i("otherId"));
                    if (g == null) return fail("商品不存在");
                    lines.add(o("goods", g, "n", Math.max(1, r.i("goodsNumber"))));
                } else {
                    List<String> ids = Arrays.asList(r.s("start").split(","));
                    for (JsonElement c : cart(s, r.i("userId")))
                        if (ids.contains(str(c.getAsJsonObject(), "id")))
                            lines.add(o("goods", s.find("goods", "courseId", num(c.getAsJsonObject(), "goodsid")), "n", num(c.getAsJsonObject(), "goodsNumber")));
                    if (lines.size() == 0) return fail("请选择商品");
                }
                StringBuilder t = new StringBuilder();
                for (JsonElement l : lines) {
                    JsonObject g = l.getAsJsonObject().getAsJsonObject("goods");
                    int n = num(l.getAsJsonObject(), "n");
                    if (n > num(g, "stock")) return fail(str(g, "courseName") + "库存不足");
                    total += State.dbl(g, "currentPrice") * n;
                    t.append(t.length() == 0 ? "" : "、").append(str(g, "courseName"));
                    items.add(o("courseImgUrl", str(g, "logo"), "courseName", str(g, "courseName") + " x" + n, "currentPirce", str(g, "currentPrice")));
                }
                for (JsonElement l : lines) State.add(l.getAsJsonObject().getAsJsonObject("goods"), "stock", -num(l.getAsJsonObject(), "n"));
                if ("COMMODITY".equals(type)) {
                    List<String> ids = Arrays.asList(r.s("start").split(","));
                    s.list("cart").asList().removeIf(x -> num(x.getAsJsonObject(), "userId") == r.i("userId") && ids.contains(str(x.getAsJsonObject(), "id")));
                }
                title = t.toString();
            } else return fail("订单类型错误");
            boolean byCredit = "CREDIT".equals(pay);
            if (byCredit && !("CREDIT".equals(type) || "RESOURCE".equals(type))) return fail("该商品不支持学分支付");
            if (!byCredit && !"ALIPAY".equals(pay) && !"WEIXIN".equals(pay)) return fail("请选择支付方式");
            if (byCredit && num(u, "credit") < total) return fail("学分不足");
            JsonObject order = o("orderId", s.newId(), "userId", r.i("userId"), "orderType", type, "otherId", r.i("otherId"), "payType", pay,
                    "states", byCredit ? "SUCCESS" : "INIT", "createTime", State.now(), "total", total, "title", title, "addressId", r.s("month"),
                    "leaveWord", r.s("end"), "color", r.s("goodColorId"), "size", r.s("goodSizeId"), "trxorderDetailList", items);
            order.addProperty("orderNo", "NO" + num(order, "orderId"));
            s.list("orders").add(order);
            if (byCredit) SchoolRoutes.credit(s, r.i("userId"), -(int) Math.round(total), "兑换：" + title);
            return ok(byCredit ? "兑换成功" : "订单已提交", payParams(order));
        };
        b.routes.put("pay/addOrder", add);
        b.routes.put("pay/addOrderNew", add);
        b.routes.put("pay/status", r -> {
            JsonObject order = s.find("orders", "orderNo", r.s("outTradeNo"));
            if (order == null || num(order, "userId") != r.i("userId")) return fail("订单不存在");
            return "SUCCESS".equals(str(order, "states")) ? ok("支付成功", o("states", "SUCCESS")) : fail("订单未支付");
        });
        b.routes.put("orders/list", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : s.all("orders", x -> num(x, "userId") == r.i("userId") && (r.s("state").isEmpty() || "ALL".equals(r.s("state")) || r.s("state").equals(str(x, "states")))))
                a.add(State.pick(e.getAsJsonObject(), "states", "orderNo", "payType", "createTime", "orderId", "trxorderDetailList"));
            return ok(o("page", o("last", State.last(a, r.i("currPage"), r.i("pageSize")), "totalPageSize", State.pages(a, r.i("pageSize"))),
                    "orderList", State.page(a, r.i("currPage"), r.i("pageSize"))));
        });
        b.routes.put("orders/cancel", r -> {
            JsonObject order = s.find("orders", "orderId", r.i("orderId"));
            if (order == null || !"INIT".equals(str(order, "states"))) return fail("订单不能取消");
            order.addProperty("states", "CANCEL");
            return ok("订单已取消", null);
        });
        b.routes.put("orders/repay", r -> {
            JsonObject order = s.find("orders", "orderId", r.i("orderId"));
            if (order == null || !"INIT".equals(str(order, "states"))) return fail("订单不能支付");
            if (!"ALIPAY".equals(r.s("payType")) && !"WEIXIN".equals(r.s("payType"))) return fail("请选择支付方式");
            order.addProperty("payType", r.s("payType"));
            return ok("请完成支付", payParams(order));
        });

        // ---- membership: plans and cards are sold; no activation or credit-card code is valid
        b.routes.put("member/plans", r -> ok(s.all("memberPlans", p -> r.s("type").isEmpty() || "0".equals(r.s("type")) || r.s("type").equals(str(p, "type")))));
        b.routes.put("member/creditCards", r -> ok(s.list("creditCards")));
        b.routes.put("member/exchange", r -> r.s("code").isEmpty() ? fail("请输入激活码") : fail("激活码无效"));
        b.routes.put("app/member/exchangeCredit", r -> Backend.appFail("GL9999", r.s("code").isEmpty() ? "请输入卡号" : "学分卡无效"));
        b.routes.put("ocr/card", r -> o("success", false, "items", o("vipNumber", "")));
    }

    /** What the payment SDKs are handed: the Alipay order string and WeChat's PayReq fields; payState tells a paid order. */
    static JsonObject payParams(JsonObject order) {
        String no = str(order, "orderNo");
        // The Alipay order string built here carries no sign, and the WeChat sign is only the
        // order number's hash code. Both payment services expect a signature computed over the
        // request fields with the merchant's key. The prepay id is also made up here, where WeChat
        // Pay would return it from its own order call, and appid and partnerid are fixed strings.
        return o("payState", "SUCCESS".equals(str(order, "states")), "orderNo", no, "orderId", num(order, "orderId"),
                "param", "out_trade_no=\"" + no + "\"&total_amount=\"" + str(order, "total") + "\"&subject=\"" + str(order, "title") + "\"",
                "appid", "wx-local", "partnerid", "local", "prepayid", "prepay-" + no, "noncestr", no, "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "package", "Sign=WXPay", "sign", Integer.toHexString(no.hashCode()));
    }

    static JsonArray cart(State s, int userId) { return s.all("cart", x -> num(x, "userId") == userId); }

    static JsonObject cartRow(State s, JsonObject c) {
        JsonObject row = State.pick(c, "goodsNumber", "color", "size", "check", "id", "goodsid");
        row.add("course", State.pick(s.find("goods", "courseId", num(c, "goodsid")), GOODS));
        return row;
    }

    static JsonArray addresses(State s, int userId) { return s.all("addresses", a -> num(a, "userId") == userId); }

    static int defaultAddress(State s, int userId) {
        JsonArray a = addresses(s, userId);
        return a.size() == 0 ? 0 : num(a.get(a.size() - 1).getAsJsonObject(), "id");
    }

    /** The address JSON the app sends (a UserAddressBean), or null without a place (a pickup address has no name or phone). */
    static JsonObject address(Backend.Req r) {
        try {
            JsonObject a = com.google.gson.JsonParser.parseString(r.s("address")).getAsJsonObject();
            if (str(a, "detail").trim().isEmpty()) return null;
            return num(a, "userId") > 0 ? a : null;
        } catch (RuntimeException e) { return null; }
    }
}
