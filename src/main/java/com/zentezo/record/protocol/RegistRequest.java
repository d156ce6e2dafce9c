package com.zentezo.record.protocol;

import android.util.Xml;

import com.zentezo.record.aes.Encrypt;
import com.zentezo.record.utils.Global;
import com.zentezo.record.utils.LogUtil;

import java.io.StringWriter;

import org.xmlpull.v1.XmlSerializer;

/**
 * Builds the TerminalRegisterReq message. It has no Signature element, so the MAC alone ties it to
 * ProgramId, IMSI and IMEI.
 */
public class RegistRequest extends Request {
	private String MsgType;
	private String ProgramId;
	private String IMSI;
	private String IMEI;
	private String MAC;
	
	private final String TAG = RegistRequest.class.getSimpleName();
	private int statusCode;

	public String getMsgType() {
		return MsgType;
	}

	public void setMsgType(String msgType) {
		MsgType = msgType;
	}

	public String getProgramId() {
		return ProgramId;
	}

	public void setProgramId(String programId) {
		ProgramId = programId;
	}

	public String getIMSI() {
		return IMSI;
	}

	public void setIMSI(String iMSI) {
		IMSI = iMSI;
	}

	public String getIMEI() {
		return IMEI;
	}

	public void setIMEI(String iMEI) {
		IMEI = iMEI;
	}

	public String getMAC() {
		return MAC;
	}

	public void setMAC(String mAC) {
		MAC = mAC;
	}

	public String getTAG() {
		return TAG;
	}

	/**
	 * Returns null after setting statusCode to 117 when any serializer call throws.
	 */
	public String makeRequest() {

		XmlSerializer serializer = Xml.newSerializer();
		StringWriter writer = new StringWriter();
		
		// The argument order matches HeartBeatRequest. Reordering the arguments changes the
		// digest.
		String mMac = Encrypt.getMd5(Global.getProgramId(), Global.getImsi(), Global.getImei());
		
		try {
			serializer.setOutput(writer);
			// Passing true writes standalone="yes" in the XML declaration.
			serializer.startDocument("UTF-8", true);
			serializer.startTag("", "Request");

			serializer.startTag("", "MsgType");
			serializer.text("TerminalRegisterReq");
			serializer.endTag("", "MsgType");

			serializer.startTag("", "ProgramId");
			serializer.text(Global.getProgramId());
			serializer.endTag("", "ProgramId");

			serializer.startTag("", "IMSI");
			serializer.text(Global.getImsi());
			serializer.endTag("", "IMSI");

			serializer.startTag("", "IMEI");
			serializer.text(Global.getImei());
			serializer.endTag("", "IMEI");

			serializer.startTag("", "MAC");
			serializer.text(mMac);
			serializer.endTag("", "MAC");

			serializer.endTag("", "Request");
			serializer.endDocument();
		} catch (Exception e) {
			LogUtil.e(TAG, "create TimeStampRequest xml file failed!!", e);
			statusCode = 117;
			return null;
		}
		return writer.toString();
	}

}
