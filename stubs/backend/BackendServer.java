/*
 * Serves an in-memory imitation of the app's backend over HTTP, with every request going through
 * the synchronized handle, so its maps and lists are touched by one request at a time. Paths under
 * /download/ return the bytes stored by /test/file, or a 404 with no body. Page paths and /pay/
 * paths return a small HTML page titled for them. Any other path has its form body parsed, its
 * user looked up by the token header, and is passed to answer. The JSON reply always has HTTP
 * status 200 and carries {code, msg, data}: 1 with the data, 0 with the message of an
 * IllegalStateException, or 404 when answer knows no such path. VIP state is never stored:
 * userDetail rebuilds it from the paid orders on each call.
 */
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * STAND-IN for the maker's backend, which cannot be had: a small HTTP server on loopback serving
 * only the endpoints the app calls, with its state in memory and every answer computed from the
 * requests it got. Sign-in makes or finds the user by the platform's openid. Billing answers
 * unpaid: an order stays unpaid unless the test's own call POST /test/order/paid marks it paid,
 * and VIP time comes only from paid orders. Start it with start(port) (0 picks a free port), or
 * run main with a port.
 */
public class BackendServer {
    private static final long DAY = 24L * 3600L;

    /** goods_id -> {vip kind ("vip" or "svip"), days (0 is for life), name, list price, price} */
    static final Map<String, Object[]> GOODS = new LinkedHashMap<>();

    static {
        GOODS.put("1", new Object[]{"vip", 30, "黄金月卡", "38", "28"});
        GOODS.put("2", new Object[]{"vip", 365, "黄金年卡", "198", "98"});
        GOODS.put("3", new Object[]{"vip", 0, "黄金永久", "298", "168"});
        GOODS.put("4", new Object[]{"svip", 30, "钻石月卡", "58", "48"});
        GOODS.put("5", new Object[]{"svip", 365, "钻石年卡", "298", "198"});
        GOODS.put("6", new Object[]{"svip", 0, "钻石永久", "498", "298"});
    }

    /** The app's own pages: path -> title. */
    static final Map<String, String> PAGES = Map.of("/page/agreement", "用户协议", "/page/privacy", "隐私政策",
            "/page/result", "保存成功", "/page/login", "登录", "/page/service", "客服", "/page/help", "帮助中心");

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final AtomicInteger ids = new AtomicInteger(1000);
    /** config type -> key -> value */
    final Map<Integer, Map<String, Object>> config = new HashMap<>();
    final Map<String, Map<String, Object>> usersByToken = new HashMap<>();
    final Map<String, String> tokenByOpenid = new HashMap<>();
    final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    /** The latest uses of the paid tools, newest first, as the tabs' marquee shows them. */
    final List<Map<String, Object>> operations = new ArrayList<>();
    /** ad position -> its entries; the times of day when ads show; files to download by name */
    final Map<String, List<Map<String, String>>> ads = new HashMap<>();
    final List<Map<String, String>> adPeriods = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    int latestVersion = 0;
    boolean forceUpdate = false;

