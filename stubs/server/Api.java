package server;

// Replacement of the app's server logic (sheying-app/...) that does its work: accounts, mall, cart, orders,
// auctions, collections, news, notices and addresses, all held in memory. Callers hold the lock (StubServer
// synchronizes on this).

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import server.Model.*;

class Api {
    static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** A success that also carries BaseData.code. */
    static class Coded {
        final String code;
        final Object data;

        Coded(String code, Object data) {
            this.code = code;
            this.data = data;
        }
    }

    static final Coded OK = new Coded(null, null);

    static class Req {
        final Map<String, String> q = new HashMap<>();
        byte[] file;
        String fileName;

        String p(String k) {
            String v = q.get(k);
            return v == null ? "" : v.trim();
        }
    }

    private final StubServer srv;
    private final long t0 = System.currentTimeMillis();
    private final Random rnd = new Random();
    private int seq = 1000;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String[]> sms = new HashMap<>();   // phone/type -> {code, expiry}
    private final Map<String, Long> resets = new HashMap<>();
    private final Map<String, Shop> shops = new HashMap<>();
    final Map<String, Product> products = new LinkedHashMap<>();
    private final Map<String, Area> areas = new HashMap<>();
    private final List<Bid> bids = new ArrayList<>();
    private final List<Join> joins = new ArrayList<>();
    private final List<Cart> cart = new ArrayList<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Pay> pays = new LinkedHashMap<>();
    private final List<Collect> collects = new ArrayList<>();
    private final List<Addr> addrs = new ArrayList<>();
    private final Map<String, News> news = new LinkedHashMap<>();
    final List<Notice> notices = new ArrayList<>();
    final Map<String, Map<String, String>> shopApps = new HashMap<>();
    final List<String[]> feedback = new ArrayList<>();            // user id, text, time
    private final Map<String, String> lastArea = new HashMap<>();   // user/product -> area seen on details
    final Map<String, byte[]> files = new HashMap<>();              // uploads and generated images
    private final List<City> cities;
    private final List<Prop> types, styles;
    private final Map<String, String> protocols;
    private final String about;
    final Version version;
    String lastSms;                                                 // the last SMS code sent

    Api(StubServer srv) {
        this.srv = srv;
        Seed s;
        try (Reader r = new InputStreamReader(StubServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            s = new Gson().fromJson(r, Seed.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (User u : s.users) users.put(u.id, u);
        cities = s.cities;
        types = s.productTypes;
        styles = s.productStyles;
        protocols = s.protocols;
        about = s.about;
        version = s.version;
        for (Shop x : s.shops) shops.put(x.id, x);
        for (Product p : s.products) {
            p.created = at(p.createMin);
            p.start = at(p.startMin);
            p.end = at(p.endMin);
            products.put(p.id, p);
            for (Area a : p.areas) {
                a.productId = p.id;
                a.reserve = at(a.reserveMin);
                areas.put(a.id, a);
            }
        }
        joins.addAll(s.joins);
        for (Bid b : s.bids) {
            b.t = at(b.min);
            b.nickName = users.get(b.userId).nickName;
            bids.add(b);
        }
        for (Order o : s.orders) {
            o.created = at(o.createMin);
            o.delivered = at(o.deliveryMin);
            o.price = o.productPrice + (o.isApparel == 1 ? o.apparelPrice : 0);
            for (Trace t : o.traces) t.t = at(t.min);
            orders.put(o.id, o);
            if (o.state == 1) pays.put(o.totalOrderCode, new Pay(Collections.singletonList(o.id), null, o.price));
        }
        addrs.addAll(s.addresses);
        for (News n : s.news) {
            n.created = at(n.createMin);
            news.put(n.id, n);
        }
        for (Notice n : s.notices) {
            n.t = at(n.min);
            notices.add(n);
        }
    }

    // ---------------------------------------------------------------- helpers

    private long now() { return System.currentTimeMillis(); }

    private long at(Integer min) { return min == null ? 0 : t0 + min * 60000L; }

    static String fmt(long t) { return t == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t)); }

    static String yuan(float v) { return String.format(Locale.US, "%.2f", v); }

    private String nid() { return String.valueOf(++seq); }

    private String newCode(String prefix) { return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++seq); }

    private String hex(int n) {
        StringBuilder b = new StringBuilder();
        while (b.length() < n) b.append(Integer.toHexString(rnd.nextInt(16)));
        return b.toString();
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    private static Map<String, Object> list(List<?> l) { return m("list", l); }

    private static Fail fail(String msg) { return new Fail(1, msg); }

    private static float toFloat(String s) {
        try {
            return Float.parseFloat(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int num(String s, int d) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return d;
        }
    }

    private static <T> List<T> page(List<T> all, String no, String size) {
        int s = Math.max(1, num(size, 10)), from = (num(no, 1) - 1) * s;
        if (from < 0 || from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + s)));
    }

    private User userOpt(Req r) {
        String id = tokens.get(r.p("token"));
        return id == null ? null : users.get(id);
    }

    private User user(Req r) {
        User u = userOpt(r);
        if (u == null) throw new Fail(2, "请先登录");
        return u;
    }

    User byPhone(String phone) {
        for (User u : users.values()) if (phone.equals(u.phone)) return u;
        return null;
    }

    String abs(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? (path == null ? "" : path) : srv.root() + path;
    }

    private Product product(String id, String kind) {
        Product p = products.get(id);
        if (p == null || kind != null && !kind.equals(p.kind)) throw fail("商品不存在");
        return p;
    }

    private Area area(Product p, String id) {
        Area a = areas.get(id);
        if (a == null || !a.productId.equals(p.id)) throw fail("请选择推广地区");
        return a;
    }

    private static String city(String s) { return s.endsWith("市") ? s.substring(0, s.length() - 1) : s; }

    private Area findArea(Product p, String name) {
        for (Area a : p.areas) if (city(a.name).equals(city(name))) return a;
        return null;
    }

    private Area resolve(Product p, String name) {
        Area a = findArea(p, name);
        if (a != null) return a;
        for (Area x : p.areas) if (!sold(x) && !x.closed) return x;
        return p.areas.isEmpty() ? null : p.areas.get(0);
    }

    /** Auction time state: 1 not started, 2 in progress, 3 ended. */
    private int phase(Product p) {
        long n = now();
        return n < p.start ? 1 : n <= p.end ? 2 : 3;
    }

