/*
 * Stores and submits self-display settings in two ways. One group of methods sends a setting to
 * the server as signed XML over HTTP and turns the reply into a ResultEntity. The other group
 * writes display records into local tables through DBContext, using either a since-showing
 * strategy or a group-showing strategy. Local rows are told apart by show_method: 1 for a frequent
 * contact, 2 for group members, 3 for the current display shown to everyone, and 4 for an
 * everyone-display that has been retired. uid and phone numbers pass through
 * SecretUtils.encryptMode before they are used as where arguments, while cid and gid are matched
 * as given. Each insert first deletes the rows it would replace.
 */
package com.melvenia.control.dao;

import android.content.ContentValues;
import android.content.Context;

import com.melvenia.control.bean.CRSProfile;
import com.melvenia.control.bean.CaiXiangShowingObject;
import com.melvenia.control.bean.ErrorXMLException;
import com.melvenia.control.bean.Result;
import com.melvenia.control.bean.SettingMobile;
import com.melvenia.control.bean.SettingResult;
import com.melvenia.control.bean.ShowingCRSSetting;
import com.melvenia.control.database.DBContext;
import com.melvenia.control.database.Impl.CaiXiangGroupShowingStrategy;
import com.melvenia.control.database.Impl.CaiXiangSinceShowingStrategy;
import com.melvenia.control.download.AsyncLoadImageTask;
import com.melvenia.control.exception.ErrorCodeException;
import com.melvenia.control.http.HttpHeaderBuilder;
import com.melvenia.control.http.HttpRequester;
import com.melvenia.control.http.UrlBuilder;
import com.melvenia.control.util.PrintLog;
import com.melvenia.control.util.client.ResultCode;
import com.melvenia.control.util.client.ResultEntity;
import com.melvenia.control.util.encry.SecretUtils;
import com.melvenia.control.util.encry.Signature;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 自展示处理
 */
public class ShowingManager {
	
	/**
	 * Log tag used by every PrintLog call in this class.
	 */
	final static String TAG = "CaiYinSDK" ;
	/**
	 * volatile so that the double-checked lock in getInstance hands a fully built instance to
	 * other threads.
	 */
	private volatile static ShowingManager instance = null;
	
