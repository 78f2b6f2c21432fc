/*
 * Checks the read-media permissions for the running Android version and either calls back at once
 * or asks the system and stores the callback. The hosting Activity must forward its
 * onRequestPermissionsResult to handlePermissionResult, which fires the stored callback once and
 * then drops it.
 */
package com.tellalin.mediapicker.manager;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 读取相册图片/视频的运行时权限：已授权时立即回调，否则申请，
 * 结果由页面的 onRequestPermissionsResult 转给 handlePermissionResult
 */
public class MediaPermissionManager {
    private static final int REQUEST_CODE = 0x3a1;
    private final Activity mActivity;
    private PermissionCallback mCallback;

    public MediaPermissionManager(Activity activity) {
        mActivity = activity;
    }

    /**
     * 图片和视频的读取权限（Android 13 起分开申请）
     */
    public void requestImagePermission(PermissionCallback callback) {
        // API 33 and up checks both READ_MEDIA_IMAGES and READ_MEDIA_VIDEO; older versions check
        // READ_EXTERNAL_STORAGE alone.
        String[] permissions = Build.VERSION.SDK_INT >= 33
                ? new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                mCallback = callback;
                // The full array is requested even when only one entry is missing, so the result
                // holds one entry per requested permission.
                ActivityCompat.requestPermissions(mActivity, permissions, REQUEST_CODE);
                return;
            }
        }
        callback.onPermissionGranted();
    }

    public void handlePermissionResult(int requestCode, int[] grantResults) {
        // 空结果表示申请被中断，不回调
        if (requestCode != REQUEST_CODE || mCallback == null || grantResults.length == 0) {
            return;
        }
        PermissionCallback callback = mCallback;
        // Cleared before calling out, so a repeated or late result with the same code cannot fire
        // the callback a second time.
        mCallback = null;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                callback.onPermissionDenied();
                return;
            }
        }
        callback.onPermissionGranted();
    }

    public interface PermissionCallback {
        void onPermissionGranted();

        void onPermissionDenied();
    }
}