    private boolean sold(Area a) {
        if ("2".equals(products.get(a.productId).kind)) return a.winner != null;
        for (Order o : orders.values()) if (a.id.equals(o.areaId) && o.state >= 2 && o.state <= 4) return true;
        return false;
    }

    private List<Bid> bidsOf(String pid, String aid) {
        List<Bid> l = new ArrayList<>();
        for (Bid b : bids) if (b.productId.equals(pid) && b.areaId.equals(aid)) l.add(b);
        l.sort((x, y) -> Float.compare(y.price, x.price));
        return l;
    }

    private float current(Product p, Area a) {
        if (a.winner != null) return a.winPrice;
        List<Bid> l = bidsOf(p.id, a.id);
        return l.isEmpty() ? p.startPrice : l.get(0).price;
    }

    private float listPrice(Product p) {
        if ("1".equals(p.kind)) return p.price;
        float v = p.startPrice;
        for (Area a : p.areas) v = Math.max(v, current(p, a));
        return v;
    }

    Join join(String uid, String pid) {
        for (Join j : joins) if (j.userId.equals(uid) && j.productId.equals(pid)) return j;
        return null;
    }

    private Order newOrder(User u, Product p, Area a, float productPrice, int apparel, float apparelPrice, String name,
                           String phone, String address, String total) {
        Order o = new Order();
        o.id = nid();
        o.orderCode = newCode("O");
        o.totalOrderCode = total != null ? total : newCode("T");
        o.userId = u.id;
        o.productId = p.id;
        o.areaId = a.id;
        o.productPrice = productPrice;
        o.isApparel = apparel;
        o.apparelPrice = apparelPrice;
        o.price = productPrice + (apparel == 1 ? apparelPrice : 0);
        o.state = 1;
        o.orderUserName = name;
        o.orderPhone = phone;
        o.orderAddress = address;
        o.created = now();
        orders.put(o.id, o);
        return o;
    }

    /** Ends auctions whose time is over: the top bidder of each area wins and gets an unpaid order. */
    private void settle() {
        for (Product p : products.values()) {
            if (!"2".equals(p.kind) || now() <= p.end) continue;
            for (Area a : p.areas) {
                if (a.closed) continue;
                List<Bid> l = bidsOf(p.id, a.id);
                close(p, a, l.isEmpty() ? null : users.get(l.get(0).userId), l.isEmpty() ? 0 : l.get(0).price);
            }
        }
    }

    private void close(Product p, Area a, User w, float price) {
        a.closed = true;
        if (w != null) {
            a.winner = w.id;
            a.winPrice = price;
            Join j = join(w.id, p.id);
            newOrder(w, p, a, price, 0, p.apparelPrice, j == null ? w.nickName : j.orderUserName,
                    j == null ? w.phone : j.orderPhone, j == null ? "" : j.orderAddress, null);
        }
    }

    /** A join's auction is over when the product's time is over or its area was closed early (cap price). */
    private boolean over(Join j) {
        Area a = j.areaId == null ? null : areas.get(j.areaId);
        return phase(products.get(j.productId)) == 3 || a != null && a.closed;
    }

    // ---------------------------------------------------------------- JSON views

    private Map<String, Object> userJson(User u, String token) {
        return m("id", u.id, "token", token, "nickName", u.nickName, "img", abs(u.img), "phone", u.phone,
                "password", u.password == null || u.password.isEmpty() ? "" : "******",
                "province", u.province, "city", u.city, "area", u.area, "address", u.address);
    }

    private Map<String, Object> bean(Product p, Area a) {
        Shop s = shops.get(p.shopId);
        String url = abs(p.img);
        Map<String, Object> b = m("id", p.id, "productId", p.id, "mProductId", p.id, "type", p.kind, "productType", p.kind,
                "name", p.name, "productName", p.name, "productUrl", url, "pictureUrl", url, "shopName", s.name,
                "callPhone", s.callPhone, "content", p.content, "createTime", fmt(p.created),
                "collectNum", p.collectNum, "scanNum", p.scanNum, "salesNum", p.salesNum, "signNum", p.signNum,
                "joinNum", p.joinNum, "isApparel", p.isApparel, "apparelPrice", p.apparelPrice);
        if ("2".equals(p.kind)) {
            float cur = a != null ? current(p, a) : listPrice(p);
            b.putAll(m("auctionId", p.id, "startPrice", yuan(p.startPrice), "addPrice", yuan(p.addPrice), "bailMoney", yuan(p.bailMoney),
                    "startTime", fmt(p.start), "endTime", fmt(p.end), "price", cur, "endPrice", yuan(cur)));
        } else {
            b.put("price", p.price);
        }
        if (a == null) {
            StringBuilder names = new StringBuilder();
            for (Area x : p.areas) names.append(names.length() > 0 ? "、" : "").append(x.name);
            b.put("promoteArea", names.toString());
        } else {
            b.putAll(m("promoteArea", a.name, "productAddressName", a.name, "isProtectArea", a.isProtectArea,
                    "isBuy", sold(a) ? "1" : "0", "reserveTime", fmt(a.reserve),
                    "1".equals(p.kind) ? "businessProductAddressId" : "auctionProductAddressId", a.id));
        }
        return b;
    }

    private List<Object> beans(List<Product> l) {
        List<Object> r = new ArrayList<>();
        for (Product p : l) r.add(bean(p, null));
        return r;
    }

    private Map<String, Object> areaJson(Area a) {
        return m("id", a.id, "name", a.name, "isBuy", sold(a) ? 1 : 0, "isProtectArea", a.isProtectArea, "reserveTime", fmt(a.reserve));
    }

    private Map<String, Object> addrJson(Addr a) {
        return m("id", a.id, "name", a.nickName, "nickName", a.nickName, "phone", a.phone, "province", a.province,
                "city", a.city, "area", a.area, "address", a.address, "isDefault", a.isDefault);
    }

    private List<Object> addrList(User u) {
        List<Addr> l = new ArrayList<>();
        for (Addr a : addrs) if (a.userId.equals(u.id)) l.add(a);
        l.sort((x, y) -> y.isDefault - x.isDefault);
        List<Object> r = new ArrayList<>();
        for (Addr a : l) r.add(addrJson(a));
        return r;
    }