	/**
	 * Lazily creates the one shared instance. The second null check inside the lock stops two
	 * threads that both passed the first check from each building an instance.
	 */
	public static ShowingManager getInstance() {
		if(instance == null) {
			synchronized (ShowingManager.class) {
				if (instance == null) {
					instance = new ShowingManager();
				}
			}
		}
		return instance;
	}
	
	
	/**
	 * sax解析
	 * @param cls
	 * @param content
	 * @param obj
	 * @return
	 */
    public Object saxObject(Class<?> cls,String content,Object obj)
    {  	       	
    	// A fresh XStream with the DOM driver is built on every call, so no permission state
    	// carries over between parses.
    	XStream xstream = new XStream(new DomDriver()); 
    	// NONE clears every permission first. The lines below then allow only null, primitives,
    	// any Collection or Map, String, cls itself and the types in cls's package.
    	xstream.addPermission(NoTypePermission.NONE);
    	xstream.addPermission(NullPermission.NULL);
    	xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
    	xstream.allowTypeHierarchy(Collection.class);
    	xstream.allowTypeHierarchy(Map.class);
    	xstream.allowTypes(new Class[]{String.class, cls});
    	String clsName = cls.getName();
    	// The wildcard is cls's package name plus "*". For cls com.melvenia.control.bean.Result it
    	// becomes com.melvenia.control.bean.*, which matches that package but not its subpackages.
    	xstream.allowTypesByWildcard(new String[]{clsName.substring(0, clsName.lastIndexOf('.') + 1) + "*"});
    	xstream.processAnnotations(cls);  
    	// processAnnotations applies cls's XStream annotations first so element names map to its
    	// fields. fromXML then fills the passed obj instead of creating a new root object.
    	return xstream.fromXML(content, obj);
    }
    
    
    /***
	 * 返回错误信息
	 * @return
	 */
	public ErrorXMLException buildErrorResponse(List<String> _result){
		// Chooses the message by whether any reply arrived. A non-empty list means the server
		// answered but not with success, and gives the text saying the program hit a fault and is
		// being repaired. A null or empty list gives the text saying the network seems poor and to
		// retry later.
		ErrorXMLException error = new ErrorXMLException();
		if(_result != null && _result.size()>0){
			error.setText("关键时刻掉链子了,程序猿正在努力修补中!");
			
		}else{
			error.setText("咦，网络好像不给力，请稍后重试~");
		}
		return error;
	}
	
	
	/**
	 * 设置展示
	 * showType
	 */
	public ResultEntity setShowingSetting(String showType,String uid,String password,String cid,String mode,String description,String greeting,ArrayList<String> msisdnlist,String loginMode,String txtId,int serverAddress,Context context,String clientid, String clientKey) {
		
		// Sends the display setting with a PUT and reads the reply list as the status code at
		// index 0 and the XML body at index 1. Only status 200 with a non-empty body whose parsed
		// code is "0" counts as SUCCEED. An ErrorCodeException raised while building or sending
		// becomes a ResultEntity with its own code and message; other exceptions are not caught
		// here.
		ResultEntity result=null;
		HttpRequester httpRestClientUtil ;
		try{
		String xml_content = ShowingCRSSetting.getShowingCRSSetting(showType,mode,"1", description,cid, greeting,"4","3",msisdnlist);	
		String url = UrlBuilder.getSettingsUrl(uid,cid,null,serverAddress);
		PrintLog.i(TAG,"setShow()=="+url+xml_content);
		httpRestClientUtil = new HttpRequester(context);
		// The signature is built for "PUT" to match the doPutXml call below, so the two have to
		// change together.
		HashMap<String,String> mHashMap = HttpHeaderBuilder.getInstance().buildHeaders(uid, Signature.getSignature(password,loginMode,uid,"PUT"), "", "application/xml", "","", loginMode, serverAddress, context, clientid, clientKey);
		List<String> resultValue = httpRestClientUtil.doPutXml(xml_content, url,null,mHashMap);
		if (resultValue != null && resultValue.size() > 0) {
			PrintLog.i(TAG, "setShow()==" + resultValue.toString());
			if (resultValue.get(0).equals("200")) {
				// A 200 reply with no second element or an empty body is treated as a server-side
				// failure, not as success.
				if(resultValue.size()>1&&!resultValue.get(1).equals("")){
					try{
						SettingResult resultcall = (SettingResult) saxObject(
								SettingResult.class, resultValue.get(1),
								new SettingResult());
						// Any code other than "0", or a null parse result, gives ERROR carrying
						// the server's text, or an empty string when that text is missing.
						if (resultcall != null && resultcall.getCode() != null
								&& !resultcall.getCode().equals("")
								&& resultcall.getCode().equals("0")) {
							result = new ResultEntity(ResultCode.SUCCEED,resultcall.getText());
							PrintLog.i(TAG, "设置成功");
						} else {
							String text="";
							if(resultcall!=null&&resultcall.getText()!=null&&!resultcall.getText().equals("")){
								text=resultcall.getText();
							}
							result = new ResultEntity(
									ResultCode.ERROR, text);

						}
						
					}catch(Exception e){
						// Any exception from XStream, including a type outside the whitelist in
						// saxObject, lands here as SAXXMLEXCEPTION.
						result = new ResultEntity(ResultCode.SAXXMLEXCEPTION, "xml解析异常");
					}
			    }else{
			    	ErrorXMLException error = buildErrorResponse(resultValue);
					result = new ResultEntity(ResultCode.ERROR, error.getText());
			    }
			} else {
				// A status other than "200", for example "500", still comes with a non-empty list,
				// so buildErrorResponse picks the server-fault message.
				ErrorXMLException error = buildErrorResponse(resultValue);
				result = new ResultEntity(ResultCode.ERROR, error.getText());
			}
		} else {
			// A null or empty reply list means nothing was read back, which gives the network
			// message.
			ErrorXMLException error = buildErrorResponse(resultValue);
			result = new ResultEntity(ResultCode.ERROR, error.getText());
		}
		}catch (ErrorCodeException ex) {
			result = new ResultEntity(ex.getErrorCode(), ex.getMessage());
		}
		return result;
	}
	/**
	 * Records a local display for one frequent contact (show_method "1") without any server call.
	 * The main media URL is the source URL when crsType is "3" and the hi-fi URL otherwise. Both
	 * that file and the poster thumbnail must report finished through AsyncLoadImageTask before
	 * anything is written.
	 */
	public ResultEntity showForFrequentContact(String uid,String password,CRSProfile crsprofile,ArrayList<String> msisdnlist, String description, String mode,Context context)
	{
		ResultEntity result = null;
		try{
			AsyncLoadImageTask mAsyncLoadImageTask = new AsyncLoadImageTask();
			Boolean isDownLoadThumbFinish ;
			Boolean isDownLoadFinish ;
			isDownLoadThumbFinish = isDownLoadFinish  = false;
    	  		//检查缩略图和原图和高清图是否存在
    	  		String url=null;
    	  		if(crsprofile.getCrsType().equals("3"))//视频
    	  			url=crsprofile.getSourceUrl();
    	  		else
    	  			url=crsprofile.getHiFiUrl();
    				
    	  		isDownLoadThumbFinish = mAsyncLoadImageTask.downloadThumbFinish(crsprofile.getPosterUrl());
    	 		isDownLoadFinish =mAsyncLoadImageTask.downloadIMGFinish(url);
    		
    		// If either download is not finished, nothing is stored and the generic failure result
    		// is returned.
    		if ( isDownLoadThumbFinish && isDownLoadFinish)
		    {
		    	if(uid!=null&&!uid.equals("")){
		    	  CaiXiangShowingObject caiXiangShowingObject = new CaiXiangShowingObject();
		  	      caiXiangShowingObject.setCid(crsprofile.getContentId());
		  	      caiXiangShowingObject.setUrl(url);
		  	      // Only the first number in msisdnlist is stored. An empty list throws here, and
		  	      // the catch below turns that into the same failure result.
		  	      caiXiangShowingObject.setMissdn(msisdnlist.get(0));
		  	      caiXiangShowingObject.setShow_method("1");
		  	      caiXiangShowingObject.setDescription(description);
		  	      caiXiangShowingObject.setUid(uid);
				  caiXiangShowingObject.setThum_url(crsprofile.getPosterUrl());
		  	     
		  	      // crsType "1" is stored as isgif "1"; every other type is stored as "0".
		  	      if(crsprofile.getCrsType().equals("1"))
		  	    	  caiXiangShowingObject.setIsgif("1");
		  	      else
		  	    	caiXiangShowingObject.setIsgif("0");
		  	     // The insert replaces any earlier row with the same uid, number and show_method
		  	     // "1".
		  	     Boolean isSuccessed = insertSinceShowing(context, caiXiangShowingObject);
	  	        
	  	       if(isSuccessed)
	  	         {
	  	        	result = new ResultEntity(ResultCode.SUCCEED,"常用联系人自展示成功");
	  	    	  	PrintLog.i(TAG, "常用联系人自展示成功");
	  	    	  				  	    	
	  	         }
		    	   else
		    	   {
		    		   result = new ResultEntity(ResultCode.ERROR,"常用联系人自展示失败");
		    	   }
		    	}
		    	else {
		    		result = new ResultEntity(ResultCode.ERROR,"常用联系人自展示失败");
		    	}
		     }
		     else
		     {
		    	 result =  new ResultEntity(ResultCode.ERROR,"常用联系人自展示失败");
		     }
		}catch(Exception e)
		{
			 // Any exception, such as a null crsprofile or a null crsType, ends in the same
			 // failure text as the other failure branches.
			 result = new ResultEntity(ResultCode.ERROR,"常用联系人自展示失败");
		}
    		return result;
    	}
		
