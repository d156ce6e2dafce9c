/*
 * Connects game and reader code to the MiguSdk charging flow and to the game's reward and payment
 * dialogs. init must run first with an Activity: it stores the context, loads the record store and
 * both XML configs, reads Um_Number and starts the SDK. A game payment maps a pay code through
 * XmlTran and WinPayResult to an item id, optionally asks the player to confirm, fetches an order
 * id on a new thread and then calls MiguSdk.pay on the UI thread. Dialogs and toasts are posted
 * through runOnUi, so callers may be on any thread, and a successful result dismisses the dialogs
 * held in dpv.
 */
package com.dorvitia.mypay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.dorvitia.tool.DialogFreePay;
import com.dorvitia.tool.DialogPay;
import com.dorvitia.tool.DialogSignDate;
import com.dorvitia.tool.DialogXinLoad;
import com.dorvitia.tool.DialogZhuanPan1;
import com.migusdk.miguplug.MiguPlugHandler;
import com.zendarel.sdk.DomManager;
import com.zendarel.sdk.Element;
import com.zendarel.sdk.FileUtil;
import com.zendarel.sdk.api.MiguSdk;
import com.zendarel.sdk.api.PayCallBack;

import java.util.Vector;

/**
 * 支付封装：游戏（TestJni、各弹框）和漫画阅读器都经由它调用咪咕计费
 */
public class MymmPay implements MymmPayInterFace {

	/**
	 * Created lazily by getInstance; SysApplication reads context through this shared instance.
	 */
	public static MymmPay instance;

	/** 当前的Activity */
	public Context context;

	/** 付费点路数类型（2~5），取自付费配置 PayIDConfig.txt */
	public String Um_Number;

	/** 正在显示的付费弹框 */
	public Vector<DialogPay> dpv = new Vector<DialogPay>();

	public static MymmPay getInstance() {
		if (instance == null)
			instance = new MymmPay();
		return instance;
	}

	/**
	 * Must be called with an Activity before the other methods, because runOnUi and the SDK
	 * start-up both cast context to Activity; XmlTran must be loaded before Um_Number can be read
	 * from it.
	 */
	public void init(Context context) {
		this.context = context;
		RecordOpreate.getInstance().init(context);
		XmlTran.getInstance().init(context);
		XmlTranShop.getInstance().init(context);
		Um_Number = XmlTran.getInstance().getString("Um_Number");
		MiguSdk.initializeApp((Activity) context, null);
	}

	/** 在UI线程执行（引擎线程、工作线程的调用都经此切换） */
	private void runOnUi(Runnable r) {
		((Activity) context).runOnUiThread(r);
	}

	/** Charge20.xml 中计费点的价格 */
	private String getPrice(String itemId) {
		// Reads and parses the asset again on every call, then scans itemList in order; the first
		// matching itemId gives the price, and no match returns null.
		Element content = DomManager.parseData(FileUtil.readFromAssets(context, "Charge20.xml"));
		for (Element el : content.find("itemList").getChildren()) {
			if (el.get("itemId").equals(itemId))
				return el.get("itemPrice");
		}
		return null;
	}

	/** 按计费点代码支付：子线程取订单号，回调在UI线程且只回调一次 */
	public void payAll(final PayCallBack.IPayCallback callback, final String itemId) {
		final String price = getPrice(itemId);
		// A new thread runs getOrderId for each payment so the caller is not blocked, and the SDK
		// call is then posted back to the UI thread.
		new Thread(new Runnable() {
			public void run() {
				final String orderId = new MiguPlugHandler().getOrderId(itemId,
						XmlTran.getInstance().getString("appId"),
						XmlTran.getInstance().getString("channel"));
				runOnUi(new Runnable() {
					public void run() {
						MiguSdk.pay(context, orderId, itemId, price, "", "", callback);
					}
				});
			}
		}).start();
	}

