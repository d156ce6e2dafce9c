/*
 * Fills list rows with page images read from assets on the calling thread. Each file name is
 * joined to the folder and chapter to form an asset path. That file is decoded into a Bitmap and
 * set on the row's ImageView. Rows are recycled through a ViewHolder kept in the view tag.
 */
package com.norlerix.zhidaomanhua;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;

import java.io.IOException;
import java.io.InputStream;

class ShowItemAdapter extends BaseAdapter{  
	private Context context;
	private LayoutInflater inflater;
	private String[] items;
	AQuery aq ;
	String fileNameStr;
	String chaptername;
    public ShowItemAdapter(Context context,String[] items,String fileNameStr,String chaptername){  
        this.context=context;  
        this.items = items ;
        this.fileNameStr = fileNameStr ;
        this.chaptername = chaptername ;
        inflater=LayoutInflater.from(context);  
    }  
    public void clear() {  
    }  
    @Override  
    public int getCount() {  
        // items must be non-null. Page order is the array order as passed in, because nothing here
        // sorts it.
        return items.length;  
    }  
    @Override  
    public Object getItem(int position) {  
        return items[position];  
    }  
    @Override  
    public long getItemId(int position) {  
        return position;  
    }  
    @Override  
    public View getView(int position, View convertView, ViewGroup parent) {  
        ViewHolder holder;  
        // A layout is inflated only when there is no view to recycle. Otherwise the holder stored
        // in the tag is reused, which avoids repeated findViewById calls.
        if(convertView==null){  
            convertView=inflater.inflate(R.layout.detail_show_listview_item, null);  
            holder=new ViewHolder();  
            holder.showImage = (ImageView)convertView.findViewById(R.id.showImage);  
            convertView.setTag(holder);  
        }else{  
            holder=(ViewHolder)convertView.getTag();  
        } 
        aq = new AQuery(context);
        String picName = (String) getItem(position);
        InputStream is;
		try {
			// For example, "a", "b" and "01.jpg" give the asset path "a/b/01.jpg".
			String picPath = fileNameStr+"/"+chaptername+"/"+picName;
			is = context.getAssets().open(picPath);
			// decodeStream returns null when the data cannot be decoded.
			Bitmap bm = BitmapFactory.decodeStream(is);
			aq.id(holder.showImage).image(bm);
			aq.id(holder.lineTV).text((position+1)+"/"+getCount());
		} catch (IOException e) {
			e.printStackTrace();
		};

        return convertView;  
    }  
    
    static class ViewHolder {
    	ImageView showImage;
    	TextView lineTV ; 
	    
    }

	  
}
