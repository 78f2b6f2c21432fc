/*
 * Saves the first frame of a local video as a JPEG in the cache directory for use as a cover
 * image.
 */
package com.tellalin.mediapicker.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 取视频第一帧作封面
 */
public class VideoFrameExtractor {

    /**
     * 把视频第一帧存成缓存目录下的 JPEG，返回其路径；取不到帧时抛 IOException
     */
    public static String extractFirstFrame(Context context, String videoPath) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap frame;
        try {
            retriever.setDataSource(videoPath);
            frame = retriever.getFrameAtTime(0);
        } finally {
            // Released in finally so the retriever is freed even when setDataSource throws for an
            // unreadable path.
            retriever.release();
        }
        if (frame == null) {
            throw new IOException("no frame in " + videoPath);
        }
        // Each call writes a new, uniquely named file; earlier frames are neither reused nor
        // removed here.
        File file = File.createTempFile("frame", ".jpg", context.getCacheDir());
        try (OutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }
}
