package com.zentezo.record.protocol;

import com.zentezo.record.HeartBeatManger;
import com.zentezo.record.aes.Encrypt;
import com.zentezo.record.utils.Global;
import com.zentezo.record.utils.LogUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Parses the registration reply. A usable HeartBeats value stores schedule data in Global and
 * starts heartbeat reporting.
 */
public class RegistResponse extends Response {
	private String MsgType;
	private String HeartBeats;
	private final String TAG = RegistResponse.class.getSimpleName();
	private boolean isRegist = false;// 标记是否成功解析到HeartBeats;

	public String getMsgType() {
		return MsgType;
	}

	public void setMsgType(String msgType) {
		MsgType = msgType;
	}

	public String getHeartBeats() {
		return HeartBeats;
	}

	public void setHeartBeats(String heartBeats) {
		HeartBeats = heartBeats;
	}

	public String getTAG() {
		return TAG;
	}

	/**
	 * Returns false for null or empty input without touching Global. Otherwise it scans the whole
	 * document and returns Response.parse's result. Malformed XML throws.
	 */
	public boolean parse(String data) throws XmlPullParserException, IOException {
		LogUtil.e(TAG, "data is " + data);
		LogUtil.d(TAG, "data is " + data);

		if ((data == null) || (data.length() <= 0)) {
			return false;
		}

		LogUtil.e(TAG, "data is " + data);
		LogUtil.d(TAG, "data is " + data);

		// new 一个pull解析器
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		XmlPullParser parser = factory.newPullParser();
		// 为pull解析器设置 输入的流和编码
		ByteArrayInputStream bais = new ByteArrayInputStream(data.getBytes());
		parser.setInput(bais, "utf-8");
		int element = parser.getEventType();

		while (element != XmlPullParser.END_DOCUMENT) {
			switch (element) {
			case XmlPullParser.START_TAG:

				String node = parser.getName();
				if ("MsgType".equals(node)) {
					setMsgType(parser.nextText());
				}
				if ("HeartBeats".equals(node)) {
					String mHeartBeats = parser.nextText();
					LogUtil.e(TAG, "HeartBeats is xml");
					
					if (mHeartBeats != null && !mHeartBeats.equals("")) {
						
						setHeartBeats(mHeartBeats);
						
						String mDeStr = Encrypt.getDecrypt(mHeartBeats, Global.getAppKey());
						
						LogUtil.e(TAG, "heartBeats is = " + mDeStr);
						
						// The decrypted text is split as startTime#lastTime#period#exData. For
						// example "a#30#60#b" stores lastTime 30 and period 60. Extra fields are
						// ignored. With fewer than four fields, Global is left unchanged.
						String[] arr = mDeStr.split("#");
						
						LogUtil.e(TAG, "decrypt length is = " + arr.length);
						
						if (arr.length >= 4) {
							
							LogUtil.e(TAG, "decrypt is success");
							
							Global.setStartTime(arr[0]);
							
							// A non-numeric field makes Integer.valueOf throw out of parse, and by
							// then startTime is already stored.
							Global.setLastTime(Integer.valueOf(arr[1]));
							
							Global.setPeriod(Integer.valueOf(arr[2]));
							
							Global.setExData(arr[3]);
							
							isRegist = true;
							
						}
						
					}

					LogUtil.e(TAG, "STS is " + mHeartBeats);
					LogUtil.e(TAG, "注册完成");

				}

				break;
			case XmlPullParser.START_DOCUMENT:
				break;
			}
			element = parser.next();
		}

		// Reporting starts only once a four-field payload was applied. isRegist never resets on
		// this instance.
		if (isRegist) {
			// HeartBeats 解析成功，开始心跳上报
			HeartBeatManger.heartReport();
		}
		return super.parse(data);

	}
}
