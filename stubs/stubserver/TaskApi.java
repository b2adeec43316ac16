// Stands in for the task host's task, gold, sign-in and withdrawal endpoints: in-memory state per user
// (gold, task progress per day, sign-in days, bound accounts, withdrawals). Calls that carry no userId
// act for the user last signed in to the task host (one device talks to this server).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

class TaskApi {
    /** Gold per yuan. */
    static final int GOLD_PER_YUAN = 10000;
    static final int NEW_USER = 1, DAILY = 4, CIRCLE = 2, WATCH = 3;
    /** TaskBean.taskStatus: claimable, to do, done. */
    static final int CLAIMABLE = 1, TO_DO = 2, DONE = 3;
    /** TaskDetailBean.taskStatus: waiting to be done, already claimed, waiting for the claim. */
    static final int DETAIL_TO_DO = 0, DETAIL_DONE = 1, DETAIL_CLAIMABLE = 2;
    static final long CIRCLE_TASK = 30, WATCH_TASK = 40, SIGN_PUSH_TASK = 50;
    static final int SIGN_PUSH_GOLD = 100;
    static final int[] SIGN_GOLD = {10, 20, 30, 40, 50, 60, 100};
    static final double[] AMOUNTS = {0.3, 1, 5, 10, 20, 50};

    /** One task of the catalogue: id, code, title, type, reward, times a day (or in all for new users), double-able. */
    static class Task {
        final long id;
        final String code, title;
        final int type, gold, total;
        final boolean doubleGold;

        Task(long id, String code, String title, int type, int gold, int total, boolean doubleGold) {
            this.id = id;
            this.code = code;
            this.title = title;
            this.type = type;
            this.gold = gold;
            this.total = total;
            this.doubleGold = doubleGold;
        }
    }

    static final List<Task> TASKS = List.of(
            new Task(1, "register", "注册登录", NEW_USER, 5000, 1, true),
            new Task(2, "inputMessage", "完善资料", NEW_USER, 300, 1, false),
            new Task(3, "interestWeChat", "关注公众号", NEW_USER, 300, 1, false),
            new Task(4, "empowerPush", "开启推送通知", NEW_USER, 200, 1, false),
            new Task(5, "cashOut", "首次提现", NEW_USER, 1000, 1, false),
            new Task(11, "everyDaySign", "每日签到", DAILY, 0, 1, true),
            new Task(12, "watchVideo", "看激励视频", DAILY, 100, 5, true),
            new Task(13, "lockScreenVideo", "锁屏看视频", DAILY, 100, 1, false),
            new Task(14, "shareVideo", "分享视频", DAILY, 50, 3, false),
            new Task(15, "likeVideo", "点赞视频", DAILY, 20, 3, false),
            new Task(16, "comment", "评论视频", DAILY, 20, 3, false),
            new Task(17, "playGame", "玩小游戏", DAILY, 100, 1, false),
            new Task(18, "punchTheClock", "打卡送金币", DAILY, 50, 1, false),
            new Task(19, "xcxDivideRedPacket", "小程序瓜分红包", DAILY, 100, 1, false),
            new Task(20, "watchVideoGetGold", "看视频领金币", DAILY, 0, 1, false));

    /** The "watch N seconds" circle task and the watch-video task's steps (videos, ticks of watch time, reward). */
    static final int CIRCLE_SECONDS = 1, CIRCLE_DAY_LIMIT = 2, CIRCLE_GOLD = 10;
    static final int[][] WATCH_STEPS = {{3, 5, 100}, {5, 10, 200}};

    static class Account {
        final int id;
        String phone = "";
        long gold;
        double withdrawn;
        String wechat, alipay;
        final Set<String> withdrawDays = new HashSet<>();
        boolean smallAmountTaken;
        /** Per task id: finished count and claimed count, per day for daily tasks ("<day>/<id>") and in all for new-user tasks. */
        final Map<String, Integer> finished = new HashMap<>(), claimed = new HashMap<>();
        /** Doubles still open: task or detail key -> gold of the claim. */
        final Map<String, Integer> doubleOpen = new HashMap<>();
        /** Watch-video steps: "<day>/<detail>" -> videos reported; claimed steps. */
        final Map<String, Integer> watched = new HashMap<>();
        final Set<String> watchClaimed = new HashSet<>();
        /** Sign-in: first day of the 7-day plan, signed days of the plan (1..7), made-up days, doubled days. */
        String planStart;
        final Set<Integer> signed = new HashSet<>(), supplied = new HashSet<>(), doubled = new HashSet<>();
        /** The gold log, newest first. */
        final LinkedList<JsonObject> log = new LinkedList<>();