        public Boolean insertSinceShowing(Context context,CaiXiangShowingObject caiXiangShowingObject)
       {
         // Returns false without touching the table when the object, or any of cid, description,
         // number, uid, url or thumbnail url, is null. isgif and show_method are not checked here.
         Boolean result = false;
         if(caiXiangShowingObject==null||caiXiangShowingObject.getCid()==null||caiXiangShowingObject.getDescription()==null||caiXiangShowingObject.getMissdn()==null||caiXiangShowingObject.getUid()==null||caiXiangShowingObject.getUrl()==null||caiXiangShowingObject.getThum_url()==null)
           return false;         
         // Deleting first keeps at most one row per uid, number and show_method from this path.
         // The delete result is ignored, so the absence of an earlier row does not stop the
         // insert.
         deleteSinceShowing(context, caiXiangShowingObject.getUid(), caiXiangShowingObject.getMissdn(),caiXiangShowingObject.getShow_method());
     
         CaiXiangSinceShowingStrategy CaiXiangSinceShowingStrategy = new CaiXiangSinceShowingStrategy(
 				context);
 		 DBContext<CaiXiangShowingObject> dbContext = new DBContext<CaiXiangShowingObject>(
 				CaiXiangSinceShowingStrategy);
 		 result = dbContext.insert(caiXiangShowingObject);
         
    	
           return result;
        }
        public Boolean deleteSinceShowing(Context context,String uid,String missdn,String show_method)
        {
        	Boolean result = false;
        	
        	// Returns false for a null context or a null or empty uid or number. show_method is
        	// not checked and is matched exactly as given.
        	if(context==null||uid==null||uid.equals("")||missdn==null||missdn.equals(""))
        		return result;

        	// The number and uid are converted with encryptMode so the where arguments take that
        	// form; show_method is passed unchanged.
        	String missdn_md5 = SecretUtils.encryptMode(missdn);
        	CaiXiangSinceShowingStrategy CaiXiangSinceShowingStrategy = new CaiXiangSinceShowingStrategy(
     				context);
     		 DBContext<CaiXiangShowingObject> dbContext = new DBContext<CaiXiangShowingObject>(
     				CaiXiangSinceShowingStrategy);
     		 
     		 int isSuccessed = dbContext.delete(" missdn=? and show_method=? and uid=?",new String[]{missdn_md5,show_method,SecretUtils.encryptMode(uid)});
     		 
     		 // true only when at least one row was removed.
     		 if(isSuccessed>0)
     			 result = true;
     		 else
     			 result = false;
        	 
			return result;
        }
		


