/*
 * Shows picked image paths in a grid and, while fewer than mMaxCount are shown, adds a trailing
 * add tile. Each bound item reports its click as a data index, or -1 for the add tile, to the
 * listener set with setOnItemClickListener.
 */
package com.tellalin.steel.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.tellalin.steel.R;

import java.util.List;

/**
 * 已选图片九宫格（本地路径或网址）；未满 maxCount 时末尾显示添加按钮，点击回调位置 -1
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity mActivity;
    /**
     * Held by reference, so the caller's later edits appear once the adapter is notified, for
     * example through setImages.
     */
    private List<String> mImages;
    private int mMaxCount;
    private OnRecyclerViewItemClickListener mListener;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public ImagePickerAdapter(Activity activity, List<String> images, int maxCount) {
        mActivity = activity;
        mImages = images;
        mMaxCount = maxCount;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mListener = listener;
    }

    /**
     * 保留传入列表的引用（调用方传的就是构造时的同一个列表）
     */
    public void setImages(List<String> images) {
        mImages = images;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra slot holds the add tile until the limit is reached: 3 images with a limit of 9
        // give 4 items, and 9 of 9 give 9.
        return mImages.size() < mMaxCount ? mImages.size() + 1 : mImages.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_image_picker, parent, false);
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract; views are
        // looked up in onBindViewHolder instead.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageView imageView = holder.itemView.findViewById(R.id.iv_img);
        int clickPosition;
        if (position < mImages.size()) {
            ImageLoaderManager.loadImage(mActivity, mImages.get(position), imageView);
            clickPosition = position;
        } else {
            imageView.setImageResource(R.drawable.selector_image_add);
            // -1 marks the add tile, so the listener can tell it apart from image index 0.
            clickPosition = -1;
        }
        // A new listener capturing this bind's clickPosition is set on every bind, so a recycled
        // view never reports the position it had before.
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(v, clickPosition);
            }
        });
    }
}