        Account(int id) {
            this.id = id;
        }
    }

    private final String base;
    private final Map<Integer, Account> accounts = new HashMap<>();
    private final LinkedList<String[]> rolls = new LinkedList<>();
    private int sessionUser;
    private String today;

    TaskApi(String base) {
        this.base = base;
    }

    /** The day the server counts in, "yyyy-MM-dd"; a test may move it. */
    String today() {
        return today != null ? today : new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    void setToday(String day) {
        today = day;
    }

    void signedIn(int userId, String phone) {
        sessionUser = userId;
        account(userId).phone = phone;
    }

    Account account(int userId) {
        return accounts.computeIfAbsent(userId, Account::new);
    }

    long gold(int userId) {
        return account(userId).gold;
    }

    void register(Map<String, Function<StubServer.Req, JsonObject>> routes) {
        String p = "task/api/";
        routes.put(p + "system/getCongfigInfo", this::config);
        routes.put(p + "task/getTaskInfoNew", this::taskInfo);
        routes.put(p + "task/getNewUserTaskInfo", r -> group(r, NEW_USER, "新人任务"));
        routes.put(p + "task/getEveryDayTaskInfo", r -> group(r, DAILY, "日常任务"));
        routes.put(p + "user/getUserGoldInfo", this::goldInfo);
        routes.put(p + "gold/getRollList", this::rollList);
        routes.put(p + "task/saveTaskFinishCount", this::saveFinishCount);
        routes.put(p + "task/saveVTaskInfoNew", this::saveWatchLog);
        routes.put(p + "task/saveSignPushTaskCnt", this::saveSignPushTask);
        routes.put(p + "task/getSignPushTaskInfo", this::signPushTaskInfo);
        routes.put(p + "gold/userGetGold", this::userGetGold);
        routes.put(p + "gold/getUserGoldLogList", this::goldLog);
        routes.put(p + "sign/getSignInfo", this::signInfo);
        routes.put(p + "sign/userSign", this::userSign);
        routes.put(p + "sign/doubleSign", this::doubleSign);
        routes.put(p + "withdry/pageInfo", this::withdrawPage);
        routes.put(p + "withdry/withdryType", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("aliFlag", 1);
            o.addProperty("wechatFlag", 1);
            return StubServer.ok(o);
        });
        routes.put(p + "withdry/apply", this::withdrawApply);
        routes.put(p + "withdry/bind", this::bind);
        routes.put(p + "ali/auth/userAuth", r -> StubServer.ok(new JsonPrimitive(
                "apiname=com.alipay.account.auth&method=alipay.open.auth.sdk.code.get&scope=kuaijie&target_id=" + user(r).id)));
    }

    /** The user a request acts for: its userId, or the signed-in user. */
    private Account user(StubServer.Req r) {
        String id = r.p("userId");
        return account(id.isEmpty() ? sessionUser : Integer.parseInt(id));
    }

    private static int num(StubServer.Req r, String name) {
        String v = r.p(name);
        return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
    }

    private static Task task(long id) {
        for (Task t : TASKS) if (t.id == id) return t;
        return null;
    }

    private String key(Task t) {
        return t.type == NEW_USER ? "all/" + t.id : today() + "/" + t.id;
    }

    private int status(Account a, Task t) {
        if (t.code.equals("register")) a.finished.put(key(t), a.id > 0 ? 1 : 0);
        if (t.code.equals("punchTheClock")) a.finished.put(key(t), 1); // claimable once a day
        int claimed = a.claimed.getOrDefault(key(t), 0);
        if (claimed >= t.total) return DONE;
        return a.finished.getOrDefault(key(t), 0) > claimed ? CLAIMABLE : TO_DO;
    }

