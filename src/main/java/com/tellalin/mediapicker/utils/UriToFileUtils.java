/*
 * Filename helpers for picked media: one inserts a tag before the extension, the other resolves a
 * Uri to a readable local path, copying content Uris into a media_picker folder in the cache
 * directory.
 */
package com.tellalin.mediapicker.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Uri 与本地文件路径
 */
public class UriToFileUtils {

    /**
     * 在扩展名前加上 tag："/a/x.jpg" + "_new" → "/a/x_new.jpg"（用作同目录下的新文件名）
     */
    public static String addPrefix(String path, String tag) {
        int dot = path.lastIndexOf('.');
        // Only a dot after the last slash counts as an extension: in "/a.b/x" the dot belongs to a
        // folder name, so the tag is appended to give "/a.b/x_new".
        return dot > path.lastIndexOf('/') ? path.substring(0, dot) + tag + path.substring(dot) : path + tag;
    }

    /**
     * file:// 直接返回路径；content:// 复制到应用缓存目录（保留原文件名和扩展名）后返回其路径
     */
    public static String getFilePath(Context context, Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        String name = null;
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        }
        if (name == null) {
            // Without a display name the extension comes from the MIME type, so image/png gives
            // "media.png".
            name = "media." + MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        }
        File dir = new File(context.getCacheDir(), "media_picker");
        dir.mkdirs();
        // createTempFile puts a unique part after "pick", so two picks with the same display name
        // never overwrite each other, and the name with its extension stays as the suffix.
        File file = File.createTempFile("pick", "_" + name, dir);
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        return file.getPath();
    }
}