       /**
		 * 内容设置接口
		 * 将手机号、描述信息提交到服务端
		 * 
		 * @param uid
		 * @param password
		 * @param loginMode
		 * @param cId
		 * @param mMissdnList
		 * @param mobileContent
		 * @param desString
		 * @param mode
		 * @param serverAddress
		 * @return
		 */
		public ResultEntity postContentSetup(String uid, String password,
				String loginMode, String cId,
				ArrayList<String> mMissdnList,String mobileContent,
				String desString, String mode,int serverAddress,Context context,String clientid, String clientKey) {
			// Posts the numbers and description for content cId as XML and handles the reply the
			// same way as setShowingSetting. The difference is that the body is parsed into
			// Result, whose public resultCode and resultText fields are read directly.
			ResultEntity result = null;
			HttpRequester httpRestClientUtil ;
			try {
				String xmlContent = SettingMobile.getRelevanceRequest(mMissdnList, mobileContent, desString);
				String url = UrlBuilder.getSetupContentUrl(uid,cId, mode, serverAddress);
				PrintLog.i(TAG, "postSetupContent()===" + url + xmlContent);
				
				// The signature is built for "POST" to match the doPostXml call below.
				HashMap<String, String> mHashMap = HttpHeaderBuilder
				.getInstance().buildHeaders(uid,
							Signature.getSignature(password, loginMode, uid,
									"POST"), "",
									"application/xml", "", "", loginMode,
									serverAddress, context, clientid, clientKey);
				
				 httpRestClientUtil = new HttpRequester(context);
				List<String> resultValue = httpRestClientUtil.doPostXml(xmlContent, url,
						mHashMap);
				if (resultValue != null && resultValue.size() > 0) {
					PrintLog.i(TAG, "postSetupContent()===" + resultValue.toString());
					if (resultValue.get(0).equals("200")) {
						// Success needs status "200", a non-empty body and resultCode "0". Every
						// other outcome is ERROR or SAXXMLEXCEPTION, chosen as in
						// setShowingSetting.
						if(resultValue.size()>1&&!resultValue.get(1).equals("")){
							try{
								Result resultcall = (Result) saxObject(
										Result.class, resultValue.get(1),
										new Result());
								if (resultcall != null && resultcall.resultCode != null
										&& !resultcall.resultCode.equals("")
										&& resultcall.resultCode.equals("0")) {
									result = new ResultEntity(ResultCode.SUCCEED,resultcall.resultText);
								} else {
									String text="";
									if(resultcall!=null&&resultcall.resultText!=null&&!resultcall.resultText.equals("")){
										text=resultcall.resultText;
									}
									result = new ResultEntity(
											ResultCode.ERROR, text);

								}
							}catch(Exception e){
								result = new ResultEntity(ResultCode.SAXXMLEXCEPTION, "xml解析异常");
							}
					    }else{
					    	ErrorXMLException error = buildErrorResponse(resultValue);
							result = new ResultEntity(ResultCode.ERROR, error.getText());
					    }
					} else {
						ErrorXMLException error = buildErrorResponse(resultValue);
						result = new ResultEntity(ResultCode.ERROR, error.getText());
					}
				} else {
					ErrorXMLException error = buildErrorResponse(resultValue);
					result = new ResultEntity(ResultCode.ERROR, error.getText());
				}
			}catch (ErrorCodeException ex) {
				result = new ResultEntity(ex.getErrorCode(), ex.getMessage());
			}

			return result;
		}
		
		
		/**
		 * 群组自展示
		 * @param uid
		 * @param crsprofile 展示内容
		 * @param msisdnlist 群组成员号码
		 */
		public ResultEntity showForGroup(String uid,String password,CRSProfile crsprofile,ArrayList<String> msisdnlist, String description, String mode,Context context)
		{
			// Records one local group row (show_method "2") for each number in msisdnlist, all
			// sharing one gid. It uses the same media URL choice and download check as
			// showForFrequentContact.
			ResultEntity result = null;	
			try{
				// suc starts true, so an empty msisdnlist runs no inserts and still reports
				// success.
				Boolean suc = true;
				AsyncLoadImageTask mAsyncLoadImageTask = new AsyncLoadImageTask();
					Boolean isDownLoadThumbFinish ;
					Boolean isDownLoadFinish ;
					isDownLoadThumbFinish = isDownLoadFinish  = false;
					//检查缩略图和原图是否存在
					String url=null;
					if(crsprofile.getCrsType().equals("3"))//视频
						url=crsprofile.getSourceUrl();
					else
					url=crsprofile.getHiFiUrl();
					
					isDownLoadThumbFinish = mAsyncLoadImageTask.downloadThumbFinish(crsprofile.getPosterUrl());
			 		isDownLoadFinish =mAsyncLoadImageTask.downloadIMGFinish(url);
	    		
					if ( isDownLoadThumbFinish && isDownLoadFinish)
					{
						if(uid!=null&&!uid.equals("")){
							Date date = new Date(System.currentTimeMillis());   	
					       	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss",Locale.getDefault());
					       	// gid is the current local time formatted as yyyyMMddHHmmss, a
					       	// 14-digit string accurate to the second. Two groups saved within the
					       	// same second therefore get the same gid.
					       	String gid = dateFormat.format(date);
					       	 for(int i=0;i<msisdnlist.size();i++)
					       	   {
					       		CaiXiangShowingObject caiXiangShowingObject = new CaiXiangShowingObject();
					       		   caiXiangShowingObject.setCid(crsprofile.getContentId());
					  	       	   caiXiangShowingObject.setUrl(url);
					  	       	   caiXiangShowingObject.setMissdn(msisdnlist.get(i));
					  	           caiXiangShowingObject.setShow_method("2");
					  	           caiXiangShowingObject.setDescription(description);
					  	           caiXiangShowingObject.setUid(uid);
					  	           caiXiangShowingObject.setThum_url(crsprofile.getPosterUrl());
					  	     
					  	          if(crsprofile.getCrsType().equals("1"))
					  	    	    caiXiangShowingObject.setIsgif("1");
					  	           else
					  	    	    caiXiangShowingObject.setIsgif("0");
					  	          caiXiangShowingObject.setGid(gid);
					  	          
					  	         // suc is tested before the insert, so after the first failed
					  	         // insert the remaining numbers are skipped, while rows already
					  	         // written stay. For example, with three numbers where the second
					  	         // insert fails, only the first number is stored and the call
					  	         // reports failure.
					  	         if(suc&&insertGroupShowing(context, caiXiangShowingObject))
					  	        	suc = true;
					  	         else
					  	        	suc = false;
					       	     }
				       	     					       	
			  	       		if(suc)
			  	       		{
			  	       			result = new ResultEntity(ResultCode.SUCCEED,"群组自展示成功");
			  	       			PrintLog.i(TAG, "群组自展示成功");
			  	       			
			  	       		}
			  	       		else
			  	       		{
			  	       			result = new ResultEntity(ResultCode.ERROR,"常用联系人自展示失败");
			  	       		}
		                }
		             	else
		             	{
		             		result = new ResultEntity(ResultCode.ERROR,"常用联系人自展示失败");
		             	}
		           }
	            else
	             {
		             result = new ResultEntity(ResultCode.ERROR,"常用联系人自展示失败");
	             }
				
				
			}catch(Exception e)
			{
				result = new ResultEntity(ResultCode.ERROR,"常用联系人自展示失败");
			}
			
			return  result;
		}
	
		
		
