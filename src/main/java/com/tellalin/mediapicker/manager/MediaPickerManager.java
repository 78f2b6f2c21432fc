/*
 * Builder that launches the system content picker and later turns its result Intent into local
 * file paths. start copies the settings a result needs into static fields, because results are
 * read through static methods that take only the Intent; a later start on any instance overwrites
 * them. Each picked content Uri is copied into the cache directory by UriToFileUtils before its
 * path is returned.
 */
package com.tellalin.mediapicker.manager;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tellalin.mediapicker.item.MediaItem;
import com.tellalin.mediapicker.utils.UriToFileUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 选图片/视频：用系统的选择界面（ACTION_GET_CONTENT）startActivityForResult，
 * 页面在 onActivityResult 里用 getSelectedPaths / getSelectedMediaItems 取结果（选中的文件已复制为本地文件）。
 * 结果 = 预选项（showLastSelected 时）+ 新选的，最多 maxSelectCount 个；取消时只有预选项。
 */
public class MediaPickerManager {
    /** 最近一次 start 的设置，读结果时用 */
    private static Context sContext;
    /**
     * Items placed first in every result; start sets an empty list here when showLastSelected is
     * false.
     */
    private static List<MediaItem> sPreselected = new ArrayList<>();
    /**
     * Upper bound on the whole result, preselected items included: 3 preselected with a limit of 9
     * leaves room for 6 new picks.
     */
    private static int sMaxCount = 1;

    private final Activity mActivity;
    private boolean multiSelect;
    private boolean showImage = true;
    private boolean showVideo;
    private int maxSelectCount = 1;
    private boolean showLastSelected = true;
    private List<MediaItem> preselected = new ArrayList<>();

    private MediaPickerManager(Activity activity) {
        mActivity = activity;
    }

    public static MediaPickerManager with(Activity activity) {
        return new MediaPickerManager(activity);
    }

    public MediaPickerManager multiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
        return this;
    }

    public MediaPickerManager showImage(boolean showImage) {
        this.showImage = showImage;
        return this;
    }

    public MediaPickerManager showVideo(boolean showVideo) {
        this.showVideo = showVideo;
        return this;
    }

    public MediaPickerManager maxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
        return this;
    }

    /**
     * 调用方常传入自己随后会 clear 的列表，所以这里存副本
     */
    public MediaPickerManager preselected(List<MediaItem> items) {
        this.preselected = new ArrayList<>(items);
        return this;
    }

    public MediaPickerManager showLastSelected(boolean showLastSelected) {
        this.showLastSelected = showLastSelected;
        return this;
    }

    public void start(int requestCode) {
        sContext = mActivity.getApplicationContext();
        // Stores the builder's list, itself a copy made in preselected(), so the caller can clear
        // its own list afterwards without changing results.
        sPreselected = showLastSelected ? preselected : new ArrayList<>();
        sMaxCount = maxSelectCount;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Both kinds need the wildcard type plus EXTRA_MIME_TYPES, because setType takes a single
        // MIME type; when neither flag is set the picker falls back to images.
        if (showImage && showVideo) {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        } else {
            intent.setType(showVideo ? "video/*" : "image/*");
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiSelect);
        mActivity.startActivityForResult(intent, requestCode);
    }

    public static ArrayList<MediaItem> getSelectedMediaItems(Intent data) {
        // Starting from the preselected items means a cancelled pick, with null data, returns just
        // those.
        ArrayList<MediaItem> items = new ArrayList<>(sPreselected);
        List<Uri> uris = new ArrayList<>();
        // Multi-select results arrive in ClipData, while a single pick may come only through
        // getData, so ClipData is tried first.
        if (data != null && data.getClipData() != null) {
            ClipData clip = data.getClipData();
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            // Checked before each copy so picks past the limit are never copied; with a limit of 1
            // and one preselected item, nothing new is added.
            if (items.size() >= sMaxCount) {
                break;
            }
            try {
                items.add(new MediaItem(UriToFileUtils.getFilePath(sContext, uri)));
            } catch (IOException e) {
                // A file that fails to copy is logged and skipped, so the result can be shorter
                // than the number picked.
                e.printStackTrace();
            }
        }
        return items;
    }

    public static ArrayList<String> getSelectedPaths(Intent data) {
        ArrayList<String> paths = new ArrayList<>();
        for (MediaItem item : getSelectedMediaItems(data)) {
            paths.add(item.getPath());
        }
        return paths;
    }
}
