/*
 * Shows one chapter's pages. It reads the folder, chapter and title strings from the launching
 * intent and lists the asset folder built from them. It gives the file names to ShowItemAdapter,
 * which loads each image. The title goes into the header, the back image ends the activity, and a
 * message appears when scrolling stops at the last page.
 */
package com.norlerix.zhidaomanhua;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.androidquery.AQuery;

import java.io.IOException;

public class ShowActivity extends Activity implements View.OnClickListener {
	private ListView listView;
	private AQuery aq;
	private String titleStr;
	private String chaptername;
	private String fileNameStr;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_pic);
		aq = new AQuery(this);
		// getExtras() must not be null, so the caller has to pass all three strings.
		chaptername = getIntent().getExtras().getString("chaptername");
		fileNameStr = getIntent().getExtras().getString("fileNameStr");
		titleStr = getIntent().getExtras().getString("titleStr");
		listView = (ListView)findViewById(R.id.show_listview_catalog);
		aq.id(R.id.detail_title_textview).text(titleStr);
		aq.id(R.id.bookdetails_back_iv).clicked(this);
		String[] picPaths;
		try {
			// For example, folder "a" and chapter "b" lists the assets under "a/b". If listing
			// throws, no adapter is set and the list stays empty.
			picPaths = getAssets().list(fileNameStr+"/"+chaptername);
			listView.setAdapter(new ShowItemAdapter(this,picPaths,fileNameStr,chaptername));
		} catch (IOException e) {
			e.printStackTrace();
		}
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// With 20 pages, this fires once the list is idle and position 19 (count minus 1)
				// is visible.
				if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE  
	                    && view.getLastVisiblePosition() == view.getCount()-1){  
	                //已加载到列表底端  
	                MyToast.makeText(ShowActivity.this.getApplicationContext(), "本话内容完结", 500).show();  
	            }  
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bookdetails_back_iv:
			ShowActivity.this.finish();
			break;
		default:
			break;
		}
		
	}
}