    private Map<String, Object> orderJson(Order o) {
        Product p = products.get(o.productId);
        Area a = areas.get(o.areaId);
        return m("id", o.id, "orderId", o.id, "orderCode", o.orderCode, "totalOrderCode", o.totalOrderCode,
                "price", yuan(o.price), "productPrice", yuan(o.productPrice), "orderType", o.state, "state", o.state,
                "productId", p.id, "productName", p.name, "productUrl", abs(p.img), "productType", p.kind,
                "shopName", shops.get(p.shopId).name, "name", a.name, "orderAddressName", a.name,
                "isApparel", o.isApparel, "apparelPrice", o.apparelPrice, "companyName", o.companyName,
                "logisticsSn", o.logisticsSn, "orderUserName", o.orderUserName, "orderPhone", o.orderPhone,
                "orderAddress", o.orderAddress, "createTime", fmt(o.created), "deliveryTime", fmt(o.delivered));
    }

    private Map<String, Object> newsJson(News n) {
        return m("id", n.id, "newsId", n.id, "title", n.title, "comeFrom", n.comeFrom, "createTime", fmt(n.created),
                "newsUrl", abs(n.img), "pictureUrl", abs(n.img), "scanNum", n.scanNum, "collectNum", n.collectNum);
    }

    private Map<String, Object> noticeJson(Notice n) {
        return m("id", n.id, "type", n.type, "content", n.content, "createTime", fmt(n.t), "isReader", n.isReader);
    }

    private List<Object> records(List<Bid> l) {
        List<Object> r = new ArrayList<>();
        for (Bid b : l) r.add(m("id", b.id, "nickName", b.nickName, "price", b.price, "createTime", fmt(b.t)));
        return r;
    }

    // ---------------------------------------------------------------- dispatch

    /** Returns the data (or a Coded) for the endpoint; null when the path is unknown. Throws Fail for errors. */
    Object handle(String name, Req r) {
        settle();
        switch (name) {
            // account
            case "user/login": return login(r);
            case "user/otherLogin": return otherLogin(r);
            case "user/sendMsg": return sendMsg(r);
            case "user/registFirst": checkCode(r.p("phone"), "1", r.p("code"), false); return OK;
            case "user/regist": return regist(r);
            case "user/registByPhone":
                if (byPhone(r.p("phone")) == null) throw fail("手机号可用");
                return OK;
            case "user/changePhone": return changePhone(r);
            case "user/changePassword1":
                checkCode(r.p("phone"), "2", r.p("code"), false);
                resets.put(r.p("phone"), now() + 600000L);
                return OK;
            case "user/changePassword2": return changePassword2(r);
            case "user/updatePassword": return updatePassword(r);
            case "user/updateOtherLoginPassword": {
                User u = user(r);
                if (r.p("password").isEmpty()) throw fail("请输入密码");
                u.password = r.p("password");
                return OK;
            }
            case "user/otherRegister": return otherRegister(r);
            case "user/logout": tokens.remove(r.p("token")); return OK;
            case "user/getUserInfo": return userJson(user(r), r.p("token"));
            case "user/updateUserInfo": return updateUserInfo(r);
            case "user/isPush": user(r).isPush = r.p("isPush"); return OK;
            case "shop/findUserHaveShop":
                if (shopApps.containsKey(user(r).id)) throw fail("您已提交过申请");
                return OK;
            case "shop/registShop": return registShop(r);
            case "protocol/selectProtocol": {
                String html = protocols.get(r.p("type"));
                if (html == null) throw fail("协议不存在");
                return list(Collections.singletonList(m("content", html)));
            }
            case "systemParams/aboutMy": return about;
            case "userFeedback/insertUserFeedback": {
                User u = userOpt(r);
                feedback.add(new String[]{u == null ? "" : u.id, r.p("feedBackContent"), fmt(now())});
                return OK;
            }
            case "upload/uploadImg": return upload(r);
            // home, search, city
            case "adsPicture/home": return home();
            case "adsPicture/getProductListByType": return list(page(beans(ranked(r.p("type"))), r.p("pageNo"), r.p("pageSize")));
            case "adsPicture/getTodayProductList": return list(page(beans(guess(userOpt(r))), r.p("pageNo"), r.p("pageSize")));
            case "adsPicture/homeSearch": return search(r);
            case "city/getAllCity": {
                List<City> l = new ArrayList<>();
                for (City c : cities) if (c.cityName.contains(r.p("selectCityName"))) l.add(c);
                return list(l);
            }
            // products
            case "productParams/productParamsList": {
                List<Object> addr = new ArrayList<>();
                for (City c : cities) addr.add(m("id", c.cityName, "name", c.cityName));
                return m("productTypeList", types, "productStyleList", styles, "addressList", addr);
            }
            case "businessProduct/getBusinessProductList": return list(page(beans(filter(r, "1")), r.p("pageNo"), r.p("pageSize")));
            case "businessProduct/getAuctionProductList": return list(page(beans(filter(r, "2")), r.p("pageNo"), r.p("pageSize")));
            case "businessProduct/getProductList": return list(page(beans(filter(r, null)), r.p("pageNo"), r.p("pageSize")));
            case "businessProduct/getBusinessProduct": return businessDetail(r);
            case "businessProduct/getAuctionProduct": return auctionDetail(r);
            case "order/selectProductAddressPage": {
                List<Object> l = new ArrayList<>();
                for (Area a : product(r.p("businessProductId"), null).areas) l.add(areaJson(a));
                return list(l);
            }
            // cart
            case "shoppingCart/addShoppingCart": return addCart(r);
            case "shoppingCart/getShoppingCartList": return cartList(r);
            case "shoppingCart/deleteShoppingCartById": cart.removeAll(lines(user(r), r.p("id"))); return OK;
            case "shoppingCart/deleteShoppingCartByIds": cart.removeAll(lines(user(r), r.p("ids"))); return OK;
            case "shoppingCart/shoppingCartJoinCollect": {
                User u = user(r);
                List<Cart> l = lines(u, r.p("shoppingCartIds"));
                for (Cart c : l) openCollect(u, "1", c.productId);
                cart.removeAll(l);
                return OK;
            }
            case "shoppingCart/getShoppingCartOrderDetail": return cartOrderDetail(r);
            case "shoppingCart/getShoppingCartOrder": return cartOrder(r);
            // orders and payment
            case "order/businessProductDetail": return orderDetailForBuy(r);
            case "order/getOrder": return createOrder(r);
            case "order/getOrderListByType": return orderList(r);
            case "order/getOrderDetail": return list(Collections.singletonList(orderJson(myOrder(r))));
            case "order/updateOrder": return updateOrder(r);
            case "order/getPayOrderCode": return payOrderCode(r);
            case "pay/text": return prepay(r.p("orderSn"), false);
            case "pay/wxAuctionJoin": return prepay(r.p("orderSn"), true);
            case "order/getLogisticInfo": return logistics(r);
            // auctions
            case "auctionJoin/joinAuction": return joinAuction(r);
            case "auctionJoin/selectAuctionDetail": return depositDetail(r);
            case "auctionJoin/addAuctionOrder": return addDeposit(r);
            case "auctionRemind/selectAuctionProductDetail": return bidHall(r);
            case "auctionRemind/getAuctionProductAddressById": return bidSteps(r);
            case "auctionJoin/isAuctionRemind": {
                Product p = product(r.p("auctionId"), "2");
                Join j = join(user(r).id, p.id);
                if (j == null || j.state != 2) throw fail("请先缴纳保证金");
                if (phase(p) != 2 || over(j)) throw fail("不在拍卖时间内");
                return OK;
            }
            case "auctionRemind/addAuctionRemind": return addBid(r);
            case "order/getAuctionOrder": return capBuy(r);
            case "auctionRemind/selectAuctionRemindListPage":
                return list(page(records(bidsOf(r.p("auctionProductId"), r.p("auctionProductAddressId"))), r.p("page"), r.p("pageSize")));
            case "auctionJoin/getMyAuctionJoinList": return myAuctions(r, 0);
            case "auctionJoin/getMyAuctionList": return myAuctions(r, 1);
            case "auctionJoin/getMyAuctionEndList": return myAuctions(r, 2);
            // collections, news, notices
            case "collection/openCollect": {
                User u = user(r);
                String type = r.p("type"), id = r.p("mProductId");
                if ("3".equals(type) ? !news.containsKey(id) : product(id, type) == null) throw fail("内容不存在");
                return new Coded(openCollect(u, type, id), null);
            }
            case "collection/closeCollect": {
                User u = user(r);
                for (Collect c : collects)
                    if (c.id.equals(r.p("collectId")) && c.userId.equals(u.id) && c.active) {
                        c.active = false;
                        count(c, -1);
                    }
                return OK;
            }
            case "collection/getProductList": return collections(r, false);
            case "collection/getNewsList": return collections(r, true);
            case "news/getNewsList": {
                List<News> l = new ArrayList<>(news.values());
                l.sort((x, y) -> Long.compare(y.created, x.created));
                List<Object> out = new ArrayList<>();
                for (News n : page(l, r.p("pageNo"), r.p("pageSize"))) out.add(newsJson(n));
                return list(out);
            }
            case "news/getNewsDetail": return newsDetail(r);
            case "notice/getNoticeList": {
                User u = user(r);
                List<Object> l = new ArrayList<>();
                for (int i = notices.size() - 1; i >= 0; i--) {
                    Notice n = notices.get(i);
                    if (n.userId.equals(u.id) && !n.deleted) l.add(noticeJson(n));
                }
                return list(page(l, r.p("pageNo"), r.p("pageSize")));
            }
            case "notice/getNoticeDetail": {
                Notice n = myNotice(r);
                n.isReader = 1;
                return list(Collections.singletonList(noticeJson(n)));
            }
            case "notice/deleteNoticeById": myNotice(r).deleted = true; return OK;
            // addresses
            case "userAddress/selectUserAddress": return list(addrList(user(r)));
            case "userAddress/insertUserAddress": return addAddress(r);
            case "userAddress/updateUserAddress": return updateAddress(r);
            case "userAddress/deleteUserAddress": {
                User u = user(r);
                Addr a = myAddr(u, r.p("id"));
                addrs.remove(a);
                if (a.isDefault == 1)
                    for (Addr x : addrs)
                        if (x.userId.equals(u.id)) {
                            x.isDefault = 1;
                            break;
                        }
                return OK;
            }
            default: return null;
        }
    }

