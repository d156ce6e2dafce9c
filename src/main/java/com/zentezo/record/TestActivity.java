package com.zentezo.record;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zendarel.sdk.R;

/**
 *  <p>功能说明: 心跳模块测试界面<br/>
 */

public class TestActivity extends Activity {

	public static final String TAG = TestActivity.class.getSimpleName();
	private HeartBeatManger  beatManger = null;
	private String ProgramId  = "pktg";
	private String APPKey = "pktg";
	private Button btnRegist = null;
	private Button btnReport = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.heartbeat_test);
		btnRegist = (Button) this.findViewById(R.id.heartbeat_regist);
		btnReport = (Button) this.findViewById(R.id.heartbeat_report);
		TextView txtSdkVersion = (TextView) this.findViewById(R.id.heartbeat_sdk_version);
		beatManger = HeartBeatManger.getInstance();
		//数据初始化
		beatManger.heartInit(TestActivity.this,APPKey,ProgramId);
		btnRegist.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// heartRegist sends on the calling thread, while heartReport starts its own
				// thread.
				beatManger.heartRegist();
			}
		});
		btnReport.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				HeartBeatManger.heartReport();
			}
		});
	}
	
}
