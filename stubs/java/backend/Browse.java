// Part of the backend stand-in: the catalogue's endpoints (index/*, special_area/*, app_manage/*,
// app_evaluate/*, shou_cang/*, about/Application_update, speedup/newSpeedList). Each answer has the
// shape of the bean its presenter parses (bean/*.java).
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import backend.StoreBackend.Comment;
import backend.StoreBackend.Endpoint;
import backend.StoreBackend.Order;
import backend.StoreBackend.User;

import static backend.StoreBackend.fail;
import static backend.StoreBackend.intParam;
import static backend.StoreBackend.loginAgain;
import static backend.StoreBackend.ok;
import static backend.StoreBackend.pageNumber;
import static backend.StoreBackend.paged;
import static backend.StoreBackend.reply;
import static backend.StoreBackend.slice;

final class Browse {
    /** The app-entry keys of each bean; a trailing "$" asks for the text form (score, tag_id, banner). */
    private static final String[] CARD = {"apk_url", "display_name", "id", "is_vip", "logo", "package_name", "score",
            "size", "sketch", "tag_id"};
    private static final String[] VIDEO = {"id", "display_name", "package_name", "sketch", "logo", "score", "is_vip",
            "app_charage", "size", "apk_url", "addtime", "tag_id"};
    private static final String[] AREA = {"addtime", "apk_url", "app_charage", "display_name", "id", "is_vip", "logo",
            "package_name", "score$", "size", "sketch", "tag_id$"};
    private static final String[] SLOT = {"apk_url", "display_name", "id", "is_vip", "logo", "package_name", "score",
            "size", "sketch", "tag_id$"};
    private static final String[] FIRST_SHOW = {"apk_url", "display_name", "id", "is_vip", "logo", "package_name"};
    private static final String[] TASK = {"apk_url", "app_charage", "app_return", "cost", "display_name", "id", "is_vip",
            "logo", "package_name", "return_cost", "return_introduce", "score", "size", "sketch", "summary", "tag_id"};
    private static final String[] RELATED = {"anzhuo_link", "apk_url", "app_charage", "app_return", "app_store_link",
            "banner$", "cost", "display_name", "down_type", "edition", "end_time", "id", "is_vip", "link", "logo",
            "package_name", "parent_id", "qiye_link", "return_cost", "score", "size", "sketch", "start_time", "summary",
            "tag_id$", "yundabao_link"};
    private static final String[] DETAIL = {"anzhuo_link", "apk_url", "app_charage", "app_return", "app_store_link",
            "cost", "display_name", "down_type", "edition", "end_time", "id", "is_vip", "link", "logo", "package_name",
            "parent_id", "qiye_link", "return_cost", "score", "size", "sketch", "start_time", "summary",
            "yundabao_link", "banner", "tag_id"};
    private static final String[] UPDATE = {"display_name", "package_name", "apk_url", "logo", "size", "edition",
            "sketch", "score", "id"};

    private final StoreBackend b;
    private final Catalogue c;

    Browse(StoreBackend backend) {
        b = backend;
        c = backend.catalogue;
    }

    void register(Map<String, Endpoint> endpoints) {
        endpoints.put("index/classification", this::classification);
        endpoints.put("index/Special_area", this::specialArea);
        endpoints.put("index/Software_recommendation", this::softwareRecommendation);
        endpoints.put("index/Ranking", this::ranking);
        endpoints.put("index/Recommend_the_latest", this::recommendTheLatest);
        endpoints.put("special_area/District_list", this::districtList);
        endpoints.put("app_manage/Classification_list", this::classificationList);
        endpoints.put("app_manage/Screen", this::screen);
        endpoints.put("app_manage/Two_level_classification", this::twoLevelClassification);
        endpoints.put("app_manage/Search", this::search);
        endpoints.put("app_manage/Search_operation", this::search);
        endpoints.put("app_manage/Task", this::task);
        endpoints.put("app_manage/Application_details", this::applicationDetails);
        endpoints.put("app_manage/Application_download", this::applicationDownload);
        endpoints.put("app_evaluate/Comment_list", this::commentList);
        endpoints.put("app_evaluate/Comment_add", this::commentAdd);
        endpoints.put("shou_cang/Collection_log", this::collectionLog);
        endpoints.put("shou_cang/Collection_add", this::collectionAdd);
        endpoints.put("shou_cang/Collection_cancel", this::collectionCancel);
        endpoints.put("about/Application_update", this::applicationUpdate);
        endpoints.put("speedup/newSpeedList", this::speedList);
    }

