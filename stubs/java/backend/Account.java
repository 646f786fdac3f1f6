// Part of the backend stand-in: the account's endpoints (about/*, tixian/*, message/*, recharge/*).
// All but upload_id_img need a known token and answer code 4 without one. Each answer has the
// shape of the bean (or the JSON keys) its presenter reads.
package backend;

import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import backend.StoreBackend.Endpoint;
import backend.StoreBackend.Income;
import backend.StoreBackend.Message;
import backend.StoreBackend.Order;
import backend.StoreBackend.Part;
import backend.StoreBackend.Upload;
import backend.StoreBackend.UploadEndpoint;
import backend.StoreBackend.User;
import backend.StoreBackend.Withdrawal;

import static backend.StoreBackend.cents;
import static backend.StoreBackend.fail;
import static backend.StoreBackend.intParam;
import static backend.StoreBackend.money;
import static backend.StoreBackend.loginAgain;
import static backend.StoreBackend.ok;
import static backend.StoreBackend.pageNumber;
import static backend.StoreBackend.paged;
import static backend.StoreBackend.reply;
import static backend.StoreBackend.slice;

final class Account {
    /** An endpoint that needs the user of the request's token. */
    private interface UserEndpoint {
        Map<String, Object> answer(User user, Map<String, String> params);
    }

    private final StoreBackend b;
    private final Catalogue c;

    Account(StoreBackend backend) {
        b = backend;
        c = backend.catalogue;
    }

    void register(Map<String, Endpoint> endpoints, Map<String, UploadEndpoint> uploads) {
        // PersonBean's data is an object, so its code 4 carries no data rather than loginAgain's "".
        endpoints.put("about/Personal_Center", loggedIn(this::personalCenter));
        endpoints.put("about/Change_information", loggedIn(this::changeInformation));
        endpoints.put("about/share", loggedIn(this::share));
        endpoints.put("about/myFans", loggedIn(this::myFans));
        endpoints.put("about/Income_details", loggedIn(this::incomeDetails));
        endpoints.put("about/Total_revenue", loggedIn(this::totalRevenue));
        endpoints.put("about/Historical_gains", loggedIn(this::historicalGains));
        endpoints.put("about/Cash_withdrawal", loggedIn(this::cashWithdrawal));
        endpoints.put("about/Cash_withdrawal_operation", loggedIn(this::cashWithdrawalOperation));
        endpoints.put("tixian/Withdrawals_record", loggedIn(this::withdrawalsRecord));
        endpoints.put("message/System_notification_log", loggedIn(this::notificationLog));
        endpoints.put("message/Mess_details", loggedIn(this::messageDetails));
        endpoints.put("Recharge/Purchase_member", this::purchaseMember);
        endpoints.put("recharge/Member_purchase", loggedIn(this::memberPurchase));
        endpoints.put("recharge/AliPayNotify", this::paymentNotice);
        endpoints.put("recharge/Paymentcallback", this::paymentNotice);
        uploads.put("about/upload_id_img", this::uploadImage);
    }

    private Endpoint loggedIn(UserEndpoint endpoint) {
        return params -> {
            User user = b.user(params);
            return user == null ? loginAgain() : endpoint.answer(user, params);
        };
    }

    // ---- the user ----

    private List<Income> incomes(User user, Predicate<Income> which) {
        List<Income> list = new ArrayList<>();
        for (Income income : b.incomes) {
            if (income.earner == user && which.test(income)) {
                list.add(income);
            }
        }
        return list;
    }

    private static long sum(List<Income> list) {
        long total = 0;
        for (Income income : list) {
            total += income.cents;
        }
        return total;
    }

    /** PersonBean: profile, membership, invitation code and the income totals per fan level. */
    private Map<String, Object> personalCenter(User user, Map<String, String> p) {
        boolean vip = user.isVip();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("avatar", user.avatar.isEmpty() ? "" : b.url() + user.avatar);
        data.put("due_time", vip ? StoreBackend.day(user.vipUntil) : "");
        data.put("id", String.valueOf(user.id));
        data.put("invitation_code", user.invitationCode);
        data.put("measurement", b.pageUrl("measurement"));
        data.put("member", vip ? c.member.vip : c.member.normal);
        data.put("member_image", b.image(vip ? c.member.vipColor : c.member.normalColor));
        data.put("membership_level", vip ? "1" : "0");
        data.put("one_revenue", money(sum(incomes(user, i -> i.level == 1))));
        data.put("total_revenue", money(sum(incomes(user, i -> true))));
        data.put("two_revenue", money(sum(incomes(user, i -> i.level == 2))));
        data.put("user_nickname", user.nickname);
        data.put("user_status", "1");
        data.put("agent_level", "0");
        return ok(data);
    }