    // ---------------------------------------------------------------- account

    private Object login(Req r) {
        User u = byPhone(r.p("phone"));
        if (u == null || u.password == null || u.password.isEmpty() || !u.password.equals(r.p("password")))
            throw fail("账号或密码错误");
        return userJson(u, issue(u));
    }

    private String issue(User u) {
        String t = hex(32);
        tokens.put(t, u.id);
        return t;
    }

    private Object otherLogin(Req r) {
        for (User u : users.values())
            if (!r.p("openId").isEmpty() && r.p("openId").equals(u.openIds.get(r.p("loginWay")))) return userJson(u, issue(u));
        throw new Fail(3, "请绑定手机号");
    }

    private Object sendMsg(Req r) {
        String phone = r.p("phone"), type = r.p("type");
        if (!phone.matches("1\\d{10}")) throw fail("手机号格式不正确");
        boolean known = byPhone(phone) != null;
        if (("1".equals(type) || "3".equals(type)) && known) throw fail("该手机号已注册");
        if ("2".equals(type) && !known) throw fail("该手机号未注册");
        if (!Arrays.asList("1", "2", "3", "4").contains(type)) throw fail("类型错误");
        int len = 4 + rnd.nextInt(3);
        StringBuilder c = new StringBuilder();
        for (int i = 0; i < len; i++) c.append(rnd.nextInt(10));
        sms.put(phone + "/" + type, new String[]{c.toString(), String.valueOf(now() + 600000L)});
        // No text message goes out: the code is only printed to standard output and kept in
        // lastSms.
        System.out.println("SMS to " + phone + ": " + c);
        lastSms = c.toString();
        return OK;
    }

    private void checkCode(String phone, String type, String code, boolean consume) {
        String[] c = sms.get(phone + "/" + type);
        if (c == null || Long.parseLong(c[1]) < now() || !c[0].equals(code)) throw fail("验证码错误或已过期");
        if (consume) sms.remove(phone + "/" + type);
    }

    private User newUser(String phone, String password, String nick, String img) {
        User u = new User();
        u.id = nid();
        u.phone = phone;
        u.password = password;
        u.nickName = nick.isEmpty() ? "用户" + phone.substring(phone.length() - 4) : nick;
        u.img = img;
        u.province = u.city = u.area = u.address = "";
        users.put(u.id, u);
        return u;
    }

    private Object regist(Req r) {
        String phone = r.p("phone");
        if (byPhone(phone) != null) throw fail("该手机号已注册");
        if (r.p("password").isEmpty()) throw fail("请输入密码");
        checkCode(phone, "1", r.p("code"), true);
        User u = newUser(phone, r.p("password"), r.p("nickName"), r.p("img"));
        u.province = r.p("province");
        u.city = r.p("city");
        u.area = r.p("area");
        u.address = r.p("address");
        return OK;
    }

