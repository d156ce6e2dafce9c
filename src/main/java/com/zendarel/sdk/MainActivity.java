/*
 * Shows billing items from an assets XML file in a full-screen list and starts a purchase when a
 * row is tapped. A tap stores the item ID and price in fields and builds a result callback. Then
 * payTask fetches an order ID on a new thread and posts it to handler, which calls MiguSdk.pay on
 * the UI thread with the stored fields. Those fields are read when the message is handled, not
 * when the thread starts. The Back key exits through the SDK.
 */
package com.zendarel.sdk;

import android.annotation.SuppressLint;
import android.app.ListActivity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.zendarel.sdk.api.MiguSdk;
import com.zendarel.sdk.api.PayCallBack;
import com.migusdk.miguplug.MiguPlugHandler;

@SuppressLint({ "NewApi", "HandlerLeak" })
public class MainActivity extends ListActivity {

    // Written by each list tap and read later by payTask and handler, so they always reflect the
    // most recent tap.
    private String curItemId;
    private String curPrice;

    /**
     * 在线支付回调接口
     */
    PayCallBack.IPayCallback payCallback;

    // Built while the activity is created, so handleMessage runs on that thread's looper. It
    // expects only the orderId string that payTask puts in the message Bundle.
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            String orderId = msg.getData().getString("orderId");
            Toast.makeText(MainActivity.this, orderId, Toast.LENGTH_LONG).show();
            System.out.println("=====orderId = "+orderId+"curItemId = "+curItemId+"curPrice = "+curPrice);
            MiguSdk.pay(MainActivity.this, orderId, curItemId, curPrice,
                    "qwert", "", payCallback);

        }
    };

    // A new thread runs this for each tap. The order ID is not used here but is passed back to
    // handler through a Bundle message.
    Runnable payTask = new Runnable() {
        public void run() {
            MiguPlugHandler plugHandler = new MiguPlugHandler();
            String orderId = plugHandler.getOrderId(curItemId, "YOUR_APP_ID", "0000");

            Message msg = new Message();
            Bundle data = new Bundle();
            data.putString("orderId", orderId);
            msg.setData(data);
            handler.sendMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // SDK 初始化
        MiguSdk.initializeApp(this, null);
        // The asset must contain an itemList element, because find returns null otherwise. Each
        // child of that element becomes one row, joined by "--". For example, children 001, Coins,
        // 1 and 2 give "001--Coins--1--2", and a missing tag shows as an empty string.
        String param20 = FileUtil.readFromAssets(this, "Charge20.xml");
        Element content = DomManager.parseData(param20);
        // Declared final so the click listener can reach it. Row indexes match child indexes, and
        // the listener relies on that match.
        final Element itemList20 = content.find("itemList");
        String[] itemRows20 = new String[itemList20.getChildren().size()];
        int i = 0;
        for (Element el : itemList20.getChildren()) {
            itemRows20[i++] = el.get("itemId") + "--" + el.get("itemName") + "--" + el.get("itemSafeLevel") + "--"
                    + el.get("itemMethod");
        }
        // 设置列表
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.main_menu_item, itemRows20);
        setListAdapter(adapter);

        // 计费交互及回调接口实现。
        ListView lv = getListView();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A new callback is assigned on every tap before the thread starts, so handler
                // passes the callback from the latest tap.
                payCallback = new PayCallBack.IPayCallback() {
                    @Override
                    public void onResult(int resultCode, String statusCode, String message) {
                        String resultMsg = "";
                        // By the message texts, codes 1, 2 and 3 report success, failure and
                        // cancellation; any other code is reported as a cancellation too.
                        switch (resultCode) {
                            case 1:
                                resultMsg = "购买道具成功！resultCode：" + resultCode + "statusCode：" + statusCode + "message："
                                        + message;
                                break;
                            case 2:
                                resultMsg = "购买道具失败！resultCode：" + resultCode + "statusCode：" + statusCode + "message："
                                        + message;
                                break;
                            case 3:
                                resultMsg = "购买道具取消！resultCode：" + resultCode + "statusCode：" + statusCode + "message："
                                        + message;
                                break;
                            default:
                                resultMsg = "购买道具取消！resultCode：" + resultCode + "statusCode：" + statusCode + "message："
                                        + message;
                                break;
                        }

                        Toast.makeText(MainActivity.this, resultMsg, Toast.LENGTH_SHORT).show();
                    }
                };

                // position indexes the same child order used to build the rows. itemPrice is read
                // here even though it is not shown in the row.
                Element item = itemList20.getChildren().get(position);
                curItemId = item.get("itemId");
                curPrice = item.get("itemPrice");
                new Thread(payTask).start();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 退出游戏
     */
    private void exitGame() {
        MiguSdk.exitApp(this);
        finish();
    }

    /*
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the Back key, so the default back handling does not run after
        // the exit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitGame();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
