// Stand-in for the app's servers (not to be had here): home, school, class, course detail, live/replay and sign-in endpoints.
package com.example.backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Locale;

import static com.example.backendstub.Backend.fail;
import static com.example.backendstub.Backend.ok;
import static com.example.backendstub.State.num;
import static com.example.backendstub.State.o;
import static com.example.backendstub.State.str;

final class SchoolRoutes {
    private SchoolRoutes() { }

    static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    static void register(Backend b) {
        State s = b.state;
        placeCourses(s);

        // ---- home
        b.routes.put("home/data", r -> {
            JsonObject u = s.user(r.i("userId"));
            if (u == null) return fail("用户不存在");
            JsonArray lives = new JsonArray(), backs = new JsonArray();
            for (JsonElement e : s.all("courses", c -> num(c, "level") == num(u, "level"))) {
                JsonObject c = e.getAsJsonObject();
                int st = status(s, c, num(u, "userId"));
                JsonObject item = o("courseName", str(c, "courseName"), "specialtyName", str(c, "specialtyName"), "levelName", str(c, "levelName"),
                        "teacherName", str(c, "teacherName"), "beginTime", str(c, "liveBeginTime"), "logo", str(c, "imgUrl"),
                        "isLive", st == 3 ? "yes" : "no", "levelShowName", str(c, "levelName"), "courseId", num(c, "courseId"),
                        "previewUrl", previewUrl(c), "type", st == 0 ? 0 : st == 3 ? 3 : st);
                (st == 0 || st == 3 ? lives : backs).add(item);
            }
            boolean hasAch = s.first("userAchievements", a -> num(a, "userId") == num(u, "userId") && !"yes".equals(str(a, "isSee"))) != null;
            JsonObject info = o("userId", str(u, "userId"), "userName", str(u, "userName"), "credit", num(u, "credit"),
                    "achievementName", str(u, "achievementName"), "imgUrl", str(u, "picImg"), "userAchLevel", "lv" + s.all("userAchievements", a -> num(a, "userId") == num(u, "userId")).size(),
                    "remediationNumber", remediation(s, u).size(), "completeNumber", s.all("watched", w -> num(w, "userId") == num(u, "userId")).size(),
                    "beforeBuyMember", Routes.boughtMember(s, num(u, "userId")), "faction", str(u, "faction"));
            return ok(o("userInfo", info, "video", str(s.db, "introVideo"), "videoUrl", str(s.db, "introVideoImg"), "hasAch", hasAch,
                    "residueCredit", str(u, "credit"), "totalHours", num(u, "classHourLeft"), "courseRecommendALives", lives, "playBackList", backs));
        });
        b.routes.put("home/banner", r -> ok(s.all("banners", x -> num(x, "location") == r.i("location"))));
        b.routes.put("home/compass", r -> ok(o("learn", "http://web.learning.example/webapp/h5/guide/learn", "course", "http://web.learning.example/webapp/h5/guide/course")));
        b.routes.put("home/remediation", r -> {
            JsonObject u = s.user(r.i("userId"));
            return u == null ? fail("用户不存在") : ok(o("courseRemediationDtoList", remediation(s, u)));
        });
        b.routes.put("course/previewUrl", r -> {
            JsonObject c = s.find("courses", "courseId", r.i("courseId"));
            return c == null ? fail("课程不存在") : ok((Object) previewUrl(c));
        });
        b.routes.put("course/liveInfo", r -> {
            JsonObject c = s.find("courses", "courseId", r.i("courseId"));
            if (c == null) return fail("课程不存在");
            JsonObject t = s.find("teachers", "teacherId", num(c, "teacherId"));
            long begin = TIME.parse(str(c, "liveBeginTime")).getTime();
            boolean signed = s.first("signs", x -> num(x, "userId") == r.i("userId") && num(x, "kpointId") == num(c, "kpointId")) != null;
            return ok(o("kpointId", str(c, "kpointId"), "courseIntro", o("courseName", str(c, "courseName"), "logo", str(c, "imgUrl"),
                    "picPath", str(t, "picPath"), "teacherName", str(t, "teacherName"), "teacherId", str(t, "teacherId"), "courseIntro", str(c, "courseIntro"),
                    "teacherIntro", str(t, "introduce"), "audioUrl", str(t, "audioUrl"), "videoUrl", str(t, "videoUrl"), "videoImgUrl", str(t, "videoImgUrl")),
                    "signCountDown", Math.max(0, (begin - System.currentTimeMillis()) / 1000), "signInBeginTime", TIME.format(begin - 1800000L).substring(11, 16),
                    "signInEndTime", TIME.format(begin + 1800000L).substring(11, 16), "isSign", signed ? "yes" : "no"));
        });
        b.routes.put("clazz/teacher", r -> {
            JsonObject t = s.find("teachers", "teacherId", r.i("teacherId"));
            return t == null ? fail("老师不存在") : ok(t);
        });

        // ---- course catalogue: themes → weeks → courses; kpoints; replays
        b.routes.put("school/themeCourse", r -> {
            String type = r.s("memberType").isEmpty() ? "pt" : r.s("memberType");
            return ok(o("memberType", type, "themeList", s.all("themes", t -> num(t, "level") == r.i("level") && type.equals(str(t, "memberType")))));
        });
        b.routes.put("school/weekList", r -> {
            JsonObject t = s.find("themes", "themeId", r.i("themeId"));
            if (t == null) return fail("主题不存在");
            return ok(o("courseWeekDtoList", s.all("weeks", w -> num(w, "themeId") == r.i("themeId")), "memberType", str(t, "memberType"),
                    "courseTheme", State.pick(t, "logoUrl", "context")));
        });
        b.routes.put("school/courseList", r -> {
            JsonObject w = s.find("weeks", "weekId", r.i("weekId"));
            if (w == null) return fail("周课程不存在");
            JsonArray a = new JsonArray();
            for (JsonElement e : s.all("courses", c -> num(c, "weekId") == r.i("weekId"))) a.add(courseRow(s, e.getAsJsonObject(), r.i("userId")));
            return ok(o("courseWeek", State.pick(w, "weekName", "imgUrl"), "courseListDtoList", a));
        });
        b.routes.put("school/specialtyList", r -> ok(s.list("specialties")));
        b.routes.put("school/specialtyCourse", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : s.all("courses", c -> num(c, "specialtyId") == r.i("specialtyId") && (r.i("levelId") == 0 || num(c, "level") == r.i("levelId"))))
                a.add(courseRow(s, e.getAsJsonObject(), r.i("userId")));
            return ok(o("page", o("last", State.last(a, r.i("currPage"), r.i("pageSize"))), "specialtyCourseList", State.page(a, r.i("currPage"), r.i("pageSize"))));
        });
        b.open.add("school/schoolCourse");
        b.routes.put("school/schoolCourse", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : s.list("courses")) {
                JsonObject c = e.getAsJsonObject();
                int st = status(s, c, r.i("userId"));
                a.add(o("level", num(c, "level"), "teacherNames", str(c, "teacherName"), "liveMessage", str(c, "liveBeginTime"),
                        "courseName", str(c, "courseName"), "liveState", st == 3 ? "直播中" : st == 0 ? "未开始" : "已结束", "logo", str(c, "imgUrl"), "fitAge", str(c, "fitAge")));
            }
            return ok(o("courseList", State.page(a, 1, r.i("pageSize"))));
        });
        b.routes.put("queryCourseAndKpointById", r -> {
            JsonObject c = s.find("courses", "courseId", r.i("courseId"));
            return c == null ? fail("课程不存在") : ok(o("kpointList", kpoints(c)));
        });
        Backend.H record = r -> {
            JsonObject c = s.find("courses", "courseId", r.i("courseId"));
            if (c == null || num(c, "kpointId") != r.i("kpointId")) return fail("课程不存在");
            if (status(s, c, r.i("userId")) == 0) return fail("课程尚未开始");
            if (status(s, c, r.i("userId")) == 3) return fail("课程正在直播，请进入直播");
            String vt = str(c, "videotype");
            return ok(o("videotype", vt, "token", "baijiayun".equals(vt) ? "pb-" + num(c, "kpointId") : "", "siteDomain", "gensee.learning.example",
                    "video_id", "v" + num(c, "kpointId"), "nickname", str(s.user(r.i("userId")), "userName"), "partnerId", "p1", "vid", String.valueOf(num(c, "kpointId"))));
        };
        b.routes.put("recordVideo/url", record);
        b.routes.put("course/recordVideoUrl", record);

        // ---- live
        b.routes.put("live/videoUrl", r -> {
            JsonObject c = s.find("courses", "kpointId", r.i("kpointId")), u = s.user(r.i("userId"));
            if (c == null || u == null) return fail("课程不存在");
            if (!"yes".equals(str(u, "hasMember"))) return fail("您还不是会员，请先开通会员");
            if (status(s, c, r.i("userId")) != 3) return fail(status(s, c, r.i("userId")) == 0 ? "直播尚未开始" : "直播已结束");
            String room = "room" + num(c, "kpointId");
            return ok(o("userAvatar", str(u, "picImg"), "userName", str(u, "userName"), "userType", "0", "type", str(c, "videotype"),
                    "userNumber", str(u, "userId"), "videotype", str(c, "videotype"), "url", "", "student_code", "sc" + num(c, "kpointId"),
                    "room_id", room, "sign", "", "roomType", num(c, "roomType"), "liveUserId", num(u, "userId"), "studentClientToken", "",
                    "domain", "gensee.learning.example", "nickName", str(u, "userName"), "number", room, "faction", str(u, "faction").isEmpty() ? null : str(u, "faction"), "classtype", num(c, "roomType")));
        });
        Backend.H watch = r -> {
            JsonObject c = s.find("courses", "courseId", r.i("courseId"));
            if (c == null || s.user(r.i("userId")) == null) return fail("课程不存在");
            int secs = Math.max(r.i("playTime"), r.i("totalPlayTime"));
            JsonObject w = s.first("watched", x -> num(x, "userId") == r.i("userId") && num(x, "courseId") == r.i("courseId"));
            if (w == null) s.list("watched").add(w = o("userId", r.i("userId"), "courseId", r.i("courseId"), "kpointId", num(c, "kpointId"), "seconds", 0));
            int before = num(w, "seconds") / 600;
            w.addProperty("seconds", Math.max(num(w, "seconds"), secs));
            int earned = num(w, "seconds") / 600 - before;
            if (earned > 0) credit(s, r.i("userId"), earned, "观看课程《" + str(c, "courseName") + "》");
            return ok("记录成功", o("seconds", num(w, "seconds"), "credit", earned));
        };
        b.routes.put("live/addCreditHistory", watch);
        b.routes.put("school/submitWatchTime", r -> { // a resource's video (kept apart from lessons) or a lesson
            if (s.find("resources", "courseId", r.i("courseId")) == null || s.user(r.i("userId")) == null) return watch.handle(r);
            JsonObject w = s.first("resourceWatched", x -> num(x, "userId") == r.i("userId") && num(x, "kpointId") == r.i("kpointId"));
            if (w == null) s.list("resourceWatched").add(w = o("userId", r.i("userId"), "courseId", r.i("courseId"), "kpointId", r.i("kpointId"), "seconds", 0));
            w.addProperty("seconds", Math.max(num(w, "seconds"), r.i("playTime")));
            return ok("记录成功", null);
        });
        Backend.H beat = r -> {
            s.list("heartbeats").add(o("userId", r.s("userId"), "kpointId", r.s("kpointId"), "path", r.path, "time", State.now()));
            return ok(o("timestamp", String.valueOf(System.currentTimeMillis())));
        };
        for (String p : new String[]{"live/heartbeat", "live/buxiHeartbeat", "live/fuxiHeartbeat", "app/live/heartbeat", "app/live/buxiHeartbeat"}) b.routes.put(p, beat);
        // BJLiveUploadPresenter reads "url" and "fileName" from the top of the reply.
        b.routes.put("live/uploadPicture", r -> {
            if (!r.s("fileupload").startsWith("file:")) return fail("请选择图片");
            String key = s.newId() + ".png";
            return o("success", true, "url", "/upload/share/" + key, "fileName", key);
        });
        b.routes.put("live/shareParams", r -> {
            JsonObject u = s.user(r.i("userId")), c = s.find("courses", "courseId", r.i("courseId"));
            return u == null || c == null ? fail("课程不存在") : ok(o("title1", str(u, "userName") + "完成了《" + str(c, "courseName") + "》", "title2", "一起来学堂学习吧", "userPicImg", str(u, "picImg")));
        });
        b.routes.put("live/uploadVideo", r -> FeedsRoutes.addWork(s, r));
        b.routes.put("live/shareIsOpen", r -> ok(o("videoSharing", str(s.db, "videoSharing"))));

        // ---- sign-in
        b.routes.put("sign/info", r -> {
            JsonArray days = new JsonArray();
            String month = TIME.format(System.currentTimeMillis()).substring(0, 8);
            for (JsonElement e : s.list("courses")) {
                JsonObject c = e.getAsJsonObject();
                if (!str(c, "liveBeginTime").startsWith(month)) continue;
                boolean signed = s.first("signs", x -> num(x, "userId") == r.i("userId") && num(x, "kpointId") == num(c, "kpointId")) != null;
                days.add(o("day", Integer.parseInt(str(c, "liveBeginTime").substring(8, 10)), "isSign", signed, "achievementSignDto", null));
            }
            int total = s.all("signs", x -> num(x, "userId") == r.i("userId")).size();
            return ok(o("totalSign", total, "courseList", days, "yesOrNo", s.user(r.i("userId")) == null ? "yes" : "no"));
        });
        b.routes.put("sign/add", r -> {
            JsonObject c = s.find("courses", "kpointId", r.i("kpointId"));
            if (c == null || s.user(r.i("userId")) == null) return fail("课程不存在");
            if (s.first("signs", x -> num(x, "userId") == r.i("userId") && num(x, "kpointId") == r.i("kpointId")) != null) return fail("您已签到");
            long begin = TIME.parse(str(c, "liveBeginTime")).getTime(), now = System.currentTimeMillis();
            if (Math.abs(now - begin) > 1800000L) return fail("不在签到时间内");
            s.list("signs").add(o("userId", r.i("userId"), "kpointId", r.i("kpointId"), "time", State.now()));
            credit(s, r.i("userId"), 1, "课前签到");
            int n = s.all("signs", x -> num(x, "userId") == r.i("userId")).size();
            return ok(o("info", "签到成功，学分+1", "addUpSign", n));
        });

        // ---- class
        b.routes.put("clazz/join", r -> {
            JsonObject u = s.user(r.i("userId"));
            if (u == null) return fail("用户不存在");
            if (r.s("code").isEmpty()) return fail("请输入邀请码");
            JsonObject c = s.find("classes", "code", r.s("code"));
            if (c == null) return fail("邀请码无效");
            if (num(u, "classGradesId") == num(c, "classId")) return fail("您已在该班级中");
            u.addProperty("classGradesId", num(c, "classId"));
            u.addProperty("classGradesName", str(c, "className"));
            return ok("加入班级成功", null);
        });
        b.routes.put("clazz/info", r -> {
            JsonObject u = s.user(r.i("userId"));
            if (u == null) return fail("用户不存在");
            JsonObject c = s.find("classes", "classId", num(u, "classGradesId"));
            if (c == null) return fail("您还没有加入班级！");
            JsonArray teachers = new JsonArray(), schedule = new JsonArray();
            for (JsonElement t : c.getAsJsonArray("teacherIds")) {
                JsonObject te = s.find("teachers", "teacherId", t.getAsInt());
                teachers.add(o("id", num(te, "teacherId"), "picPath", str(te, "picPath"), "name", str(te, "teacherName")));
            }
            for (JsonElement e : s.all("courses", x -> num(x, "level") == num(c, "level"))) {
                JsonObject x = e.getAsJsonObject();
                schedule.add(o("weekInfo", weekday(str(x, "liveBeginTime")), "courseName", str(x, "courseName"), "beginTime", str(x, "liveBeginTime"),
                        "endTime", str(x, "liveEndTime"), "courseImg", str(x, "imgUrl"), "isStatus", status(s, x, r.i("userId")), "courseId", num(x, "courseId")));
            }
            JsonArray mates = mates(s, num(c, "classId"));
            int signed = s.all("signs", x -> num(x, "userId") == r.i("userId")).size();
            return ok(o("notice", str(c, "notice"), "classInfo", o("classId", num(c, "classId"), "level", num(c, "level"), "className", str(c, "className"),
                    "yesOrNo", str(c, "yesOrNo"), "classSizeReality", String.valueOf(mates.size()), "totalHours", str(c, "totalHours"),
                    "theClassRate", s.all("watched", w -> num(w, "userId") == r.i("userId")).size() + "/" + str(c, "totalHours"),
                    "signedNumber", String.valueOf(signed), "totalCredit", str(u, "totalCredit")),
                    "teacherList", teachers, "keguan", c.get("keguan"), "classSchedule", schedule,
                    "userInfo", mate(s, u), "userList", State.page(except(mates, "" + r.i("userId")), 1, r.i("showNumber"))));
        });
        b.routes.put("clazz/members", r -> {
            JsonArray m = except(mates(s, r.i("classId")), r.s("notId")); // those already shown are left out
            return ok(o("page", o("totalPageSize", State.pages(m, r.i("pageSize"))), "userList", State.page(m, r.i("currentPage"), r.i("pageSize"))));
        });
        b.routes.put("clazz/report", r -> {
            JsonObject c = s.find("classes", "classId", r.i("classId"));
            if (c == null) return fail("班级不存在");
            String from = r.s("beginDate"), to = r.s("endDate") + " 23:59:59";
            JsonArray info = new JsonArray();
            for (JsonElement e : s.all("courses", x -> num(x, "level") == num(c, "level") && str(x, "liveBeginTime").compareTo(from) >= 0 && str(x, "liveBeginTime").compareTo(to) <= 0)) {
                JsonObject x = e.getAsJsonObject();
                JsonArray mates = mates(s, r.i("classId"));
                int complete = 0, sign = 0, right = 0, total = 0;
                for (JsonElement m : mates) {
                    int id = num(m.getAsJsonObject(), "userId");
                    if (s.first("watched", w -> num(w, "userId") == id && num(w, "courseId") == num(x, "courseId")) != null) complete++;
                    if (s.first("signs", w -> num(w, "userId") == id && num(w, "kpointId") == num(x, "kpointId")) != null) sign++;
                    for (JsonElement a : s.all("answers", w -> num(w, "userId") == id && num(w, "kpointId") == num(x, "kpointId"))) {
                        total++;
                        if (a.getAsJsonObject().get("right").getAsBoolean()) right++;
                    }
                }
                info.add(o("complete", complete, "sign", sign, "rightNum", String.valueOf(right), "totalNum", String.valueOf(total),
                        "accuracy", total == 0 ? "0%" : right * 100 / total + "%", "time", str(x, "liveBeginTime").substring(0, 10)));
            }
            return ok(o("report", o("infoList", info, "className", str(c, "className"), "classSizeReality", mates(s, r.i("classId")).size())));
        });

        // ---- resources (bought with credits)
        b.routes.put("school/resource", r -> {
            JsonArray rec = new JsonArray();
            for (JsonElement e : s.all("resources", x -> x.has("recommend"))) rec.add(resRow(e.getAsJsonObject()));
            return ok(o("recommendList", rec, "resourceList", s.list("resourceWeeks")));
        });
        b.routes.put("school/resourceList", r -> {
            if (r.p.containsKey("name") && r.s("name").isEmpty() && r.i("weekId") == 0) return fail("请输入资源名称");
            JsonObject w = s.find("resourceWeeks", "weekId", r.i("weekId"));
            JsonArray a = new JsonArray();
            for (JsonElement e : s.all("resources", x -> (r.i("weekId") == 0 || num(x, "weekId") == r.i("weekId")) && str(x, "courseName").contains(r.s("name"))))
                a.add(resRow(e.getAsJsonObject()));
            return ok(o("name", w == null ? "搜索：" + r.s("name") : str(w, "weekName"), "page", o("last", State.last(a, r.i("currentPage"), r.i("pageSize"))),
                    "courseList", State.page(a, r.i("currentPage"), r.i("pageSize"))));
        });
        b.routes.put("school/resourceInfo", r -> {
            JsonObject x = s.find("resources", "courseId", r.i("courseId")), u = s.user(r.i("userId"));
            if (x == null || u == null) return fail("资源不存在");
            boolean bought = boughtResource(s, r.i("userId"), r.i("courseId"));
            JsonObject d = State.pick(x, "logo", "courseName", "fitAge", "subjectName", "context", "currentPrice", "courseId");
            JsonArray list = new JsonArray();
            for (JsonElement e : x.getAsJsonArray("detailList")) {
                JsonObject k = e.getAsJsonObject().deepCopy();
                if (!bought) k.addProperty("videoUrl", "");
                list.add(k);
            }
            d.add("detailList", list);
            return ok(o("resourceDetail", d, "credit", str(u, "credit"), "haveBuy", bought));
        });
    }

    /** Course times are seeded as day offsets ("day": -3, "time": "19:00") from today. */
    static void placeCourses(State s) {
        for (JsonElement e : s.list("courses")) {
            JsonObject c = e.getAsJsonObject();
            if (!c.has("day")) continue;
            long day = System.currentTimeMillis() + c.get("day").getAsInt() * 86400000L;
            // "now": the lesson began five minutes before the backend started
            String begin = "now".equals(str(c, "time")) ? TIME.format(day - 300000L) : TIME.format(day).substring(0, 11) + str(c, "time") + ":00";
            c.addProperty("liveBeginTime", begin);
            try {
                c.addProperty("liveEndTime", TIME.format(TIME.parse(begin).getTime() + num(c, "minutes") * 60000L));
            } catch (Exception ex) { throw new IllegalStateException(ex); }
        }
    }

    /** 0 preview (more than 30 min before), 3 live (from 30 min before to the end), after it 1 review (watched) or 2 tutoring (missed). */
    static int status(State s, JsonObject c, int userId) {
        try {
            long now = System.currentTimeMillis(), begin = TIME.parse(str(c, "liveBeginTime")).getTime(), end = TIME.parse(str(c, "liveEndTime")).getTime();
            if (now < begin - 1800000L) return 0;
            if (now <= end) return 3;
            return s.first("watched", w -> num(w, "userId") == userId && num(w, "courseId") == num(c, "courseId")) != null ? 1 : 2;
        } catch (Exception e) { return 0; }
    }

    static JsonObject courseRow(State s, JsonObject c, int userId) {
        JsonObject row = State.pick(c, "imgUrl", "specialtyName", "courseName", "levelName", "teacherName", "liveBeginTime", "courseId");
        row.addProperty("isStatus", status(s, c, userId));
        return row;
    }

    static JsonArray kpoints(JsonObject c) {
        JsonArray a = new JsonArray();
        a.add(o("kpointId", num(c, "kpointId"), "name", str(c, "courseName"), "thumbNailImg", str(c, "imgUrl")));
        return a;
    }

    static String previewUrl(JsonObject c) { return "http://web.learning.example/webapp/h5/preview?courseId=" + num(c, "courseId"); }

    /** The user's missed lessons of their level: over and never watched. */
    static JsonArray remediation(State s, JsonObject u) {
        JsonArray a = new JsonArray();
        for (JsonElement e : s.all("courses", c -> num(c, "level") == num(u, "level") && status(s, c, num(u, "userId")) == 2)) {
            JsonObject c = e.getAsJsonObject();
            a.add(o("imgUrl", str(c, "imgUrl"), "courseName", str(c, "courseName"), "levelName", str(c, "levelName"), "teacherName", str(c, "teacherName"),
                    "liveBeginTime", str(c, "liveBeginTime"), "kpointId", num(c, "kpointId"), "courseId", num(c, "courseId")));
        }
        return a;
    }

    static JsonObject mate(State s, JsonObject u) {
        JsonObject m = State.pick(u, "faction", "gradeName", "mobile", "picImg", "showName", "userName", "userId", "achievementName");
        m.addProperty("displayName", str(u, "userName"));
        m.addProperty("completeHours", String.valueOf(s.all("watched", w -> num(w, "userId") == num(u, "userId")).size()));
        return m;
    }

    static JsonArray mates(State s, int classId) {
        JsonArray a = new JsonArray();
        for (JsonElement e : s.all("users", u -> num(u, "classGradesId") == classId)) a.add(mate(s, e.getAsJsonObject()));
        return a;
    }

    /** "周三" for a lesson time: the app's schedule tabs are weekdays (Utils.getCurrentWeek). */
    static String weekday(String time) throws Exception {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTime(TIME.parse(time));
        return "周" + "日一二三四五六".charAt(c.get(java.util.Calendar.DAY_OF_WEEK) - 1);
    }

    static JsonArray except(JsonArray mates, String ids) {
        java.util.List<String> no = java.util.Arrays.asList(ids.split(","));
        JsonArray a = new JsonArray();
        for (JsonElement e : mates) if (!no.contains(str(e.getAsJsonObject(), "userId"))) a.add(e);
        return a;
    }

    static JsonObject resRow(JsonObject x) { return State.pick(x, "courseId", "currentPrice", "logo", "littleName", "courseName", "fitAge", "bogusBuycount"); }

    static boolean boughtResource(State s, int userId, int courseId) {
        return s.first("orders", o -> num(o, "userId") == userId && "RESOURCE".equals(str(o, "orderType")) && num(o, "otherId") == courseId && "SUCCESS".equals(str(o, "states"))) != null;
    }

    /** Credit earned (or spent, negative), with its history line. */
    static void credit(State s, int userId, int amount, String why) {
        JsonObject u = s.user(userId);
        if (u == null) return;
        State.add(u, "credit", amount);
        if (amount > 0) State.add(u, "totalCredit", amount);
        if (amount > 0) State.add(u, "onlineCredit", amount); // earned in the app: online credit
        s.list("creditHistory").add(o("userId", userId, "acquireTime", State.now(), "explain", why, "changeType", amount > 0 ? "income" : "expend", "credit", String.valueOf(Math.abs(amount))));
        if (amount > 0) AppRoutes.checkHonours(s, userId);
    }
}