		public Boolean insertGroupShowing(Context context,CaiXiangShowingObject caiXiangShowingObject)
	     {
			// Applies the same null checks as insertSinceShowing, then writes to the group table
			// instead.
			Boolean result = false;
			  if(caiXiangShowingObject==null||caiXiangShowingObject.getCid()==null||caiXiangShowingObject.getDescription()==null||caiXiangShowingObject.getMissdn()==null||caiXiangShowingObject.getUid()==null||caiXiangShowingObject.getUrl()==null||caiXiangShowingObject.getThum_url()==null)
		           return false;
			  // Removes this number's earlier group rows for the uid, whatever their gid. A number
			  // therefore stays only in the newest group saved through this method.
			  deleteGroupShowing(context,caiXiangShowingObject.getMissdn(),caiXiangShowingObject.getUid());
			  CaiXiangGroupShowingStrategy CaiXiangGroupShowingStrategy = new CaiXiangGroupShowingStrategy(
		 				context);
		  	  DBContext<CaiXiangShowingObject> dbContext = new DBContext<CaiXiangShowingObject>(
		 				CaiXiangGroupShowingStrategy);
		  	  result = dbContext.insert(caiXiangShowingObject);
	    
	      return result;
	     }
		private Boolean deleteGroupShowing(Context cotnext,String missdn,String uid)
		{
			Boolean result = false;
	   	CaiXiangGroupShowingStrategy CaiXiangGroupShowingStrategy = new CaiXiangGroupShowingStrategy(
					cotnext);
			DBContext<CaiXiangShowingObject> dbContext = new DBContext<CaiXiangShowingObject>(
					CaiXiangGroupShowingStrategy);
			
			 // show_method is fixed to "2". The number and uid are converted with encryptMode, as
			 // in deleteSinceShowing.
			 int isSuccessed = dbContext.delete(" missdn=? and show_method=? and uid=?",new String[]{SecretUtils.encryptMode(missdn),"2",SecretUtils.encryptMode(uid)});
			 // true only when rows were removed; the count is logged either way.
			 if(isSuccessed>0)
			 {
				PrintLog.i(TAG, missdn+"存在个人群组自展示删除"+isSuccessed);
				result = true;
			 }
		    else
			   {
			    	PrintLog.i(TAG, missdn+"不存在个人群组自展示");
			    	result = false;
			   }
			return result;
	 }
		
		/**
		 * 根据gid删除群组成员
		 * @param gid
		 * @param uid
		 * @param context
		 * @return
		 */
		public Boolean deleteGroupShowingByGid(String gid,String uid,Context context,String clientid,String clientKey)
		{
			Boolean result = false;
			CaiXiangGroupShowingStrategy CaiXiangGroupShowingStrategy = new CaiXiangGroupShowingStrategy(
					context);
			DBContext<CaiXiangShowingObject> dbContext = new DBContext<CaiXiangShowingObject>(
					CaiXiangGroupShowingStrategy);
			 // Removes every group row with this gid for the uid. gid is matched as given, while
			 // uid is converted with encryptMode.
			 int isSuccessed = dbContext.delete(" gid=? and show_method=? and uid=?",new String[]{gid,"2",SecretUtils.encryptMode(uid)});
			 if(isSuccessed>0)
			 {
				PrintLog.i(TAG, gid+"存在个人群组自展示删除"+isSuccessed);
				result = true;
			 }
		    else
			   {
			    	PrintLog.i(TAG, gid+"不存在个人群组自展示");
			    	result = false;
			   }
			
			
			return result;
		}
		