	/** 游戏的付费：payCode 经配置的 id 项对应到 shopCode 中的计费点，有 dialog 项时先确认 */
	public void payAll(final PaySuccessInterface psi, Object orderid) {
		// orderid may be any object whose string form is a decimal integer, for example Integer 5
		// or "5"; any other form throws NumberFormatException here, before any dialog is shown.
		final int payCode = Integer.valueOf(String.valueOf(orderid));
		// Trace: payCode 5 goes through getTranId to an index point; shopCode[point] is then the
		// item id and getAddDialog(point) the optional confirmation text.
		final int point = XmlTran.getInstance().getTranId(payCode);
		final String itemId = WinPayResult.getInstance().shopCode[point];
		final String dialog = XmlTran.getInstance().getAddDialog(point);
		final PayCallBack.IPayCallback callback = new PayCallBack.IPayCallback() {
			public void onResult(int resultCode, String statusCode, String message) {
				// The SDK's resultCode 1 is treated as success and 2 as failure, and any other
				// code is reported as a cancel; the toast and dialog cleanup run before the game's
				// listener is told.
				if (resultCode == 1) {
					payResultSuccess();
					psi.doPaySuccess(payCode);
				} else if (resultCode == 2) {
					payResultFalse();
					psi.doPayFalse(payCode);
				} else {
					psi.doPayCancel(payCode);
				}
			}
		};
		runOnUi(new Runnable() {
			public void run() {
				// Null or empty confirmation text skips the dialog and goes straight to the SDK
				// payment.
				if (dialog == null || dialog.length() == 0) {
					payAll(callback, itemId);
					return;
				}
				new AlertDialog.Builder(context)
						.setMessage(dialog)
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface d, int which) {
								payAll(callback, itemId);
							}
						})
						.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							// Declining reports a cancel to the game without calling the SDK.
							public void onClick(DialogInterface d, int which) {
								psi.doPayCancel(payCode);
							}
						}).show();
			}
		});
	}

	/**
	 * Delegates to the two-argument overload, so the price sent to the SDK comes from Charge20.xml
	 * through the item id.
	 */
	public void payAll(PaySuccessInterface psi, Object orderid, float mony) {
		payAll(psi, orderid);
	}

	/** 每日签到：记下签到时间 */
	public void winSingDate() {
		// The sign-in time is stored as epoch milliseconds before the dialog is posted to the UI
		// thread.
		RecordOpreate.getInstance().saveData(RecordOpreate.getInstance().signDage,
				String.valueOf(System.currentTimeMillis()));
		runOnUi(new Runnable() {
			public void run() {
				new DialogSignDate(context).pay();
			}
		});
	}

	public void winLoading() {
		runOnUi(new Runnable() {
			public void run() {
				new DialogXinLoad(context).pay();
			}
		});
	}

	public void winZhuanPan() {
		runOnUi(new Runnable() {
			public void run() {
				new DialogZhuanPan1(context).pay();
			}
		});
	}

	public void exitGame() {
		WinPayResult.getInstance().winPayExitPay();
	}

	public void payResultFalse() {
		toastShow("支付失败");
	}

	/** 支付成功：关掉还开着的付费弹框 */
	public void payResultSuccess() {
		toastShow("支付成功");
		// Loops over a snapshot copy, so changes to dpv while dialogs are being dismissed cannot
		// break this iteration; the shared vector is cleared afterwards.
		for (DialogPay dp : new Vector<DialogPay>(dpv)) {
			dp.dismiss();
		}
		dpv.clear();
	}

	public void freePay(final int type, final int payCode) {
		runOnUi(new Runnable() {
			public void run() {
				new DialogFreePay(context, type).Pay(payCode);
			}
		});
	}

	/**
	 * Posted to the UI thread because a Toast must be shown from a Looper thread, which lets the
	 * SDK callback and worker threads call this.
	 */
	public void toastShow(final String tishi) {
		runOnUi(new Runnable() {
			public void run() {
				Toast.makeText(context, tishi, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void windowPay(final PaySuccessInterface psi, final String pid, final int payCode) {
		runOnUi(new Runnable() {
			public void run() {
				new DialogPay(context).Pay(psi, pid, payCode);
			}
		});
	}

	public String getUmNum() {
		return Um_Number;
	}

	public void windowPay(final String pid, final int payCode) {
		runOnUi(new Runnable() {
			public void run() {
				new DialogPay(context).Pay(pid, payCode);
			}
		});
	}

	/**
	 * Hands back the raw isStartFailecl string from the XmlTran config, without parsing it.
	 */
	public String getisStartFailecl() {
		return XmlTran.getInstance().getString("isStartFailecl");
	}
}
