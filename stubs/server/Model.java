package server;

// Data model of the replacement of the app's server (see StubServer), which does the server's work: the records it
// keeps in memory, read from seed.json.
// Fields marked transient are runtime state; times in the seed are minutes relative to server start.

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Model {
    static class User {
        String id, phone, password, nickName, img, province, city, area, address;
        String isPush = "0";   // the push switch as the app sends it: "0" on, "1" off
        Map<String, String> openIds = new HashMap<>(); // loginWay -> openId
    }

    static class City { String id, cityName; }

    static class Prop { String id, name; }

    static class Shop { String id, name, callPhone; }

    static class Area {
        String id, name, productId;
        int isProtectArea;
        Integer reserveMin;
        transient long reserve;
        transient boolean closed;   // auction over for this area
        transient String winner;
        transient float winPrice;
    }

    static class Product {
        String id, kind, shopId, name, content, img, typeId, styleId; // kind "1" mall, "2" auction
        List<String> tags = new ArrayList<>();
        int createMin, scanNum, collectNum, salesNum, signNum, joinNum, isApparel;
        float price, apparelPrice, startPrice, addPrice, capPrice, bailMoney;
        Integer startMin, endMin;
        List<Area> areas = new ArrayList<>();
        transient long created, start, end;
    }

    static class Bid {
        String id, productId, areaId, userId, nickName;
        float price;
        int min;
        transient long t;
    }

    static class Join {   // (user, auction product); state 1 signed up, 2 deposit paid
        String userId, productId, areaId, orderUserName, orderPhone, orderAddress;
        int state;
    }

    static class Cart { String id, userId, productId, areaId; int isApparel; float apparelPrice; }

    static class Trace {
        String AcceptStation, Remark;
        int min;
        transient long t;
    }

    static class Order {
        String id, orderCode, totalOrderCode, userId, productId, areaId;
        String orderUserName, orderPhone, orderAddress, companyName, shipperCode, logisticsSn;
        float productPrice, apparelPrice, price;
        int isApparel, state, createMin;   // state: 1 unpaid, 2 paid, 3 shipped, 4 done, 5 cancelled
        Integer deliveryMin;
        boolean deleted;
        List<Trace> traces = new ArrayList<>();
        transient long created, delivered;
    }

    static class Pay {   // a pay code: orders or one deposit, with the amount to charge
        final List<String> orderIds;
        final Join join;
        final float amount;

        Pay(List<String> orderIds, Join join, float amount) {
            this.orderIds = orderIds;
            this.join = join;
            this.amount = amount;
        }
    }

    static class Collect { String id, userId, type, targetId; boolean active; }

    static class Addr { String id, userId, nickName, phone, province, city, area, address; int isDefault; }

    static class News {
        String id, title, comeFrom, content, img;
        int createMin, scanNum, collectNum;
        transient long created;
    }

    static class Notice {
        String id, userId, content;
        int type, isReader, min;   // type 1 notice, 2 trade
        boolean deleted;
        transient long t;
    }

    static class Version { String versionCode, bewrite, isUpVersion, file; }

    static class Seed {
        List<User> users;
        List<City> cities;
        List<Prop> productTypes, productStyles;
        List<Shop> shops;
        List<Product> products;
        List<Join> joins;
        List<Bid> bids;
        List<Order> orders;
        List<Addr> addresses;
        List<News> news;
        List<Notice> notices;
        Map<String, String> protocols;
        String about;
        Version version;
    }
}
