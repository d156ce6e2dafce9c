/*
 * Binds chapter rows to the detail list, showing each chapter's name and a price or status label
 * taken from its state. DetailActivity swaps the backing list through setData after purchases and
 * then asks for a refresh.
 */
package com.norlerix.zhidaomanhua;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.norlerix.zhidaomanhua.model.ComicsInfo;

import java.util.List;

class ItemAdapter extends BaseAdapter{
    private LayoutInflater inflater;
    private Context context;
    private List<ComicsInfo> data_list;
    AQuery aq;
    private String filename;
    private String titleStr;

    public ItemAdapter(Context context, List<ComicsInfo> data, String filename, String titleStr) {
        this.context = context;
        this.filename = filename;
        this.titleStr = titleStr;
        inflater = LayoutInflater.from(context);
        data_list = data;
    }

    public void clear() {
    }

    @Override
    public int getCount() {
        return data_list.size();
    }

    @Override
    public ComicsInfo getItem(int position) {
        return data_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaces the list without refreshing it; callers follow this with notifyDataSetChanged, as
     * DetailActivity does.
     */
    public void setData(List<ComicsInfo> data){

        data_list = data;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and its views are cached in a ViewHolder stored as the tag; a
        // recycled row reuses that holder and skips the lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.detail_listview_item,null);
            holder = new ViewHolder();
            holder.detailItem = (RelativeLayout) convertView.findViewById(R.id.detailItem);
            holder.chapternameTV = (TextView) convertView.findViewById(R.id.detail_listview_item_textview_chaptername);
            holder.chargestatesTV = (TextView) convertView.findViewById(R.id.detail_listview_item_textview_chargestates);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Alpha 100 out of 255 leaves each row's background about 40% opaque.
        convertView.getBackground().setAlpha(100);
        final ComicsInfo infos = getItem(position);
        // The chapter name is wrapped in a label, e.g. name 3 shows 第3话.
        holder.chapternameTV.setText("第" + infos.getChaptername() + "话");
        // State 0 is free, 1 shows the price in yuan, and 2 shows that the chapter is already
        // paid.
        switch (infos.getState()) {
            case 0:
                holder.chargestatesTV.setText("免费");
                break;
            case 1:
                holder.chargestatesTV.setText(infos.getPrice() + "元");
                break;
            case 2:
                holder.chargestatesTV.setText("已付费");
                break;
        }

        return convertView;
    }

    static class ViewHolder {
        RelativeLayout detailItem;
        TextView chapternameTV;
        TextView chargestatesTV;
    }
}