    private Object changePhone(Req r) {
        User u = user(r);
        String phone = r.p("phone");
        if (byPhone(phone) != null) throw fail("手机号已存在");
        checkCode(phone, "3", r.p("code"), true);
        u.phone = phone;
        return OK;
    }

    private Object changePassword2(Req r) {
        Long until = resets.get(r.p("phone"));
        User u = byPhone(r.p("phone"));
        if (until == null || until < now() || u == null) throw fail("请先验证手机号");
        if (r.p("password").isEmpty()) throw fail("请输入密码");
        u.password = r.p("password");
        resets.remove(r.p("phone"));
        return OK;
    }

    private Object updatePassword(Req r) {
        User u = user(r);
        if (u.password == null || !u.password.equals(r.p("oldPassword"))) throw fail("原密码错误");
        if (r.p("newPassword").isEmpty()) throw fail("请输入新密码");
        u.password = r.p("newPassword");
        return OK;
    }

    private Object otherRegister(Req r) {
        String phone = r.p("phone");
        checkCode(phone, "4", r.p("code"), true);
        User u = byPhone(phone);
        if (u == null) u = newUser(phone, "", r.p("userNickname"), r.p("url"));
        u.openIds.put(r.p("loginWay"), r.p("openId"));
        return userJson(u, issue(u));
    }

    private Object updateUserInfo(Req r) {
        User u = user(r);
        if (!r.p("img").isEmpty()) u.img = r.p("img");
        if (!r.p("nickName").isEmpty()) u.nickName = r.p("nickName");
        if (!r.p("province").isEmpty()) u.province = r.p("province");
        if (!r.p("city").isEmpty()) u.city = r.p("city");
        if (!r.p("area").isEmpty()) u.area = r.p("area");
        if (!r.p("address").isEmpty()) u.address = r.p("address");
        return OK;
    }

    private Object registShop(Req r) {
        User u = user(r);
        if (shopApps.containsKey(u.id)) throw fail("您已提交过申请");
        if (r.p("shopName").isEmpty() || r.p("callPhone").isEmpty()) throw fail("请完善店铺信息");
        Map<String, String> app = new HashMap<>(r.q);
        app.remove("token");
        shopApps.put(u.id, app);
        return OK;
    }

    private Object upload(Req r) {
        if (r.file == null) throw fail("请选择图片");
        String name = r.fileName != null && r.fileName.contains(".") ? r.fileName.substring(r.fileName.lastIndexOf('.')) : ".png";
        String path = "upload/" + nid() + name;
        files.put(path, r.file);
        return m("url", path);
    }

    // ---------------------------------------------------------------- home and lists

    private Object home() {
        List<Object> banner = new ArrayList<>();
        for (Product p : products.values()) if (p.tags.contains("0")) banner.add(bean(p, null));
        Map<String, Object> d = m("adsPictureList1", banner);
        for (int t = 1; t <= 4; t++) d.put("adsPictureList" + (t + 1), page(beans(ranked(String.valueOf(t))), "1", "4"));
        d.put("version", m("versionCode", announced(), "bewrite", version.bewrite,
                "isUpVersion", Boolean.getBoolean("sheying.server.forceUpdate") ? "1" : version.isUpVersion,
                "downloadURL", srv.root() + "sheying-app/download/" + updatePackage()));
        return d;
    }

    /** -Dsheying.server.version=N announces version N (and -Dsheying.server.forceUpdate=true makes it forced). */
    private String announced() { return System.getProperty("sheying.server.version", version.versionCode); }

    /** The package file that the announced version names, served under sheying-app/download/. */
    String updatePackage() { return version.file.replace("{code}", announced()); }

    /** 1 popularity (scanNum), 2 exclusive picks (tag 2), 3 newest, 4 daily picks (tag 4). */
    private List<Product> ranked(String type) {
        List<Product> l = new ArrayList<>();
        for (Product p : products.values()) if (!"2".equals(type) && !"4".equals(type) || p.tags.contains(type)) l.add(p);
        if ("1".equals(type)) l.sort((x, y) -> y.scanNum - x.scanNum);
        else l.sort((x, y) -> Long.compare(y.created, x.created));
        return l;
    }

    /** "Guess you like": products of the types the user collected first, then by popularity. */
    private List<Product> guess(User u) {
        final List<String> liked = new ArrayList<>();
        for (Collect c : collects)
            if (u != null && c.userId.equals(u.id) && c.active && !"3".equals(c.type)) liked.add(products.get(c.targetId).typeId);
        List<Product> l = new ArrayList<>(products.values());
        l.sort(Comparator.comparing((Product p) -> !liked.contains(p.typeId)).thenComparing((x, y) -> y.scanNum - x.scanNum));
        return l;
    }

    private Object search(Req r) {
        String s = r.p("search").toLowerCase(Locale.ROOT);
        List<Product> l = new ArrayList<>();
        for (Product p : products.values()) if (p.name.toLowerCase(Locale.ROOT).contains(s)) l.add(p);
        return list(page(beans(l), r.p("pageNo"), r.p("pageSize")));
    }

    private List<Product> filter(Req r, String kind) {
        String area = r.p("promoteArea"), type = r.p("productType"), style = r.p("productStyle"), time = r.p("auctionTimeType");
        List<Product> l = new ArrayList<>();
        for (Product p : products.values()) {
            if (kind != null && !kind.equals(p.kind) || !type.isEmpty() && !type.equals(p.typeId)
                    || !style.isEmpty() && !style.equals(p.styleId) || !area.isEmpty() && findArea(p, area) == null
                    || !time.isEmpty() && !time.equals(String.valueOf(phase(p)))) continue;
            l.add(p);
        }
        Comparator<Product> c;
        switch (r.p("sort")) {
            case "2": c = (x, y) -> Float.compare(listPrice(y), listPrice(x)); break;
            case "3": c = (x, y) -> Float.compare(listPrice(x), listPrice(y)); break;
            case "4": c = (x, y) -> y.collectNum - x.collectNum; break;
            case "5": c = (x, y) -> y.scanNum - x.scanNum; break;
            case "6": c = (x, y) -> y.salesNum - x.salesNum; break;
            default: c = (x, y) -> Long.compare(y.created, x.created);
        }
        l.sort(c);
        return l;
    }

