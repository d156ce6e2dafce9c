/*
 * Resolves phone numbers to display text: a region label from a local lookup file, a service
 * label, or a contact's name and photo from the system contacts provider. Raw numbers are first
 * cleaned by numberHandle and numberJudge, then looked up. getNumberType uses getArea, which
 * copies the lookup file out of the app assets on first use and hands the search to TelAreaUtil.
 * getContactsName and getContactName query the contacts provider through getSelectContractInfo and
 * getSelectList. getDefaultShowUrl copies a bundled image to the same directory the same way.
 */
package com.melvenia.control.util.mobile;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;

import com.melvenia.control.bean.ContactInfo;
import com.melvenia.control.util.client.Setting;
import com.melvenia.control.util.file.FileManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CallNumberHandleUtils {
	/**
	 * Comma-separated lists of three-digit prefixes; each entry is three digits, so a digit-only
	 * three-character prefix can only match a whole entry through String.contains.
	 */
	public static String dianxin = "133,153,180,181,189";
	public static String yidong = "134,135,136,137,138,139,147,150,151,152,157,158,159,187,188,182,183";
	public static String liantong = "130,131,132,145,154,155,156,185,186";
	public static final String AREADATA = "tel.bin";
	public static final String DEFAULTSHOW = "default_show_small.jpg";
	/**
	 * Read once at class load; getArea and getDefaultShowUrl append file names straight onto it,
	 * so it must end with a path separator.
	 */
	public static final String DATABASE_PATH =  FileManager.getDownLoadImagePath();
	/**
	 * 电话号码字符处理
	 * @param num
	 * @return String
	 * 
	 */
	public static String numberHandle(String num){
		// Removes separators and dial characters, so "138-1234 5678" becomes "13812345678"; num
		// must not be null.
		return num.replace("-", "").replace(",","").replace(";","").replace("*","").replace("#","").replace("P","").replace("W","").replace("p","").replace("w","").replace(" ", "").trim();
	}
	
	  
    /** 
     * 判断电话号码是否加上了（+86 12593 17951） 
     * @param num
     * @return String
     * 
     */  
	public static String numberJudge(String num){
		// A prefix is stripped only when the number is longer than 11 characters, and at most one
		// is removed. "8613812345678" (13 chars) loses "86". "+8613812345678" fails the "86" test
		// on "+8" and then loses "+86". A null or empty number comes back unchanged.
		if(num != null && !num.equals("") && num.length() > 11 && num.substring(0, 2).equals("86")){
			num = num.substring(2);
		}else if(num != null && !num.equals("") && num.length() > 11 && num.substring(0, 3).equals("+86")){
			num = num.substring(3);
		}else if(num != null && !num.equals("") && num.length() > 11 && num.substring(0, 5).equals("12593")){
			num = num.substring(5);
		}else if(num != null && !num.equals("") && num.length() > 11 && num.substring(0, 5).equals("17951")){
			num = num.substring(5);
		}
		return num;
	}
	
	/**
     * 根据电话号码得到客服的名称
	 * @param ctx
	 * @param num
	 * @return String
	 */
	public static String getKeFu(Context ctx,String num){
		String gushudiname ="";
		// Exact matches only; any other short number gets the unknown-region label.
		if(num.equals("10086")){
			gushudiname = "中国移动客服";
		}else if(num.equals("10010")){
			gushudiname = "中国联通客服";
		}else if(num.equals("10000")){
			gushudiname = "中国电信客服";
		}else{
			gushudiname = "未知归属地";
		}
		return gushudiname;
	}
	
	/**
     * 根据电话号码得到归属地名称
	 * @param ctx
	 * @param num
	 * @return String
	 */
	public static String getNumberType(Context ctx,String num){
		String gushudiname ="";
		// Numbers under 7 characters are treated as service numbers and never reach the lookup
		// file.
		if(num != null && num.length() < 7){
			gushudiname = getKeFu(ctx ,num);
		}else{
			// For example "13312345678" gives "133", which is found in dianxin. The lists are
			// checked in the order dianxin, liantong, yidong.
			String type_y = (num).substring(0,3);
			if(dianxin.contains(type_y)){
				type_y = "电信";
			}else if(liantong.contains(type_y)){
				type_y = "联通";
			}else if(yidong.contains(type_y)){
				type_y = "移动";
			}else{
				type_y = "";
			}
			// The prefix label is used only as the fallback when the area lookup returns null.
			gushudiname = getArea(ctx ,num, DATABASE_PATH, AREADATA);
			if(gushudiname == null){
				gushudiname = "中国" + type_y;
			}
		}
		return gushudiname;
	}
	
	/** 
     * 根据电话号码查询归属地，号码库文件不存在时先从assets复制
     * @param ctx
     * @param num
     * @param filesDirname
     * @param fileName
     * @return String
     * 
     */  
	public static String getArea(Context ctx,String num,String  filesDirname,String fileName){    
        InputStream is = null;   
        FileOutputStream fos = null;    
        try{    
            // The file path is a plain concatenation, so filesDirname needs a trailing separator;
            // the search itself is given the directory.
            String dbfile = filesDirname + fileName;    
            File dir = new File(filesDirname);    
            //文件存在检查    
            if(!dir.exists()){    
                // mkdir creates only the last directory level; if a parent is missing, opening the
                // output stream fails and the method returns null.
                dir.mkdir();    
            }    
            File file = new File(dbfile);    
            // The asset is copied only once; later calls reuse the existing file.
            if(!file.exists()){    
                is = ctx.getAssets().open(fileName);    
                fos = new FileOutputStream(dbfile);    
                byte[] buffer = new byte[8192];    
                int count = 0;    
                //开始复制号码库文件   
                while((count = is.read(buffer)) > 0){    
                    fos.write(buffer, 0, count);    
                }    
                fos.close();    
                is.close();    
            }    
            return TelAreaUtil.getInstance().searchTel(filesDirname, num);
        }catch(Exception e){    
            e.printStackTrace();    
        }finally{    

            // Closes the streams on every path, including when the copy stopped part way.
            if(fos != null){ 
            	try {
            		fos.close();    
				} catch (IOException e) {
					e.printStackTrace();
				}  	
            }    
            if(is != null){    
                try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}    
            }    
        }    
        return null;
	}
	
	/**
	 * 得到联系人的姓名和头像
	 * @param phoneNum
	 * @param context
	 * @return ContactInfo
	 */
	public static ContactInfo getContactsName(String phoneNum,Context context){
		ContactInfo mContactInfo = new ContactInfo();
        // Null, empty or the unknown-number placeholder yields a placeholder ContactInfo without
        // querying contacts.
        if (phoneNum == null || phoneNum.equals("") || phoneNum.equals("未知号码")) {
            mContactInfo.contactname = "未知号码";
            mContactInfo.contactnum = "未知号码";
            mContactInfo.photoBit = null;
        } else {  
	       	try{ 
	       		// The three service numbers are shown as their own name and get no photo.
	       		if(phoneNum.equals("10086") || phoneNum.equals("10000") || phoneNum.equals("10010")){
	           		mContactInfo.contactname = phoneNum;
	           		mContactInfo.contactnum = phoneNum;
	           		mContactInfo.photoBit = null;
	       		}else{
		    		// The prefix is stripped before the query, and that stripped number becomes
		    		// contactnum, replacing whatever getSelectContractInfo set.
		    		phoneNum = CallNumberHandleUtils.numberJudge(phoneNum);
		        	mContactInfo = getSelectContractInfo(context, phoneNum);
		       		mContactInfo.contactnum = phoneNum;
	       		}
	    	}catch(Exception e){
	    		e.printStackTrace();
	    	}
       }
	   return  mContactInfo;   
	}
	
	/**
	 * 得到联系人的姓名（名单详情）
	 * @param phoneNum
	 * @param context
	 * @return String
	 */
	public static String getContactName(String phoneNum,Context context){
		String contactName ="";
		// getSelectList leaves contactname null when nothing matches, so this falls back to
		// showing the number itself.
		ContactInfo mContactInfo = getSelectList(context, phoneNum);
    	if(mContactInfo != null && mContactInfo.contactname != null && !mContactInfo.contactname.equals("")){
    		contactName = mContactInfo.contactname;
    	}else{
    		contactName = phoneNum;
    	}
	   return contactName ;   
	}
	
	/**
	 * 联系人姓名和头像（过滤号码中的空格、横线和括号），查不到时返回陌生号码
	 * @param context
	 * @param phoneNum
	 * @return ContactInfo
	 */
	public static ContactInfo getSelectContractInfo(Context context,String phoneNum){
		ContactInfo mContactInfo = new ContactInfo();
		String seletion = "";
		String[] selectionArgs;
        if(phoneNum != null && phoneNum.length() >= 7 ){
        	// Spaces, hyphens and the two bracket characters (as SQLite hex literals) are removed
        	// from the stored number first. A number of 7 or more characters matches as a suffix
        	// ("%" + num), so a stored "+86 138-1234-5678" still matches "13812345678".
        	seletion = " replace(replace(replace(replace(data1,' ',''),'-',''),x'28',''),x'29','') like ? ";
        	selectionArgs = new String[]{"%" + phoneNum};
        }else{
        	// Short numbers must match the cleaned stored value exactly, so a suffix match cannot
        	// hit unrelated long numbers.
        	seletion = " replace(replace(replace(replace(data1,' ',''),'-',''),x'28',''),x'29','')= ? ";
        	selectionArgs = new String[]{String.valueOf(phoneNum)};
        }
	    // Column order matters: index 0 is the name, 1 the contact id and 2 the photo id, as read
	    // below.
	    String projection[] = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.CONTACT_ID,ContactsContract.CommonDataKinds.Phone.PHOTO_ID };
	    Cursor intellCursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, seletion, selectionArgs, null);
	    if (null != intellCursor) {
	        // Only the first matching row is used.
	        if (intellCursor.moveToNext()) { 
	            mContactInfo.contactname = intellCursor.getString(0);
	            // A photo id of 0 means no photo, so the photo stream is opened only when the id
	            // is positive.
	            if(intellCursor.getLong(2) > 0){
		            Uri contactPhoto = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, intellCursor.getLong(1));
		            InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(), contactPhoto);
		            mContactInfo.photoBit = BitmapFactory.decodeStream(input);
		            if(input != null){
		                try {input.close();} catch (IOException e) {e.printStackTrace();}
		            }
	            }
	        } 
	        intellCursor.close();
	    }
	    // An unmatched or empty name becomes the stranger label, so callers always get a non-empty
	    // name.
	    if(mContactInfo.contactname == null || (mContactInfo.contactname != null && mContactInfo.contactname.equals(""))){
	    	mContactInfo.contactname = "陌生号码";
	    }
	    return mContactInfo;
	}
	
	/**
	 * 联系人姓名和头像（过滤号码中的空格、横线和括号）
	 * @param context
	 * @param phoneNum
	 * @return ContactInfo
	 */
	public static ContactInfo getSelectList(Context context,String phoneNum){
		// Same query as getSelectContractInfo, but with no stranger fallback; contactname stays
		// null when nothing matches.
		ContactInfo mContactInfo = new ContactInfo();
		String seletion = "";
		String[] selectionArgs;
        if(phoneNum != null && phoneNum.length() >= 7 ){
        	seletion = " replace(replace(replace(replace(data1,' ',''),'-',''),x'28',''),x'29','') like ? ";
        	selectionArgs = new String[]{"%" + phoneNum};
        }else{
        	seletion = " replace(replace(replace(replace(data1,' ',''),'-',''),x'28',''),x'29','')= ? ";
        	selectionArgs = new String[]{String.valueOf(phoneNum)};
        }
	    String projection[] = { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.CONTACT_ID,ContactsContract.CommonDataKinds.Phone.PHOTO_ID };
	    Cursor intellCursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, seletion, selectionArgs, null);
	    if (null != intellCursor) {
	        if (intellCursor.moveToNext()) { 
	            mContactInfo.contactname = intellCursor.getString(0);
	            if(intellCursor.getLong(2) > 0){
		            Uri contactPhoto = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, intellCursor.getLong(1));
		            InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(), contactPhoto);
		            mContactInfo.photoBit = BitmapFactory.decodeStream(input);
		            if(input != null){
		                try {input.close();} catch (IOException e) {e.printStackTrace();}
		            }
	            }
	        } 
	        intellCursor.close();
	    }
	    return mContactInfo;
	}
	
	/**
	 * 得到默认秀图片的本地路径，不存在时先从assets复制
	 * @param ctx
	 * @return String
	 */
	public static String getDefaultShowUrl(Context ctx){    
        InputStream is = null;   
        FileOutputStream fos = null;    
        try{    
            // The destination name comes from Setting.getNameFromUrl, while the asset is opened
            // under DEFAULTSHOW itself.
            String dbfile = DATABASE_PATH + Setting.getNameFromUrl(DEFAULTSHOW);    
            File dir = new File(DATABASE_PATH);    
            //文件存在检查    
            if(!dir.exists()){    
                dir.mkdir();    
            }    
            File file = new File(dbfile);    
            // Copies the image only when it is not already on disk, then returns its path either
            // way.
            if(!file.exists()){    
                is = ctx.getAssets().open(DEFAULTSHOW);    
                fos = new FileOutputStream(dbfile);    
                byte[] buffer = new byte[8192];    
                int count = 0;    
                //开始复制图片文件   
                while((count = is.read(buffer)) > 0){    
                    fos.write(buffer, 0, count);    
                }    
                fos.close();    
                is.close();    
            }    
            return dbfile;
        }catch(Exception e){    
            e.printStackTrace();    
        }finally{    
            if(fos != null){    
                try {fos.close();} 
                catch (IOException e) {e.printStackTrace();}    
            }    
            if(is != null){    
                try{is.close();} 
                catch (IOException e) {e.printStackTrace();}    
            }    
        }    
        // Reached only after an exception, so callers get null instead of a path.
        return null;
	}
	
}
