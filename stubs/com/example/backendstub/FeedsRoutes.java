// Stand-in for the app's servers (not to be had here): the community feed (works, likes, comments, rankings, uploads).
package com.example.backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.example.backendstub.Backend.fail;
import static com.example.backendstub.Backend.ok;
import static com.example.backendstub.State.num;
import static com.example.backendstub.State.o;
import static com.example.backendstub.State.str;

final class FeedsRoutes {
    private FeedsRoutes() { }

    static void register(Backend b) {
        State s = b.state;
        b.routes.put("feeds/home", r -> {
            JsonObject u = s.user(r.i("userId"));
            if (u == null) return fail("用户不存在");
            List<JsonObject> all = visible(s, x -> true);
            if ("new".equals(r.s("type"))) all.sort((x, y) -> str(y, "addTime").compareTo(str(x, "addTime")));
            else all.sort((x, y) -> likes(s, num(y, "id")) - likes(s, num(x, "id")));
            JsonArray a = rows(s, all, r.i("userId"));
            JsonObject c = s.find("classes", "classId", num(u, "classGradesId"));
            return ok(o("feeds", State.page(a, r.i("page"), r.i("pageSize")), "page", page(a, r), "totalImg", "/upload/rank/total.png",
                    "monthImg", "/upload/rank/month.png", "weekImg", "/upload/rank/week.png", "classImg", "/upload/rank/class.png",
                    "schoolImg", "/upload/rank/school.png", "schoolId", num(c, "schoolId"), "classId", num(c, "classId")));
        });
        b.routes.put("feeds/classTrend", r -> {
            JsonObject c = s.find("classes", "classId", r.i("classId"));
            return c == null ? fail("班级不存在") : ok(trend(s, r, str(c, "className"), u -> num(u, "classGradesId") == r.i("classId")));
        });
        b.routes.put("feeds/schoolTrend", r -> {
            List<Integer> ids = new ArrayList<>();
            for (JsonElement c : s.all("classes", c -> num(c, "schoolId") == r.i("schoolId"))) ids.add(num(c.getAsJsonObject(), "classId"));
            return ids.isEmpty() ? fail("学校不存在") : ok(trend(s, r, str(s.db, "schoolName"), u -> ids.contains(num(u, "classGradesId"))));
        });
        Backend.H user = r -> {
            int friend = r.p.containsKey("friendId") ? r.i("friendId") : r.i("userId");
            JsonObject f = s.user(friend);
            if (f == null) return fail("用户不存在");
            JsonArray works = rows(s, visible(s, x -> num(x, "userId") == friend), r.i("userId"));
            JsonArray liked = rows(s, visible(s, x -> s.first("likes", l -> num(l, "userId") == friend && num(l, "feedId") == num(x, "id")) != null), r.i("userId"));
            JsonArray seen = rows(s, visible(s, x -> s.first("views", l -> num(l, "userId") == friend && num(l, "feedId") == num(x, "id")) != null), r.i("userId"));
            JsonObject c = s.find("classes", "classId", num(f, "classGradesId"));
            int likeSum = 0;
            for (JsonElement w : works) likeSum += num(w.getAsJsonObject(), "likeNum");
            JsonArray longest = works.size() >= liked.size() && works.size() >= seen.size() ? works : liked.size() >= seen.size() ? liked : seen;
            return ok(o("shareFeeds", State.page(works, r.i("page"), r.i("pageSize")), "likeFeeds", State.page(liked, r.i("page"), r.i("pageSize")),
                    "historyFeeds", State.page(seen, r.i("page"), r.i("pageSize")), "page", page(longest, r),
                    "num", o("selfNum", String.valueOf(works.size()), "likeNum", String.valueOf(liked.size()), "historyNum", String.valueOf(seen.size())),
                    "userInfo", o("picImg", str(f, "picImg"), "userName", str(f, "userName"), "showName", str(f, "showName"), "gradeName", str(f, "gradeName"),
                            "schoolName", str(s.db, "schoolName"), "className", str(c, "className"), "watchNum", String.valueOf(seen.size()), "likeNum", String.valueOf(likeSum))));
        };
        b.routes.put("feeds/user", user);
        b.routes.put("feeds/userHome", user);
        b.routes.put("feeds/detail", r -> {
            JsonObject f = s.find("feeds", "id", r.i("id"));
            if (f == null || s.user(r.i("userId")) == null) return fail("作品不存在");
            State.add(f, "pageView", 1);
            if (s.first("views", l -> num(l, "userId") == r.i("userId") && num(l, "feedId") == r.i("id")) == null)
                s.list("views").add(o("userId", r.i("userId"), "feedId", r.i("id")));
            return ok(row(s, f, r.i("userId")));
        });
        b.routes.put("feeds/praise", r -> {
            JsonObject f = s.find("feeds", "id", r.i("shareDynamicId"));
            if (f == null || s.user(r.i("userId")) == null) return fail("作品不存在");
            JsonObject l = s.first("likes", x -> num(x, "userId") == r.i("userId") && num(x, "feedId") == r.i("shareDynamicId"));
            if (l != null) s.list("likes").remove(l);
            else s.list("likes").add(o("userId", r.i("userId"), "feedId", r.i("shareDynamicId")));
            return ok(l == null ? "点赞成功" : "已取消点赞", o("islike", l == null, "likeNum", String.valueOf(likes(s, r.i("shareDynamicId"))), "auditStatus", str(f, "auditStatus")));
        });
        b.routes.put("feeds/comments", r -> comments(s, r, c -> num(c, "dynamicId") == r.i("shareDynamicId") && str(c, "pCommentId").isEmpty()));
        b.routes.put("feeds/commentReplies", r -> comments(s, r, c -> str(c, "pCommentId").equals(r.s("commentId"))));
        Backend.H comment = r -> {
            JsonObject f = s.find("feeds", "id", r.i("dynamicId")), u = s.user(r.i("userId"));
            if (f == null || u == null) return fail("作品不存在");
            if (r.s("content").isEmpty()) return fail("请输入评论内容");
            if (r.p.containsKey("commentId") && s.find("comments", "commentId", r.s("commentId")) == null) return fail("评论不存在");
            JsonObject c = o("commentId", String.valueOf(s.newId()), "pCommentId", r.s("commentId"), "dynamicId", r.i("dynamicId"),
                    "userId", str(u, "userId"), "content", r.s("content"), "addTime", State.now());
            s.list("comments").add(c);
            return ok("评论成功", comment(s, c));
        };
        b.routes.put("feeds/addComment", comment);
        b.routes.put("feeds/replyComment", comment);
        b.routes.put("feeds/addShareNum", r -> {
            JsonObject f = s.find("feeds", "id", r.i("shareDynamicId"));
            if (f == null) return fail("作品不存在");
            State.add(f, "shareNum", 1);
            return ok("分享成功", num(f, "shareNum"));
        });
        b.routes.put("feeds/delete", r -> {
            JsonObject f = s.find("feeds", "id", r.i("feedId"));
            if (f == null || num(f, "userId") != r.i("userId")) return fail("只能删除自己的作品");
            s.list("feeds").remove(f);
            return ok("删除成功", null);
        });
        b.routes.put("feeds/updateWork", r -> {
            JsonObject f = s.find("feeds", "id", r.i("workId"));
            if (f == null || num(f, "userId") != r.i("userId")) return fail("只能修改自己的作品");
            if (r.s("title").isEmpty()) return fail("请输入标题");
            f.addProperty("title", r.s("title"));
            return ok("修改成功", null);
        });
        b.routes.put("feeds/ranking", r -> {
            // rankingType 1 total / 2 month / 3 week: works posted in that span; countType 1 works / 2 views / 3 likes
            String since = "2".equals(r.s("rankingType")) ? SchoolRoutes.TIME.format(System.currentTimeMillis() - 30 * 86400000L)
                    : "3".equals(r.s("rankingType")) ? SchoolRoutes.TIME.format(System.currentTimeMillis() - 7 * 86400000L) : "";
            List<JsonObject> users = new ArrayList<>();
            for (JsonElement e : s.list("users")) {
                JsonObject u = e.getAsJsonObject();
                int n = 0;
                for (JsonObject f : visible(s, x -> num(x, "userId") == num(u, "userId") && str(x, "addTime").compareTo(since) >= 0)) n += r.i("countType") == 1 ? 1 : r.i("countType") == 2 ? num(f, "pageView") : likes(s, num(f, "id"));
                if (n > 0 || num(u, "userId") == r.i("userId")) users.add(o("u", u, "n", n));
            }
            users.sort((x, y) -> num(y, "n") - num(x, "n"));
            JsonArray a = new JsonArray();
            JsonObject self = null;
            for (JsonObject x : users) {
                JsonObject u = x.getAsJsonObject("u"), row = State.pick(u, "userId", "userName", "showName", "picImg", "faction", "achievementName", "gradeName");
                row.addProperty("shareNum", num(x, "n"));
                row.addProperty("shareWorkNum", String.valueOf(num(x, "n")));
                row.addProperty("rownum", String.valueOf(a.size() + 1));
                if (num(u, "userId") == r.i("userId")) self = State.pick(row, "userId", "achievementName", "shareNum", "picImg", "userName", "gradeName", "faction", "rownum");
                a.add(row);
            }
            return ok(o("selfInfo", self, "rankings", State.page(a, r.i("page"), r.i("pageSize")), "page", page(a, r)));
        });
        b.routes.put("feeds/uploadToken", r -> {
            if (r.s("fileName").isEmpty()) return fail("请选择视频");
            String id = "vod" + s.newId();
            s.list("uploads").add(o("videoId", id, "fileName", r.s("fileName"), "title", r.s("title")));
            return ok(o("videoId", id, "uploadAddress", "http://vod.learning.example/upload/" + id, "uploadAuth", Integer.toHexString(id.hashCode())));
        });
        b.routes.put("feeds/upload", r -> addWork(s, r));
    }

