/*
 * Uploads one or more files as a multipart form to the upload address held in the loaded system
 * configuration, and reports the parsed SavePhotoBean to a callback. The single-file entry points
 * adapt their own callback types to PhotoMoreCallBack and share one upload path. Every outcome
 * goes through deliver: success, network failure, an unreadable response, or an exception while
 * building the request. deliver swaps a null result for an empty bean and posts the callback to
 * the main thread.
 */
package com.tellalin.steel.utlis;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.tellalin.steel.config.JGApplication;
import com.tellalin.steel.entity.mine.SavePhotoBean;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 文件上传到系统配置的 uploadAddress：表单字段 dir + 一个或多个 file。
 * 回调在主线程，总会回调且不为 null；失败时 code 不为 1。
 */
public class SavePhotoUtils {

    /**
     * One client serves all uploads, so connections and threads are shared.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Handler on the main looper; OkHttp callbacks run on background threads, so results are
     * posted here before callers see them.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public interface FileCallBack {
        void onFileCallBack(SavePhotoBean bean);
    }

    public interface PhotoCallBack {
        void onPhotoCallBack(SavePhotoBean bean);
    }

    public interface PhotoMoreCallBack {
        void onPhotoCallBack(SavePhotoBean bean);
    }

    public static void saveFile(File file, String dir, FileCallBack callBack) {
        // The method reference adapts FileCallBack to the PhotoMoreCallBack that upload takes.
        upload(dir, Collections.singletonList(file), callBack::onFileCallBack);
    }

    public static void savePhoto(File file, String dir, PhotoCallBack callBack) {
        upload(dir, Collections.singletonList(file), callBack::onPhotoCallBack);
    }

    public static void savePhotoMore(Activity activity, String dir, List<File> files, PhotoMoreCallBack callBack) {
        upload(dir, files, callBack);
    }

    private static void upload(String dir, List<File> files, PhotoMoreCallBack callBack) {
        try {
            // The form puts the dir field first, then one "file" part per input; all parts share
            // that name and a generic binary media type.
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("dir", dir);
            for (File file : files) {
                body.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
            // A null configuration or data here throws, and the outer catch turns that into an
            // empty-bean callback.
            Request request = new Request.Builder()
                    .url(JGApplication.getConfigSystem().getData().getUploadAddress())
                    .post(body.build())
                    .build();
            CLIENT.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    deliver(callBack, null);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // bean stays null if the body is missing, unreadable or not valid JSON, and
                    // deliver then substitutes an empty bean.
                    SavePhotoBean bean = null;
                    // try-with-resources closes the response even when reading or parsing fails.
                    try (Response r = response) {
                        bean = JSON.parseObject(r.body().string(), SavePhotoBean.class);
                    } catch (Exception ignored) {
                    }
                    deliver(callBack, bean);
                }
            });
        } catch (Exception e) {
            // 上传地址未配置等
            deliver(callBack, null);
        }
    }

    private static void deliver(PhotoMoreCallBack callBack, SavePhotoBean bean) {
        // Callers never receive null; an empty bean stands for failure.
        SavePhotoBean result = bean != null ? bean : new SavePhotoBean();
        HANDLER.post(() -> callBack.onPhotoCallBack(result));
    }
}
