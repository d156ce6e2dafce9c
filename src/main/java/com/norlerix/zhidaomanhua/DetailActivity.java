/*
 * Shows one comic's detail screen: its cover, title, summary and chapter list, with a button to
 * buy the whole comic. Chapter rows come from DBHelper using the table key passed in the intent
 * and are shown through ItemAdapter. Tapping a free or paid chapter opens ShowActivity, and
 * tapping a priced chapter starts a payment. The buy button starts a payment for the whole comic.
 * All payments report to one shared callback, which updates the database and reloads the list. The
 * flags isbuyall, isShowBuy and current_postion tell that callback which purchase was pending.
 */
package com.norlerix.zhidaomanhua;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.androidquery.AQuery;
import com.norlerix.zhidaomanhua.callback.NoDoubleClick;
import com.norlerix.zhidaomanhua.callback.NoFastClick;
import com.norlerix.zhidaomanhua.db.DBHelper;
import com.norlerix.zhidaomanhua.model.ComicsInfo;
import com.zendarel.sdk.api.PayCallBack;
import com.dorvitia.mypay.MymmPay;

import java.util.List;

/**
 * 列表点击进入的页面
 */
public class DetailActivity extends Activity implements View.OnClickListener {

    /**
     * 章节列表
     */
    private ListView listView;
    /**
     * Key passed to DBHelper to load this comic's chapter rows and purchase flags; it comes from
     * the launching intent.
     */
    public String fileNameStr;
    /**
     * Chapter rows shown in the list; reloaded from the database after each successful purchase so
     * the new states appear.
     */
    private List<ComicsInfo> datas;
    /**
     * Rows of the buyinfo table; indexed by posiont to find the item ID for buying the whole
     * comic.
     */
    private List<ComicsInfo> allinfo;
    /**
     * 封面
     */
    private Integer fmInt;
    /**
     * 标题
     */
    private String titleStr;
    /**
     * 简介
     */
    private String descStr;
    private Context mcontext;
    private AQuery aq;
    private ItemAdapter adpater;
    /**
     * Index of the chapter last tapped; the pay callback reads it to know which chapter a single
     * purchase was for. Being static, it is shared across instances.
     */
    public static int current_postion = 0;
    private MyToast mCToast;
    private DBHelper dbhelper;
    /**
     * Tells the callback whether the pending payment was for the whole comic (true) or for one
     * chapter (false).
     */
    private boolean isbuyall=false;
    private int posiont;
    /**
     * Guards against opening a second payment while one is pending: it is set before each pay call
     * and cleared in the callback whatever the result. Being static, the guard spans instances.
     */
    private static boolean isShowBuy = false;
    PayCallBack.IPayCallback payCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pay SDK is initialised here, before any listener that calls it can fire.
        MymmPay.getInstance().init(this);
        setContentView(R.layout.activity_detail);
        mcontext = DetailActivity.this;
        dbhelper = new DBHelper(mcontext);
        aq = new AQuery(this);
        // Extras are read without a null check, so the intent must carry all five keys, as
        // MainActivity supplies them.
        fmInt = getIntent().getExtras().getInt("fmInt");
        titleStr = getIntent().getExtras().getString("titleStr");
        descStr = getIntent().getExtras().getString("descStr");
        posiont = getIntent().getExtras().getInt("position");
        fileNameStr = getIntent().getExtras().getString("fileNameStr");
        //获取漫画
        datas = dbhelper.getDataListFromdb(fileNameStr);
        listView = (ListView) findViewById(R.id.detail_listview_catalog);
        //获取整部漫画信息
        allinfo = dbhelper.getDataListFromdb("buyinfo");

        // 显示：封面、章节列表、简介、按钮
        aq.id(R.id.detail_btn_catalog).background(R.drawable.detail_tab_selected);
        aq.id(R.id.detail_listview_catalog).visibility(View.VISIBLE);
        aq.id(R.id.telephone).visibility(View.VISIBLE);
        aq.id(R.id.titlemsg).text(titleStr);
        aq.id(R.id.detail_imageviwe_thumb).image(fmInt);
        aq.id(R.id.detail_textview_title).text("简介:" + descStr);

        // 返回
        aq.id(R.id.bookdetails_back_iv).clicked(this);