    private BackendServer(int port) throws IOException {
        Map<String, Object> common = new LinkedHashMap<>();
        common.put("page_status", 0);
        common.put("button_text", "工具");
        common.put("launch_show_tab", "1");
        common.put("recover_detail_pagestatus", 1);
        common.put("try_goh", false);
        common.put("praise_close", false);
        common.put("promotion_interval_minutes", 60);
        common.put("show_promotion", true);
        common.put("pay_channels", "1,1,0,0,0,0");
        common.put("combo_sort", "1,3");
        common.put("show_ad_delete", true);
        common.put("show_ad_free_reorecover", true);
        common.put("show_ad_recover_complete", false);
        common.put("one_watch_ad_free_export_num", 3);
        common.put("ad_my_center_max_watch_ad_num", 3);
        common.put("ad_free_reorecover_type", "");
        common.put("scaner_pic_galley", true);
        common.put("scaner_zip_format", "全部");
        common.put("scaner_video_format", "全部");
        common.put("scaner_audio_format", "全部");
        common.put("scaner_doc_format", "全部");
        config.put(1, common);
        Map<String, Object> share = new LinkedHashMap<>();
        share.put("share_title", "照片恢复");
        share.put("share_des", "找回误删的照片和文件");
        share.put("share_url", "http://localhost/share");
        config.put(2, share);
        Map<String, Object> mode = new LinkedHashMap<>();
        mode.put("check_mode", false);
        mode.put("check_mode_user", "demo_user");
        mode.put("check_mode_password", "PASSWORD_PLACEHOLDER");
        config.put(3, mode);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8787);
        System.out.println("backend on " + s.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/download/")) {
            byte[] file = files.get(path.substring("/download/".length()));
            ex.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(file == null ? new byte[0] : file);
            }
            return;
        }
        String title = path.startsWith("/pay/") ? "收银台 " + path.substring(5) : PAGES.get(path);
        if (title != null) {
            byte[] page = ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                    + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            ex.sendResponseHeaders(200, page.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(page);
            }
            return;
        }
        Map<String, String> form = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String token = ex.getRequestHeaders().getFirst("token");
        Map<String, Object> user = token == null ? null : usersByToken.get(token);
        Object data;
        try {
            data = answer(ex.getRequestURI().getPath(), form, user);
        } catch (IllegalStateException e) {
            reply(ex, 0, e.getMessage(), null);
            return;
        }
        if (data == null) {
            reply(ex, 404, "no such endpoint", null);
        } else {
            reply(ex, 1, "ok", data);
        }
    }

    private Object answer(String path, Map<String, String> form, Map<String, Object> user) {
        switch (path) {
            case "/app/config":
                return config.getOrDefault(Integer.parseInt(form.getOrDefault("type", "1")), new HashMap<>());
            case "/ad/time_period":
                return adPeriods;
            case "/ad/list":
                return ads.getOrDefault(form.get("position"), new ArrayList<>());
            case "/test/ad":
                // The maker's own entries of an ad position (banners), as its staff would set them.
                ads.computeIfAbsent(form.remove("position"), key -> new ArrayList<>()).add(new LinkedHashMap<>(form));
                return form;
            case "/test/ad_period":
                adPeriods.add(new LinkedHashMap<>(form));
                return form;
            case "/test/file":
                files.put(form.get("name"), form.get("content").getBytes(StandardCharsets.UTF_8));
                return form;
            case "/soft/update": {
                int client = Integer.parseInt(form.getOrDefault("version_code", "0"));
                Map<String, Object> update = new HashMap<>();
                update.put("status", client < latestVersion ? (forceUpdate ? 4 : 3) : 1);
                update.put("remark", client < latestVersion ? "发现新版本 " + latestVersion : "已是最新版本");
                update.put("url", baseUrl() + "download/app.apk");
                return update;
            }
            case "/user/login":
                return login(form);
            case "/user/delete": {
                // The account and its sign-in go; its paid orders stay on the books.
                Map<String, Object> gone = requireUser(user);
                usersByToken.remove(gone.get("token"));
                tokenByOpenid.values().remove(gone.get("token"));
                return gone.get("user_id");
            }
            case "/user/detail":
                return userDetail(requireUser(user));
            case "/goods/list":
                return goodsList("3".equals(form.get("type")) ? "svip" : "vip");
            case "/order/history":
                return purchaseHistory();
            case "/feedback/submit": {
                List<Map<String, Object>> feedback = feedbackOf(requireUser(user));
                if (form.getOrDefault("content", "").isBlank()) {
                    throw new IllegalStateException("请输入反馈内容");
                }
                Map<String, Object> message = new LinkedHashMap<>();
                message.put("content", form.get("content"));
                message.put("contact", form.get("contact"));
                message.put("time_text", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
                feedback.add(message);
                return feedback;
            }
            case "/feedback/unread_num":
                return (int) feedbackOf(requireUser(user)).stream().filter(message -> message.containsKey("unread")).count();
            case "/user/operation_record":
                return operations;
            case "/feedback/list": {
                // Reading the messages marks their answers read.
                List<Map<String, Object>> feedback = feedbackOf(requireUser(user));
                feedback.forEach(message -> message.remove("unread"));
                return feedback;
            }
            case "/test/feedback/reply":
                // The service's answer to each user's latest message, as its staff would give it.
                for (Map<String, Object> each : usersByToken.values()) {
                    List<Map<String, Object>> feedback = feedbackOf(each);
                    if (!feedback.isEmpty()) {
                        feedback.get(feedback.size() - 1).put("reply", form.get("reply"));
                        feedback.get(feedback.size() - 1).put("unread", true);
                    }
                }
                return form;
            case "/user/account_num":
                return accountNums(requireUser(user));
            case "/ai/use":
                return use(requireUser(user), form.get("kind"), null);
            case "/ai/process":
                // The picture processing itself is the maker's and cannot be had: this answers
                // with the picture it got.
                return use(requireUser(user), kindOf(form.get("type")), form.get("image"));
            case "/order/make":
                return makeOrder(requireUser(user), form);
            case "/order/detail":
                return orderOf(form.get("order_sn"));
            case "/test/order/paid": {
                Map<String, Object> order = orderOf(form.get("order_sn"));
                order.put("pay_status", 1);
                order.put("paid_at", System.currentTimeMillis() / 1000);
                return order;
            }
            case "/test/config":
                config.get(Integer.parseInt(form.remove("type"))).putAll(form);
                return form;
            case "/test/version":
                latestVersion = Integer.parseInt(form.get("version_code"));
                forceUpdate = "1".equals(form.get("force"));
                return form;
            default:
                return null;
        }
    }

    /** Free uses a day of each paid tool for a user without VIP. */
    static final int FREE_USES_A_DAY = 3;
    static final String[] KINDS = {"pic_scan_num", "pic_repair_num", "pic_add_color_num"};

    static final Map<String, String> TOOL_NAMES = Map.of("pic_scan_num", "老照片扫描", "pic_repair_num", "照片修复",
            "pic_add_color_num", "照片上色");

    static String kindOf(String type) {
        return "2".equals(type) ? "pic_add_color_num" : "pic_repair_num";
    }

    /**
     * Uses left today of each tool: a VIP user is not counted (-1); others have the free uses less
     * the uses made today.
     */
    private Map<String, Object> accountNums(Map<String, Object> user) {
        Map<String, Object> detail = userDetail(user);
        boolean vip = (int) detail.get("is_all_lift_vip") == 1 || (long) detail.get("vip_end_time") > System.currentTimeMillis() / 1000
                || (int) detail.get("is_all_lift_svip") == 1 || (long) detail.get("svip_end_time") > System.currentTimeMillis() / 1000;
        String today = java.time.LocalDate.now().toString();
        Map<String, Object> nums = new LinkedHashMap<>();
        int usedToday = 0;
        for (String kind : KINDS) {
            Object used = user.get(today + kind);
            usedToday += used == null ? 0 : (int) used;
            nums.put(kind, vip ? -1 : FREE_USES_A_DAY - (used == null ? 0 : (int) used));
        }
        nums.put("today_free_total_num", FREE_USES_A_DAY * KINDS.length);
        nums.put("today_free_used_num", usedToday);
        return nums;
    }

    /**
     * Counts one use of a tool, refused once the free uses of today are spent; answers the uses
     * left, and the picture when one was sent.
     */
    private Map<String, Object> use(Map<String, Object> user, String kind, String image) {
        if (!java.util.Arrays.asList(KINDS).contains(kind)) {
            throw new IllegalStateException("未知的功能");
        }
        int left = (int) accountNums(user).get(kind);
        if (left == 0) {
            throw new IllegalStateException("今日免费次数已用完");
        }
        Map<String, Object> operation = new LinkedHashMap<>();
        operation.put("date_text", new java.text.SimpleDateFormat("MM-dd HH:mm").format(new java.util.Date()));
        operation.put("operation_desc", "用户" + user.get("user_id") + "使用了" + TOOL_NAMES.get(kind));
        operation.put("avator", user.get("iocn_url"));
        operations.add(0, operation);
        if (left > 0) {
            String key = java.time.LocalDate.now() + kind;
            user.put(key, (user.get(key) == null ? 0 : (int) user.get(key)) + 1);
        }
        Map<String, Object> answer = accountNums(user);
        if (image != null) {
            answer.put("image", image);
        }
        return answer;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> feedbackOf(Map<String, Object> user) {
        return (List<Map<String, Object>>) user.computeIfAbsent("feedback", key -> new ArrayList<Map<String, Object>>());
    }

    private Map<String, Object> requireUser(Map<String, Object> user) {
        if (user == null) {
            throw new IllegalStateException("请先登录");
        }
        return user;
    }

    private Map<String, Object> login(Map<String, String> form) {
        String openid = form.get("openid");
        if (openid == null || openid.isEmpty()) {
            throw new IllegalStateException("登录失败");
        }
        String token = tokenByOpenid.get(openid);
        if (token == null) {
            token = "t" + ids.incrementAndGet();
            Map<String, Object> user = new HashMap<>();
            user.put("user_id", String.valueOf(ids.incrementAndGet()));
            user.put("token", token);
            tokenByOpenid.put(openid, token);
            usersByToken.put(token, user);
        }
        Map<String, Object> user = usersByToken.get(token);
        user.put("nickname", form.get("nickname"));
        user.put("iocn_url", form.get("iocn_url"));
        return userDetail(user);
    }

    /**
     * The user with VIP times computed from the user's paid orders, in the order they were paid.
     */
    private Map<String, Object> userDetail(Map<String, Object> user) {
        Map<String, Object> detail = new HashMap<>(user);
        for (String kind : new String[]{"vip", "svip"}) {
            long end = 0;
            int life = 0;
            for (Map<String, Object> order : orders.values()) {
                Object[] goods = GOODS.get(order.get("goods_id"));
                if (!user.get("user_id").equals(order.get("user_id")) || !kind.equals(goods[0])
                        || !Integer.valueOf(1).equals(order.get("pay_status"))) {
                    continue;
                }
                if ((int) goods[1] == 0) {
                    life = 1;
                } else {
                    end = Math.max(end, (long) order.get("paid_at")) + (int) goods[1] * DAY;
                }
            }
            detail.put(kind + "_end_time", end);
            detail.put("is_all_lift_" + kind, life);
        }
        detail.put("is_close_ad", (int) detail.get("is_all_lift_vip") == 1 || (long) detail.get("vip_end_time") > 0 ? 1 : 0);
        return detail;
    }

    private Map<String, Object> goodsList(String kind) {
        List<Map<String, Object>> prices = new ArrayList<>();
        for (Map.Entry<String, Object[]> goods : GOODS.entrySet()) {
            Object[] g = goods.getValue();
            if (!kind.equals(g[0])) {
                continue;
            }
            Map<String, Object> price = new LinkedHashMap<>();
            price.put("goods_id", goods.getKey());
            price.put("goods_name", g[2]);
            price.put("goods_price", "¥" + g[3]);
            price.put("goods_true_price", g[4]);
            price.put("goods_num", g[1]);
            price.put("goods_marketing_label", (int) g[1] == 0 ? "最划算" : "");
            prices.add(price);
        }
        List<Map<String, Object>> privileges = new ArrayList<>();
        for (String title : new String[]{"无限恢复", "去除广告", "高清导出", "专属客服"}) {
            Map<String, Object> privilege = new LinkedHashMap<>();
            privilege.put("title", title);
            privilege.put("icon_url", "");
            privilege.put("text_mark", "svip".equals(kind) ? "钻石专享" : "");
            privileges.add(privilege);
        }
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("goods_price_array", prices);
        list.put("goods_describe_array", Map.of("describe_array", privileges));
        list.put("goods_notice_array", List.of("会员为虚拟商品，购买后不支持退款", "会员到期后可续费，有效期顺延"));
        list.put("goods_notice", "");
        return list;
    }

    /**
     * The paid orders, newest first, as the purchase marquee shows them.
     */
    private List<Map<String, Object>> purchaseHistory() {
        List<Map<String, Object>> history = new ArrayList<>();
        for (Map<String, Object> order : orders.values()) {
            if (Integer.valueOf(1).equals(order.get("pay_status"))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("date_text", new java.text.SimpleDateFormat("MM-dd HH:mm").format(new java.util.Date((long) order.get("paid_at") * 1000)));
                row.put("purchase_text", "用户" + order.get("user_id") + "开通了" + GOODS.get(order.get("goods_id"))[2]);
                row.put("avator", "");
                history.add(0, row);
            }
        }
        return history;
    }

    private Map<String, Object> makeOrder(Map<String, Object> user, Map<String, String> form) {
        String goodsId = form.get("goods_id");
        if (!GOODS.containsKey(goodsId)) {
            throw new IllegalStateException("商品不存在");
        }
        String sn = "SN" + ids.incrementAndGet();
        Map<String, Object> order = new HashMap<>();
        order.put("order_sn", sn);
        order.put("goods_id", goodsId);
        order.put("user_id", user.get("user_id"));
        order.put("pay_type", form.get("pay_type"));
        order.put("pay_status", 0);
        String payType = String.valueOf(form.get("pay_type"));
        if (payType.equals("1")) {
            // WeChat's app pay parameters, which the app hands to WeChat's SDK.
            order.put("url", "appid=wx_local&partnerid=local&prepayid=" + sn + "&package=Sign=WXPay&noncestr="
                    + ids.incrementAndGet() + "&timestamp=" + System.currentTimeMillis() / 1000 + "&sign=" + sn.hashCode());
        } else if (payType.equals("2")) {
            // Alipay's order string, which the app hands to Alipay's SDK.
            order.put("url", "app_id=local&out_trade_no=" + sn + "&total_amount=" + GOODS.get(goodsId)[4] + "&sign=" + sn.hashCode());
        } else {
            // Every other channel pays on the cashier page.
            order.put("url", baseUrl() + "pay/" + sn);
        }
        orders.put(sn, order);
        return order;
    }

    private Map<String, Object> orderOf(String sn) {
        Map<String, Object> order = orders.get(sn);
        if (order == null) {
            throw new IllegalStateException("订单不存在");
        }
        return order;
    }

    private void reply(HttpExchange ex, int code, String msg, Object data) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("msg", msg);
        body.put("data", data);
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