    /** A new work from an uploaded video (the voucher's videoId), waiting for review. */
    static Object addWork(State s, Backend.Req r) {
        if (s.user(r.i("userId")) == null) return fail("用户不存在");
        if (r.s("title").isEmpty()) return fail("请输入标题");
        if (r.s("videoId").isEmpty()) return fail("视频未上传");
        JsonObject f = o("id", s.newId(), "userId", r.i("userId"), "title", r.s("title"), "videoId", r.s("videoId"),
                "videoUrl", "http://vod.learning.example/play/" + r.s("videoId") + ".mp4", "videoImg", "/upload/vod/" + r.s("videoId") + ".jpg",
                "pageView", 0, "shareNum", 0, "type", r.s("videoType"), "auditStatus", "0", "addTime", State.now());
        f.addProperty("playPath", "http://web.learning.example/webapp/h5/work?id=" + num(f, "id"));
        s.list("feeds").add(f);
        return ok("上传成功", num(f, "id"));
    }

    interface P { boolean test(JsonObject o); }

    static List<JsonObject> visible(State s, P p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : s.list("feeds")) if (p.test(e.getAsJsonObject())) l.add(e.getAsJsonObject());
        return l;
    }

    static int likes(State s, int feedId) { return s.all("likes", l -> num(l, "feedId") == feedId).size(); }

    static JsonObject row(State s, JsonObject f, int viewer) {
        JsonObject u = s.user(num(f, "userId")), row = f.deepCopy();
        for (String k : new String[]{"userName", "showName", "picImg", "faction", "achievementName", "gradeName"}) row.addProperty(k, str(u, k));
        row.addProperty("likeNum", String.valueOf(likes(s, num(f, "id"))));
        row.addProperty("islike", s.first("likes", l -> num(l, "userId") == viewer && num(l, "feedId") == num(f, "id")) != null);
        row.addProperty("shareWorkNum", String.valueOf(s.all("feeds", x -> num(x, "userId") == num(f, "userId")).size()));
        row.addProperty("visible", true);
        return row;
    }

    static JsonArray rows(State s, List<JsonObject> l, int viewer) {
        JsonArray a = new JsonArray();
        for (JsonObject f : l) {
            JsonObject x = row(s, f, viewer);
            x.addProperty("rownum", String.valueOf(a.size() + 1));
            a.add(x);
        }
        return a;
    }

    static JsonObject page(JsonArray a, Backend.Req r) { return o("last", State.last(a, r.i("page"), r.i("pageSize")), "totalResultSize", a.size()); }

    static JsonObject trend(State s, Backend.Req r, String name, P members) {
        JsonArray students = new JsonArray();
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : s.list("users")) {
            JsonObject u = e.getAsJsonObject();
            if (!members.test(u)) continue;
            ids.add(num(u, "userId"));
            JsonObject x = State.pick(u, "userId", "achievementName", "picImg", "userName", "gradeName", "faction");
            x.addProperty("shareNum", String.valueOf(s.all("feeds", f -> num(f, "userId") == num(u, "userId")).size()));
            x.addProperty("rownum", String.valueOf(students.size() + 1));
            students.add(x);
        }
        List<JsonObject> feeds = visible(s, f -> ids.contains(num(f, "userId")));
        feeds.sort((x, y) -> str(y, "addTime").compareTo(str(x, "addTime")));
        JsonArray a = rows(s, feeds, r.i("userId"));
        return o("name", name, "studentNum", String.valueOf(students.size()), "feedsNum", String.valueOf(a.size()), "studentList", students,
                "feedsList", State.page(a, r.i("page"), r.i("pageSize")), "page", page(a, r));
    }

    static JsonObject comment(State s, JsonObject c) {
        JsonObject u = s.user(num(c, "userId")), x = State.pick(c, "pCommentId", "commentId", "addTime", "userId", "content");
        x.addProperty("userName", str(u, "userName"));
        x.addProperty("picImg", str(u, "picImg"));
        x.addProperty("replyCount", s.all("comments", y -> str(y, "pCommentId").equals(str(c, "commentId"))).size());
        return x;
    }

    static Object comments(State s, Backend.Req r, P p) {
        JsonArray a = new JsonArray();
        for (JsonElement e : s.list("comments")) if (p.test(e.getAsJsonObject())) a.add(comment(s, e.getAsJsonObject()));
        return ok(o("page", page(a, r), "whetherComment", "ON", "oneCommentShare", State.page(a, r.i("page"), r.i("pageSize"))));
    }
}