        // 章节列表、简介
        aq.id(R.id.detail_btn_catalog).clicked(this);
        aq.id(R.id.telephone).text("客服电话:4000000000");
        //判断是否买完
        if (dbhelper.isBuyAll(fileNameStr) == false) {
            aq.id(R.id.detail_btn_buyall).clicked(new NoFastClick() {
                @Override
                public void NoFastClick(View v) {
                    super.NoFastClick(v);
                    // A payment starts only when the label reads 购买单部; any other label, including
                    // 已购买, makes the tap do nothing.
                    if (aq.id(R.id.detail_btn_buyall).getText().toString().equals("已购买") || !(
                            aq.id(R.id.detail_btn_buyall).getText().toString().equals("购买单部"))) {


                        } else {
                            isbuyall = true;
                        if (!isShowBuy){
                            isShowBuy = true;
                            // The whole-comic item ID comes from the buyinfo row at the same index
                            // as the home-screen tile, e.g. position 2 reads allinfo.get(2).
                            MymmPay.getInstance().payAll(payCallback, String.valueOf(allinfo.get(posiont).getItemID()));
                        }
                    }
                }
            });
        } else {
            aq.id(R.id.detail_btn_buyall).text("已购买");
        }
        System.out.println("--------------------->");
        // Must run within onCreate: the listeners above pass payCallback, which stays null until
        // this assigns it, and onCreate completes before any tap is delivered.
        initPayback();
        // 设置列表项
        adpater = new ItemAdapter(mcontext, datas, fileNameStr, titleStr);
        listView.setAdapter(adpater);
        listView.setOnItemClickListener(new NoDoubleClick() {
            @Override
            public void NoDoubleClicks(AdapterView<?> parent, View view,
                                       int position, long id) {
                super.NoDoubleClicks(parent, view, position, id);
                ComicsInfo infos = adpater.getItem(position);
                DetailActivity.current_postion = position;
                // States follow ItemAdapter's labels: 0 free and 2 paid open the reader, while 1
                // priced starts a single-chapter payment.
                if (infos.getState() == 0 || infos.getState() == 2) {
                    Intent intent = new Intent(mcontext, ShowActivity.class);
                    intent.putExtra("fileNameStr", fileNameStr);
                    intent.putExtra("chaptername", infos.getChaptername());
                    intent.putExtra("titleStr", titleStr);
                    mcontext.startActivity(intent);
                } else if (infos.getState() == 1){
                    if (!isShowBuy){
                        isShowBuy = true;
                        MymmPay.getInstance().payAll(payCallback, datas.get(position).getItemID());

                    }
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitGame();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exitGame() {
        finish();

    }


    //回调

    private void initPayback(){
        payCallback = new PayCallBack.IPayCallback() {
            @Override
            public void onResult(int resultCode, String statusCode, String message) {
                String result = "";
                // Code 1 is success; 2 is failure with the SDK message appended; 3 and any other
                // code are both reported as cancelled.
                switch (resultCode) {
                    case 1:
                        result = "购买成功！";
                        ContentValues values = new ContentValues();
                        // State 2 marks a chapter as paid, matching the 已付费 label in ItemAdapter.
                        values.put("state", "2");
                        if (isbuyall){

                            dbhelper.updateComics(fileNameStr);
                            aq.id(R.id.detail_btn_buyall).text("已购买");
                            aq.id(R.id.detail_btn_buyall).enabled(false);
                            dbhelper.updataChapter(fileNameStr, values);
                            datas = dbhelper.getDataListFromdb(fileNameStr);
                            adpater.setData(datas);
                            adpater.notifyDataSetChanged();

                        }else {
                            // Single-chapter path: it marks the tapped chapter paid, reloads the
                            // list, adds that chapter's price to the comic's total, then checks
                            // whether every chapter is now bought and, if so, handles it like a
                            // whole-comic purchase.
                            dbhelper.updateS(fileNameStr, values, datas.get(current_postion).getChaptername());
                            datas = dbhelper.getDataListFromdb(fileNameStr);
                            adpater.setData(datas);
                            adpater.notifyDataSetChanged();
                            // Reads the price from the freshly reloaded list at the same index
                            // that was tapped.
                            dbhelper.updateComicsmoney(fileNameStr, String.valueOf(datas.get(current_postion).getPrice()));
                            allinfo = dbhelper.getDataListFromdb("buyinfo");
                            if (dbhelper.isBuyAllS(fileNameStr)) {
                                dbhelper.updateComics(fileNameStr);
                                aq.id(R.id.detail_btn_buyall).text("已购买");
                                aq.id(R.id.detail_btn_buyall).enabled(false);
                                dbhelper.updataChapter(fileNameStr, values);
                                datas = dbhelper.getDataListFromdb(fileNameStr);
                                adpater.setData(datas);
                                adpater.notifyDataSetChanged();
                            }

                        }


                        break;
                    case 2:
                        result = "购买 失败！" + message;
                        break;
                    case 3:
                        result = "购买取消！";
                        break;
                    default:
                        result = "购买取消！";
                        break;
                }
                // Both flags are cleared for every result, so the next tap can start a new
                // payment.
                isbuyall = false;
                isShowBuy = false;
                // 500 is the display duration passed to MyToast.
                mCToast = MyToast.makeText(getApplicationContext(), result, 500);
                mCToast.show();
            }
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bookdetails_back_iv:
                exitGame();
                break;

            case R.id.detail_btn_catalog:
                aq.id(R.id.detail_btn_catalog).background(R.drawable.detail_tab_selected);
                aq.id(R.id.detail_listview_catalog).visibility(View.VISIBLE);
                // The catalogue tab keeps the list visible but hides the customer-service phone
                // line shown at start-up.
                aq.id(R.id.telephone).visibility(View.GONE);
                break;
        }
    }
}