    private void credit(Account a, int gold, String what) {
        a.gold += gold;
        log(a, gold, what);
        if (a.id > 0) roll("1", a, "领取了" + gold + "金币" + (what.isEmpty() ? "" : "（" + what + "）"));
    }

    private void log(Account a, long gold, String content) {
        JsonObject o = new JsonObject();
        o.addProperty("content", content);
        o.addProperty("createTime", today() + new SimpleDateFormat(" HH:mm:ss").format(new Date()));
        o.addProperty("gold", gold);
        a.log.addFirst(o);
    }

    /** The user's gold log, a page (currentPage from 1, pageSize lines) at a time. */
    private JsonObject goldLog(StubServer.Req r) {
        Account a = user(r);
        int size = Math.max(1, num(r, "pageSize")), from = (Math.max(1, num(r, "currentPage")) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(from + size, a.log.size()); i++) list.add(a.log.get(i));
        return StubServer.ok(list);
    }

    private void roll(String type, Account a, String text) {
        String name = a.phone.length() == 11 ? a.phone.substring(0, 3) + "****" + a.phone.substring(7) : "用户" + a.id;
        rolls.addFirst(new String[]{type, name, text});
        if (rolls.size() > 20) rolls.removeLast();
    }

    private JsonObject config(StubServer.Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("rewardGold", 28);
        o.addProperty("ruleImgUrl", "");
        o.addProperty("ruleJumpUrl", base + "h5/XY/TaskRule.html");
        return StubServer.ok(o);
    }

    private JsonObject taskBean(Account a, Task t, int type) {
        JsonObject o = new JsonObject();
        o.addProperty("taskId", t.id);
        o.addProperty("taskType", type);
        o.addProperty("taskCode", t.code);
        o.addProperty("taskTitle", t.title);
        o.addProperty("taskContent", "+" + t.gold + "金币");
        o.addProperty("buttonTxt", "");
        o.addProperty("buttonType", 0);
        o.addProperty("dayLimit", t.total);
        o.addProperty("doubleGold", t.doubleGold ? 1 : 0);
        o.addProperty("goldMin", t.gold);
        o.addProperty("goldMax", t.gold);
        o.addProperty("imgUrl", "");
        o.addProperty("intervalTime", 0);
        o.addProperty("taskSort", (int) t.id);
        o.addProperty("url", "");
        o.addProperty("taskFinishCount", a.finished.getOrDefault(key(t), 0));
        o.addProperty("taskFinishDay", 0);
        o.addProperty("taskTotalCount", t.total);
        o.addProperty("toDoVideoCount", 0);
        o.addProperty("unfinishedVideoTime", 0);
        o.addProperty("watchTime", 0);
        o.addProperty("taskStatus", status(a, t));
        JsonArray details = new JsonArray();
        if (t.code.equals("punchTheClock")) details.add(detail(t.id * 10 + 1, t.gold, 1, 0, 0, 0, status(a, t) == DONE ? DETAIL_DONE : DETAIL_CLAIMABLE));
        o.add("taskDetailList", details);
        return o;
    }

    private static JsonObject detail(long id, int gold, int videos, int seconds, int videosDone, int timeDone, int status) {
        JsonObject d = new JsonObject();
        d.addProperty("taskDetailId", id);
        d.addProperty("rewardGold", gold);
        d.addProperty("rewardTitle", videos + "次视频, 有效视频时长" + seconds + "s+");
        d.addProperty("taskStatus", status);
        d.addProperty("sort", (int) (id % 10));
        d.addProperty("videoCount", videos);
        d.addProperty("videoTime", seconds);
        d.addProperty("taskDetailList", String.valueOf(id));
        d.addProperty("videoFinishCount", videosDone);
        d.addProperty("videoFinishTime", timeDone);
        return d;
    }

    private static JsonObject wrap(int type, String name, JsonArray list) {
        JsonObject w = new JsonObject();
        w.addProperty("taskType", type);
        w.addProperty("taskName", name);
        w.addProperty("taskImgUrl", "");
        w.add("taskList", list);
        return w;
    }

