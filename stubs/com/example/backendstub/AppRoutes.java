// Stand-in for the app's servers (not to be had here): the app host (tasks, U-World, lesson templates, in-class answers and PK), honours, and the live-room socket notices.
package com.example.backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import static com.example.backendstub.Backend.appFail;
import static com.example.backendstub.Backend.appOk;
import static com.example.backendstub.Backend.fail;
import static com.example.backendstub.Backend.ok;
import static com.example.backendstub.State.num;
import static com.example.backendstub.State.o;
import static com.example.backendstub.State.str;

final class AppRoutes {
    private AppRoutes() { }

    private static Timer timer = new Timer("live-rooms", true);

    /** Ends the lessons' scheduled notices when the state is put back (under its lock, as joinedLive schedules them). */
    static void endLessons() {
        timer.cancel();
        timer = new Timer("live-rooms", true);
    }

    static void register(Backend b) {
        State s = b.state;
        // ---- tasks: daily and weekly goals counted from the user's signs, answers and watched lessons
        b.routes.put("app/task/list", r -> {
            JsonObject u = s.user(r.i("userId"));
            if (u == null) return appFail("GL0002", "用户不存在");
            JsonObject data = o("daily", o("id", "D" + r.i("userId"), "dailyItemJsons", items(s, u, 1)),
                    "weekly", o("id", "W" + r.i("userId"), "weeklyItemJsonList", items(s, u, 7)));
            if ("yes".equals(str(u, "hasMember"))) data.add("weeklyCard", o("id", "C" + r.i("userId"), "memberItemJsonList", items(s, u, 7)));
            return appOk(data);
        });
        for (String[] t : new String[][]{{"app/task/receiveDayReward", "D", "1", "10"}, {"app/task/receiveWeekReward", "W", "7", "60"}, {"app/task/receiveWeekCardReward", "C", "7", "100"}})
            b.routes.put(t[0], r -> {
                JsonObject u = s.user(r.i("userId"));
                if (u == null || !r.s("taskId").equals(t[1] + r.i("userId"))) return appFail("GL0002", "任务不存在");
                if ("C".equals(t[1]) && !"yes".equals(str(u, "hasMember"))) return appFail("GL0003", "周卡任务仅限会员");
                String key = r.s("taskId") + "@" + State.now().substring(0, "D".equals(t[1]) ? 10 : 7);
                if (s.find("rewards", "key", key) != null) return appFail("GL0004", "奖励已领取");
                for (JsonElement i : items(s, u, Integer.parseInt(t[2]))) if (num(i.getAsJsonObject(), "status") != 1) return appFail("GL0005", "任务未完成");
                s.list("rewards").add(o("key", key, "userId", r.i("userId")));
                State.add(u, "ucoin", Integer.parseInt(t[3]));
                return appOk(o("ucoin", num(u, "ucoin")));
            });

        // ---- U-World: trips of nodes; each node needs a ticket, then its video, then its three puzzle pieces, all paid in U-coins
        b.routes.put("app/uworld/home", r -> {
            JsonObject u = s.user(r.i("userId"));
            if (u == null || !Routes.uworldOpen(s, r.i("userId"))) return appFail("GL0002", "U世界未开放");
            JsonObject trip = r.s("tripId").isEmpty() ? s.find("trips", "tripId", str(u, "tripId")) : s.find("trips", "tripId", r.s("tripId"));
            if (trip == null) trip = s.list("trips").get(0).getAsJsonObject();
            u.addProperty("tripId", str(trip, "tripId"));
            JsonArray nodes = new JsonArray(), trips = new JsonArray();
            boolean open = true;
            for (JsonElement e : trip.getAsJsonArray("tripNodes")) {
                JsonObject n = e.getAsJsonObject(), p = progress(s, r.i("userId"), str(n, "nodeId"));
                JsonObject row = State.pick(n, "sort", "nodeName", "openRemark", "nodeId");
                row.addProperty("nodeImage", "/upload/uw/" + str(n, "nodeId") + ".png");
                row.addProperty("nodeVideo", "http://media.example/uw/" + str(n, "nodeId") + ".mp4");
                row.addProperty("status", open ? "enabled" : "disabled");
                for (String k : new String[]{"ticketStatus", "videoStatus", "debrisStatus"}) row.addProperty(k, p.has(k) ? "finished" : "unfinished");
                open = open && p.has("debrisStatus");
                nodes.add(row);
            }
            for (JsonElement e : s.list("trips")) trips.add(o("tripId", str(e.getAsJsonObject(), "tripId")));
            return appOk(o("tripId", str(trip, "tripId"), "ugem", num(u, "ugem"), "ucoin", num(u, "ucoin"), "tripImage", str(trip, "tripImage"),
                    "status", open ? "finished" : "enabled", "tripNodes", nodes, "tripList", trips));
        });
        b.routes.put("app/uworld/buyTicket", r -> {
            JsonObject u = s.user(r.i("userId")), n = node(s, r.s("tripId"), r.s("nodeId"));
            if (u == null || n == null) return appFail("GL0002", "站点不存在");
            JsonObject p = progress(s, r.i("userId"), r.s("nodeId"));
            if (p.has("ticketStatus")) return appFail("GL0006", "您已购票");
            if (!enabled(s, r.i("userId"), r.s("tripId"), r.s("nodeId"))) return appFail("GL0007", str(n, "openRemark"));
            if (num(u, "ucoin") < num(n, "ticketPrice")) return appFail("GL9999", "U币不足");
            State.add(u, "ucoin", -num(n, "ticketPrice"));
            p.addProperty("ticketStatus", true);
            return appOk(o("ucoin", num(u, "ucoin")));
        });
        b.routes.put("app/uworld/finishVideo", r -> {
            JsonObject p = progress(s, r.i("userId"), r.s("nodeId"));
            if (!p.has("ticketStatus")) return appFail("GL0008", "请先购票");
            p.addProperty("videoStatus", true);
            return appOk(null);
        });
        b.routes.put("app/uworld/debris", r -> {
            JsonObject n = node(s, r.s("tripId"), r.s("nodeId"));
            return n == null ? appFail("GL0002", "站点不存在") : appOk(debris(n));
        });
        b.routes.put("app/uworld/buyDebris", r -> {
            JsonObject u = s.user(r.i("userId")), n = node(s, r.s("tripId"), r.s("nodeId"));
            if (u == null || n == null) return appFail("GL0002", "站点不存在");
            JsonObject p = progress(s, r.i("userId"), r.s("nodeId"));
            if (!p.has("videoStatus")) return appFail("GL9999", "请先观看视频");
            if (p.has("debrisStatus")) return appFail("GL9999", "您已集齐本站相片");
            List<String> ids = Arrays.asList(r.s("debrisIds").split(","));
            int price = 0;
            for (int layer = 1; layer <= 3; layer++) {
                JsonObject found = null;
                for (java.util.Map.Entry<String, JsonElement> c : debris(n).getAsJsonObject("allDebris").getAsJsonObject("layer" + layer).entrySet())
                    if (ids.size() >= layer && ids.get(layer - 1).equals(str(c.getValue().getAsJsonObject(), "debrisId"))) found = c.getValue().getAsJsonObject();
                if (found == null) return appFail("GL9999", "请为每一层选择一张相片");
                price += num(found, "price");
            }
            if (num(u, "ucoin") < price) return appFail("GL9999", "U币不足");
            State.add(u, "ucoin", -price);
            p.addProperty("debrisStatus", true);
            return appOk(o("ucoin", num(u, "ucoin")));
        });
        b.routes.put("app/uworld/gift", r -> appOk(s.list("gifts")));
        b.routes.put("app/uworld/buyGift", r -> {
            JsonObject u = s.user(r.i("userId")), g = s.find("gifts", "giftId", r.i("giftId"));
            if (u == null || g == null) return appFail("GL0002", "礼品不存在");
            int cost = num(g, "ucoin") * Math.max(1, r.i("number"));
            if (num(u, "ucoin") < cost) return appFail("GL9999", "U币不足");
            State.add(u, "ucoin", -cost);
            return appOk(o("ucoin", num(u, "ucoin")));
        });
        b.routes.put("app/uworld/map", r -> appOk(o("tripId", r.i("tripId"), "nodeId", r.i("nodeId"), "userId", r.i("userId"))));

        // ---- lesson templates (ZEGO rooms)
        b.routes.put("app/course/template", r -> {
            JsonObject c = s.find("courses", "courseId", r.i("courseId"));
            if (c == null) return appFail("GL0002", "课程不存在");
            return appOk(template(c));
        });
        Backend.H restudy = r -> {
            JsonObject c = s.find("courses", "courseId", r.i("courseId"));
            if (c == null || s.user(r.i("userId")) == null) return appFail("GL0002", "课程不存在");
            if (SchoolRoutes.status(s, c, r.i("userId")) < 1 || SchoolRoutes.status(s, c, r.i("userId")) > 2) return appFail("GL0009", "课程尚未结束，不能复习");
            JsonObject d = template(c);
            d.addProperty("streamId", "stream" + num(c, "kpointId"));
            d.addProperty("roomId", "room" + num(c, "kpointId"));
            JsonObject out = appOk(d);
            out.addProperty("oK", true);
            return out;
        };
        b.routes.put("app/course/restudy", restudy);

        // ---- in-class questions: answers per user and topic; team scores from the right answers of each faction
        b.routes.put("answer/schedule", r -> {
            JsonObject c = s.find("courses", "kpointId", r.i("kpointId"));
            if (c == null) return fail("课程不存在");
            // The same timetable as the socket notices: each topic is pushed at its node and ends `seconds` later, then the PK total and the announcement.
            JsonObject map = new JsonObject();
            int last = 0;
            for (JsonElement e : s.all("topics", t -> num(t, "kpointId") == r.i("kpointId"))) {
                JsonObject t = e.getAsJsonObject(), p = State.pick(t, "rightAnswer", "id", "itemCount", "seconds");
                p.addProperty("type", "push");
                map.add(str(t, "node"), p);
                last = Math.max(last, num(t, "node") + num(t, "seconds"));
                map.add(String.valueOf(num(t, "node") + num(t, "seconds")), o("type", "oneEnd", "id", num(t, "id")));
            }
            if (last > 0) { map.add(String.valueOf(last + 5), o("type", "allOver")); map.add(String.valueOf(last + 10), o("type", "me")); }
            return ok(o("currentTime", SchoolRoutes.TIME.format(System.currentTimeMillis()), "beginTime", str(c, "liveBeginTime"), "roomTopicTime", map));
        });
        b.routes.put("answer/submit", r -> {
            JsonObject t = s.find("topics", "id", r.i("topicId"));
            if (t == null || num(t, "kpointId") != r.i("kpointId") || s.user(r.i("userId")) == null) return fail("题目不存在");
            if (s.first("answers", a -> num(a, "userId") == r.i("userId") && num(a, "topicId") == r.i("topicId")) != null) return fail("已作答");
            boolean right = str(t, "rightAnswer").equalsIgnoreCase(r.s("answer"));
            s.list("answers").add(o("userId", r.i("userId"), "kpointId", r.i("kpointId"), "topicId", r.i("topicId"), "answer", r.s("answer"), "right", right, "time", State.now()));
            if (right) SchoolRoutes.credit(s, r.i("userId"), 1, "课堂答对一题");
            return ok(right ? "回答正确" : "回答错误", null);
        });
        b.routes.put("app/userQuestion/listeningScore", r -> {
            if (s.find("topics", "id", r.i("topicId")) == null) return appFail("GL0002", "题目不存在");
            s.list("answers").add(o("userId", r.i("userId"), "kpointId", r.i("kpointId"), "topicId", r.i("topicId"), "answer", r.s("score"), "right", r.i("score") >= 60, "time", State.now()));
            if (r.i("score") >= 60) State.add(s.user(r.i("userId")), "ucoin", Math.max(0, r.i("ubCredit")));
            return appOk(null);
        });
        b.routes.put("answer/published", r -> {
            JsonArray q = new JsonArray();
            // Each topic as the announcement reads it: the user's answer right > 0 (its credit), wrong < 0, none 0.
            for (JsonElement t : s.all("topics", t -> num(t, "kpointId") == r.i("kpointId"))) {
                JsonObject a = s.first("answers", x -> num(x, "userId") == r.i("userId") && num(x, "topicId") == num(t.getAsJsonObject(), "id"));
                q.add(o("question", a == null ? 0 : a.get("right").getAsBoolean() ? 1 : -1));
            }
            boolean signed = s.first("signs", x -> num(x, "userId") == r.i("userId") && num(x, "kpointId") == r.i("kpointId")) != null;
            // The user's team against the other: won 5, drawn 3, lost 0.
            JsonObject pk = teams(s, r.i("kpointId"), "");
            boolean red = "red".equals(str(s.user(r.i("userId")), "faction"));
            int mine = num(pk, red ? "redTeam" : "blueTeam"), other = num(pk, red ? "blueTeam" : "redTeam"), reward = mine > other ? 5 : mine == other ? 3 : 0;
            String key = "pk" + r.i("userId") + "-" + r.i("kpointId"); // booked once per user and lesson, as ubBonus keys its rewards
            if (reward > 0 && s.find("rewards", "key", key) == null) {
                s.list("rewards").add(o("key", key, "userId", r.i("userId")));
                SchoolRoutes.credit(s, r.i("userId"), reward, "战队PK奖励");
            }
            return ok(o("signin", signed ? 1 : 0, "classCampPK", reward, "questions", q));
        });
        Backend.H teams = r -> o("data", teams(s, r.i("kpointId"), r.s("topicIds")));
        for (String p : new String[]{"app/userQuestion/totalScoreClassInLiveRoom", "app/userQuestion/classPKScore", "app/userQuestion/ubReward", "bank/score"}) b.routes.put(p, teams);
        b.routes.put("app/userQuestion/totalClassStudentData", r -> {
            JsonObject t = teams(s, r.i("kpointId"), "");
            JsonArray red = new JsonArray(), blue = new JsonArray();
            for (JsonElement e : s.list("users")) {
                JsonObject u = e.getAsJsonObject();
                JsonArray mine = s.all("answers", a -> num(a, "userId") == num(u, "userId") && num(a, "kpointId") == r.i("kpointId"));
                if (mine.size() == 0) continue;
                JsonObject row = State.pick(u, "userName", "showName", "picImg", "achievementName", "classGradesId", "faction", "totalCredit");
                row.addProperty("answerCount", mine.size());
                ("red".equals(str(u, "faction")) ? red : blue).add(row);
            }
            t.addProperty("win", num(t, "redTeam") > num(t, "blueTeam") ? "red" : num(t, "redTeam") < num(t, "blueTeam") ? "blue" : "draw");
            t.add("redUser", red);
            t.add("blueUser", blue);
            return o("data", t);
        });
        b.routes.put("app/userQuestion/ubBonus", r -> {
            JsonObject u = s.user(r.i("userId"));
            if (u == null) return appFail("1", "用户不存在");
            String key = "bonus" + r.i("userId") + "-" + r.i("kpointId") + "-" + r.i("index");
            if (s.find("rewards", "key", key) != null) return appFail("2", "奖励已领取");
            s.list("rewards").add(o("key", key, "userId", r.i("userId")));
            State.add(u, "ucoin", Math.max(0, r.i("ubCredit")));
            return appOk(o("ucoin", num(u, "ucoin")));
        });
        b.routes.put("oneLesson/learningReport", r -> {
            JsonObject c = s.find("courses", "courseId", r.i("courseId")), u = s.user(r.i("userId"));
            if (c == null || u == null) return fail("课程不存在");
            JsonObject w = s.first("watched", x -> num(x, "userId") == r.i("userId") && num(x, "courseId") == r.i("courseId"));
            JsonArray answers = s.all("answers", a -> num(a, "userId") == r.i("userId") && num(a, "kpointId") == r.i("kpointId"));
            JsonArray qa = new JsonArray(), qs = new JsonArray();
            int right = 0;
            for (JsonElement e : answers) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("right").getAsBoolean()) right++;
                qa.add(o("answer", str(a, "answer"), "bankId", num(a, "topicId"), "creationTime", str(a, "time"), "id", num(a, "topicId"),
                        "isCorrect", a.get("right").getAsBoolean() ? "yes" : "no", "kpointId", num(a, "kpointId"), "teacherId", num(c, "teacherId"), "userId", r.i("userId")));
            }
            for (JsonElement e : s.all("topics", t -> num(t, "kpointId") == r.i("kpointId")))
                qs.add(o("id", num(e.getAsJsonObject(), "id"), "answer", str(e.getAsJsonObject(), "rightAnswer"), "title", str(e.getAsJsonObject(), "title"),
                        "type", str(e.getAsJsonObject(), "type"), "sort", str(e.getAsJsonObject(), "node"), "options", new JsonArray()));
            boolean signed = s.first("signs", x -> num(x, "userId") == r.i("userId") && num(x, "kpointId") == r.i("kpointId")) != null;
            int secs = num(w, "seconds");
            return ok(o("finishCourse", o("courseDuration", num(c, "minutes"), "duration", secs, "succeed", secs >= num(c, "minutes") * 30),
                    "totalCredits", num(u, "totalCredit"), "courseLogo", str(c, "imgUrl"), "questionAnswers", qa, "digestUrl", SchoolRoutes.previewUrl(c),
                    "signIn", o("succeed", signed, "continuousNumber", s.all("signs", x -> num(x, "userId") == r.i("userId")).size(), "timestamp", State.now()),
                    "questions", qs, "questionUserInfo", o("correct", right, "accuracy", answers.size() == 0 ? "0%" : right * 100 / answers.size() + "%", "sum", answers.size()),
                    "mp3Url", "", "user", State.pick(u, "showName", "faction", "userName", "userId", "picImg"), "classtype", num(c, "roomType")));
        });
        b.routes.put("image/uploadfile", r -> {
            if (!r.s("file").startsWith("file:") && !r.p.values().stream().anyMatch(v -> v.startsWith("file:"))) return fail("没有文件");
            s.list("logs").add(o("param", r.s("param"), "time", State.now()));
            return ok("上传成功", null);
        });

        // ---- honours
        b.routes.put("honor/list", r -> {
            JsonObject u = s.user(r.i("userId"));
            if (u == null) return fail("用户不存在");
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list("achievements")) {
                JsonObject a = e.getAsJsonObject();
                if (!r.s("achType").isEmpty() && !r.s("achType").equals(str(a, "achType"))) continue;
                list.add(achievement(s, a, r.i("userId")));
            }
            JsonArray answers = s.all("answers", a -> num(a, "userId") == r.i("userId"));
            int right = s.all("answers", a -> num(a, "userId") == r.i("userId") && a.get("right").getAsBoolean()).size();
            return ok(o("user", o("picImg", str(u, "picImg"), "gradeName", str(u, "gradeName"), "displayName", str(u, "userName"), "levelName", str(u, "levelName"),
                    "accuracy", answers.size() == 0 ? "0%" : right * 100 / answers.size() + "%", "faction", str(u, "faction"),
                    "completeHours", String.valueOf(s.all("watched", w -> num(w, "userId") == r.i("userId")).size()),
                    "signedNumber", String.valueOf(s.all("signs", x -> num(x, "userId") == r.i("userId")).size()), "answerTotal", String.valueOf(answers.size())),
                    "achievementList", list));
        });
        b.routes.put("honor/ranking", r -> {
            JsonObject me = s.user(r.i("userId"));
            if (me == null) return fail("用户不存在");
            List<JsonElement> users = s.all("users", u -> !"class".equals(r.s("rankingListType")) || num(u, "classGradesId") == num(me, "classGradesId")).asList();
            String since = State.now().substring(0, "year".equals(r.s("rankingListType")) ? 4 : 7); // this year's or this month's
            java.util.function.ToIntFunction<JsonElement> val = e -> { // what FragmentRanking's randType counts
                int id = num(e.getAsJsonObject(), "userId");
                switch (r.s("randType")) {
                    case "complete": case "hour": return s.all("watched", w -> num(w, "userId") == id && str(s.find("courses", "courseId", num(w, "courseId")), "liveBeginTime").startsWith(since)).size();
                    case "interact": return s.all("answers", w -> num(w, "userId") == id && w.get("right").getAsBoolean() && str(w, "time").startsWith(since)).size();
                    case "signIn": return s.all("signs", w -> num(w, "userId") == id && str(w, "time").startsWith(since)).size();
                    default:
                        int sum = 0;
                        for (JsonElement h : s.all("creditHistory", w -> num(w, "userId") == id && "income".equals(str(w, "changeType")) && str(w, "acquireTime").startsWith(since))) sum += num(h.getAsJsonObject(), "credit");
                        return sum;
                }
            };
            users.sort((x, y) -> val.applyAsInt(y) - val.applyAsInt(x));
            JsonArray a = new JsonArray();
            int mine = 0;
            for (JsonElement e : users) {
                JsonObject u = e.getAsJsonObject();
                if (num(u, "userId") == r.i("userId")) mine = a.size() + 1;
                a.add(o("faction", str(u, "faction"), "userName", str(u, "userName"), "total", String.valueOf(val.applyAsInt(e)), "sumNumber", String.valueOf(val.applyAsInt(e)),
                        "imgUrl", str(u, "picImg"), "achievementName", str(u, "achievementName"), "achievementColor", num(s.find("achievements", "name", str(u, "achievementName")), "color")));
            }
            return ok(o("page", o("totalPageSize", State.pages(a, r.i("pageSize")), "last", State.last(a, r.i("currPage"), r.i("pageSize"))),
                    "userRanding", mine, "randingList", State.page(a, r.i("currPage"), r.i("pageSize"))));
        });
        for (String p : new String[]{"honor/notice", "honor/take"})
            b.routes.put(p, r -> {
                JsonObject ua = s.first("userAchievements", x -> num(x, "userId") == r.i("userId") && num(x, "achievementId") == r.i("achievementId"));
                if (ua == null) return fail("尚未获得该荣誉");
                if (p.endsWith("take")) {
                    JsonObject u = s.user(r.i("userId"));
                    u.addProperty("achievementName", str(s.find("achievements", "id", r.i("achievementId")), "name"));
                } else ua.addProperty("isSee", "yes");
                return ok("成功", null);
            });
    }

    /** Earned honours (by total credit) not yet given: recorded, and announced on the user's socket. */
    static void checkHonours(State s, int userId) {
        JsonObject u = s.user(userId);
        for (JsonElement e : s.list("achievements")) {
            JsonObject a = e.getAsJsonObject();
            if (num(u, "totalCredit") < num(a, "minCredit")) continue;
            if (s.first("userAchievements", x -> num(x, "userId") == userId && num(x, "achievementId") == num(a, "id")) != null) continue;
            s.list("userAchievements").add(o("userId", userId, "achievementId", num(a, "id"), "isGet", "get", "isSee", "no"));
            if (s.backend != null && s.backend.sockets != null)
                s.backend.sockets.toUser(userId, "achievement_data" + userId + str(s.db, "memfix"), achievement(s, a, userId));
        }
    }

    static JsonObject achievement(State s, JsonObject a, int userId) {
        JsonObject ua = s.first("userAchievements", x -> num(x, "userId") == userId && num(x, "achievementId") == num(a, "id"));
        JsonObject row = State.pick(a, "id", "color", "imgComplete", "achImg", "name", "detail");
        row.addProperty("isGet", ua == null ? "no" : str(ua, "isGet"));
        row.addProperty("yesOrNo", ua == null ? "no" : "yes");
        row.addProperty("isSee", ua == null ? "no" : str(ua, "isSee"));
        return row;
    }

    /** Team scores of a lesson (optionally only some topics): right answers of red and blue students. */
    static JsonObject teams(State s, int kpointId, String topicIds) {
        List<String> only = topicIds.isEmpty() ? null : Arrays.asList(topicIds.split(","));
        int red = 0, blue = 0;
        for (JsonElement e : s.all("answers", a -> num(a, "kpointId") == kpointId && a.get("right").getAsBoolean() && (only == null || only.contains(str(a, "topicId"))))) {
            String f = str(s.user(num(e.getAsJsonObject(), "userId")), "faction");
            if ("red".equals(f)) red++;
            else if ("blue".equals(f)) blue++;
        }
        return o("redTeam", red, "blueTeam", blue);
    }

    static JsonObject template(JsonObject c) {
        return o("courseId", num(c, "courseId"), "kpointId", num(c, "kpointId"), "level", str(c, "levelName"), "liveBeginTime", str(c, "liveBeginTime"),
                "liveEndTime", str(c, "liveEndTime"), "currentDuration", 0, "currentNodeTime", 0, "nextDuration", 60, "nextNodeTime", 60,
                "ossDonePath", "http://media.example/template/" + num(c, "courseId") + "-" + str(c, "templateVersion") + "-oss.zip",
                "resourceId", "res" + num(c, "courseId"), "version", str(c, "templateVersion"), "beginStudyTimeFlag", 0, "appId", "", "secretId", "", "secretKey", "");
    }

    /** Task items: [signs, right answers, lessons watched] over the last `days` days against the goals. */
    static JsonArray items(State s, JsonObject u, int days) {
        String since = SchoolRoutes.TIME.format(System.currentTimeMillis() - (days - 1) * 86400000L).substring(0, 10);
        int id = num(u, "userId");
        int[] values = {s.all("signs", x -> num(x, "userId") == id && str(x, "time").compareTo(since) >= 0).size(),
                s.all("answers", x -> num(x, "userId") == id && x.get("right").getAsBoolean() && str(x, "time").compareTo(since) >= 0).size(),
                s.all("heartbeats", x -> str(x, "userId").equals(String.valueOf(id)) && str(x, "time").compareTo(since) >= 0).size()};
        String[] names = {"课前签到", "答对题目", "上课时长(分钟)"};
        int[] goals = days == 1 ? new int[]{1, 3, 30} : new int[]{3, 15, 120};
        JsonArray a = new JsonArray();
        for (int i = 0; i < 3; i++) a.add(o("name", names[i], "value", String.valueOf(values[i]), "minimum", String.valueOf(goals[i]), "status", values[i] >= goals[i] ? 1 : 0));
        return a;
    }

    /** A node's puzzle: two own pieces per layer (one placed: "auto"), three candidates per layer at the node's prices. */
    static JsonObject debris(JsonObject n) {
        String id = str(n, "nodeId"), img = "/upload/uw/" + id + "-";
        JsonObject own = new JsonObject(), all = new JsonObject();
        for (int l = 1; l <= 3; l++) {
            own.add("layer" + l, o("left", o("imagePath", img + l + "l.png", "debrisName", str(n, "nodeName") + l + "左", "type", l % 2 == 1 ? "auto" : "manual"),
                    "right", o("imagePath", img + l + "r.png", "debrisName", str(n, "nodeName") + l + "右", "type", l % 2 == 1 ? "manual" : "auto")));
            JsonObject layer = new JsonObject();
            for (int k = 1; k <= 3; k++)
                layer.add(String.valueOf(k), o("imagePath", img + l + k + ".png", "debrisId", id + l + k, "price", n.getAsJsonArray("debrisPrices").get(k - 1).getAsInt()));
            all.add("layer" + l, layer);
        }
        return o("ownDebris", own, "allDebris", all);
    }

    static JsonObject node(State s, String tripId, String nodeId) {
        JsonObject t = s.find("trips", "tripId", tripId);
        if (t == null) return null;
        for (JsonElement n : t.getAsJsonArray("tripNodes")) if (str(n.getAsJsonObject(), "nodeId").equals(nodeId)) return n.getAsJsonObject();
        return null;
    }

    static boolean enabled(State s, int userId, String tripId, String nodeId) {
        for (JsonElement n : s.find("trips", "tripId", tripId).getAsJsonArray("tripNodes")) {
            if (str(n.getAsJsonObject(), "nodeId").equals(nodeId)) return true;
            if (!progress(s, userId, str(n.getAsJsonObject(), "nodeId")).has("debrisStatus")) return false;
        }
        return false;
    }

    static JsonObject progress(State s, int userId, String nodeId) {
        JsonObject p = s.first("uworld", x -> num(x, "userId") == userId && str(x, "nodeId").equals(nodeId));
        if (p == null) s.list("uworld").add(p = o("userId", userId, "nodeId", nodeId));
        return p;
    }

    /**
     * A student entered a live room ("room" + kpointId): the first one starts the room's timetable. Each topic is sent at its node
     * (seconds after the lesson began), its team result `seconds` later, and after the last one the PK total and the announcement.
     */
    static void joinedLive(Backend b, String room) {
        State s = b.state;
        JsonObject c = s.find("courses", "kpointId", room.replace("room", ""));
        if (c == null || !b.sockets.rooms.add(room)) return;
        long begin;
        try { begin = SchoolRoutes.TIME.parse(str(c, "liveBeginTime")).getTime(); } catch (Exception e) { return; }
        int last = 0;
        for (JsonElement e : s.all("topics", t -> num(t, "kpointId") == num(c, "kpointId"))) {
            JsonObject t = e.getAsJsonObject();
            long at = begin + num(t, "node") * 1000L - System.currentTimeMillis();
            if (at < 0) continue;
            last = Math.max(last, num(t, "node") + num(t, "seconds"));
            later(b, at, () -> o("answer", str(t, "rightAnswer"), "scene", "question", "node", num(t, "node"), "id", num(t, "id"),
                    "optionCount", num(t, "itemCount"), "seconds", num(t, "seconds"), "type", str(t, "type")), room);
            later(b, at + num(t, "seconds") * 1000L, () -> {
                JsonObject all = teams(s, num(c, "kpointId"), ""), one = teams(s, num(c, "kpointId"), str(t, "id"));
                int rr = num(one, "redTeam"), br = num(one, "blueTeam");
                return o("win", rr > br ? "red" : rr < br ? "blue" : "draw", "redTeam", num(all, "redTeam"), "blueTeam", num(all, "blueTeam"),
                        "redRight", rr, "redSum", s.all("answers", a -> num(a, "topicId") == num(t, "id") && "red".equals(str(s.user(num(a, "userId")), "faction"))).size(),
                        "blueRight", br, "blueSum", s.all("answers", a -> num(a, "topicId") == num(t, "id") && "blue".equals(str(s.user(num(a, "userId")), "faction"))).size());
            }, room);
        }
        if (last == 0) return;
        long end = begin + (last + 5) * 1000L - System.currentTimeMillis();
        int node = last + 5;
        later(b, end, () -> o("termination", false, "node", node), room);
        later(b, end + 5000, () -> o("announce", true, "node", node + 5), room);
    }

    interface Msg { JsonObject make(); }

    private static void later(Backend b, long delay, Msg m, String room) {
        timer.schedule(new TimerTask() {
            @Override public void run() {
                JsonObject msg;
                synchronized (b.state) { msg = m.make(); }
                b.sockets.toRoom(room, msg);
            }
        }, Math.max(0, delay));
    }
}