    private List<Object> similar(Product p) {
        List<Product> l = new ArrayList<>();
        for (Product x : products.values()) if (x != p && x.kind.equals(p.kind) && x.typeId.equals(p.typeId)) l.add(x);
        for (Product x : products.values()) if (x != p && x.kind.equals(p.kind) && !l.contains(x) && l.size() < 4) l.add(x);
        return beans(l.subList(0, Math.min(6, l.size())));
    }

    private Collect collect(User u, String type, String target) {
        if (u != null)
            for (Collect c : collects) if (c.userId.equals(u.id) && c.type.equals(type) && c.targetId.equals(target)) return c;
        return null;
    }

    private void putCollect(Map<String, Object> d, User u, String type, String target) {
        Collect c = collect(u, type, target);
        d.put("collectId", c == null ? "" : c.id);
        d.put("isCollect", c != null && c.active ? "1" : "0");
    }

    private void count(Collect c, int d) {
        if ("3".equals(c.type)) news.get(c.targetId).collectNum += d;
        else products.get(c.targetId).collectNum += d;
    }

    private String openCollect(User u, String type, String target) {
        Collect c = collect(u, type, target);
        if (c == null) {
            c = new Collect();
            c.id = nid();
            c.userId = u.id;
            c.type = type;
            c.targetId = target;
            collects.add(c);
        } else if (!c.active) {
            c.id = nid();   // an uncollected one is gone: collecting again makes a new record
        }
        if (!c.active) {
            c.active = true;
            count(c, 1);
        }
        return c.id;
    }

    private Object collections(Req r, boolean newsOnly) {
        User u = user(r);
        List<Object> l = new ArrayList<>();
        for (int i = collects.size() - 1; i >= 0; i--) {
            Collect c = collects.get(i);
            if (!c.userId.equals(u.id) || !c.active || "3".equals(c.type) != newsOnly) continue;
            Map<String, Object> b = newsOnly ? newsJson(news.get(c.targetId)) : bean(products.get(c.targetId), null);
            b.put("collectId", c.id);
            l.add(b);
        }
        return list(page(l, r.p("pageNo"), r.p("pageSize")));
    }

    private Object newsDetail(Req r) {
        News n = news.get(r.p("newsId"));
        if (n == null) throw fail("资讯不存在");
        n.scanNum++;
        Map<String, Object> b = newsJson(n);
        b.put("content", n.content);
        Map<String, Object> d = m("newsBean", b);
        putCollect(d, userOpt(r), "3", n.id);
        return d;
    }

    private Notice myNotice(Req r) {
        User u = user(r);
        for (Notice n : notices) if (n.id.equals(r.p("noticeId")) && n.userId.equals(u.id) && !n.deleted) return n;
        throw fail("消息不存在");
    }

    // ---------------------------------------------------------------- product details, cart, orders

    private Object businessDetail(Req r) {
        Product p = product(r.p("businessProductId"), "1");
        User u = userOpt(r);
        Area a = resolve(p, r.p("cityName"));
        p.scanNum++;
        if (u != null && a != null) lastArea.put(u.id + "/" + p.id, a.id);
        Map<String, Object> d = m("businessProductBean", bean(p, a), "similarBusinessProductList", similar(p));
        putCollect(d, u, "1", p.id);
        return d;
    }

    private Object addCart(Req r) {
        User u = user(r);
        Product p = product(r.p("mProductId"), "1");
        Area a = area(p, r.p("businessProductAddressId"));
        if (a.isProtectArea == 1) throw fail("保护区域不可购买");
        if (sold(a)) throw fail("当前地区已被购买");
        for (Cart c : cart) if (c.userId.equals(u.id) && c.productId.equals(p.id) && c.areaId.equals(a.id)) throw fail("已在购物车");
        Cart c = new Cart();
        c.id = nid();
        c.userId = u.id;
        c.productId = p.id;
        c.areaId = a.id;
        c.isApparel = num(r.p("isApparel"), 0);
        c.apparelPrice = toFloat(r.p("apparelPrice"));
        cart.add(c);
        return OK;
    }

    private List<Cart> lines(User u, String ids) {
        List<String> want = Arrays.asList(ids.split(","));
        List<Cart> l = new ArrayList<>();
        for (Cart c : cart) if (c.userId.equals(u.id) && want.contains(c.id)) l.add(c);
        if (l.isEmpty() || l.size() < want.size()) throw fail("购物车商品不存在");
        return l;
    }

