// Stand-in for the app's servers (not to be had here): the H5 pages the WebViews load, in plain HTML made from the backend's state.
package com.example.backendstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.example.backendstub.State.num;
import static com.example.backendstub.State.str;

final class Pages {
    private Pages() { }

    /** The page for a request no API route takes, or null (404). */
    static Object page(Backend b, Backend.Req r) {
        State s = b.state;
        StringBuilder body = new StringBuilder();
        String title;
        if (r.host.endsWith("zoosnet.net")) {
            title = "在线客服";
            body.append("<p>您好，请问有什么可以帮您？工作时间：").append(str(s.db.getAsJsonObject("about"), "workTime")).append("</p><textarea></textarea><button>发送</button>");
        } else if (r.host.equals("www.baidu.com")) {
            title = "网络连通";
            body.append("<p>ok</p>");
        } else if (r.path.equals("gifthouse.html")) {
            title = "礼品屋";
            for (JsonElement e : s.list("gifts")) {
                JsonObject g = e.getAsJsonObject();
                body.append("<div class=gift><img src='").append(str(g, "image")).append("'>").append(str(g, "name"))
                        .append(" ").append(num(g, "ucoin")).append("U币 <button onclick=\"android.back('").append(num(g, "giftId")).append("')\">购买</button></div>");
            }
            body.append(vue());
        } else if (r.path.equals("album.html")) {
            title = "旅行相册";
            for (JsonElement e : s.list("trips"))
                for (JsonElement n : e.getAsJsonObject().getAsJsonArray("tripNodes"))
                    body.append("<figure><img src='/upload/uw/").append(str(n.getAsJsonObject(), "nodeId")).append(".png").append("'><figcaption>")
                            .append(str(n.getAsJsonObject(), "nodeName")).append("</figcaption></figure>");
            body.append(vue());
        } else if (r.path.equals("h5/preview")) {
            JsonObject c = s.find("courses", "courseId", r.s("courseId"));
            if (c == null) return null;
            title = str(c, "courseName");
            body.append("<img src='").append(str(c, "imgUrl")).append("'><p>").append(str(c, "teacherName")).append(" · ")
                    .append(str(c, "liveBeginTime")).append("</p><p>").append(str(c, "courseIntro")).append("</p>");
        } else if (r.path.startsWith("h5/guide/")) {
            JsonObject g = s.db.getAsJsonObject("guides");
            if (!g.has(r.path.substring(9))) return null;
            title = "使用指南";
            body.append(str(g, r.path.substring(9)));
        } else if (r.path.equals("h5/invite")) {
            title = "邀请好友";
            body.append("<p>邀请码：").append(r.s("code")).append("</p><p>注册即得").append(num(s.db, "inviteCredit")).append("学分</p>");
        } else return null;
        return "<!DOCTYPE html><html><head><meta charset='utf-8'><title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    private static String vue() {
        return "<p id=who></p><script>window.vue={sends:function(o){document.getElementById('who').innerText='用户 '+o.userId+' 旅程 '+o.tripId;}};</script>";
    }
}
