/*
 * Downloads one URL into a directory. get lazily creates a single instance wrapping an
 * OkHttpClient. download enqueues an asynchronous GET and streams the body into saveDir under the
 * name taken from the URL. Progress, success and failure are reported to OnDownloadListener on
 * OkHttp's callback thread, not the caller's.
 */
package com.example.administrator.crossingschool.weex.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil {
    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient;
    /**
     * Read after every 1024-byte chunk; when true, it is reset and the download stops without
     * onDownloadSuccess, leaving a partial file.
     */
    private boolean isCancel = false;

    private DownloadUtil() {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        // 100000 seconds is about 27.8 hours for connect, write and read alike.
        okHttpClient = builder.connectTimeout(100000, TimeUnit.SECONDS).writeTimeout(100000, TimeUnit.SECONDS)
                .readTimeout(100000, TimeUnit.SECONDS).build();
    }

    /**
     * 单例模式，获取工具类实例
     *
     * @return
     */
    public static DownloadUtil get() {
        // The first call creates the instance; later calls return that same object.
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    /**
     * @param url              下载连接
     * @param saveDir          储存下载文件的SDCard目录
     * @param listener         下载监听
     */
    public void download(final Context context, final String url, final String saveDir, final OnDownloadListener listener) {
        // An unparseable url makes Request.Builder.url throw synchronously on the caller's thread,
        // before anything is enqueued.
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {


            // Called for connection-level failures; HTTP error statuses arrive in onResponse
            // instead.
            @Override
            public void onFailure(Call call, IOException e) {
                // 下载失败
                listener.onDownloadFailed(e);
                Log.e("TAG","Exception e2" + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[1024];

                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    // The stream is taken before the status check so the finally block closes it
                    // either way; the IOException thrown here reaches the catch and
                    // onDownloadFailed.
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected code " + response.code());
                    }
                    //检查文件夹是否存在
                    String fileSaveDir = isExistDir(saveDir);
                    // contentLength is -1 when the server sends no length; progress then goes
                    // negative, for example 1024 / -1 * 100 = -102400.
                    long total = response.body().contentLength();
                    //覆盖同名文件
                    File file = new File(fileSaveDir, getNameFromUrl(url));
                    //新建一个空文件
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    int len = 0;
                    while ((len = is.read(buf)) != -1) {

                        fos.write(buf, 0, len);
                        sum += len;
                        // Float math keeps the fraction. For example, sum 512000 of total 1024000
                        // gives 0.5 * 100 = 50.
                        int progress = (int) (sum * 1.0f / total * 100);
                        // 下载中
                        listener.onDownloading(progress, total);
                        if (isCancel) {
                            // 取消下载时不回调完成
                            isCancel = false;
                            return;
                        }
                    }
                    fos.flush();
                    // 下载完成
                    listener.onDownloadSuccess(file);
                } catch (Exception e) {
                    Log.e("TAG", "Exception e1" + e.toString());
                    listener.onDownloadFailed(e);
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        });
    }




    /**
     * mkdirs returns false both when the directory already exists and when it cannot be made. In
     * either case createNewFile runs, and it does nothing if the path already exists.
     */
    private String isExistDir(String saveDir) throws IOException {
        File downloadFile = new File(saveDir);
        if (!downloadFile.mkdirs()) {
            downloadFile.createNewFile();
        }
        String savePath = downloadFile.getAbsolutePath();
        return savePath;
    }

    /**
     * @param url
     * @return 从下载连接中解析出文件名
     */
    @NonNull
    private String getNameFromUrl(String url) {
        // Takes the text after the last slash, so ".../a/b.zip?t=1" becomes "b.zip?t=1"; a URL
        // with no slash is used whole.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * onDownloading receives the integer percent from the loop along with the total byte count.
     */
    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess(File file);

        /**
         * @param progress 下载进度
         */
        void onDownloading(long progress, long total);

        /**
         * 下载失败
         */
        void onDownloadFailed(Exception e);
    }
}