    private Object cartList(Req r) {
        User u = user(r);
        Map<String, List<Object>> groups = new LinkedHashMap<>();
        for (Cart c : cart) {
            if (!c.userId.equals(u.id)) continue;
            Product p = products.get(c.productId);
            Area a = areas.get(c.areaId);
            String shop = shops.get(p.shopId).name;
            if (!groups.containsKey(shop)) groups.put(shop, new ArrayList<>());
            groups.get(shop).add(m("id", c.id, "productId", p.id, "productName", p.name, "name", p.name, "price", p.price,
                    "addressName", a.name, "productUrl", abs(p.img), "shopName", shop, "number", 1, "isBuy", sold(a) ? "1" : "0"));
        }
        List<Object> l = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : groups.entrySet()) l.add(m("shopName", e.getKey(), "shoppingCartList", e.getValue()));
        return list(l);
    }

    private Object cartOrderDetail(Req r) {
        User u = user(r);
        List<Object> l = new ArrayList<>();
        for (Cart c : lines(u, r.p("shoppingCartIds"))) {
            Product p = products.get(c.productId);
            Map<String, Object> b = bean(p, areas.get(c.areaId));
            b.put("isApparel", c.isApparel);
            b.put("apparelPrice", c.apparelPrice);
            b.put("price", p.price + (c.isApparel == 1 ? c.apparelPrice : 0));
            l.add(b);
        }
        return m("productList", l, "userAddressList", addrList(u));
    }

    private Object cartOrder(Req r) {
        User u = user(r);
        List<Cart> l = lines(u, r.p("shoppingCartIds"));
        for (Cart c : l) if (sold(areas.get(c.areaId))) throw fail("地区" + areas.get(c.areaId).name + "已被购买");
        String total = newCode("T");
        List<String> ids = new ArrayList<>();
        float sum = 0;
        for (Cart c : l) {
            Product p = products.get(c.productId);
            Order o = newOrder(u, p, areas.get(c.areaId), p.price, c.isApparel, c.apparelPrice, r.p("orderUserName"),
                    r.p("orderPhone"), r.p("address"), total);
            ids.add(o.id);
            sum += o.price;
        }
        cart.removeAll(l);
        pays.put(total, new Pay(ids, null, sum));
        return new Coded(total, null);
    }

    private Object orderDetailForBuy(Req r) {
        User u = user(r);
        Product p = product(r.p("businessProductId"), "1");
        String last = lastArea.get(u.id + "/" + p.id);
        Area a = last != null ? areas.get(last) : resolve(p, "");
        return m("businessProductBean", bean(p, a), "userAddressList", addrList(u),
                "defaultAddress", a == null ? null : areaJson(a));
    }

    private Object createOrder(Req r) {
        User u = user(r);
        Product p = product(r.p("businessProductId"), "1");
        Area a = area(p, r.p("businessProductAddressId"));
        if (a.isProtectArea == 1) throw fail("保护区域不可购买");
        if (sold(a)) throw fail("当前地区已被购买");
        if (r.p("orderUserName").isEmpty() || r.p("orderPhone").isEmpty()) throw fail("请选择收货地址");
        int apparel = p.isApparel == 1 && "1".equals(r.p("isApparel")) ? 1 : 0;
        Order o = newOrder(u, p, a, p.price, apparel, p.apparelPrice, r.p("orderUserName"), r.p("orderPhone"), r.p("mUserAddress"), null);
        pays.put(o.totalOrderCode, new Pay(Collections.singletonList(o.id), null, o.price));
        return orderJson(o);
    }

    private Order myOrder(Req r) {
        User u = user(r);
        Order o = orders.get(r.p("orderId"));
        if (o == null || !o.userId.equals(u.id) || o.deleted) throw fail("订单不存在");
        return o;
    }

    private Object orderList(Req r) {
        User u = user(r);
        int type = num(r.p("type"), 0);
        List<Order> l = new ArrayList<>();
        for (Order o : orders.values()) if (o.userId.equals(u.id) && !o.deleted && (type == 0 || o.state == type)) l.add(o);
        l.sort((x, y) -> Long.compare(y.created, x.created));
        List<Object> out = new ArrayList<>();
        for (Order o : page(l, r.p("pageNo"), r.p("pageSize"))) out.add(orderJson(o));
        return list(out);
    }

    private Object updateOrder(Req r) {
        Order o = myOrder(r);
        String type = r.p("type");
        if ("2".equals(r.p("isDelete")) && (o.state == 4 || o.state == 5)) o.deleted = true;
        else if ("5".equals(type) && o.state == 1) o.state = 5;
        else if ("4".equals(type) && o.state == 3) {
            o.state = 4;
            o.traces.add(trace("已确认收货"));
        } else throw fail("当前订单状态不可执行此操作");
        return OK;
    }

    private Trace trace(String text) {
        Trace t = new Trace();
        t.AcceptStation = text;
        t.t = now();
        return t;
    }

    private Object payOrderCode(Req r) {
        Order o = myOrder(r);
        if (o.state != 1) throw fail("订单不是待付款状态");
        String kind = r.p("productType");
        float amount = o.price;   // an auction order's costume goes on this pay request only
        if (!kind.isEmpty() && !"0".equals(kind) && "2".equals(products.get(o.productId).kind)
                && products.get(o.productId).isApparel == 1 && "1".equals(r.p("isApparel"))) amount += o.apparelPrice;
        String code = newCode("P");
        pays.put(code, new Pay(Collections.singletonList(o.id), null, amount));
        return new Coded(code, null);
    }

    /** WeChat prepay answer for a pay code; the billing side is a stand-in, so nothing here marks a code paid. */
    private Object prepay(String code, boolean deposit) {
        Pay pay = pays.get(code);
        if (pay == null || (pay.join != null) != deposit) throw fail("订单不存在");
        if (deposit ? pay.join.state == 2 : !unpaid(pay)) throw fail("订单状态已变更");
        // prepay_id and nonce_str are random hex made up here rather than issued by WeChat Pay's
        // unified order, and appid and mch_id are fixed strings, so no real WeChat payment can
        // follow from this answer.
        return m("orderCode", code, "price", yuan(pay.amount), "appid", "YOUR_WECHAT_APP_ID", "mch_id", "YOUR_MCH_ID",
                "prepay_id", "wx" + hex(28), "nonce_str", hex(32));
    }

    private boolean unpaid(Pay pay) {
        for (String id : pay.orderIds) if (orders.get(id).state != 1) return false;
        return true;
    }

    private Object logistics(Req r) {
        Order o = myOrder(r);
        List<Object> traces = new ArrayList<>();
        for (Trace t : o.traces) traces.add(m("AcceptStation", t.AcceptStation, "AcceptTime", fmt(t.t), "Remark", t.Remark));
        Map<String, Object> info = m("LogisticCode", o.logisticsSn, "ShipperCode", o.shipperCode,
                "State", o.state == 4 ? 3 : o.state == 3 ? 2 : 0, "Reason", traces.isEmpty() ? "暂无物流信息" : "", "Traces", traces);
        return m("backInfo", new Gson().toJson(info));
    }

    // ---------------------------------------------------------------- auctions

    private Object auctionDetail(Req r) {
        Product p = product(r.p("auctionProductId"), "2");
        User u = userOpt(r);
        Area a = resolve(p, r.p("cityName"));
        p.scanNum++;
        if (u != null && a != null) lastArea.put(u.id + "/" + p.id, a.id);
        List<Bid> l = a == null ? new ArrayList<Bid>() : bidsOf(p.id, a.id);
        Join j = u == null ? null : join(u.id, p.id);
        Map<String, Object> d = m("auctionProductBean", bean(p, a), "auctionRemindList", records(l),
                "auctionRemindListCount", l.size(), "isJoin", j == null ? 0 : j.state, "similarAuctionProductList", similar(p));
        putCollect(d, u, "2", p.id);
        return d;
    }

    private Object joinAuction(Req r) {
        User u = user(r);
        Product p = product(r.p("auctionId"), "2");
        if (phase(p) == 3) throw fail("拍卖已结束");
        if (join(u.id, p.id) == null) {
            Join j = new Join();
            j.userId = u.id;
            j.productId = p.id;
            j.state = 1;
            joins.add(j);
            p.signNum++;
        }
        return OK;
    }

    private Object depositDetail(Req r) {
        User u = user(r);
        Product p = product(r.p("auctionId"), "2");
        Join j = join(u.id, p.id);
        String last = lastArea.get(u.id + "/" + p.id);   // the area of the join: the one its details showed the user
        Area a = last != null ? areas.get(last) : j != null && j.areaId != null ? areas.get(j.areaId) : resolve(p, "");
        return m("auctionProductBean", bean(p, a), "userAddressList", addrList(u));
    }

    private Object addDeposit(Req r) {
        User u = user(r);
        Product p = product(r.p("auctionId"), "2");
        Join j = join(u.id, p.id);
        if (j == null) throw fail("请先报名");
        if (j.state == 2) throw new Fail(3, "您已提交保证金");
        if (phase(p) == 3) throw fail("拍卖已结束");
        Area a = area(p, r.p("auctionProductAddressId"));
        if (a.isProtectArea == 1) throw fail("保护区域不可参拍");
        if (a.closed) throw fail("当前地区已被拍下");
        if (r.p("orderUserName").isEmpty() || r.p("orderPhone").isEmpty()) throw fail("请选择收货地址");
        j.areaId = a.id;
        j.orderUserName = r.p("orderUserName");
        j.orderPhone = r.p("orderPhone");
        j.orderAddress = r.p("orderAddress");
        String code = newCode("D");
        pays.put(code, new Pay(null, j, p.bailMoney));
        return m("auctionOrderCode", code, "price", yuan(p.bailMoney));
    }

    private Object bidHall(Req r) {
        Product p = product(r.p("auctionProductId"), "2");
        Area a = area(p, r.p("auctionProductAddressId"));
        User u = userOpt(r);
        Join j = u == null ? null : join(u.id, p.id);
        List<Object> joinList = new ArrayList<>();
        if (j != null) joinList.add(m("orderUserName", j.orderUserName, "orderPhone", j.orderPhone, "orderAddress", j.orderAddress));
        List<Bid> l = bidsOf(p.id, a.id);
        return m("auctionProductBean", bean(p, a), "auctionRemindList", records(l), "auctionJoinList", joinList,
                "auctionRemindListCount", l.size());
    }

    private Object bidSteps(Req r) {
        Area a = areas.get(r.p("auctionProductAddressId"));
        if (a == null) throw fail("地区不存在");
        Product p = products.get(a.productId);
        User u = userOpt(r);
        int mine = 0;
        for (Bid b : bidsOf(p.id, a.id)) if (u != null && b.userId.equals(u.id)) mine++;
        return list(Collections.singletonList(m("oneAddPrice", p.addPrice, "twoAddPrice", p.addPrice * 2,
                "threeAddPrice", p.addPrice * 3, "totalPrice", p.capPrice, "userAuctionRemindCount", mine)));
    }

    /** The user's join of the auction, refused unless its deposit is paid and the area is still being bid for. */
    private Join bidder(User u, Product p, Area a) {
        Join j = join(u.id, p.id);
        if (j == null || j.state != 2) throw fail("请先缴纳保证金");
        if (phase(p) != 2 || a.closed) throw fail("不在拍卖时间内");
        return j;
    }

    private Object addBid(Req r) {
        User u = user(r);
        Product p = product(r.p("auctionProductId"), "2");
        Area a = area(p, r.p("auctionProductAddressId"));
        bidder(u, p, a);
        float price = toFloat(r.p("price"));
        List<Bid> l = bidsOf(p.id, a.id);
        if (l.isEmpty() ? price < p.startPrice : price <= l.get(0).price) throw fail("出价已被超越，请刷新后重新出价");
        Bid b = new Bid();
        b.id = nid();
        b.productId = p.id;
        b.areaId = a.id;
        b.userId = u.id;
        b.nickName = u.nickName;
        b.price = price;
        b.t = now();
        bids.add(b);
        return m();
    }

    private Object capBuy(Req r) {
        User u = user(r);
        Product p = product(r.p("auctionProductId"), "2");
        Area a = area(p, r.p("auctionProductAddressId"));
        Join j = bidder(u, p, a);
        if (!r.p("orderUserName").isEmpty()) j.orderUserName = r.p("orderUserName");
        if (!r.p("orderPhone").isEmpty()) j.orderPhone = r.p("orderPhone");
        if (!r.p("mUserAddress").isEmpty()) j.orderAddress = r.p("mUserAddress");
        close(p, a, u, p.capPrice);
        return OK;
    }

    /** tab 0 bidding (deposit paid, not over), 1 won, 2 over and not won (deposit refunded). */
    private Object myAuctions(Req r, int tab) {
        User u = user(r);
        List<Object> l = new ArrayList<>();
        for (Join j : joins) {
            if (!j.userId.equals(u.id) || j.state != 2) continue;
            Product p = products.get(j.productId);
            Area a = j.areaId == null ? null : areas.get(j.areaId);
            boolean won = a != null && u.id.equals(a.winner);
            if (tab == 0 ? over(j) : !over(j) || won != (tab == 1)) continue;
            Map<String, Object> b = bean(p, a);
            b.put("price", p.bailMoney);
            l.add(b);
        }
        Collections.reverse(l);
        return list(page(l, r.p("pageNo"), r.p("pageSize")));
    }

    // ---------------------------------------------------------------- addresses

    private Addr myAddr(User u, String id) {
        for (Addr a : addrs) if (a.id.equals(id) && a.userId.equals(u.id)) return a;
        throw fail("地址不存在");
    }

    private Object addAddress(Req r) {
        User u = user(r);
        if (r.p("nickName").isEmpty() || r.p("phone").isEmpty() || r.p("address").isEmpty()) throw fail("请完善地址信息");
        Addr a = new Addr();
        a.id = nid();
        a.userId = u.id;
        a.nickName = r.p("nickName");
        a.phone = r.p("phone");
        a.province = r.p("province");
        a.city = r.p("city");
        a.area = r.p("area");
        a.address = r.p("address");
        a.isDefault = addrList(u).isEmpty() ? 1 : 0;
        addrs.add(a);
        return OK;
    }

    private Object updateAddress(Req r) {
        User u = user(r);
        Addr a = myAddr(u, r.p("id"));
        if (!r.p("nickName").isEmpty()) a.nickName = r.p("nickName");
        if (!r.p("phone").isEmpty()) a.phone = r.p("phone");
        if (!r.p("province").isEmpty()) a.province = r.p("province");
        if (!r.p("city").isEmpty()) a.city = r.p("city");
        if (!r.p("area").isEmpty()) a.area = r.p("area");
        if (!r.p("address").isEmpty()) a.address = r.p("address");
        if ("1".equals(r.p("isDefault"))) {
            for (Addr x : addrs) if (x.userId.equals(u.id)) x.isDefault = 0;
            a.isDefault = 1;
        }
        return OK;
    }
}