    private JsonObject group(StubServer.Req r, int type, String name) {
        Account a = user(r);
        JsonArray list = new JsonArray();
        for (Task t : TASKS) if (t.type == type) list.add(taskBean(a, t, type));
        return StubServer.ok(wrap(type, name, list));
    }

    /** getTaskInfoNew: the circle task (type 2) and the watch-video task with its steps (type 3). */
    private JsonObject taskInfo(StubServer.Req r) {
        Account a = user(r);
        JsonObject circle = taskBean(a, new Task(CIRCLE_TASK, "watchVideoTime", "看视频领金币", CIRCLE, CIRCLE_GOLD, CIRCLE_DAY_LIMIT, false), CIRCLE);
        circle.addProperty("watchTime", CIRCLE_SECONDS);
        circle.addProperty("taskFinishCount", a.claimed.getOrDefault(today() + "/" + CIRCLE_TASK, 0));
        JsonObject watch = taskBean(a, new Task(WATCH_TASK, "videoWatchTask", "看视频赚金币", WATCH, 0, WATCH_STEPS.length, false), WATCH);
        JsonArray steps = new JsonArray();
        for (int i = 0; i < WATCH_STEPS.length; i++) {
            long id = WATCH_TASK * 10 + i + 1;
            String k = today() + "/" + id;
            int videos = a.watched.getOrDefault(k, 0);
            int status = a.watchClaimed.contains(k) ? DETAIL_DONE : videos >= WATCH_STEPS[i][0] ? DETAIL_CLAIMABLE : DETAIL_TO_DO;
            steps.add(detail(id, WATCH_STEPS[i][2], WATCH_STEPS[i][0], WATCH_STEPS[i][1], videos, 0, status));
        }
        watch.add("taskDetailList", steps);
        JsonArray groups = new JsonArray();
        groups.add(wrap(CIRCLE, "看视频领金币", list(circle)));
        groups.add(wrap(WATCH, "看视频赚金币", list(watch)));
        return StubServer.ok(groups);
    }