	  /**
	   * Saves content as the uid's current display for everyone (show_method "3", iscurrent "1").
	   * No phone number is set on the row. It uses the same media URL choice and download check as
	   * the other show methods.
	   */
	  public ResultEntity showForEveryone(String uid,String password,CRSProfile crsprofile,ArrayList<String> msisdnlist, String description, String mode,Context context)
		{
			 ResultEntity result = null;
			 try{
				 AsyncLoadImageTask mAsyncLoadImageTask = new AsyncLoadImageTask();
				 Boolean isDownLoadThumFinish ;
				 Boolean isDownLoadFinish ;
				 isDownLoadThumFinish = isDownLoadFinish = false;
				
				    //检查缩略图和原图是否存在
					String url = null;
					
					if(crsprofile.getCrsType().equals("3"))//视频
						url=crsprofile.getSourceUrl();
					else
		    	  		    url=crsprofile.getHiFiUrl();
					isDownLoadThumFinish= mAsyncLoadImageTask.downloadThumbFinish(crsprofile.getPosterUrl());
    	             isDownLoadFinish = mAsyncLoadImageTask.downloadIMGFinish(url);
				 if (   isDownLoadThumFinish && isDownLoadFinish)
				 {
					 if(uid!=null&&!uid.equals("")){
					 	 CaiXiangShowingObject caiXiangShowingObject = new CaiXiangShowingObject();
			  	         caiXiangShowingObject.setCid(crsprofile.getContentId());
			  	         caiXiangShowingObject.setUrl(url);		  	         
			  	         caiXiangShowingObject.setDescription(description);
			  	         caiXiangShowingObject.setShow_method("3");
			  	         caiXiangShowingObject.setIscurrent("1");
			  	         caiXiangShowingObject.setUid(uid);
			  	         caiXiangShowingObject.setThum_url(crsprofile.getPosterUrl());
			  	     
			  	      if(crsprofile.getCrsType().equals("1"))
			  	    	 caiXiangShowingObject.setIsgif("1");
			  	      else
			  	    	caiXiangShowingObject.setIsgif("0");
					  	      
			  	         
			  	        // The insert retires the earlier current row, so after success this row is
			  	        // the uid's only current display.
			  	        Boolean isSuccessed = insertAllShowing(context, caiXiangShowingObject);
		  	        
		  	       if(isSuccessed)
		  	         {
		  	        	result = new ResultEntity(ResultCode.SUCCEED,"所有人自展示成功");
		  	    	  	PrintLog.i(TAG, "所有人自展示成功");		  	    	  				  	    	
		  	         }
			    	   else
			    	   {
			    		   result = new ResultEntity(ResultCode.ERROR,"所有人自展示失败");
			    		   PrintLog.i(TAG, "insertLocalALlSinceShow失败");
			    	   }
					 }
					 else
					 {
						 result = new ResultEntity(ResultCode.ERROR,"所有人自展示失败");
			    		 PrintLog.i(TAG, "isDownLoadThumFinish失败");
					 }
				  }
			        else
			         {
			    	      result = new ResultEntity(ResultCode.ERROR,"所有人自展示失败");
			    	      PrintLog.i(TAG, "isDownLoadThumFinish失败");
			         }
			 }catch(Exception e)
			 {
				  PrintLog.i(TAG, "程序异常");
				  // Any exception, such as a null crsprofile, gives the failure result; the
				  // exception itself is not logged.
				  result = new ResultEntity(ResultCode.ERROR,"所有人自展示失败");
			 }
	
	    	return result;
	    }
		
     public Boolean insertAllShowing(Context context,CaiXiangShowingObject caiXiangShowingObject)
    {
    	Boolean result = false;
    	// The number is not required here because an everyone-display row has none; isgif is
    	// checked in its place.
    	if(caiXiangShowingObject==null||caiXiangShowingObject.getCid()==null||caiXiangShowingObject.getDescription()==null||caiXiangShowingObject.getUid()==null||caiXiangShowingObject.getUrl()==null||caiXiangShowingObject.getThum_url()==null||caiXiangShowingObject.getIsgif()==null)
    	{
    	  	PrintLog.i(TAG, "caiXiangShowingObject失败");
    		return false;
    	}
    	// The order matters. Rows for this cid in states 3 or 4 are removed first so the content
    	// is not stored twice. Next, any other current row is moved to state 4. Only then is the
    	// new row inserted as current.
    	deleteShowingByCid(context, caiXiangShowingObject.getUid(), caiXiangShowingObject.getCid());
    	retireCurrentShowing(context, caiXiangShowingObject.getUid());
    	CaiXiangSinceShowingStrategy CaiXiangSinceShowingStrategy = new CaiXiangSinceShowingStrategy(
 				context);
 		 DBContext<CaiXiangShowingObject> dbContext = new DBContext<CaiXiangShowingObject>(
 				CaiXiangSinceShowingStrategy);
 		 // Returns whatever DBContext.insert reports; the earlier delete and retire results do not
 		 // affect it.
 		 result = dbContext.insert(caiXiangShowingObject);   	
 		 PrintLog.i(TAG, "caiXiangShowingObject失败");
    	
       return result;
     }
     private Boolean retireCurrentShowing(Context context,String uid)
     {
    	 Boolean result = false;
    	 // Returns false for a null context or a null or empty uid, without touching the table.
    	 if(context==null||uid==null||uid.equals(""))
    		 return result;
    	 String updatewhere = "uid=? and show_method=?  ";
    	 // Matches every row of the uid in state 3 and moves it to the retired state 4 with
    	 // iscurrent 0. The result is true only when at least one row changed.
    	 String[] updateselectionArgs = {SecretUtils.encryptMode(uid),"3"};
    	 ContentValues  mContentValues = new ContentValues();
    	 mContentValues.put("show_method", 4);
    	 mContentValues.put("iscurrent", 0);
    	 CaiXiangSinceShowingStrategy CaiXiangSinceShowingStrategy = new CaiXiangSinceShowingStrategy(
  				context);
  		 DBContext<CaiXiangShowingObject> dbContext = new DBContext<CaiXiangShowingObject>(
  				CaiXiangSinceShowingStrategy);
  		 int updateUri = dbContext.update(mContentValues,updatewhere,updateselectionArgs);
  		 if(updateUri>0)
  			 result = true;
  		 else
  			 result = false;
    	
    	 
		return result;
    	 
     }
     
