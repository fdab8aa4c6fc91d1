/*
 * Fetches the latest version record for type android on an IO thread and parses the body into a
 * JSON object. On the main thread it compares that record's version with VersionUtil.version. Only
 * when the remote version is greater and the activity is not finishing does it show a two-button
 * dialog. A body that cannot be parsed becomes an empty object, which the success check then
 * drops, and a failed request is ignored, so in both cases nothing is shown. with creates a fresh
 * delegate for each call, and checkVersion needs no other setup.
 */
package com.example.administrator.crossingschool.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.Utils.VersionUtil;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Asks the server for the newest Android version; when it is newer than the installed one, offers
 * the update (dialog_update: cancel, sure), which opens the download address.
 */
public class CheckVsnDelegat {
    /** Answer: {success, entity: {version, url, content}}. */
    interface VersionApi {
        @GET("app/version")
        Observable<ResponseBody> getVersion(@Query("type") String type, @Query("token") String token, @Query("tokenTime") String tokenTime);
    }

    /**
     * Used to show the dialog and to launch the browser; the request's lambdas hold it until the
     * answer arrives.
     */
    private final Activity activity;

    private CheckVsnDelegat(Activity activity) {
        this.activity = activity;
    }

    public static CheckVsnDelegat with(Activity activity) {
        return new CheckVsnDelegat(activity);
    }

    public void checkVersion() {
        RetrofitClient.getInstance(VersionApi.class, null)
                .getVersion("android", Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .map(body -> {
                    try {
                        // body.string() reads the whole response; a read failure, bad JSON or a
                        // root that is not an object all land in the catch.
                        return new JsonParser().parse(body.string()).getAsJsonObject();
                    } catch (Exception e) {
                        return new JsonObject();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    if (!json.has("success") || !json.get("success").getAsBoolean() || !json.has("entity")) return;
                    JsonObject entity = json.getAsJsonObject("entity");
                    // A missing or null version becomes "", which isNewer reads as a single 0
                    // part, so it is never newer than the installed one.
                    String version = JsonObjectUtil.isJsonNull(entity, "version") ? "" : entity.get("version").getAsString();
                    // isFinishing keeps a late answer from opening a dialog on an activity that is
                    // already closing.
                    if (isNewer(version, VersionUtil.version) && !activity.isFinishing()) {
                        showUpdate(version, JsonObjectUtil.isJsonNull(entity, "url") ? "" : entity.get("url").getAsString(),
                                JsonObjectUtil.isJsonNull(entity, "content") ? "" : entity.get("content").getAsString());
                    }
                }, e -> {
                });
    }

    private void showUpdate(String version, final String url, String content) {
        // The version and the update notes share one message, with the notes on a new line.
        final Dialog dialog = DialogUtil.showDoubleButtonDialog(activity, "发现新版本 V" + version + "\n" + content, false);
        dialog.findViewById(R.id.cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.sure).setOnClickListener(v -> {
            dialog.dismiss();
            // With an empty url the button only closes the dialog; otherwise the url goes to
            // whatever app handles ACTION_VIEW.
            if (!TextUtils.isEmpty(url)) activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        });
    }

    /** Compares dotted version numbers, e.g. "1.10.0" is newer than "1.9.3". */
    static boolean isNewer(String remote, String local) {
        // A null local version is read as "", that is, one part equal to 0.
        String[] r = remote.split("\\."), l = (local == null ? "" : local).split("\\.");
        // Parts are compared as numbers from left to right, and a missing part counts as 0. For
        // "1.10.0" against "1.9.3" the parts first differ at index 1, where 10 > 9, so the result
        // is true. "1.2" against "1.2.0" never differs and gives false.
        for (int i = 0; i < Math.max(r.length, l.length); i++) {
            int a = i < r.length ? parse(r[i]) : 0, b = i < l.length ? parse(l[i]) : 0;
            if (a != b) return a > b;
        }
        return false;
    }

    /**
     * A part that is not a plain number, such as "3-beta", counts as 0.
     */
    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
