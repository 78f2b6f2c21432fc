/*
 * Downsamples an image file, re-encodes it as a JPEG in the app cache, and hands the resulting
 * file to a listener. mResult holds the latest result, so a listener attached after compressImage
 * still receives it. A listener attached before is called from compressImage itself. On a decode
 * or write failure, the original file is the result.
 */
package com.tellalin.steel.utlis;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 同步压缩图片（最长边不超过 1280，JPEG 质量 80）到缓存目录；无法解码时原文件不变。
 * 结果在 compressImage 之前或之后设置的监听里都会收到。
 */
public class ImgCompressImage {
    private static final int MAX_SIDE = 1280;
    private Activity mActivity;
    private File mResult;
    private OnCompressBack mListener;

    public interface OnCompressBack {
        void compressBackFile(File file);
    }

    public ImgCompressImage(Activity activity) {
        mActivity = activity;
    }

    public void compressImage(File file) {
        // Starts from the input file so that a failed decode or write reports the original.
        mResult = file;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The bounds-only decode fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(file.getPath(), options);
        int sample = 1;
        // Doubles the sample until the longest side divided by it is at most 1280; for example,
        // 4000x3000 goes 4000, 2000, 1000, giving sample 4. An unreadable file leaves the sizes at
        // -1 and the sample at 1.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap != null) {
            // The timestamp plus the original name keeps each output file distinct; the name keeps
            // the original extension and adds .jpg after it.
            File out = new File(mActivity.getCacheDir(), "compress_" + System.currentTimeMillis() + "_" + file.getName() + ".jpg");
            try (FileOutputStream fos = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                // Only a completed compress replaces the result; an exception keeps the input
                // file.
                mResult = out;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mListener != null) {
            mListener.compressBackFile(mResult);
        }
    }

    public void setOnCompressBack(OnCompressBack listener) {
        mListener = listener;
        if (mResult != null) {
            listener.compressBackFile(mResult);
        }
    }
}