    /** Saves the nickname (user_nickname) and the avatar path from upload_id_img (avatar); empty keeps. */
    private Map<String, Object> changeInformation(User user, Map<String, String> p) {
        String nickname = p.getOrDefault("user_nickname", "").trim();
        String avatar = p.getOrDefault("avatar", "").trim();
        if (nickname.isEmpty() && avatar.isEmpty()) {
            return fail("nothing to change");
        }
        if (!avatar.isEmpty()) {
            if (!b.uploads.containsKey(avatar)) {
                return fail("unknown avatar");
            }
            user.avatar = avatar;
        }
        if (!nickname.isEmpty()) {
            user.nickname = nickname;
        }
        return reply(1, "saved", "");
    }

    /** Stores the "file" part; data is its path relative to the domain, where it is served. */
    private Map<String, Object> uploadImage(Map<String, String> p, Map<String, Part> parts) {
        Part file = parts.get("file");
        if (file == null || file.data.length == 0) {
            return fail("no file uploaded");
        }
        byte[] d = file.data;
        boolean png = d.length > 4 && (d[0] & 0xff) == 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G';
        boolean jpeg = d.length > 2 && (d[0] & 0xff) == 0xff && (d[1] & 0xff) == 0xd8;
        String name = file.filename.toLowerCase(Locale.ROOT);
        if (!png && !jpeg && !name.endsWith(".png") && !name.endsWith(".jpg") && !name.endsWith(".jpeg")) {
            return fail("the file is not an image");
        }
        Upload upload = new Upload();
        upload.type = png || name.endsWith(".png") && !jpeg ? "image/png" : "image/jpeg";
        upload.data = d;
        String path = "upload/" + b.nextId() + (upload.type.equals("image/png") ? ".png" : ".jpg");
        b.uploads.put(path, upload);
        return reply(1, "uploaded", path);
    }

    /** ShareBean: the invite page; the app adds ?code=<invitation code>&system=2. */
    private Map<String, Object> share(User user, Map<String, String> p) {
        return ok(Map.of("url", b.url() + "invite.html"));
    }

    // ---- fans and income ----

    private List<User> fans(User user, int level) {
        List<User> list = new ArrayList<>();
        for (User other : b.users.values()) {
            User one = b.inviter(other);
            if (level == 1 ? one == user : one != null && b.inviter(one) == user) {
                list.add(other);
            }
        }
        return list;
    }

