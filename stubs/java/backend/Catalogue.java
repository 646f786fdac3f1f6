// Part of the backend stand-in: the store's catalogue, read once from /backend/catalogue.json on
// the class path (stubs/resources/backend/catalogue.json). Field names are the file's keys.
package backend;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Catalogue {
    /**
     * 1 = switched off, 2 = switched on (as the app's pay sheet reads them). WeChat stays off: the
     * app's WeChat path posts the order to WeChat's own order server, which nothing here may reach.
     */
    static final class Pay {
        int alipay;
        int wxpay;
        int unionpay;
    }

    static final class Named {
        int id;
        String name;
    }

    static final class Category {
        int id;
        String name;
        List<Named> children = new ArrayList<>();
    }

    static final class App {
        int id;
        String name;
        String packageName;
        int parent;
        int category;
        List<Integer> tags = new ArrayList<>();
        String size;
        String edition;
        int score;
        long downloads;
        /** "free", "paid" or "vip". */
        String charge;
        /** Price in yuan for paid apps, "0" otherwise. */
        String cost = "0";
        String color;
        List<String> screenshots = new ArrayList<>();
        String sketch;
        String summary;
        String addtime;
        /** Reward a task download brings to the downloader's inviters; "0" for no task. */
        String returnCost = "0";
        String returnIntroduce = "";

        boolean isTask() {
            return Double.parseDouble(returnCost) > 0;
        }

        double megabytes() {
            return Double.parseDouble(size.replaceAll("[^0-9.]", ""));
        }
    }

    static final class Banner {
        String color;
        String page;
    }

    static final class Area {
        int id;
        String name;
        List<String> banners = new ArrayList<>();
        List<Integer> apps = new ArrayList<>();
        List<Integer> firstShow = new ArrayList<>();
    }

    static final class Home {
        String background;
        List<Integer> slot = new ArrayList<>();
    }

    /** A filter value; min/max bound the size (MB) or score groups. */
    static final class ScreenValue {
        int id;
        String name;
        Double min;
        Double max;
        String charge;
    }

    static final class ScreenGroup {
        String type;
        List<ScreenValue> value = new ArrayList<>();
    }

    static final class Plan {
        int id;
        String type;
        String money;
        String introduce;
        int days;
    }

    static final class Message {
        String title;
        String content;
    }

    static final class Page {
        String title;
        String body;
    }

    static final class Comment {
        int app;
        String user;
        int score;
        String content;
        String addtime;
    }

    static final class Rewards {
        String registerOne;
        String registerTwo;
        String registerLabel;
        /** Share of a fan's task reward that goes to the level-two inviter, in percent. */
        int twoShare;
    }

    static final class Withdrawal {
        String quota;
        String serviceCharge;
    }

    static final class Member {
        String normal;
        String vip;
        String normalColor;
        String vipColor;
    }

    Pay pay;
    Map<String, String> chargeLabels = new LinkedHashMap<>();
    List<Category> categories = new ArrayList<>();
    List<Named> tags = new ArrayList<>();
    List<App> apps = new ArrayList<>();
    List<Area> areas = new ArrayList<>();
    Home home;
    Map<String, List<Banner>> banners = new LinkedHashMap<>();
    List<ScreenGroup> screen = new ArrayList<>();
    List<Plan> plans = new ArrayList<>();
    List<String> hotWords = new ArrayList<>();
    List<Message> messages = new ArrayList<>();
    List<Comment> comments = new ArrayList<>();
    Map<String, Page> pages = new LinkedHashMap<>();
    Rewards rewards;
    Withdrawal withdrawal;
    Member member;
    String inviteColor;

    static Catalogue load() throws IOException {
        try (InputStream in = Catalogue.class.getResourceAsStream("/backend/catalogue.json")) {
            if (in == null) {
                throw new IOException("/backend/catalogue.json is not on the class path");
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new Gson().fromJson(reader, Catalogue.class);
            }
        }
    }

    App app(int id) {
        for (App app : apps) {
            if (app.id == id) {
                return app;
            }
        }
        return null;
    }

    Area area(int id) {
        for (Area area : areas) {
            if (area.id == id) {
                return area;
            }
        }
        return null;
    }

    Plan plan(int id) {
        for (Plan plan : plans) {
            if (plan.id == id) {
                return plan;
            }
        }
        return null;
    }

    String tagName(int id) {
        for (Named tag : tags) {
            if (tag.id == id) {
                return tag.name;
            }
        }
        return "";
    }
}
