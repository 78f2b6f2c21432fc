/*
 * Lists the five fixed report reasons. Each row shows the reason text and an indicator image that
 * is highlighted for the selected position. The caller chooses the selection through
 * setSelectedPosition and must refresh the list for the icons to change, since getView reads pos
 * only while drawing. Each row's tag holds the reason string.
 */
package com.tellalin.steel.adapter.circle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellalin.steel.R;

public class CircleReportAdapter extends BaseAdapter {


    public String[] mReportContent = new String[]{"色情", "谣言", "恶意营销", "侮辱诋毁", "其他"};

    private Context mContext;
    /**
     * Selected index; it starts at 0, so the first reason is highlighted until another one is
     * chosen.
     */
    private int pos;

    public CircleReportAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mReportContent.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the reason text; the text is in mReportContent or in
        // the row's tag.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so rows are not reused.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_circle_report_list, null);
        TextView titleTv = convertView.findViewById(R.id.report_list_item_titile_tv);
        ImageView titleIv = convertView.findViewById(R.id.report_list_item_titile_iv);
        titleTv.setText(mReportContent[position]);
        convertView.setTag(mReportContent[position]);
        if (pos == position) {
            titleIv.setBackgroundResource(R.mipmap.icon_report_blue);
        } else {
            titleIv.setBackgroundResource(R.mipmap.icon_report_white);
        }
        return convertView;
    }

    public void setSelectedPosition(int position) {
        pos = position;
    }

}
