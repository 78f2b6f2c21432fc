/*
 * The cropped square is held in mBitmap, which initView fills and save() writes. While it is null,
 * tapping 完成 only closes the page. Decoding happens twice, first for bounds only and then at a
 * power-of-two sample size, so a large photo is not loaded at full size.
 */
package com.tellalin.steel.ui.activity.other;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.radish.framelibrary.utils.ToastUtil;
import com.tellalin.steel.R;
import com.tellalin.steel.base.MyBaseActivity;
import com.tellalin.steel.view.TitleBuilderView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 头像裁剪：取 fileNews 中央的正方形，完成时存为 JPEG 到 news 路径，以 resultCode 666 交回
 */
public class ClippingViewActivity extends MyBaseActivity implements View.OnClickListener {

    private Bitmap mBitmap;

    @Override
    protected int initLayout() {
        return R.layout.activity_clipping_view;
    }

    @Override
    protected void initView() {
        String path = ((File) getIntent().getSerializableExtra("fileNews")).getPath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // decoded.
        BitmapFactory.decodeFile(path, options);
        //按 2 的倍数缩小，短边不超过 1080
        options.inSampleSize = 1;
        // For example, a 4000x3000 photo has a short side of 3000. 3000/1=3000 and 3000/2=1500 are
        // both over 1080, while 3000/4=750 is not, so inSampleSize stops at 4.
        while (Math.min(options.outWidth, options.outHeight) / options.inSampleSize > 1080) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap source = BitmapFactory.decodeFile(path, options);
        if (source == null) {
            ToastUtil.showShort(mActivity, "图片读取失败");
            finish();
            return;
        }
        int size = Math.min(source.getWidth(), source.getHeight());
        // The offset splits the excess on the long side in half. For example, a 1000x750 bitmap
        // gives size 750 and a crop starting at x 125, y 0.
        mBitmap = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        ((ImageView) findViewById(R.id.id_iv_clip)).setImageBitmap(mBitmap);
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("裁剪")
                .setRightText("完成")
                .setLeftTextOrImageListener(this)
                .setRightTextListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    private void save() {
        String news = getIntent().getStringExtra("news");
        try (FileOutputStream out = new FileOutputStream(news)) {
            // try-with-resources closes the stream even when compress or the write throws.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            ToastUtil.showShort(mActivity, "保存失败");
            // On a write failure the page stays open and no result is set.
            return;
        }
        setResult(666, new Intent().putExtra("news", news));
        finish();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.title_right_textview && mBitmap != null) {
            save();
        } else {
            finish();
        }
    }
}
