// Stand-in for the app's servers (not to be had here): start, login, user, member and mine endpoints; registers the other areas' routes too.
package com.example.backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static com.example.backendstub.Backend.fail;
import static com.example.backendstub.Backend.ok;
import static com.example.backendstub.State.num;
import static com.example.backendstub.State.o;
import static com.example.backendstub.State.str;

final class Routes {
    private Routes() { }

    static final String[] LOGIN_FIELDS = {"userId", "sex", "level", "classGradesId", "uploadVideoTime", "uploadVideoMinTime",
            "picImg", "hasMember", "ukMember", "userName", "mobile", "isUploadVideo"};

    static void register(Backend b) {
        State s = b.state;
        s.backend = b;

        // ---- start
        b.routes.put("socket/address", r -> ok((Object) ("http://127.0.0.1:" + b.socketPort())));
        b.routes.put("socket/memfix", r -> ok((Object) str(s.db, "memfix")));
        b.routes.put("user/info", r -> {
            JsonObject u = s.user(r.i("userId"));
            if (u == null) return fail("用户不存在");
            JsonObject e = u.deepCopy();
            e.addProperty("beforeBuyMember", boughtMember(s, r.i("userId")));
            e.addProperty("hasAch", s.first("userAchievements", a -> num(a, "userId") == r.i("userId") && "get".equals(str(a, "isGet")) && !"yes".equals(str(a, "isSee"))) != null);
            return ok(e);
        });
        b.routes.put("agreement/info", r -> ok((Object) str(s.db, "agreement")));
        b.routes.put("user/levels", r -> ok(s.list("levels")));
        b.routes.put("app/version", r -> "android".equals(r.s("type")) ? ok(s.db.get("appVersion")) : fail("未知平台"));

        // ---- login: an SMS code per mobile; an unknown mobile with its code becomes a new account (sex 0: profile to complete)
        b.routes.put("login/verifyCode", r -> {
            String m = r.s("mobile");
            if (!m.matches("1[3-9]\\d{9}")) return fail("请输入正确的手机号");
            s.codes.put(m, s.newCode());
            return ok("验证码已发送", "");
        });
        b.routes.put("login/login", r -> {
            String m = r.s("mobile"), err = checkCode(s, m, r.s("code"));
            if (err != null) return fail(err);
            return ok("登录成功", State.pick(userOf(s, m), LOGIN_FIELDS));
        });
        b.routes.put("login/thirdLogin", r -> {
            if (r.s("openId").isEmpty()) return fail("授权信息无效");
            JsonObject u = s.find("users", "openId", r.s("openId"));
            if (u != null) return ok(o("isBinding", "true", "userProfileId", "", "user", State.pick(u, LOGIN_FIELDS)));
            JsonObject p = s.find("profiles", "openId", r.s("openId"));
            if (p == null) {
                p = o("userProfileId", String.valueOf(s.newId()), "openId", r.s("openId"), "type", r.s("type"),
                        "userName", r.s("userName"), "userIconUrl", r.s("userIconUrl"));
                s.list("profiles").add(p);
            }
            return ok(o("isBinding", "false", "userProfileId", str(p, "userProfileId")));
        });
        b.routes.put("login/bind", r -> {
            JsonObject p = s.find("profiles", "userProfileId", r.s("userProfileId"));
            if (p == null) return fail("第三方账号信息已失效，请重新授权");
            String m = r.s("mobile"), err = checkCode(s, m, r.s("code"));
            if (err != null) return fail(err);
            JsonObject u = userOf(s, m);
            if (!str(u, "openId").isEmpty()) return fail("该手机号已绑定其他微信");
            u.addProperty("openId", str(p, "openId"));
            if (str(u, "userName").isEmpty()) u.addProperty("userName", str(p, "userName"));
            return ok("绑定成功", State.pick(u, LOGIN_FIELDS));
        });

        // ---- user profile and membership
        b.routes.put("user/perfectInfo", r -> {
            JsonObject u = s.user(r.i("userId"));
            if (u == null) return fail("用户不存在");
            if (r.p.containsKey("userName") && !r.s("userName").matches("[\\u4e00-\\u9fa5]{1,10}")) return fail("请输入正确的中文名");
            if (r.p.containsKey("showName") && !r.s("showName").matches("[A-Za-z ]{1,20}")) return fail("请输入正确的英文名");
            if (r.p.containsKey("sex") && !r.s("sex").matches("[12]")) return fail("请选择性别");
            if (r.p.containsKey("level") && s.find("levels", "subjectId", r.s("level")) == null) return fail("请选择级别");
            for (String k : new String[]{"userName", "showName", "userBirthday", "age"}) if (r.p.containsKey(k)) u.addProperty(k, r.s(k));
            for (String k : new String[]{"sex", "level"}) if (r.p.containsKey(k)) u.addProperty(k, r.i(k));
            if (r.p.containsKey("level")) {
                u.addProperty("levelId", r.i("level"));
                u.addProperty("levelName", str(s.find("levels", "subjectId", r.s("level")), "showName"));
            }
            if (r.p.containsKey("mobile") && !r.s("mobile").equals(str(u, "mobile"))) {
                if (!r.s("mobile").matches("1[3-9]\\d{9}")) return fail("请输入正确的手机号");
                u.addProperty("mobile", r.s("mobile"));
                b.sockets.toUser(r.i("userId"), "user_update_mobile_" + r.i("userId"), o("userId", r.s("userId"), "mobile", r.s("mobile")));
            }
            return ok("保存成功", u);
        });
        b.routes.put("user/uploadHeader", r -> {
            JsonObject u = s.user(r.i("userId"));
            if (u == null) return fail("用户不存在");
            if (!r.s("imgFile").startsWith("file:")) return fail("请选择图片");
            String pic = "/upload/head/" + r.i("userId") + "_" + s.newId() + ".png";
            u.addProperty("picImg", pic);
            return ok("上传成功", pic);
        });
        b.routes.put("user/memberState", r -> {
            JsonObject u = s.user(r.i("userId"));
            return u == null ? fail("用户不存在") : ok((Object) boughtMember(s, r.i("userId")));
        });
        b.routes.put("user/confirmInfo", r -> {
            JsonObject u = s.user(r.i("userId"));
            if (u == null) return fail("用户不存在");
            JsonObject e = State.pick(u, "showName", "userName", "mobile", "credit", "completeNumber");
            if ("yes".equals(str(u, "hasMember"))) e.addProperty("memeberName", str(u, "memberName") + "（" + str(u, "memberEnd") + "到期）");
            return ok(e);
        });
        b.routes.put("user/memberEndTime", r -> {
            JsonObject u = s.user(r.i("userId"));
            if (u == null || !"yes".equals(str(u, "hasMember"))) return fail("非会员");
            long left = daysLeft(str(u, "memberEnd"));
            return left <= 7 ? ok("您的会员将于" + str(u, "memberEnd") + "到期，请及时续费", "") : fail("会员有效期充足");
        });
        b.routes.put("mine/member", r -> {
            JsonObject u = s.user(r.i("userId"));
            if (u == null) return fail("用户不存在");
            JsonObject plan = s.find("memberPlans", "id", str(u, "memberPlanId"));
            return ok(o("memberSaleAppDTO", plan == null ? null : o("imgPath", str(plan, "card"), "showMsg", str(plan, "showMsg"),
                    "classHour", s.all("watched", w -> num(w, "userId") == r.i("userId")).size(), "price", num(plan, "price")), "autoTime", str(u, "memberEnd")));
        });
        b.routes.put("uworld/show", r -> ok((Object) uworldOpen(s, r.i("userId"))));
        b.routes.put("app/uworld/open", r -> ok((Object) uworldOpen(s, r.i("userId"))));
        b.routes.put("about/info", r -> ok(s.db.get("about")));
        b.routes.put("feedback/add", r -> {
            if (s.user(r.i("userId")) == null) return fail("用户不存在");
            if (r.s("content").isEmpty()) return fail("请输入反馈内容");
            s.list("feedbacks").add(o("userId", r.i("userId"), "content", r.s("content"), "contract", r.s("contract"), "addTime", State.now()));
            return ok("感谢您的反馈", null);
        });
        b.routes.put("mine/news", r -> {
            JsonArray a = s.all("news", n -> num(n, "userId") == r.i("userId") || num(n, "userId") == 0);
            return ok(o("page", o("totalPageSize", State.pages(a, r.i("pageSize")), "last", State.last(a, r.i("currentPage"), r.i("pageSize"))),
                    "queryLetterList", State.page(a, r.i("currentPage"), r.i("pageSize"))));
        });
        b.routes.put("mine/invitation", r -> {
            JsonObject u = s.user(r.i("userId"));
            if (u == null) return fail("用户不存在");
            JsonArray invited = new JsonArray();
            for (JsonElement e : s.all("users", x -> num(x, "invitedBy") == r.i("userId")))
                invited.add(o("picImg", str(e.getAsJsonObject(), "picImg"), "displayName", str(e.getAsJsonObject(), "userName"), "achName", str(e.getAsJsonObject(), "achievementName")));
            String code = "CS" + r.i("userId");
            return ok(o("invitationRecord", o("littleLogo", "/upload/logo.png", "url", "http://web.learning.example/webapp/h5/invite?code=" + code,
                    "invitationCode", code, "beInvitationRecordList", State.page(invited, r.i("currentPage"), r.i("pageSize"))),
                    "inviteInfo", "邀请好友注册，双方各得" + num(s.db, "inviteCredit") + "学分"));
        });
        b.routes.put("mine/shareSdkInfo", r -> ok(s.db.get("shareSdk")));
        b.routes.put("mine/classHours", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : s.all("watched", w -> num(w, "userId") == r.i("userId"))) {
                JsonObject c = s.find("courses", "courseId", num(e.getAsJsonObject(), "courseId"));
                if (c != null) a.add(o("thumbNailImg", str(c, "imgUrl"), "subjectName", str(c, "specialtyName"), "teacherName", str(c, "teacherName"),
                        "liveBeginTime", str(c, "liveBeginTime"), "name", str(c, "courseName")));
            }
            return ok(o("page", o("totalPageSize", State.pages(a, r.i("pageSize"))), "courseList", State.page(a, r.i("currentPage"), r.i("pageSize"))));
        });
        b.routes.put("mine/howToGetCredits", r -> ok(s.db.get("creditRules")));
        b.routes.put("mine/credits", r -> {
            JsonObject u = s.user(r.i("userId"));
            if (u == null) return fail("用户不存在");
            JsonArray h = s.all("creditHistory", x -> num(x, "userId") == r.i("userId"));
            JsonArray names = new JsonArray();
            for (JsonElement a : s.list("achievements")) names.add(o("achName", str(a.getAsJsonObject(), "name")));
            return ok(o("page", o("totalPageSize", State.pages(h, r.i("pageSize")), "last", State.last(h, r.i("currentPage"), r.i("pageSize"))),
                    "userCreditHistories", State.page(h, r.i("currentPage"), r.i("pageSize")), "achNameList", names,
                    "residueCredit", str(u, "credit"), "currAchievementName", str(u, "achievementName"),
                    "totalOnlineCredits", str(u, "onlineCredit"), "totalCredit", str(u, "totalCredit")));
        });
        b.routes.put("mine/growth", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : s.all("watched", w -> num(w, "userId") == r.i("userId"))) {
                JsonObject w = e.getAsJsonObject(), c = s.find("courses", "courseId", num(w, "courseId"));
                int total = s.all("topics", t -> num(t, "kpointId") == num(w, "kpointId")).size();
                int signs = s.all("signs", x -> num(x, "userId") == r.i("userId") && num(x, "kpointId") == num(w, "kpointId")).size();
                int right = s.all("answers", x -> num(x, "userId") == r.i("userId") && num(x, "kpointId") == num(w, "kpointId") && x.get("right").getAsBoolean()).size();
                a.add(o("courseKpointId", num(w, "kpointId"), "courseId", num(w, "courseId"), "courseName", str(c, "courseName"),
                        "liveBeginTime", str(c, "liveBeginTime"), "type", signs > 0 ? "complete" : "selfStudy", "signInNum", String.valueOf(signs),
                        "totalNum", String.valueOf(total), "accuracy", total == 0 ? "0%" : right * 100 / total + "%"));
            }
            return ok(o("userQuestionCounts", a));
        });
        SchoolRoutes.register(b);
        MallRoutes.register(b);
        FeedsRoutes.register(b);
        AppRoutes.register(b);
    }

    /** null when the mobile's current code is the one given, else the refusal. */
    static String checkCode(State s, String mobile, String code) {
        if (!mobile.matches("1[3-9]\\d{9}")) return "请输入正确手机号";
        if (code.isEmpty()) return "请输入验证码";
        return code.equals(s.codes.get(mobile)) ? null : "验证码错误";
    }

    /** The account of a mobile, created (sex 0, level 1, no membership) on its first login. */
    static JsonObject userOf(State s, String mobile) {
        JsonObject u = s.find("users", "mobile", mobile);
        if (u == null) {
            u = o("userId", s.newId(), "mobile", mobile, "sex", 0, "level", 1, "levelId", 1, "classGradesId", 0, "picImg", "",
                    "hasMember", "no", "ukMember", "no", "userName", "", "showName", "", "isUploadVideo", "no",
                    "uploadVideoTime", 300, "uploadVideoMinTime", 10, "credit", 0, "ucoin", 0, "ugem", 0, "memberEnd", "");
            s.list("users").add(u);
        }
        return u;
    }

    static boolean boughtMember(State s, int userId) {
        return s.first("orders", x -> num(x, "userId") == userId && "MEMBER".equals(str(x, "orderType")) && "SUCCESS".equals(str(x, "states"))) != null;
    }

    static boolean uworldOpen(State s, int userId) {
        JsonObject u = s.user(userId);
        return u != null && num(u, "level") >= num(s.db, "uworldLevel") && s.list("trips").size() > 0;
    }

    static long daysLeft(String date) {
        try {
            return (new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date).getTime() - System.currentTimeMillis()) / 86400000L;
        } catch (Exception e) { return -1; }
    }

    static String dateAfter(int days) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() + days * 86400000L));
    }

    /** A paid order takes effect: membership plans make the user a member, credit cards add credit, goods leave the cart. */
    static void paid(State s, JsonObject order) {
        JsonObject u = s.user(num(order, "userId"));
        if (u == null) return;
        String type = str(order, "orderType");
        if ("MEMBER".equals(type)) {
            JsonObject plan = s.find("memberPlans", "id", num(order, "otherId"));
            u.addProperty("hasMember", "yes");
            if ("uk".equals(str(plan, "type"))) u.addProperty("ukMember", "yes");
            u.addProperty("memberPlanId", num(plan, "id"));
            u.addProperty("memberName", str(plan, "showMsg"));
            u.addProperty("memberEnd", dateAfter(num(plan, "days")));
            State.add(u, "classHourLeft", num(plan, "classHour"));
        } else if ("CREDITCARD".equals(type) && s.find("creditCards", "id", num(order, "otherId")) != null) {
            int c = num(s.find("creditCards", "id", num(order, "otherId")), "credit");
            State.add(u, "credit", c);
            s.list("creditHistory").add(o("userId", num(u, "userId"), "acquireTime", State.now(), "explain", "购买学分卡", "changeType", "income", "credit", String.valueOf(c)));
        }
    }
}