    /** FansBean: a page of the level-1 or -2 fans (type), newest first or oldest (time 2), by nickname (name). */
    private Map<String, Object> myFans(User user, Map<String, String> p) {
        List<User> all = fans(user, "2".equals(p.get("type")) ? 2 : 1);
        String name = p.getOrDefault("name", "").trim().toLowerCase(Locale.ROOT);
        List<User> list = new ArrayList<>();
        for (User fan : all) {
            if (fan.nickname.toLowerCase(Locale.ROOT).contains(name)) {
                list.add(fan);
            }
        }
        Comparator<User> order = Comparator.comparingLong((User u) -> u.createdAt).thenComparingInt(u -> u.id);
        list.sort("2".equals(p.get("time")) ? order : order.reversed());
        List<Map<String, Object>> entries = new ArrayList<>();
        for (User fan : list) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("create_time", StoreBackend.time(fan.createdAt));
            entry.put("user_nickname", fan.nickname);
            entries.add(entry);
        }
        Map<String, Object> data = paged(entries, p, true);
        data.put("number_fans", String.valueOf(all.size()));
        return ok(data);
    }

    /**
     * ProfitBean: a page of the income from level-1 or -2 fans (type). profit 2 orders by reward,
     * smallest first; else time 2 oldest first; else newest first.
     */
    private Map<String, Object> incomeDetails(User user, Map<String, String> p) {
        int level = "2".equals(p.get("type")) ? 2 : 1;
        List<Income> list = incomes(user, i -> i.level == level);
        Comparator<Income> byTime = Comparator.comparingLong((Income i) -> i.time).thenComparingInt(i -> i.id);
        if ("2".equals(p.get("profit"))) {
            list.sort(Comparator.comparingLong((Income i) -> i.cents).thenComparing(byTime));
        } else {
            list.sort("2".equals(p.get("time")) ? byTime : byTime.reversed());
        }
        List<Map<String, Object>> entries = new ArrayList<>();
        for (Income income : list) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("addtime", StoreBackend.time(income.time));
            entry.put("app_id", income.appId == 0 ? "" : String.valueOf(income.appId));
            entry.put("display_name", income.label);
            entry.put("gid", String.valueOf(income.level));
            entry.put("id", String.valueOf(income.id));
            entry.put("pid", String.valueOf(income.fan.id));
            entry.put("reward", money(income.cents));
            entry.put("uid", String.valueOf(user.id));
            entry.put("user_name", income.fan.nickname);
            entries.add(entry);
        }
        return ok(paged(entries, p, false));
    }

    private static LocalDate date(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** AllProfitBean: income today, this month and in all, each in total and per fan level. */
    private Map<String, Object> totalRevenue(User user, Map<String, String> p) {
        LocalDate today = LocalDate.now();
        Predicate<Income> day = i -> date(i.time).equals(today);
        Predicate<Income> month = i -> YearMonth.from(date(i.time)).equals(YearMonth.from(today));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("day_zong", money(sum(incomes(user, day))));
        data.put("dayone", money(sum(incomes(user, day.and(i -> i.level == 1)))));
        data.put("daytwo", money(sum(incomes(user, day.and(i -> i.level == 2)))));
        data.put("month_zong", money(sum(incomes(user, month))));
        data.put("monthone", money(sum(incomes(user, month.and(i -> i.level == 1)))));
        data.put("monthtwo", money(sum(incomes(user, month.and(i -> i.level == 2)))));
        data.put("one", money(sum(incomes(user, i -> i.level == 1))));
        data.put("total_revenue", money(sum(incomes(user, i -> true))));
        data.put("two", money(sum(incomes(user, i -> i.level == 2))));
        return ok(data);
    }

    /** ProfitLookBean: the income of one day (type 1, time "y-M-d") or month (type 2, "y-M"). */
    private Map<String, Object> historicalGains(User user, Map<String, String> p) {
        String[] parts = p.getOrDefault("time", "").trim().split("-");
        Predicate<Income> when;
        try {
            if ("1".equals(p.get("type")) && parts.length == 3) {
                LocalDate day = LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
                when = i -> date(i.time).equals(day);
            } else if ("2".equals(p.get("type")) && parts.length == 2) {
                YearMonth month = YearMonth.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
                when = i -> YearMonth.from(date(i.time)).equals(month);
            } else {
                return fail("type 1 takes a day (year-month-day), type 2 a month (year-month)");
            }
        } catch (RuntimeException e) {
            return fail("not a date: " + p.get("time"));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("month_zong", money(sum(incomes(user, when))));
        data.put("monthone", money(sum(incomes(user, when.and(i -> i.level == 1)))));
        data.put("monthtwo", money(sum(incomes(user, when.and(i -> i.level == 2)))));
        return ok(data);
    }

    // ---- withdrawals ----

    private long withdrawn(User user, int status) {
        long total = 0;
        for (Withdrawal w : b.withdrawals) {
            if (w.user == user && w.status == status) {
                total += w.cents;
            }
        }
        return total;
    }

    /** Income less paid-out withdrawals. */
    private long balance(User user) {
        return sum(incomes(user, i -> true)) - withdrawn(user, 2);
    }

    /** What can be withdrawn now: the balance less the withdrawals still pending. */
    private long available(User user) {
        return balance(user) - withdrawn(user, 1);
    }

    /** TixianBean: balance, withdrawable amount, minimum (quota), fee percent and saved accounts. */
    private Map<String, Object> cashWithdrawal(User user, Map<String, String> p) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("alipay_account", user.alipayAccount);
        data.put("balance", money(balance(user)));
        data.put("quota", c.withdrawal.quota);
        data.put("real_name", user.realName);
        data.put("service_charge", c.withdrawal.serviceCharge);
        data.put("tixian", money(available(user)));
        data.put("wechat_account", user.wechatAccount);
        return ok(data);
    }

    /** Files a pending withdrawal of money (at least quota, at most the withdrawable amount). */
    private Map<String, Object> cashWithdrawalOperation(User user, Map<String, String> p) {
        String realName = p.getOrDefault("real_name", "").trim();
        String account = p.getOrDefault("alipay_account", "").trim();
        if (realName.isEmpty() || account.isEmpty()) {
            return fail("the real name and the account are required");
        }
        long amount;
        try {
            amount = cents(p.getOrDefault("money", ""));
        } catch (NumberFormatException e) {
            return fail("not an amount: " + p.get("money"));
        }
        if (amount <= 0) {
            return fail("the amount must be above 0");
        }
        if (amount < cents(c.withdrawal.quota)) {
            return fail("the least that can be withdrawn is " + c.withdrawal.quota);
        }
        if (amount > available(user)) {
            return fail("the amount is more than the withdrawable " + money(available(user)));
        }
        user.realName = realName;
        if (intParam(p, "type") == 2) {
            user.wechatAccount = account;
        } else {
            user.alipayAccount = account;
        }
        Withdrawal withdrawal = new Withdrawal();
        withdrawal.id = b.nextId();
        withdrawal.user = user;
        withdrawal.cents = amount;
        withdrawal.realName = realName;
        withdrawal.account = account;
        withdrawal.time = System.currentTimeMillis();
        b.withdrawals.add(withdrawal);
        b.addMessage(user, "Withdrawal filed", "Your withdrawal of " + money(amount) + " to " + account + " is being reviewed.");
        return reply(1, "withdrawal filed", "");
    }

    /** TixianRecordBean: a page of the user's withdrawals, newest first. */
    private Map<String, Object> withdrawalsRecord(User user, Map<String, String> p) {
        List<Map<String, Object>> entries = new ArrayList<>();
        for (int i = b.withdrawals.size() - 1; i >= 0; i--) {
            Withdrawal w = b.withdrawals.get(i);
            if (w.user == user) {
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("addtime", StoreBackend.time(w.time));
                entry.put("money", money(w.cents));
                entry.put("status", w.status);
                entries.add(entry);
            }
        }
        return ok(paged(entries, p, false));
    }

    // ---- messages ----

    private Map<String, Object> message(Message message) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("addtime", StoreBackend.time(message.time));
        entry.put("conment", message.content);
        entry.put("status", message.read ? 1 : 0);
        entry.put("title", message.title);
        entry.put("url", b.url() + "message/" + message.id + ".html");
        return entry;
    }

    /** MsgBean: a page of the user's messages, newest first; status 1 once read (its page opened). */
    private Map<String, Object> notificationLog(User user, Map<String, String> p) {
        List<Message> mine = new ArrayList<>();
        for (int i = b.messages.size() - 1; i >= 0; i--) {
            if (b.messages.get(i).user == user) {
                mine.add(b.messages.get(i));
            }
        }
        List<Map<String, Object>> page = new ArrayList<>();
        for (Message message : slice(mine, pageNumber(p), StoreBackend.PER_PAGE)) {
            page.add(message(message));
        }
        return ok(Map.of("data", page));
    }

    /** One of the user's messages (id), which is marked read. */
    private Map<String, Object> messageDetails(User user, Map<String, String> p) {
        for (Message message : b.messages) {
            if (message.user == user && String.valueOf(message.id).equals(p.get("id"))) {
                message.read = true;
                Map<String, Object> data = message(message);
                data.put("id", message.id);
                return ok(data);
            }
        }
        return fail("no such message");
    }

    // ---- membership (billing: orders stay unpaid) ----

    /** ChargeBean: the plans, the pay switches and the agreement page (notice). */
    private Map<String, Object> purchaseMember(Map<String, String> p) {
        List<Map<String, Object>> vip = new ArrayList<>();
        for (Catalogue.Plan plan : c.plans) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("id", plan.id);
            entry.put("introduce", plan.introduce);
            entry.put("money", plan.money);
            entry.put("type", plan.type);
            vip.add(entry);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("notice", b.pageUrl("agreement"));
        data.put("pay", b.payFlags());
        data.put("vip", vip);
        return ok(data);
    }

    /** OrderBean: a new unpaid order for plan vid, paid by pay_status, with its bank page (url). */
    private Map<String, Object> memberPurchase(User user, Map<String, String> p) {
        Catalogue.Plan plan = c.plan(intParam(p, "vid"));
        if (plan == null) {
            return fail("no such plan");
        }
        Order order = b.newOrder(user, "M");
        order.planId = plan.id;
        order.cents = cents(plan.money);
        order.payStatus = p.getOrDefault("pay_status", "");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("order_number", order.number);
        data.put("url", b.url() + "pay/" + order.number + ".html");
        return ok(data);
    }

    /** The payment services' notices: no payment service reaches this machine, so none is accepted. */
    private Map<String, Object> paymentNotice(Map<String, String> p) {
        return fail("payment not verified");
    }
}