     /**
      * 启用当前展示
     * @param context
     * @param uid
     * @param cid
     * @return
     */
    public Boolean activateShowing(Context context,String clientid, String clientKey,String uid,String cid)
     {
    	 // Returns false at once for a null context, or for a null or empty uid or cid.
    	 Boolean result = false;
    	   if(context==null||uid==null||uid.equals("")||cid==null||cid.equals(""))
    		   return false;
    	 // The uid's current row is retired before the target row is promoted. If cid has no
    	 // retired row, the update below changes nothing and false is returned, but the earlier
    	 // current row stays retired.
    	 retireCurrentShowing(context, uid);
    	 String updatewhere = "uid=? and show_method=? and cid=? ";
    	 // Only a retired (state 4) row with this cid can be promoted. cid is matched as given,
    	 // while uid is converted with encryptMode.
    	 String[] updateselectionArgs = {SecretUtils.encryptMode(uid),"4",cid};
    	 ContentValues  mContentValues = new ContentValues();
    	 mContentValues.put("show_method", 3);
    	 mContentValues.put("iscurrent", 1);
    	 CaiXiangSinceShowingStrategy CaiXiangSinceShowingStrategy = new CaiXiangSinceShowingStrategy(
   				context);
   		 DBContext<CaiXiangShowingObject> dbContext = new DBContext<CaiXiangShowingObject>(
   				CaiXiangSinceShowingStrategy);
   		 int updateUri = dbContext.update(mContentValues,updatewhere,updateselectionArgs);
   		 if(updateUri>0)
   			 result = true;
   		 else
   			 result = false;
     	 
    	 
    	 return result;
     }
     /**
      * 关闭当前展示
      * @param context
      * @param uid
      * @param cid
      * @return
      */
     public Boolean deactivateShowing(Context context,String clientid, String clientKey,String uid,String cid)
     {
    	 Boolean result = false;
    	 // Returns false for a null context, or for a null or empty uid or cid.
    	 if(context==null||uid==null||uid.equals("")||cid==null||cid.equals(""))
    		 return result;
    	 String updatewhere = "uid=? and show_method=? and cid=? ";
    	 // Only moves the cid's row if it is currently shown (state 3), so a retired or unknown
    	 // cid gives false. Unlike activateShowing, no other row is touched.
    	 String[] updateselectionArgs = {SecretUtils.encryptMode(uid),"3",cid};
    	 ContentValues  mContentValues = new ContentValues();
    	 mContentValues.put("show_method", 4);
    	 mContentValues.put("iscurrent", 0);
    	 CaiXiangSinceShowingStrategy CaiXiangSinceShowingStrategy = new CaiXiangSinceShowingStrategy(
   				context);
   		 DBContext<CaiXiangShowingObject> dbContext = new DBContext<CaiXiangShowingObject>(
   				CaiXiangSinceShowingStrategy);
   		 int updateUri = dbContext.update(mContentValues,updatewhere,updateselectionArgs);
   		 if(updateUri>0)
   			 result = true;
   		 else
   			 result = false;
       	 
		return result;
     }
     