    // ---- app entries ----

    private Map<String, Object> entry(Catalogue.App app, String... keys) {
        Map<String, Object> entry = new LinkedHashMap<>();
        for (String key : keys) {
            entry.put(key.replace("$", ""), field(app, key));
        }
        return entry;
    }

    private List<Map<String, Object>> entries(List<Catalogue.App> apps, String... keys) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Catalogue.App app : apps) {
            list.add(entry(app, keys));
        }
        return list;
    }

    private Object field(Catalogue.App app, String key) {
        switch (key) {
            case "id":
                return app.id;
            case "display_name":
                return app.name;
            case "package_name":
                return app.packageName;
            case "logo":
                return b.image(app.color);
            case "apk_url":
                return b.url() + "apk/" + app.packageName + ".apk";
            case "size":
                return app.size;
            case "sketch":
                return app.sketch;
            case "summary":
                return app.summary;
            case "score":
                return app.score;
            case "score$":
                return String.valueOf(app.score);
            case "tag_id":
                return tagNames(app);
            case "tag_id$":
                return String.join(",", tagNames(app));
            case "banner":
                List<String> shots = new ArrayList<>();
                for (String color : app.screenshots) {
                    shots.add(b.image(color));
                }
                return shots;
            case "banner$":
                return app.screenshots.isEmpty() ? "" : b.image(app.screenshots.get(0));
            case "is_vip":
                return "vip".equals(app.charge) ? 1 : 0;
            case "app_charage":
                return c.chargeLabels.getOrDefault(app.charge, "");
            case "cost":
                return app.cost;
            case "addtime":
                return app.addtime;
            case "edition":
                return app.edition;
            case "parent_id":
                return String.valueOf(app.parent);
            case "app_return":
                return app.isTask() ? "1" : "0";
            case "return_cost":
                return app.returnCost;
            case "return_introduce":
                return app.returnIntroduce;
            case "down_type":
                return "1";
            default:
                // The store's other links (anzhuo_link, app_store_link, qiye_link, yundabao_link,
                // link) and the promotion dates are not used here.
                return "";
        }
    }

    private List<String> tagNames(Catalogue.App app) {
        List<String> names = new ArrayList<>();
        for (int tag : app.tags) {
            names.add(c.tagName(tag));
        }
        return names;
    }

    private List<Catalogue.App> apps(List<Integer> ids) {
        List<Catalogue.App> apps = new ArrayList<>();
        for (int id : ids) {
            Catalogue.App app = c.app(id);
            if (app != null) {
                apps.add(app);
            }
        }
        return apps;
    }

    /** Catalogue downloads plus the downloads granted here. */
    private long downloadCount(Catalogue.App app) {
        long count = app.downloads;
        for (Map<Integer, Integer> perUser : b.downloads.values()) {
            count += perUser.getOrDefault(app.id, 0);
        }
        return count;
    }

    private final Comparator<Catalogue.App> byDownloads =
            Comparator.comparingLong((Catalogue.App a) -> downloadCount(a)).reversed().thenComparingInt(a -> a.id);
    private final Comparator<Catalogue.App> byRecommendation =
            Comparator.comparingInt((Catalogue.App a) -> a.score).reversed().thenComparing(byDownloads);
    private static final Comparator<Catalogue.App> BY_NEWEST =
            Comparator.comparing((Catalogue.App a) -> a.addtime).reversed().thenComparingInt(a -> a.id);

    private List<Catalogue.App> sorted(List<Catalogue.App> apps, Comparator<Catalogue.App> order) {
        List<Catalogue.App> list = new ArrayList<>(apps);
        list.sort(order);
        return list;
    }

    private Map<String, Object> pagedApps(List<Catalogue.App> apps, Map<String, String> p, String... keys) {
        Map<String, Object> data = paged(apps, p, false);
        @SuppressWarnings("unchecked")
        List<Catalogue.App> page = (List<Catalogue.App>) data.get("data");
        data.put("data", entries(page, keys));
        return data;
    }

    private List<Map<String, Object>> banners(String key) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Catalogue.Banner banner : c.banners.getOrDefault(key, List.of())) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("image", b.image(banner.color));
            entry.put("url", b.pageUrl(banner.page));
            list.add(entry);
        }
        return list;
    }

    // ---- index/* and special_area/* ----

    /** ClassBean: the parent categories in order (video, game, software) with their children. */
    private Map<String, Object> classification(Map<String, String> p) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (Catalogue.Category category : c.categories) {
            List<Map<String, Object>> two = new ArrayList<>();
            for (Catalogue.Named child : category.children) {
                two.add(Map.of("id", child.id, "name", child.name));
            }
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("name", category.name);
            entry.put("two", two);
            data.add(entry);
        }
        return ok(data);
    }

    /** HomeAreaBean: each area with its banner images and its first eight apps. */
    private Map<String, Object> specialArea(Map<String, String> p) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (Catalogue.Area area : c.areas) {
            List<String> banner = new ArrayList<>();
            for (String color : area.banners) {
                banner.add(b.image(color));
            }
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("banner", banner);
            entry.put("id", area.id);
            entry.put("name", area.name);
            entry.put("applications", entries(slice(apps(area.apps), 1, 8), AREA));
            data.add(entry);
        }
        return ok(data);
    }

    /** HomeRecommendBean: the background block and one page of recommended apps. */
    private Map<String, Object> softwareRecommendation(Map<String, String> p) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("background_map", b.image(c.home.background));
        data.put("background_app_solt", entries(apps(c.home.slot), SLOT));
        data.putAll(pagedApps(sorted(c.apps, byRecommendation), p, CARD));
        return ok(data);
    }

    /** RankingBean: every app by downloads. */
    private Map<String, Object> ranking(Map<String, String> p) {
        return ok(pagedApps(sorted(c.apps, byDownloads), p, CARD));
    }

    /** RecommendBean: type 1 recommended apps, type 2 the newest. */
    private Map<String, Object> recommendTheLatest(Map<String, String> p) {
        Comparator<Catalogue.App> order = "2".equals(p.get("type")) ? BY_NEWEST : byRecommendation;
        return ok(pagedApps(sorted(c.apps, order), p, CARD));
    }

    /** HomeMoreBean: one area, its hot apps (first_show) and a page of all its apps (info). */
    private Map<String, Object> districtList(Map<String, String> p) {
        Catalogue.Area area = c.area(intParam(p, "id"));
        if (area == null) {
            return fail("no such area");
        }
        List<String> ids = new ArrayList<>();
        for (int id : area.apps) {
            ids.add(String.valueOf(id));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("application", String.join(",", ids));
        data.put("id", area.id);
        data.put("name", area.name);
        data.put("first_show", entries(apps(area.firstShow), FIRST_SHOW));
        data.put("info", pagedApps(apps(area.apps), p, CARD));
        return ok(data);
    }

    // ---- app_manage/* lists ----

    /**
     * VideoBean: the apps of parent_id, ordered by type (1 recommended, 2 newest, 3 most
     * downloaded, 4 filtered), narrowed by the Screen filters sent as "group type = value id".
     * The banners come with page 1 only, since the screens add them to what they hold.
     */
    private Map<String, Object> classificationList(Map<String, String> p) {
        int parent = intParam(p, "parent_id");
        List<Catalogue.App> apps = new ArrayList<>();
        for (Catalogue.App app : c.apps) {
            if (app.parent == parent && passesFilters(app, p)) {
                apps.add(app);
            }
        }
        String type = p.getOrDefault("type", "1");
        Comparator<Catalogue.App> order = type.equals("2") ? BY_NEWEST : type.equals("3") ? byDownloads : byRecommendation;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("banner", pageNumber(p) == 1 ? banners(String.valueOf(parent)) : List.of());
        data.putAll(pagedApps(sorted(apps, order), p, VIDEO));
        return ok(data);
    }

    private boolean passesFilters(Catalogue.App app, Map<String, String> p) {
        for (Catalogue.ScreenGroup group : c.screen) {
            int id = intParam(p, group.type);
            for (Catalogue.ScreenValue value : group.value) {
                if (value.id == id && !matches(group.type, value, app)) {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean matches(String type, Catalogue.ScreenValue value, Catalogue.App app) {
        switch (type) {
            case "tag_id":
                return app.tags.contains(value.id);
            case "charge":
                return value.charge.equals(app.charge);
            case "size":
                return within(app.megabytes(), value);
            case "score":
                return within(app.score, value);
            default:
                return true;
        }
    }

    private static boolean within(double metric, Catalogue.ScreenValue value) {
        return (value.min == null || metric >= value.min) && (value.max == null || metric < value.max);
    }

    /** SelectBean: the filter groups, each a type (the request key) and its values. */
    private Map<String, Object> screen(Map<String, String> p) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (Catalogue.ScreenGroup group : c.screen) {
            List<Map<String, Object>> values = new ArrayList<>();
            for (Catalogue.ScreenValue value : group.value) {
                values.add(Map.of("id", value.id, "name", value.name));
            }
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("type", group.type);
            entry.put("value", values);
            data.add(entry);
        }
        return ok(data);
    }

    /** RecommendBean: the apps of one sub-category (cate_id). */
    private Map<String, Object> twoLevelClassification(Map<String, String> p) {
        int category = intParam(p, "cate_id");
        List<Catalogue.App> apps = new ArrayList<>();
        for (Catalogue.App app : c.apps) {
            if (app.category == category) {
                apps.add(app);
            }
        }
        return ok(pagedApps(sorted(apps, byRecommendation), p, CARD));
    }

    /**
     * Both search paths: with a "name" the paged results (SearchResultBean) of apps whose name,
     * sketch or tags hold it, counting the keyword; without one the search page (SearchBean): the
     * most downloaded apps and the most searched words.
     */
    private Map<String, Object> search(Map<String, String> p) {
        String name = p.get("name");
        if (name == null) {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (String word : c.hotWords) {
                counts.put(word, 0);
            }
            b.searches.forEach((word, count) -> counts.merge(word, count, Integer::sum));
            List<String> words = new ArrayList<>(counts.keySet());
            words.sort(Comparator.comparingInt((String w) -> counts.get(w)).reversed());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("data", entries(slice(sorted(c.apps, byDownloads), 1, 8), CARD));
            data.put("search_record", slice(words, 1, 8));
            return ok(data);
        }
        String keyword = name.trim().toLowerCase(Locale.ROOT);
        if (!keyword.isEmpty()) {
            b.searches.merge(name.trim(), 1, Integer::sum);
        }
        List<Catalogue.App> apps = new ArrayList<>();
        for (Catalogue.App app : c.apps) {
            String text = (app.name + " " + app.sketch + " " + String.join(" ", tagNames(app))).toLowerCase(Locale.ROOT);
            if (!keyword.isEmpty() && text.contains(keyword)) {
                apps.add(app);
            }
        }
        return ok(pagedApps(sorted(apps, byDownloads), p, CARD));
    }

    /** TaskBean: the apps whose download rewards the inviters, banners with page 1. */
    private Map<String, Object> task(Map<String, String> p) {
        List<Catalogue.App> apps = new ArrayList<>();
        for (Catalogue.App app : c.apps) {
            if (app.isTask()) {
                apps.add(app);
            }
        }
        apps.sort(Comparator.comparingLong((Catalogue.App a) -> StoreBackend.cents(a.returnCost)).reversed());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("banner", pageNumber(p) == 1 ? banners("task") : List.of());
        data.putAll(pagedApps(apps, p, TASK));
        return ok(data);
    }

    // ---- detail and download ----

    private int downloadsOf(User user, int appId) {
        return user == null ? 0 : b.downloads.getOrDefault(user, Map.of()).getOrDefault(appId, 0);
    }

    private List<Comment> commentsOf(int appId) {
        List<Comment> list = new ArrayList<>();
        for (Comment comment : b.comments) {
            if (comment.appId == appId) {
                list.add(comment);
            }
        }
        list.sort(Comparator.comparingLong((Comment x) -> x.time).reversed().thenComparingInt(x -> -x.id));
        return list;
    }

    /**
     * AppDetailBean: the app, its three newest comments, their average, "down" = how often this
     * user (token) downloaded it (the app lets a user comment only after a download), similar apps
     * (same parent category) and apps to like (most downloaded of the others).
     */
    private Map<String, Object> applicationDetails(Map<String, String> p) {
        Catalogue.App app = c.app(intParam(p, "id"));
        if (app == null) {
            return fail("no such app");
        }
        List<Comment> comments = commentsOf(app.id);
        Map<String, Object> data = entry(app, DETAIL);
        int sum = 0;
        for (Comment comment : comments) {
            sum += comment.score;
        }
        data.put("average", comments.isEmpty() ? 0 : Math.round((float) sum / comments.size()));
        data.put("down", downloadsOf(b.user(p), app.id));
        List<Map<String, Object>> evaluate = new ArrayList<>();
        for (Comment comment : slice(comments, 1, 3)) {
            evaluate.add(comment(comment, true));
        }
        data.put("evaluate", evaluate);
        data.put("evaluate_count", String.valueOf(comments.size()));
        List<Catalogue.App> similar = new ArrayList<>();
        List<Catalogue.App> like = new ArrayList<>();
        for (Catalogue.App other : sorted(c.apps, byRecommendation)) {
            if (other != app && other.parent == app.parent && similar.size() < 4) {
                similar.add(other);
            }
        }
        for (Catalogue.App other : sorted(c.apps, byDownloads)) {
            if (other != app && !similar.contains(other) && like.size() < 4) {
                like.add(other);
            }
        }
        data.put("like", entries(like, RELATED));
        data.put("similar", entries(similar, RELATED));
        return ok(data);
    }

    /**
     * PayAppBean. Code 4 without a known token; code 5 for a VIP app and a user who is not VIP;
     * code 3 for a paid app not bought yet, with the open (unpaid) order, its amount, the pay
     * switches and the bank page; else code 1 with the APK URL, and the download is counted (a
     * task app's first download by a user rewards the user's inviters).
     */
    private Map<String, Object> applicationDownload(Map<String, String> p) {
        User user = b.user(p);
        if (user == null) {
            return loginAgain();
        }
        Catalogue.App app = c.app(intParam(p, "id"));
        if (app == null) {
            return fail("no such app");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", app.id);
        if ("vip".equals(app.charge) && !user.isVip()) {
            return reply(5, "this app is for VIP members", data);
        }
        if ("paid".equals(app.charge)) {
            Order order = null;
            boolean bought = false;
            for (Order o : b.orders) {
                if (o.user == user && o.appId == app.id) {
                    bought |= o.paid;
                    order = o.paid ? order : o;
                }
            }
            if (!bought) {
                if (order == null) {
                    order = b.newOrder(user, "A");
                    order.appId = app.id;
                    order.cents = StoreBackend.cents(app.cost);
                }
                data.put("money", StoreBackend.money(order.cents));
                data.put("order_number", order.number);
                data.put("pay", b.payFlags());
                data.put("url", b.url() + "pay/" + order.number + ".html");
                return reply(3, "this app must be bought first", data);
            }
        }
        Map<Integer, Integer> mine = b.downloads.computeIfAbsent(user, u -> new LinkedHashMap<>());
        int before = mine.getOrDefault(app.id, 0);
        mine.put(app.id, before + 1);
        if (before == 0 && app.isTask()) {
            long reward = StoreBackend.cents(app.returnCost);
            User one = b.inviter(user);
            b.addIncome(one, user, 1, app.id, app.name, reward);
            b.addIncome(b.inviter(one), user, 2, app.id, app.name, reward * c.rewards.twoShare / 100);
        }
        data.put("apk_url", field(app, "apk_url"));
        data.put("anzhuo_link", "");
        return reply(1, "success", data);
    }

    // ---- app_evaluate/* ----

    private Map<String, Object> comment(Comment comment, boolean full) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("addtime", StoreBackend.time(comment.time));
        entry.put("content", comment.content);
        entry.put("score", comment.score);
        entry.put("user_name", comment.userName);
        if (full) {
            entry.put("apply_id", String.valueOf(comment.appId));
            entry.put("id", comment.id);
            entry.put("user_id", "");
        }
        return entry;
    }

    /** CommentListBean: one page of an app's comments (appid), newest first. */
    private Map<String, Object> commentList(Map<String, String> p) {
        List<Map<String, Object>> page = new ArrayList<>();
        for (Comment comment : slice(commentsOf(intParam(p, "appid")), pageNumber(p), StoreBackend.PER_PAGE)) {
            page.add(comment(comment, false));
        }
        return ok(Map.of("data", page));
    }

    /** Adds a comment (content, score 1-5) to an app (appid, or apply_id) the user downloaded. */
    private Map<String, Object> commentAdd(Map<String, String> p) {
        User user = b.user(p);
        if (user == null) {
            return loginAgain();
        }
        int appId = p.containsKey("appid") ? intParam(p, "appid") : intParam(p, "apply_id");
        if (c.app(appId) == null) {
            return fail("no such app");
        }
        if (downloadsOf(user, appId) == 0) {
            return fail("download the app before commenting on it");
        }
        String content = p.getOrDefault("content", "").trim();
        if (content.isEmpty()) {
            return fail("the comment is empty");
        }
        Comment comment = new Comment();
        comment.id = b.nextId();
        comment.appId = appId;
        comment.userName = user.nickname;
        comment.score = Math.max(1, Math.min(5, p.containsKey("score") ? intParam(p, "score") : 5));
        comment.content = content;
        comment.time = System.currentTimeMillis();
        b.comments.add(comment);
        return reply(1, "comment added", "");
    }

    // ---- shou_cang/* ----

    /** SaveBean: the user's collected apps, the latest first. */
    private Map<String, Object> collectionLog(Map<String, String> p) {
        User user = b.user(p);
        if (user == null) {
            return loginAgain();
        }
        List<Catalogue.App> apps = apps(new ArrayList<>(b.collections.getOrDefault(user, new LinkedHashMap<>()).keySet()));
        java.util.Collections.reverse(apps);
        Map<String, Object> data = paged(apps, p, true);
        @SuppressWarnings("unchecked")
        List<Catalogue.App> page = (List<Catalogue.App>) data.get("data");
        data.put("data", entries(page, CARD));
        return ok(data);
    }

    private Map<String, Object> collectionAdd(Map<String, String> p) {
        User user = b.user(p);
        if (user == null) {
            return loginAgain();
        }
        int appId = intParam(p, "appid");
        if (c.app(appId) == null) {
            return fail("no such app");
        }
        LinkedHashMap<Integer, Long> mine = b.collections.computeIfAbsent(user, u -> new LinkedHashMap<>());
        if (mine.containsKey(appId)) {
            return fail("already collected");
        }
        mine.put(appId, System.currentTimeMillis());
        return reply(1, "collected", "");
    }

    private Map<String, Object> collectionCancel(Map<String, String> p) {
        User user = b.user(p);
        if (user == null) {
            return loginAgain();
        }
        LinkedHashMap<Integer, Long> mine = b.collections.get(user);
        if (mine == null || mine.remove(intParam(p, "appid")) == null) {
            return fail("not collected");
        }
        return reply(1, "collection cancelled", "");
    }

    // ---- updates and domains ----

    /**
     * UpdateAppBean: of the installed apps (package_name and edition, comma-joined lists that
     * pair up by position) those the catalogue has in a newer version. The app asks for no page,
     * so without "page" they all come as one.
     */
    private Map<String, Object> applicationUpdate(Map<String, String> p) {
        String[] packages = p.getOrDefault("package_name", "").split(",", -1);
        String[] editions = p.getOrDefault("edition", "").split(",", -1);
        List<Map<String, Object>> updates = new ArrayList<>();
        for (int i = 0; i < packages.length; i++) {
            String installed = i < editions.length ? editions[i].trim() : "";
            for (Catalogue.App app : c.apps) {
                if (app.packageName.equalsIgnoreCase(packages[i].trim()) && newer(app.edition, installed)) {
                    Map<String, Object> entry = entry(app, UPDATE);
                    entry.put("old_edition", installed);
                    updates.add(entry);
                }
            }
        }
        if (!p.containsKey("page")) {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("current_page", 1);
            data.put("last_page", 1);
            data.put("per_page", updates.size());
            data.put("total", updates.size());
            data.put("data", updates);
            return ok(data);
        }
        return ok(paged(updates, p, true));
    }

    /** Compares dotted versions number by number: "1.10" is newer than "1.9". */
    static boolean newer(String latest, String installed) {
        String[] a = latest.split("\\D+");
        String[] o = installed.split("\\D+");
        for (int i = 0; i < Math.max(a.length, o.length); i++) {
            long x = i < a.length && !a[i].isEmpty() ? Long.parseLong(a[i]) : 0;
            long y = i < o.length && !o[i].isEmpty() ? Long.parseLong(o[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    /** The list of domains (SpeedListItem): this server's url.txt. */
    private Map<String, Object> speedList(Map<String, String> p) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("id", "1");
        entry.put("domain", b.url() + "url.txt");
        entry.put("clost_time", "");
        entry.put("is_show", "1");
        entry.put("ctime", StoreBackend.time(System.currentTimeMillis()));
        entry.put("utime", StoreBackend.time(System.currentTimeMillis()));
        entry.put("number", "1");
        return ok(List.of(entry));
    }
}