    private static JsonArray list(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private JsonObject goldInfo(StubServer.Req r) {
        Account a = user(r);
        JsonObject o = new JsonObject();
        o.addProperty("gold", a.gold);
        o.addProperty("money", (double) a.gold / GOLD_PER_YUAN);
        return StubServer.ok(o);
    }

    /** Recent gold claims (type 1) or withdrawals (type 3) of every user, newest first. */
    private JsonObject rollList(StubServer.Req r) {
        JsonArray list = new JsonArray();
        for (String[] roll : rolls) {
            if (!roll[0].equals(r.p("type"))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("userName", roll[1]);
            o.addProperty("content", roll[2]);
            list.add(o);
        }
        return StubServer.ok(list);
    }

    /** One more finished round of a task of the signed-in user. */
    private JsonObject saveFinishCount(StubServer.Req r) {
        Account a = user(r);
        Task t = task(Long.parseLong(r.p("taskId")));
        if (t == null) return StubServer.error(400, "no such task");
        if (status(a, t) == DONE) return StubServer.error(400, "任务已完成");
        a.finished.merge(key(t), 1, Integer::sum);
        return StubServer.ok(new JsonPrimitive("ok"));
    }

    /** The watch log of the watch-video task: the videos counted for each step. */
    private JsonObject saveWatchLog(StubServer.Req r) {
        Account a = user(r);
        if (Long.parseLong(r.p("taskId")) != WATCH_TASK) return StubServer.error(400, "no such task");
        String[] ids = r.p("taskDetailIds").split(","), videos = r.p("videoNumbers").split(",");
        for (int i = 0; i < ids.length; i++) {
            a.watched.merge(today() + "/" + ids[i].trim(), Integer.parseInt(videos[Math.min(i, videos.length - 1)].trim()), Math::max);
        }
        return StubServer.ok(new JsonObject());
    }

    /**
     * With a userId (the sign-in reminder task): records the task as done. Without (a task of the
     * lists): the task is finished and its gold given at once.
     */
    private JsonObject saveSignPushTask(StubServer.Req r) {
        Account a = user(r);
        long id = Long.parseLong(r.p("taskId"));
        if (!r.p("userId").isEmpty()) {
            if (id != SIGN_PUSH_TASK) return StubServer.error(400, "no such task");
            a.finished.put(today() + "/" + SIGN_PUSH_TASK, 1);
            return StubServer.ok(new JsonPrimitive("ok"));
        }
        Task t = task(id);
        if (t == null) return StubServer.error(400, "no such task");
        if (status(a, t) == DONE) return StubServer.ok(finish(t.id, t.type, 0, 0, 0, "任务已完成"));
        a.finished.merge(key(t), 1, Integer::sum);
        a.claimed.merge(key(t), 1, Integer::sum);
        credit(a, t.gold, t.title);
        return StubServer.ok(finish(t.id, t.type, t.gold, 0, 1, ""));
    }

    private JsonObject signPushTaskInfo(StubServer.Req r) {
        Account a = user(r);
        boolean done = a.finished.containsKey(today() + "/" + SIGN_PUSH_TASK);
        JsonObject t = new JsonObject();
        t.addProperty("taskId", SIGN_PUSH_TASK);
        t.addProperty("taskCode", "signPush");
        t.addProperty("taskTitle", "开启签到提醒");
        t.addProperty("taskContent", "");
        t.addProperty("buttonTxt", "");
        t.addProperty("buttonType", 0);
        t.addProperty("dayLimit", 1);
        t.addProperty("doubleGold", 0);
        t.addProperty("goldMin", SIGN_PUSH_GOLD);
        t.addProperty("imgUrl", "");
        t.addProperty("intervalTime", 0);
        t.add("taskDetailList", new JsonArray());
        t.addProperty("taskFinishCount", done ? 1 : 0);
        t.addProperty("taskFinishDay", 0);
        t.addProperty("taskSort", 0);
        t.addProperty("taskStatus", done ? 0 : 1);
        t.addProperty("toDoVideoCount", 0);
        t.addProperty("unfinishedVideoTime", 0);
        t.addProperty("url", "");
        t.addProperty("watchTime", 0);
        return StubServer.ok(wrap(0, "签到提醒", list(t)));
    }

    private static JsonObject finish(long taskId, int taskType, int gold, int doubleGold, int state, String error) {
        JsonObject o = new JsonObject();
        o.addProperty("taskId", taskId);
        o.addProperty("taskType", taskType);
        o.addProperty("gold", gold);
        o.addProperty("doubleGold", doubleGold);
        o.addProperty("state", state);
        o.addProperty("errorMessage", error);
        return o;
    }

    /**
     * Claims a task's gold. doubleGold 1 claims the same gold again for the last claim of the task
     * (after a rewarded video), once. The circle task (no taskType) claims watchVideoCount rounds,
     * up to its day limit; a step of the watch-video task (taskDetailId) needs its videos reported;
     * the sign reminder's gold is claimed once a day.
     */
    private JsonObject userGetGold(StubServer.Req r) {
        Account a = user(r);
        if (a.id <= 0) return StubServer.error(401, "用户未登录");
        long id = Long.parseLong(r.p("taskId"));
        String detail = r.p("taskDetailId");
        int taskType = num(r, "taskType");
        if (num(r, "doubleGold") == 1) {
            String k = today() + "/" + id + "/" + detail;
            Integer gold = a.doubleOpen.remove(k);
            if (gold == null) return StubServer.ok(finish(id, taskType, 0, 0, 0, "已经翻倍过了"));
            credit(a, gold, "翻倍");
            return StubServer.ok(finish(id, taskType, gold, 0, 1, ""));
        }
        if (id == SIGN_PUSH_TASK) {
            if (a.claimed.merge(today() + "/" + SIGN_PUSH_TASK, 1, Integer::sum) > 1) return StubServer.ok(finish(id, 0, 0, 0, 0, "今日已领取"));
            credit(a, SIGN_PUSH_GOLD, "开启签到提醒");
            return StubServer.ok(finish(id, 0, SIGN_PUSH_GOLD, 0, 1, ""));
        }
        if (id == CIRCLE_TASK) {
            String k = today() + "/" + CIRCLE_TASK;
            int rounds = Math.max(1, num(r, "watchVideoCount"));
            int claimed = a.claimed.getOrDefault(k, 0);
            if (claimed >= CIRCLE_DAY_LIMIT) return StubServer.ok(finish(id, CIRCLE, 0, 0, 0, "今日已达上限"));
            rounds = Math.min(rounds, CIRCLE_DAY_LIMIT - claimed);
            a.claimed.put(k, claimed + rounds);
            credit(a, rounds * CIRCLE_GOLD, "看视频");
            return StubServer.ok(finish(id, CIRCLE, rounds * CIRCLE_GOLD, 0, 1, ""));
        }
        if (id == WATCH_TASK) {
            for (int i = 0; i < WATCH_STEPS.length; i++) {
                if (!String.valueOf(WATCH_TASK * 10 + i + 1).equals(detail)) continue;
                String k = today() + "/" + detail;
                if (a.watchClaimed.contains(k)) return StubServer.ok(finish(id, WATCH, 0, 0, 0, "已经领取过了"));
                if (a.watched.getOrDefault(k, 0) < WATCH_STEPS[i][0]) return StubServer.ok(finish(id, WATCH, 0, 0, 0, "还未完成任务"));
                a.watchClaimed.add(k);
                credit(a, WATCH_STEPS[i][2], "看视频");
                a.doubleOpen.put(today() + "/" + id + "/" + detail, WATCH_STEPS[i][2]);
                return StubServer.ok(finish(id, WATCH, WATCH_STEPS[i][2], 1, 1, ""));
            }
            return StubServer.error(400, "no such step");
        }
        Task t = task(id);
        if (t == null) return StubServer.error(400, "no such task");
        if (status(a, t) != CLAIMABLE) return StubServer.ok(finish(id, t.type, 0, 0, 0, "任务还未完成"));
        a.claimed.merge(key(t), 1, Integer::sum);
        credit(a, t.gold, t.title);
        if (t.doubleGold) a.doubleOpen.put(today() + "/" + id + "/" + detail, t.gold);
        return StubServer.ok(finish(id, t.type, t.gold, t.doubleGold ? 1 : 0, 1, ""));
    }

    /** The day of the 7-day sign-in plan today is (1..7); a plan older than 7 days starts again today. */
    private int planDay(Account a) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            if (a.planStart != null) {
                long days = (f.parse(today()).getTime() - f.parse(a.planStart).getTime()) / 86_400_000L;
                if (days < 7) return (int) days + 1;
            }
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
        a.planStart = today();
        a.signed.clear();
        a.supplied.clear();
        a.doubled.clear();
        return 1;
    }

    private JsonObject signInfo(StubServer.Req r) {
        Account a = user(r);
        int day = planDay(a);
        JsonArray list = new JsonArray();
        for (int d = 1; d <= 7; d++) {
            JsonObject o = new JsonObject();
            o.addProperty("day", d);
            o.addProperty("gold", SIGN_GOLD[d - 1]);
            // 1 signed, 2 missed, 3 today (not signed), 4 still to come
            o.addProperty("signState", a.signed.contains(d) ? 1 : d < day ? 2 : d == day ? 3 : 4);
            o.addProperty("supplyState", a.supplied.size() < 3 ? 1 : 0);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("signDay", day);
        o.addProperty("isSign", a.signed.contains(day) ? 1 : 0);
        o.add("list", list);
        return StubServer.ok(o);
    }

    /** A sign result: type 10 with the gold log, or type 20 with only the message. */
    private static JsonObject signResult(int type, int day, int gold, int isSupply, int isDouble, String message, Account a) {
        JsonObject log = new JsonObject();
        log.addProperty("day", day);
        log.addProperty("gold", gold);
        log.addProperty("isSupply", isSupply);
        log.addProperty("isDouble", isDouble);
        log.addProperty("signType", 1);
        log.addProperty("signPlanId", a.id + "-" + a.planStart + "-" + day);
        log.addProperty("message", message);
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.add("signGoldLogVo", log);
        return o;
    }

    private JsonObject userSign(StubServer.Req r) {
        Account a = user(r);
        if (a.id <= 0) return StubServer.error(401, "用户未登录");
        int today = planDay(a), day = num(r, "day"), supply = num(r, "isSupply");
        if (a.signed.contains(day)) return StubServer.ok(signResult(20, day, 0, supply, 0, "今天已签到", a));
        if (supply == 0 && day != today) return StubServer.ok(signResult(20, day, 0, 0, 0, "只能签到今天", a));
        if (supply == 1 && (day >= today || day < 1)) return StubServer.ok(signResult(20, day, 0, 1, 0, "这一天不能补签", a));
        if (supply == 1 && a.supplied.size() >= 3) return StubServer.ok(signResult(20, day, 0, 1, 0, "7天内只能补签3次哦", a));
        a.signed.add(day);
        if (supply == 1) a.supplied.add(day);
        if (day == today) a.finished.put(today() + "/11", 1);
        if (day == today) a.claimed.put(today() + "/11", 1); // the sign is the claim: the task is done
        credit(a, SIGN_GOLD[day - 1], "签到");
        return StubServer.ok(signResult(10, day, SIGN_GOLD[day - 1], supply, 0, "签到成功", a));
    }

    private JsonObject doubleSign(StubServer.Req r) {
        Account a = user(r);
        planDay(a);
        int day = num(r, "day");
        if (!(a.id + "-" + a.planStart + "-" + day).equals(r.p("signPlanId")) || !a.signed.contains(day)) {
            return StubServer.ok(signResult(20, day, 0, 0, 0, "还未签到", a));
        }
        if (!a.doubled.add(day)) return StubServer.ok(signResult(20, day, 0, 0, 1, "已经翻倍过了", a));
        credit(a, SIGN_GOLD[day - 1], "签到翻倍");
        return StubServer.ok(signResult(10, day, SIGN_GOLD[day - 1], 0, 1, "翻倍成功", a));
    }

    private JsonObject withdrawPage(StubServer.Req r) {
        Account a = user(r);
        JsonObject o = new JsonObject();
        o.addProperty("ableWithdry", (double) a.gold / GOLD_PER_YUAN);
        o.addProperty("accryWithdry", a.withdrawn);
        o.addProperty("warmPrompt", "1. 每天可提现一次\\n2. 0.3元仅限新用户提现一次");
        JsonArray amounts = new JsonArray();
        for (double amount : AMOUNTS) {
            JsonObject item = new JsonObject();
            item.addProperty("amount", amount);
            amounts.add(item);
        }
        o.add("amountList", amounts);
        return StubServer.ok(o);
    }

    /** Codes: 4001 account of that type not bound, 4002 the new-user amount again, 4003 once a day, 4004 no such amount, 4007 not enough gold. */
    private JsonObject withdrawApply(StubServer.Req r) {
        Account a = user(r);
        double amount = Double.parseDouble(r.p("amount"));
        int type = num(r, "type");
        boolean known = false;
        for (double x : AMOUNTS) known |= x == amount;
        if (!known) return StubServer.error(4004, "提现金额有误");
        if ((type == 1 ? a.wechat : a.alipay) == null) return StubServer.error(4001, type == 1 ? "请先绑定微信" : "请先绑定支付宝");
        if (amount == AMOUNTS[0] && a.smallAmountTaken) return StubServer.error(4002, "0.3元仅限新用户提现一次");
        if (a.withdrawDays.contains(today())) return StubServer.error(4003, "今天已经提现过了，明天再来吧");
        long gold = Math.round(amount * GOLD_PER_YUAN);
        if (gold > a.gold) return StubServer.error(4007, "抱歉，金币不足，快去赚金币吧~");
        a.gold -= gold;
        log(a, -gold, "提现" + amount + "元");
        a.withdrawn += amount;
        a.withdrawDays.add(today());
        if (amount == AMOUNTS[0]) a.smallAmountTaken = true;
        a.finished.put("all/5", 1);
        roll("3", a, "成功提现" + amount + "元");
        return StubServer.ok(new JsonPrimitive("提现申请已提交"));
    }

    private JsonObject bind(StubServer.Req r) {
        Account a = user(r);
        int type = num(r, "type");
        if (type == 1 && !r.p("openid").isEmpty()) a.wechat = r.p("openid");
        else if (type == 2 && !r.p("identity").isEmpty()) a.alipay = r.p("identity");
        else return StubServer.error(400, "绑定信息不全");
        return StubServer.ok(new JsonPrimitive("绑定成功"));
    }
}