      public ArrayList<String> getGroupMembers(Context context, String clientid, String clientKey,String uid,String groupid)
     {
    	 // Never returns null. A null or empty uid, or any exception, yields the list as filled so
    	 // far, which is empty before the loop.
    	 ArrayList<String > mGroupMembers = new ArrayList<String>();
	   	
    	   if(uid==null||uid.equals(""))
    		      return mGroupMembers;
    	  try{
    		    CaiXiangGroupShowingStrategy CaiXiangSinceShowingStrategy = new CaiXiangGroupShowingStrategy(
    				context);
            		 DBContext<CaiXiangShowingObject> dbContext = new DBContext<CaiXiangShowingObject>(
            				CaiXiangSinceShowingStrategy);
            		 String select = " show_method=? and uid=? and gid=?";
            		 // Rows come back newest first by autoid, so numbers appear in reverse insert
            		 // order.
            		 String orderby = " autoid desc";
            		 // show_method is fixed to "2". groupid is matched as given, while uid is
            		 // converted with encryptMode.
            		 ArrayList<CaiXiangShowingObject> currentList = dbContext.getListByFilter(select, new String[]{"2",SecretUtils.encryptMode(uid),groupid}, orderby);
		    	
		    	   if(null != currentList && currentList.size()> 0)
		    	   {		    		   
		    		   PrintLog.i(TAG, "currentList==="+currentList.size());
		    		   for(int i=0;i<currentList.size();i++)
		    		   {
		    			    mGroupMembers.add(currentList.get(i).getMissdn());
		    		   }
		    	  }
		    	   return mGroupMembers;		    	  
    	  	}catch (Exception e) 
    	  	{
	    	          e.printStackTrace();
                 }
    	   return mGroupMembers;
    	  
    	 
     }
    /**
     * 删除本地表中指定cid展示记录
     * @param cotnext
     * @param uid
     * @param cid
     */
    public Boolean deleteShowingByCid(Context cotnext,String uid,String cid)
    {
    	Boolean result = false;
    	// Returns false for a null context, or for a null or empty uid or cid.
    	if(cotnext==null||uid==null||uid.equals("")||cid==null||cid.equals(""))
    	{
    		return result;
    	}
		 // Deletes only everyone-display rows (states 3 and 4) for the cid. Frequent-contact and
		 // group rows with the same cid are left in place.
		 String where = "cid=? and uid=? and (show_method=? or show_method=? ) ";

    	CaiXiangSinceShowingStrategy CaiXiangSinceShowingStrategy= new CaiXiangSinceShowingStrategy(cotnext);
    	DBContext<CaiXiangShowingObject> dbContext = new DBContext<CaiXiangShowingObject>(CaiXiangSinceShowingStrategy);
    	int delRow = dbContext.delete(where,new String[]{cid,SecretUtils.encryptMode(uid),"3","4"});
    	if(delRow>0)
    		  result = true;
    	else
    		  result = false;
    	
    	return result;
    }
        
    /**
	 * 盒信息设置接口
	 * 将box、描述信息提交到服务端
	 * @param uid
	 * @param password
	 * @param loginMode
	 * @param boxId
	 * @param phoneList
	 * @param tunnelCode
	 * @param digiBoxNo
	 * @param mode
	 * @param serverAddress
	 * @return
	 */
	public ResultEntity postBoxSetup(String uid, String password,
			String loginMode, String boxId,
			ArrayList<String> phoneList,String tunnelCode,
			String digiBoxNo, String mode,int serverAddress,Context context,String clientid, String clientKey) {
		
		// Uses the same request and reply handling as postContentSetup, with the box id in the
		// URL.
		ResultEntity result = null;
		HttpRequester httpRestClientUtil ;
		try {
			// tunnelCode and digiBoxNo are passed in the positions that postContentSetup uses for
			// the content and the description.
			String xmlContent = SettingMobile.getRelevanceRequest(phoneList, tunnelCode, digiBoxNo);
			String url = UrlBuilder.getSetupBoxUrl(uid,boxId, mode, serverAddress);
			// Only the URL is logged here, not the XML body.
			PrintLog.i(TAG, "postSetupBox()===" + url);
			
			HashMap<String, String> mHashMap = HttpHeaderBuilder
					.getInstance().buildHeaders(uid,
							Signature.getSignature(password, loginMode, uid,
									"POST"), "",
									"application/xml", "", "", loginMode,
									serverAddress, context, clientid, clientKey);

			httpRestClientUtil = new HttpRequester(context);
			List<String> resultValue = httpRestClientUtil.doPostXml(xmlContent, url,
					mHashMap);
			
			if (resultValue != null && resultValue.size() > 0) {
				PrintLog.i(TAG, "postSetupBox()===" + resultValue.toString());
				// Success needs status "200", a non-empty body and resultCode "0". Other replies
				// become ERROR or SAXXMLEXCEPTION, as in postContentSetup.
				if (resultValue.get(0).equals("200")) {
					if(resultValue.size()>1&&!resultValue.get(1).equals("")){
						try{
							Result resultcall = (Result) saxObject(
									Result.class, resultValue.get(1),
									new Result());
							if (resultcall != null && resultcall.resultCode != null
									&& !resultcall.resultCode.equals("")
									&& resultcall.resultCode.equals("0")) {
								result = new ResultEntity(ResultCode.SUCCEED,resultcall.resultText);
							} else {
								String text="";
								if(resultcall!=null&&resultcall.resultText!=null&&!resultcall.resultText.equals("")){
									text=resultcall.resultText;
								}
								result = new ResultEntity(
										ResultCode.ERROR, text);

							}
						}catch(Exception e){
							result = new ResultEntity(ResultCode.SAXXMLEXCEPTION, "xml解析异常");
						}
				    }else{
				    	ErrorXMLException error = buildErrorResponse(resultValue);
						result = new ResultEntity(ResultCode.ERROR, error.getText());
				    }
				} else {
					ErrorXMLException error = buildErrorResponse(resultValue);
					result = new ResultEntity(ResultCode.ERROR, error.getText());
				}
			} else {
				ErrorXMLException error = buildErrorResponse(resultValue);
				result = new ResultEntity(ResultCode.ERROR, error.getText());
			}
		}catch (ErrorCodeException ex) {
			result = new ResultEntity(ex.getErrorCode(), ex.getMessage());
		}

		return result;
	}
  
    
	
}
