/*
 * Gives the app one shared object for reaching a remote content service and a local database of
 * showing records. Most network methods follow the same path. They build a URL with UrlBuilder and
 * sign headers with Signature and HttpHeaderBuilder. Queries go out through requestServer, which
 * can answer from a FileUtil cache instead. Updates go through HttpRequester directly. Each reply
 * is a string list holding a status and an XML body; saxObject turns the body into a bean, and any
 * other outcome becomes a ResultUtil or ResultEntity error code. The local methods read or delete
 * showing rows through DBContext, matching the uid in its SecretUtils-encrypted form.
 */
package com.melvenia.control.dao;

import android.content.Context;

import com.melvenia.control.bean.BuddySettingsCRSList;
import com.melvenia.control.bean.BuyContentResult;
import com.melvenia.control.bean.CRSProfile;
import com.melvenia.control.bean.CaiXiangShowingObject;
import com.melvenia.control.bean.CaiyinSettingResource;
import com.melvenia.control.bean.CaiyinSettingResourceList;
import com.melvenia.control.bean.CaiyinSettingResult;
import com.melvenia.control.bean.ContentIdList;
import com.melvenia.control.bean.ContentResult;
import com.melvenia.control.bean.DIYContentResult;
import com.melvenia.control.bean.ErrorXMLException;
import com.melvenia.control.bean.MyDIYCRSList;
import com.melvenia.control.bean.MyFavoriteCRSList;
import com.melvenia.control.bean.MyPaidsCRSList;
import com.melvenia.control.bean.OperationResult;
import com.melvenia.control.bean.PhoneList;
import com.melvenia.control.bean.Result;
import com.melvenia.control.bean.RichScrnSettingObject;
import com.melvenia.control.bean.SettingIdList;
import com.melvenia.control.bean.SettingResult;
import com.melvenia.control.bean.ShowingCRS;
import com.melvenia.control.bean.ShowingCRSList;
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
import com.melvenia.control.util.client.ResultUtil;
import com.melvenia.control.util.encry.SecretUtils;
import com.melvenia.control.util.encry.Signature;
import com.melvenia.control.util.file.FileUtil;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Keeps no per-user state: credentials, server address, Context and client id and key arrive as
 * parameters on every call, so the single instance can be shared by any caller.
 */
public class CaiYinDataAccess {

    /**
     * Log tag for PrintLog in most methods; getBuddySettings logs under its own tag instead.
     */
    static final String TAG = "CaiYinSDK";
    /**
     * Must stay volatile for the double-checked locking in getInstance, so a thread that reads a
     * non-null reference also sees a fully built object.
     */
    private static volatile CaiYinDataAccess instance = null;

    /**
     * Double-checked locking. The outer check skips the lock once the instance exists. The inner
     * check, made while holding the class lock, stops two threads that both saw null from each
     * creating an instance.
     */
    public static CaiYinDataAccess getInstance() {
        if (instance == null) {
            synchronized (CaiYinDataAccess.class) {
                if (instance == null) {
                    instance = new CaiYinDataAccess();
                }
            }
        }
        return instance;
    }

    /**
     * Deserializes xml into target and returns it. A fresh XStream with a DOM driver is built on
     * every call, so no parser state is shared between calls or threads. XStream rejects any type
     * outside the permission list set up here. Malformed XML or a disallowed type throws. Every
     * caller catches that as a generic Exception and reports ResultCode.SAXXMLEXCEPTION.
     */
    public Object saxObject(Class<?> xmlClass, String xml, Object target) {
        XStream xstream = new XStream(new DomDriver());
        // Clears every permission first, so only the types added in the following lines can be
        // created from the XML.
        xstream.addPermission(NoTypePermission.NONE);
        // Null values and primitive fields are allowed so that empty elements and numeric or
        // boolean bean fields can be read.
        xstream.addPermission(NullPermission.NULL);
        xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
        // The beans keep their children in collections, such as the ArrayList in ShowingCRSList,
        // so these collection types and String must be allowed as well.
        xstream.allowTypes(new Class[] {
                String.class, ArrayList.class, LinkedList.class, HashMap.class
        });
        // Allows the requested bean class and any subclass of it.
        xstream.allowTypeHierarchy(xmlClass);
        String className = xmlClass.getName();
        int lastDot = className.lastIndexOf('.');
        // Opens the whole package of the bean and its subpackages. For example,
        // com.melvenia.control.bean.ShowingCRSList gives the pattern com.melvenia.control.bean.**,
        // which also covers nested beans such as ShowingCRS, CRSProfile and PhoneList. The lastDot
        // > 0 test skips a class with no package, because it would otherwise produce a pattern
        // that starts with a dot.
        if (lastDot > 0) {
            xstream.allowTypesByWildcard(new String[] {
                    className.substring(0, lastDot) + ".**"
            });
        }
        // Registers the XML element and field aliases declared by annotations on xmlClass; without
        // this step, element names would have to match Java class and field names.
        xstream.processAnnotations(xmlClass);
        // Fills the supplied target instead of creating a new root object, and returns that same
        // target.
        return xstream.fromXML(xml, target);

    }

    /**
     * Only builds the exception to carry a message; nothing here throws it. The text depends on
     * whether any reply arrived. A non-empty list (a non-200 status or an empty body) gets one
     * fixed message. A null or empty list (no reply at all) gets the other.
     */
    public ErrorXMLException buildErrorException(List<String> value) {
        ErrorXMLException error = new ErrorXMLException();
        if (value != null && value.size() > 0) {

            error.setText("关键时刻掉链子了,程序猿正在努力修补中!");
        } else {
            error.setText("咦，网络好像不给力，请稍后重试~");
        }

        return error;

    }

    /**
     * Query pattern shared by the list methods below. Build the URL, then fetch through
     * requestServer, which uses the cache when isLocal is true and a saved copy exists. A "200"
     * status with a non-empty body is parsed into the bean (SUCCEED). A parse failure gives
     * SAXXMLEXCEPTION. Every other reply gives ERROR with the buildErrorException text. An
     * ErrorCodeException raised while building or sending the request passes out its own code and
     * message.
     */
    public ResultUtil<MyPaidsCRSList> getMyPaidsList(String uid, String password, int offset,
            int range, String crstype, String loginMode, String seletDate, String dateRange,
            int serverAddress, Context context, String clientid, String clientKey, boolean isLocal) {
        try {
            String url = UrlBuilder.getPaidsUrl(uid, offset, range, crstype, seletDate, dateRange,
                    serverAddress);

            List<String> value = requestServer(uid, password, loginMode, serverAddress, url,
                    isLocal, context, clientid, clientKey);
            if (value != null && value.size() > 0) {
                PrintLog.i(TAG, "paids()==" + value.toString());
                // The size check runs before get(1) so a one-element reply such as ["404"] does
                // not throw; it falls through to ERROR. A reply of ["200", ""] also falls through,
                // and because that list is non-empty it gets the "reply received" error text.
                if (value.get(0).equals("200") && value.size() > 1 && !value.get(1).equals("")) {
                    try {
                        MyPaidsCRSList paidsList = (MyPaidsCRSList) saxObject(
                                MyPaidsCRSList.class, value.get(1).toString(), new MyPaidsCRSList());
                        return new ResultUtil<MyPaidsCRSList>(ResultCode.SUCCEED, "", paidsList);
                    } catch (Exception e) {
                        return new ResultUtil<MyPaidsCRSList>(ResultCode.SAXXMLEXCEPTION,
                                "xml解析异常", null);
                    }
                }
            }
            // Reached when there is no reply, when the status is not "200", or when the body is
            // missing or empty.
            ErrorXMLException error =buildErrorException(value)   ;
            return new ResultUtil<MyPaidsCRSList>(ResultCode.ERROR,error.getText(), null);

        } catch (ErrorCodeException e) {
            return new ResultUtil<MyPaidsCRSList>(e.getErrorCode(), e.getMessage(), null);
        }
    }

    /**
     * Same flow as getMyPaidsList, against the purchase-selection URL. Here offset and range are
     * passed to UrlBuilder as strings and there is no content-type filter.
     */
    public ResultUtil<BuyContentResult> getBuyContentList(String uid, String password,
            String loginMode, String offset, String range, String seletDate, String dateRange,
            int serverAddress, Context context, String clientid, String clientKey, boolean isLocal) {
        try {
            String url = UrlBuilder.getBuySelectUrl(uid, offset, range, seletDate, dateRange,
                    serverAddress);
            List<String> value = requestServer(uid, password, loginMode, serverAddress, url,
                    isLocal, context, clientid, clientKey);
            if (value != null && value.size() > 0) {
                PrintLog.i(TAG, "getBuySelect()==" + value.toString());
                if (value.get(0).equals("200") && value.size() > 1 && !value.get(1).equals("")) {
                    try {
                        BuyContentResult contentResult = (BuyContentResult) saxObject(
                                BuyContentResult.class, value.get(1).toString(),
                                new BuyContentResult());
                        return new ResultUtil<BuyContentResult>(ResultCode.SUCCEED, "", contentResult);
                    } catch (Exception e) {
                        return new ResultUtil<BuyContentResult>(ResultCode.SAXXMLEXCEPTION,
                                "xml解析异常", null);
                    }
                }
            }
            ErrorXMLException error =buildErrorException(value)   ;
            return new ResultUtil<BuyContentResult>(ResultCode.ERROR,error.getText(), null);

        } catch (ErrorCodeException e) {
            return new ResultUtil<BuyContentResult>(e.getErrorCode(), e.getMessage(), null);
        }

    }

    /**
     * Deletes purchased items by id. ContentIdList turns the id list into an XML body, which is
     * sent by PUT with a text/plain header set. This call never reads the cache. The deletion
     * counts as successful only when the parsed Result carries resultCode "0".
     */
    public ResultEntity deleteBuyContent(String uid, String password, String loginMode,
            ArrayList<String> delXml, int serverAddress, Context context, String clientid,
            String clientKey) {

        try {
            String contentXml = ContentIdList.getRelevanceRequest(delXml);
            String url = UrlBuilder.getBuyDeleteUrl(uid, serverAddress);

            PrintLog.i(TAG, "putBuyDelete()===" + url);
            // The verb passed to getSignature must be the verb actually sent, here PUT. Every
            // method in this class keeps that pairing.
            HashMap<String, String> mHashMap = HttpHeaderBuilder.getInstance().buildHeaders(uid,
                    Signature.getSignature(password, loginMode, uid, "PUT"), "", "text/plain", "",
                    "", loginMode, serverAddress, context, clientid, clientKey);
            // Marks this PUT as a delete operation; the other PUT-based deletes set the same
            // header, while deleteFriendSetting uses POST and omits it.
            mHashMap.put("x-use-as-delete-method", "true");
            HttpRequester httpRestClientUtil = new HttpRequester(context);

            List<String> value = httpRestClientUtil
                    .doPutXml(contentXml, url, null, mHashMap);

            if (value != null && value.size() > 0) {
                PrintLog.i(TAG, "putBuyDelete()===" + value.toString());
                if (value.get(0).equals("200") && value.size() > 1 && !value.get(1).equals("")) {
                    try {
                        Result profileResult = (Result) saxObject(Result.class, value.get(1),
                                new Result());
                        // Worked cases: resultCode "0" with text "ok" returns SUCCEED with "ok".
                        // Code "5" with text "busy" returns ERROR with "busy". A null code, or a
                        // null Result, returns ERROR with an empty message.
                        if (profileResult != null && profileResult.resultCode != null
                                && !profileResult.resultCode.equals("")
                                && profileResult.resultCode.equals("0")) {
                            return new ResultEntity(ResultCode.SUCCEED, profileResult.resultText);
                        } else {
                            return new ResultEntity(ResultCode.ERROR,
                                    (profileResult != null && profileResult.resultText != null && !profileResult.resultText
                                            .equals("")) ? profileResult.resultText : "");
                        }
                    } catch (Exception e) {
                        return new ResultEntity(ResultCode.SAXXMLEXCEPTION, "xml解析异常");
                    }
                }
            }
            ErrorXMLException error =buildErrorException(value)   ;
            return new ResultEntity(ResultCode.ERROR,error.getText());
        } catch (ErrorCodeException e) {
            return new ResultEntity(e.getErrorCode(), e.getMessage());
        }

    }

    /**
     * Deletes repository entries of one category. Unlike the other deletes, the caller supplies
     * the finished XML body, which is sent as application/xml. The reply is parsed as an
     * OperationResult through getCode and getText rather than a Result.
     */
    public ResultEntity deleteMultipleContent(String uid, String password,
            String repository_category, String xml_content, String loginMode, int serverAddress,
            Context context, String clientid, String clientKey){
        try {
            String url = UrlBuilder.getRepositoryDeleteUrl(uid, repository_category,
                    serverAddress);
            HashMap<String, String> mHashMap = HttpHeaderBuilder.getInstance().buildHeaders(uid,
                    Signature.getSignature(password, loginMode, uid, "PUT"), "",
                    "application/xml", "", "", loginMode, serverAddress, context, clientid,
                    clientKey);
            mHashMap.put("x-use-as-delete-method", "true");
            // xml_content must not be null, because this log line dereferences it before any
            // request is sent.
            PrintLog.i(TAG, "deleteMul()==" + url+ mHashMap.keySet().toString()+xml_content.toString());
            HttpRequester httpRestClientUtil = new HttpRequester(context);
            // 发送http put 请求
            List<String> value = httpRestClientUtil
                    .doPutXml(xml_content, url, null, mHashMap);
            if (value != null && value.size() > 0) {
                PrintLog.i(TAG, "deleteMul()==" + value.toString());
                if (value.get(0).equals("200") &&value.size() > 1 && !value.get(1).equals("")) {
                    try {
                        OperationResult operationResult = (OperationResult) saxObject(
                                OperationResult.class, value.get(1).toString(),
                                new OperationResult());
                        // Success requires the code to be exactly "0"; any other code returns
                        // ERROR carrying the server text, or an empty string when there is no
                        // text.
                        if (operationResult != null && operationResult.getCode() != null
                                && !operationResult.getCode().equals("")
                                && operationResult.getCode().equals("0")) {
                            return new ResultEntity(ResultCode.SUCCEED, operationResult.getText());
                        } else {

                            return new ResultEntity(ResultCode.ERROR,
                                    (operationResult != null && operationResult.getText() != null && !operationResult.getText()
                                            .equals("")) ? operationResult.getText() : "");
                        }
                    } catch (Exception e) {
                        return new ResultEntity(ResultCode.SAXXMLEXCEPTION, "xml解析异常");
                    }
                }
            }

            ErrorXMLException error =buildErrorException(value)   ;
            return new ResultEntity(ResultCode.ERROR,error.getText());
        } catch (ErrorCodeException e) {
            return new ResultEntity(e.getErrorCode(), e.getMessage());
        }

    }

    /**
     * Same query flow as getMyPaidsList for the DIY repository. The offset and range are ints and
     * there is no type filter.
     */
    public ResultUtil<MyDIYCRSList> getMyDiyList(String uid, String password, int offset,
            int range, String loginMode, String seletDate, String dateRange, int serverAddress,
            Context context, String clientid, String clientKey, boolean isLocal){
        try {
            String url = UrlBuilder.getDiyRepositoryUrl(uid, offset, range, seletDate, dateRange,
                    serverAddress);
            List<String> value = requestServer(uid, password, loginMode, serverAddress, url,
                    isLocal, context, clientid, clientKey);

            if (value != null && value.size() > 0) {
                PrintLog.i(TAG, "diy()==" + value.toString());
                if (value.get(0).equals("200") && value.size() > 1 && !value.get(1).equals("")) {
                    try {
                        MyDIYCRSList diyList = (MyDIYCRSList) saxObject(MyDIYCRSList.class,
                                value.get(1).toString(), new MyDIYCRSList());
                        return new ResultUtil<MyDIYCRSList>(ResultCode.SUCCEED, "", diyList);
                    } catch (Exception e) {
                        return new ResultUtil<MyDIYCRSList>(ResultCode.SAXXMLEXCEPTION,
                                "xml解析异常", null);
                    }

                }
            }
            ErrorXMLException error =buildErrorException(value)   ;
            return new ResultUtil<MyDIYCRSList>(ResultCode.ERROR,error.getText(), null);

        } catch (ErrorCodeException e) {
            return new ResultUtil<MyDIYCRSList>(e.getErrorCode(), e.getMessage(), null);
        }

    }

    /**
     * Same query flow for DIY content selection, with offset and range passed to UrlBuilder as
     * strings.
     */
    public ResultUtil<DIYContentResult> getDiyContentList(String uid, String password,
            String loginMode, String offset, String range, String seletDate, String dateRange,
            int serverAddress, Context context, String clientid, String clientKey, boolean isLocal) {
        try {
            String url = UrlBuilder.getDiySelectUrl(uid, offset, range, seletDate, dateRange,
                    serverAddress);
            List<String> value = requestServer(uid, password, loginMode, serverAddress, url,
                    isLocal, context, clientid, clientKey);
            if (value != null && value.size() > 0) {
                PrintLog.i(TAG, "getContentDiySelect()==" + value.toString());
                if (value.get(0).equals("200") && value.size() > 1 && !value.get(1).equals("")) {
                    try {
                        DIYContentResult diyContentResult = (DIYContentResult) saxObject(
                                DIYContentResult.class, value.get(1).toString(),
                                new DIYContentResult());
                        return new ResultUtil<DIYContentResult>(ResultCode.SUCCEED, "", diyContentResult);
                    } catch (Exception e) {
                        return new ResultUtil<DIYContentResult>(ResultCode.SAXXMLEXCEPTION,
                                "xml解析异常", null);
                    }
                }
            }
            ErrorXMLException error =buildErrorException(value)   ;
            return new ResultUtil<DIYContentResult>(ResultCode.ERROR,error.getText(), null);

        } catch (ErrorCodeException e) {
            return new ResultUtil<DIYContentResult>(e.getErrorCode(), e.getMessage(), null);
        }

    }

    /**
     * Same flow as deleteBuyContent, but the id list is sent to the DIY delete URL.
     */
    public ResultEntity deleteDiyContent(String uid, String password, String loginMode,
            ArrayList<String> delXml, int serverAddress, Context context, String clientid,
            String clientKey){
        try {

            String contentXml = ContentIdList.getRelevanceRequest(delXml);
            String url = UrlBuilder.getDiyDeleteUrl(uid, serverAddress);

            PrintLog.i(TAG, "putContentDIYDelete()===" + url);
            HashMap<String, String> mHashMap = HttpHeaderBuilder.getInstance().buildHeaders(uid,
                    Signature.getSignature(password, loginMode, uid, "PUT"), "", "text/plain", "",
                    "", loginMode, serverAddress, context, clientid, clientKey);
            mHashMap.put("x-use-as-delete-method", "true");
            HttpRequester httpRestClientUtil = new HttpRequester(context);

            List<String> value = httpRestClientUtil
                    .doPutXml(contentXml, url, null, mHashMap);
            if (value != null && value.size() > 0) {
                PrintLog.i(TAG, "putContentDIYDelete()===" + value.toString());
                if (value.get(0).equals("200") && value.size() > 1 && !value.get(1).equals("")) {
                    try {
                        Result profileResult = (Result) saxObject(Result.class, value.get(1),
                                new Result());
                        if (profileResult != null && profileResult.resultCode != null
                                && !profileResult.resultCode.equals("")
                                && profileResult.resultCode.equals("0")) {
                            return new ResultEntity(ResultCode.SUCCEED, profileResult.resultText);
                        } else {
                            return new ResultEntity(ResultCode.ERROR,
                                    (profileResult != null && profileResult.resultText != null && !profileResult.resultText
                                            .equals("")) ? profileResult.resultText : "");
                        }
                    } catch (Exception e) {
                        return new ResultEntity(ResultCode.SAXXMLEXCEPTION, "xml解析异常");
                    }
                }
            }
            ErrorXMLException error =buildErrorException(value)   ;
            return new ResultEntity(ResultCode.ERROR,error.getText());
        } catch (ErrorCodeException e) {
            return new ResultEntity(e.getErrorCode(), e.getMessage());
        }

    }

    /**
     * Picks the screen content to show for the number missdn. It always requests showing category
     * "2" and passes true for the cache flag, so a saved copy of that list is used when one
     * exists. The loop skips showings with no PhoneList. A showing whose buddy list is missing or
     * empty is returned at once. Otherwise only the first buddy is compared with missdn. The
     * result holds just the chosen URL and the content type.
     */
    public ResultUtil<RichScrnSettingObject> findRichScreenSetting(String uid, String password,
            String loginMode, String missdn, String mode, String offset, String range,
            int serverAddress, Context context, String clientid, String clientKey, boolean isLocal) {
        // The list result is checked right after this call; a failed lookup hands its code and
        // message back unchanged through the else branch.
        ResultUtil<ShowingCRSList> re = getShowingList(uid, "2", mode, offset, range,
                password, loginMode, serverAddress, context, clientid, clientKey, true);
        if (re != null && re.isSuccessed()) {
            ShowingCRSList showingCRSList = (ShowingCRSList) re.getAttachObj();
            if (showingCRSList != null) {
                ArrayList<ShowingCRS> list = showingCRSList.showingCRSList;
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        ShowingCRS showingCRS = list.get(i);
                        PhoneList phoneList = showingCRS.getBuddies();
                        if (phoneList != null) {
                            ArrayList<String> phonelist = phoneList.getMsisdnlist();

                            if (phonelist != null && phonelist.size() > 0) {
                                // Only position 0 of the buddy list is compared. A caller listed
                                // second in a showing's buddies does not match here, unlike in
                                // findShowingByMobile.
                                String friendUid = phonelist.get(0);
                            
                                // missdn must not be null, because equals is called on it. A null
                                // first buddy fails the test and reaches the break below, which
                                // ends the search.
                                if (friendUid != null && missdn.equals(friendUid)) {
                                    CRSProfile cRSProfile = showingCRS.cRSProfile;
                                    // cRSProfile and its crsType must be present; the string
                                    // comparison below dereferences crsType.
                                    String crsType = cRSProfile.getCrsType();
                                    String url;
                                    // Type "3" takes its URL from getSourceUrl; every other type,
                                    // including an empty one, takes getHiFiUrl.
                                    if (crsType.equals("3")) {
                                        url = cRSProfile.getSourceUrl();
                                    } else {
                                        url = cRSProfile.getHiFiUrl();
                                    }
                                    RichScrnSettingObject  richScrnSettingObject=new RichScrnSettingObject();                         
                                    richScrnSettingObject.setLocalThumUrl(url); 
                                    richScrnSettingObject.setType(crsType);
                                    return new ResultUtil<RichScrnSettingObject>(ResultCode.SUCCEED, "",richScrnSettingObject);
                                } else {
                                    // only the first showing with buddies is examined
                                    break;
                                }
                            }else{
                                // Reached when a showing has a PhoneList with no numbers. Such a
                                // showing is returned for any missdn. For example, with showings
                                // [A (no PhoneList), B (empty list)], A is skipped and B is
                                // returned.
                                CRSProfile cRSProfile = showingCRS.cRSProfile;
                                String crsType = cRSProfile.getCrsType();
                                String url;
                                if (crsType.equals("3")) {
                                    url = cRSProfile.getSourceUrl();
                                } else {
                                    url = cRSProfile.getHiFiUrl();
                                }
                                RichScrnSettingObject  richScrnSettingObject=new RichScrnSettingObject();                         
                                richScrnSettingObject.setLocalThumUrl(url); 
                                richScrnSettingObject.setType(crsType);
                                return new ResultUtil<RichScrnSettingObject>(ResultCode.SUCCEED, "",richScrnSettingObject);
                            }

                        }
                    }
                }
            }
        } else {
            return new ResultUtil<RichScrnSettingObject>(re.getResCode(), re.getResMsg(), null);
        }
        // Reached when the list is null or empty, every showing lacked a PhoneList, or the first
        // buddy checked did not match and ended the loop.
        return new ResultUtil<RichScrnSettingObject>(ResultCode.FILENOTFOUND, "本地文件未找到", null);
    }

    /**
     * Deletes one showing setting. The content id and the buddy numbers go into the URL, so the
     * request has no body and is sent with doPut. Success is read from a SettingResult code of
     * exactly "0". showingCRS and its cRSProfile must not be null; both are dereferenced before
     * the try block can turn anything into a result.
     */
    public ResultEntity deleteShowing(String uid, String password, ShowingCRS showingCRS,
            String showcategory, String mode, String loginMode, int serverAddress, Context context,
            String clientid, String clientKey){
        try {
            String cid = showingCRS.getcRSProfile().getContentId();
            ArrayList<String> mMissdnList = showingCRS.getBuddies() == null ? null
                    : showingCRS.getBuddies().getMsisdnlist();
            // Joins the buddy numbers with commas after removing spaces. For example, ["12 34",
            // "56"] becomes "1234,56". With no buddies the string stays empty and is still passed
            // to UrlBuilder.
            StringBuilder buddies = new StringBuilder();
            if (mMissdnList != null && mMissdnList.size() > 0) {
                for (int i = 0; i < mMissdnList.size(); i++) {
                    // The first element is appended without a leading comma, so the joined string
                    // never starts or ends with a separator.
                    if (i == 0) {
                        buddies.append(mMissdnList.get(i).replace(" ", ""));
                    } else {
                        buddies.append("," + mMissdnList.get(i).replace(" ", ""));
                    }
                }
            }
            String url = UrlBuilder.getRepositorySettingsUrl(uid, cid, showcategory, mode,
                    buddies.toString(), serverAddress);
            PrintLog.i(TAG, "delShow()===" + url);
            HttpRequester httpRestClientUtil = new HttpRequester(context);
            HashMap<String, String> mHashMap = HttpHeaderBuilder.getInstance().buildHeaders(uid,
                    Signature.getSignature(password, loginMode, uid, "PUT"), "",
                    "application/xml", "", "", loginMode, serverAddress, context, clientid,
                    clientKey);
            mHashMap.put("x-use-as-delete-method", "true");
            PrintLog.i(TAG, "delShow()===" + mHashMap.keySet());
            // No body is sent; every parameter for the delete is already in the URL built above.
            List<String> value = httpRestClientUtil.doPut(url, null, mHashMap);
            if (value != null && value.size() > 0) {
                PrintLog.i(TAG, "delShow()===" + value.toString());
                if (value.get(0).equals("200") && value.size() > 1 && !value.get(1).equals("")) {
                    try {
                        SettingResult settingResult = (SettingResult) saxObject(SettingResult.class,
                                value.get(1), new SettingResult());
                        // Same rule as the other deletes: only code "0" is SUCCEED; any other or
                        // missing code gives ERROR with the server text or an empty string.
                        if (settingResult != null && settingResult.getCode() != null
                                && !settingResult.getCode().equals("")
                                && settingResult.getCode().equals("0")) {
                            return new ResultEntity(ResultCode.SUCCEED, settingResult.getText());

                        } else {
                            return new ResultEntity(ResultCode.ERROR,
                                    (settingResult != null && settingResult.getText() != null && !settingResult
                                            .getText().equals("")) ? settingResult.getText() : "");
                        }
                    } catch (Exception e) {
                        return new ResultEntity(ResultCode.SAXXMLEXCEPTION, "xml解析异常");
                    }

                }
            }
            ErrorXMLException error =buildErrorException(value)   ;
            return new ResultEntity(ResultCode.ERROR,error.getText());

        } catch (ErrorCodeException e) {
            return new ResultEntity(e.getErrorCode(), e.getMessage());
        }

    }

    /**
     * Standard query for the showing list. findRichScreenSetting calls it, and its result is also
     * the input that getFirstShowing and findShowingByMobile expect.
     */
    public ResultUtil<ShowingCRSList> getShowingList(String uid, String showcategory, String mode,
            String offset, String range, String password, String loginMode, int serverAddress,
            Context context, String clientid, String clientKey, boolean isLocal) {
        try {
            String url = UrlBuilder.getRepositoryShowUrl(uid, showcategory, mode, offset, range,
                    serverAddress);
            List<String> value = requestServer(uid, password, loginMode, serverAddress, url,
                    isLocal, context, clientid, clientKey);
            if (value != null && value.size() > 0) {
                PrintLog.i(TAG, "getShow()==" + value.toString());
                if (value.get(0).equals("200") && value.size() > 1 && !value.get(1).equals("")) {
                    try {
                        ShowingCRSList mShowingCRSList = (ShowingCRSList) saxObject(
                                ShowingCRSList.class, value.get(1).toString(),
                                new ShowingCRSList());
                        return new ResultUtil<ShowingCRSList>(ResultCode.SUCCEED, "", mShowingCRSList);
                    } catch (Exception e) {
                        return new ResultUtil<ShowingCRSList>(ResultCode.SAXXMLEXCEPTION,
                                "xml解析异常", null);
                    }
                }
            }
            ErrorXMLException error =buildErrorException(value)   ;
            return new ResultUtil<ShowingCRSList>(ResultCode.ERROR,error.getText(), null);

        } catch (ErrorCodeException e) {
            return new ResultUtil<ShowingCRSList>(e.getErrorCode(), e.getMessage(), null);
        }

    }

    /**
     * Takes a getShowingList result and returns its first entry without any network access. re
     * must not be null. A successful result with a missing list, an empty list or a null first
     * element gives DATANULL. A failed result passes its own code and message through.
     */
    public ResultUtil<ShowingCRS> getFirstShowing(ResultUtil<ShowingCRSList> re){
        if (re != null && re.isSuccessed()) {
            ShowingCRSList showingCRSList = (ShowingCRSList) re.getAttachObj();
            if (showingCRSList != null) {
                ArrayList<ShowingCRS> mShowingCRSList = showingCRSList.showingCRSList;
                if (mShowingCRSList != null && mShowingCRSList.size() > 0) {
                    ShowingCRS showingCRS = mShowingCRSList.get(0);
                    if (showingCRS != null) {
                        return new ResultUtil<ShowingCRS>(ResultCode.SUCCEED, "", showingCRS);
                    }
                }
            }
            return new ResultUtil<ShowingCRS>(ResultCode.DATANULL,
                     "请求成功，但是没有数据" , null);
        } else {
            return new ResultUtil<ShowingCRS>(re.getResCode(), re.getResMsg(), null);
        }
    }

    /**
     * Looks through every buddy of every showing, in list order, and returns the first showing
     * that lists missdn. For example, with showings [A with buddies X and Y, B with Y] and missdn
     * Y, A is returned. re and missdn must be non-null. When nothing matches, the successful
     * lookup still comes back as DATANULL.
     */
    public ResultUtil<ShowingCRS> findShowingByMobile(ResultUtil<ShowingCRSList> re, String missdn){
        if (re != null && re.isSuccessed()) {
            ShowingCRSList showingCRSList = (ShowingCRSList) re.getAttachObj();
            if (showingCRSList != null) {
                ArrayList<ShowingCRS> list = showingCRSList.showingCRSList;
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        ShowingCRS showingCRS = list.get(i);
                        if (showingCRS != null) {
                            PhoneList phoneList = showingCRS.getBuddies();
                            if (phoneList != null) {
                                ArrayList<String> phonelist = phoneList.getMsisdnlist();
                                if (phonelist != null && phonelist.size() > 0) {
                                    for (int j = 0; j < phonelist.size(); j++) {
                                        String friendUid = phonelist.get(j);
                                           
                                        if (missdn.equals(friendUid)) {
                                            return new ResultUtil<ShowingCRS>(ResultCode.SUCCEED, "", showingCRS);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return new ResultUtil<ShowingCRS>(ResultCode.DATANULL,
                     "请求成功，但是没有数据" , null);
        } else {
            return new ResultUtil<ShowingCRS>(re.getResCode(), re.getResMsg(), null);
        }
    }

    /**
     * Query flow for user settings. When isLocal is false, the raw XML is also saved to the cache
     * and the thumbnail of each resource is fetched. When isLocal is true and the cache misses,
     * the network reply is parsed and returned but not saved, and no thumbnails are fetched. The
     * result object is built before these side steps.
     */
    public ResultUtil<CaiyinSettingResult> getUserSetting2(String uid, String password,
            String loginMode, String offset, String range, int serverAddress, Context context,
            String clientid, String clientKey, String mode, String showcategory,
            String friendMobile, boolean isLocal) {

        try {
            String url = UrlBuilder.getUserSettingUrl(uid, offset, range, mode, showcategory,
                    friendMobile, serverAddress, context);
            PrintLog.i(TAG, "getUserSetting()==" + url);
            List<String> value = requestServer(uid, password, loginMode, serverAddress, url,
                    isLocal, context, clientid, clientKey);

            if (value != null && value.size() > 0) {
                PrintLog.i(TAG, "getUserSetting()==" + value.toString());
                if (value.get(0).equals("200") && value.size() > 1 && !value.get(1).equals("")) {
                    try {
                        PrintLog.i(TAG, "开始解析xml");
                        CaiyinSettingResult diyContentResult = (CaiyinSettingResult) saxObject(
                                CaiyinSettingResult.class, value.get(1).toString(),
                                new CaiyinSettingResult());
                        ResultUtil<CaiyinSettingResult> result = new ResultUtil<CaiyinSettingResult>(ResultCode.SUCCEED, "",
                                diyContentResult);
                        if (!isLocal) {
                            PrintLog.i(TAG, "开始解析saveData");
                            // The cache key is the same URL string that requestServer later loads
                            // by, so a cached copy is found only if UrlBuilder produces an
                            // identical URL for the same arguments.
                            FileUtil.saveData(url, value.get(1));

                            if (diyContentResult != null) {
                                PrintLog.i(TAG, "diyContentResult != null");
                                CaiyinSettingResourceList caiyinSettingResourceList = diyContentResult
                                        .getmCaiyinSettingResourceList();
                                if (caiyinSettingResourceList != null) {
                                    PrintLog.i(TAG, "caiyinSettingResourceList != null");
                                    ArrayList<CaiyinSettingResource> list = caiyinSettingResourceList
                                            .getCaiyinSettingResourceList();
                                    if (list != null) {
                                        // Null profiles and null entries are skipped one by one,
                                        // so a single bad entry does not stop the thumbnails of
                                        // later entries.
                                        if (list.size() > 0) {
                                            PrintLog.i(TAG, "list != null");
                                            for (int i = 0; i < list.size(); i++) {
                                                CaiyinSettingResource caiyinSettingResource = list
                                                        .get(i);
                                                if (caiyinSettingResource != null) {
                                                    PrintLog.i(TAG, "caiyinSettingResource != null");
                                                    CRSProfile crsProfile = caiyinSettingResource
                                                            .getCrsProfile();
                                                    if (crsProfile != null) {
                                                        PrintLog.i(TAG, "开始保存缩略图");
                                                        String thumbUrl = crsProfile.getThumbUrl();
                                                        PrintLog.i(TAG, "缩略图网络地址：" + thumbUrl);

                                                        // A new task is created for each thumbnail. Its
                                                        // boolean outcome is only logged; a failed download
                                                        // does not change the returned result.
                                                        AsyncLoadImageTask asyncLoadImageTask = new AsyncLoadImageTask();

                                                        if (asyncLoadImageTask.downloadThumbFinish(thumbUrl)) {
                                                            PrintLog.i(TAG, "保存缩略图成功");
                                                        } else {

                                                            PrintLog.i(TAG, "保存缩略图失败");

                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        return result;
                    } catch (ErrorCodeException e) {
                        return new ResultUtil<CaiyinSettingResult>(e.getErrorCode(), e.getMessage(), null);
                    } catch (Exception e) {
                        return new ResultUtil<CaiyinSettingResult>(
                                ResultCode.SAXXMLEXCEPTION,
                                "xml解析异常", null);
                    }

                }
            }
            ErrorXMLException error =buildErrorException(value)   ;
            return new ResultUtil<CaiyinSettingResult>(ResultCode.ERROR,error.getText(), null);

        } catch (ErrorCodeException e) {
            return new ResultUtil<CaiyinSettingResult>(e.getErrorCode(), e.getMessage(), null);
        }

    }

    /**
     * Same flow as getUserSetting2, including saving the cache and fetching thumbnails when
     * isLocal is false, against the moment-selection URL with date filters.
     */
    public ResultUtil<CaiyinSettingResult> getSettingMomentSelect2(String uid, String password,
            String loginMode, String offset, String range, String seletDate, String dateRange,
            int serverAddress, Context context, String clientid, String clientKey, boolean isLocal) {
        try {
            String url = UrlBuilder.getSettingMomentSelectUrl(uid, offset, range, seletDate,
                    dateRange, serverAddress, context);
            List<String> value = requestServer(uid, password, loginMode, serverAddress, url,
                    isLocal, context, clientid, clientKey);

            if (value != null && value.size() > 0) {
                PrintLog.i(TAG, "getSettingMomentSelect()==" + value.toString());
                if (value.get(0).equals("200") && value.size() > 1 && !value.get(1).equals("")) {
                    try {
                        PrintLog.i(TAG, "开始解析xml");
                        CaiyinSettingResult diyContentResult = (CaiyinSettingResult) saxObject(
                                CaiyinSettingResult.class, value.get(1).toString(),
                                new CaiyinSettingResult());
                        ResultUtil<CaiyinSettingResult> result = new ResultUtil<CaiyinSettingResult>(ResultCode.SUCCEED, "",
                                diyContentResult);
                        if (!isLocal) {
                            PrintLog.i(TAG, "开始解析saveData");
                            FileUtil.saveData(url, value.get(1));
                            if (diyContentResult != null) {
                                PrintLog.i(TAG, "diyContentResult != null");
                                CaiyinSettingResourceList caiyinSettingResourceList = diyContentResult
                                        .getmCaiyinSettingResourceList();
                                if (caiyinSettingResourceList != null) {
                                    PrintLog.i(TAG, "caiyinSettingResourceList != null");
                                    ArrayList<CaiyinSettingResource> list = caiyinSettingResourceList
                                            .getCaiyinSettingResourceList();
                                    if (list != null) {
                                        if (list.size() > 0) {
                                            PrintLog.i(TAG, "list != null");
                                            for (int i = 0; i < list.size(); i++) {
                                                CaiyinSettingResource caiyinSettingResource = list
                                                        .get(i);
                                                if (caiyinSettingResource != null) {
                                                    PrintLog.i(TAG, "caiyinSettingResource != null");
                                                    CRSProfile crsProfile = caiyinSettingResource
                                                            .getCrsProfile();
                                                    if (crsProfile != null) {
                                                        PrintLog.i(TAG, "开始保存缩略图");
                                                        String thumbUrl = crsProfile.getThumbUrl();
                                                        PrintLog.i(TAG, "缩略图网络地址：" + thumbUrl);

                                                        AsyncLoadImageTask asyncLoadImageTask = new AsyncLoadImageTask();

                                                        if (asyncLoadImageTask.downloadThumbFinish(thumbUrl)) {
                                                            PrintLog.i(TAG, "保存缩略图成功");
                                                        } else {

                                                            PrintLog.i(TAG, "保存缩略图失败");

                                                        }

                                                    }

                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        return result;
                    } catch (ErrorCodeException e) {
                        return new ResultUtil<CaiyinSettingResult>(e.getErrorCode(), e.getMessage(), null);
                    } catch (Exception e) {
                        return new ResultUtil<CaiyinSettingResult>(
                                ResultCode.SAXXMLEXCEPTION,
                                "xml解析异常", null);
                    }

                }
            }
            ErrorXMLException error =buildErrorException(value)   ;
            return new ResultUtil<CaiyinSettingResult>(ResultCode.ERROR,error.getText(), null);

        } catch (ErrorCodeException e) {
            return new ResultUtil<CaiyinSettingResult>(e.getErrorCode(), e.getMessage(), null);
        }

    }

    /**
     * Plain query flow for all settings. This method never writes the cache itself, so a call with
     * isLocal true only gets a cache hit if something else saved data under this exact URL.
     */
    public ResultUtil<CaiyinSettingResult> getSettingAllSelect2(String uid, String password,
            String loginMode, String offset, String range, String seletDate, String dateRange,
            int serverAddress, Context context, String clientid, String clientKey, boolean isLocal) {
        try {
            String url = UrlBuilder.getSettingAllSelectUrl(uid, offset, range, seletDate, dateRange,
                    serverAddress, context);
            PrintLog.i(TAG, "请求地址：" + url);
            List<String> value = requestServer(uid, password, loginMode, serverAddress, url,
                    isLocal, context, clientid, clientKey);

            if (value != null && value.size() > 0) {
                PrintLog.i(TAG, "getSettingAllSelect()==" + value.toString());
                if (value.get(0).equals("200") && value.size() > 1 && !value.get(1).equals("")) {
                    try {
                        CaiyinSettingResult diyContentResult = (CaiyinSettingResult) saxObject(
                                CaiyinSettingResult.class, value.get(1).toString(),
                                new CaiyinSettingResult());
                        return new ResultUtil<CaiyinSettingResult>(ResultCode.SUCCEED, "", diyContentResult);
                    } catch (Exception e) {
                        return new ResultUtil<CaiyinSettingResult>(
                                ResultCode.SAXXMLEXCEPTION,
                                "xml解析异常", null);
                    }

                }
            }

            ErrorXMLException error =buildErrorException(value)   ;
            return new ResultUtil<CaiyinSettingResult>(ResultCode.ERROR,error.getText(), null);

        } catch (ErrorCodeException e) {
            return new ResultUtil<CaiyinSettingResult>(e.getErrorCode(), e.getMessage(), null);
        }

    }

    /**
     * Deletes settings by id. SettingIdList builds the XML body, which is sent by PUT as
     * application/xml to the all-settings delete URL; success needs resultCode "0".
     */
    public ResultEntity deleteSettingMoment(String uid, String password, String loginMode,
            ArrayList<String> setIdlist, int serverAddress, Context context, String clientid,
            String clientKey){
        try {
            String contentXml = SettingIdList.getRelevanceRequest(setIdlist);
            String url = UrlBuilder.getSettingAllDeleteUrl(uid, serverAddress);
            PrintLog.i(TAG, "putContentSettingMomentDelete()===" + url);
            HashMap<String, String> mHashMap = HttpHeaderBuilder.getInstance().buildHeaders(uid,
                    Signature.getSignature(password, loginMode, uid, "PUT"), "",
                    "application/xml", "", "", loginMode, serverAddress, context, clientid,
                    clientKey);
            mHashMap.put("x-use-as-delete-method", "true");
            HttpRequester httpRestClientUtil = new HttpRequester(context);
            // 发送http put 请求
            List<String> value = httpRestClientUtil
                    .doPutXml(contentXml, url, null, mHashMap);

            if (value != null && value.size() > 0) {
                PrintLog.i(TAG, "putContentSettingMomentDelete()===" + value.toString());
                if (value.get(0).equals("200") && value.size() > 1 && !value.get(1).equals("")) {
                    try {
                        Result profileResult = (Result) saxObject(Result.class, value.get(1),
                                new Result());
                        if (profileResult != null && profileResult.resultCode != null
                                && !profileResult.resultCode.equals("")
                                && profileResult.resultCode.equals("0")) {
                            return new ResultEntity(ResultCode.SUCCEED, profileResult.resultText);
                        } else {
                            return new ResultEntity(ResultCode.ERROR,
                                    (profileResult != null && profileResult.resultText != null && !profileResult.resultText
                                            .equals("")) ? profileResult.resultText : "");
                        }
                    } catch (Exception e) {
                        return new ResultEntity(ResultCode.SAXXMLEXCEPTION, "xml解析异常");
                    }

                }
            }
            ErrorXMLException error =buildErrorException(value)   ;
            return new ResultEntity(ResultCode.ERROR,error.getText());
        } catch (ErrorCodeException e) {
            return new ResultEntity(e.getErrorCode(), e.getMessage());
        }

    }

    /**
     * Plain query flow for friend settings. Logging value before the null check is harmless,
     * because string concatenation prints a null list as "null".
     */
    public ResultUtil<CaiyinSettingResult> getFriendSettingSelect2(String uid, String password,
            String loginMode, String offset, String range, String seletDate, String dateRange,
            int serverAddress, Context context, String clientid, String clientKey, boolean isLocal) {
        try {
            String url = UrlBuilder.getFriendSettingSelectUrl(uid, offset, range, seletDate,
                    dateRange, serverAddress, context);

            List<String> value = requestServer(uid, password, loginMode, serverAddress, url,
                    isLocal, context, clientid, clientKey);

            PrintLog.i(TAG, "getFriendSettingSelect()==" + value);
            if (value != null && value.size() > 0) {

                if (value.get(0).equals("200") && value.size() > 1 && !value.get(1).equals("")) {
                    try {
                        CaiyinSettingResult diyContentResult = (CaiyinSettingResult) saxObject(
                                CaiyinSettingResult.class, value.get(1).toString(),
                                new CaiyinSettingResult());
                        return new ResultUtil<CaiyinSettingResult>(ResultCode.SUCCEED, "", diyContentResult);
                    } catch (Exception e) {
                        return new ResultUtil<CaiyinSettingResult>(
                                ResultCode.SAXXMLEXCEPTION,
                                "xml解析异常", null);
                    }

                }
            }
            ErrorXMLException error =buildErrorException(value)   ;
            return new ResultUtil<CaiyinSettingResult>(ResultCode.ERROR,error.getText(), null);

        } catch (ErrorCodeException e) {
            return new ResultUtil<CaiyinSettingResult>(e.getErrorCode(), e.getMessage(), null);
        }

    }

    /**
     * Removes one friend setting. Unlike the other deletes, it sends a POST with no body to a URL
     * carrying friendMobile and settingId, so it is signed for POST and does not set the delete
     * header. The reply is judged by the same resultCode "0" rule.
     */
    public ResultEntity deleteFriendSetting(String uid, String password, String loginMode,
            String friendMobile, String settingId, int serverAddress, Context context,
            String clientid, String clientKey){

        try {

            String url = UrlBuilder.getSetGoodReviewUrl(uid, friendMobile, settingId, serverAddress);
            PrintLog.i(TAG, "putContentSettingMomentDelete()===" + url);
            HashMap<String, String> mHashMap = HttpHeaderBuilder.getInstance().buildHeaders(uid,
                    Signature.getSignature(password, loginMode, uid, "POST"), "",
                    "application/xml", "", "", loginMode, serverAddress, context, clientid,
                    clientKey);
            HttpRequester httpRestClientUtil = new HttpRequester(context);
            // 发送http POST 请求
            List<String> value = httpRestClientUtil.doPost(url, mHashMap);
            if (value != null && value.size() > 0) {
                PrintLog.i(TAG, "putContentSettingMomentDelete()===" + value.toString());
                if (value.get(0).equals("200") && value.size() > 1 && !value.get(1).equals("")) {
                    try {
                        Result profileResult = (Result) saxObject(Result.class, value.get(1),
                                new Result());
                        if (profileResult != null && profileResult.resultCode != null
                                && !profileResult.resultCode.equals("")
                                && profileResult.resultCode.equals("0")) {
                            return new ResultEntity(ResultCode.SUCCEED, profileResult.resultText);

                        } else {
                            return new ResultEntity(ResultCode.ERROR,
                                    (profileResult != null && profileResult.resultText != null && !profileResult.resultText
                                            .equals("")) ? profileResult.resultText : "");
                        }
                    } catch (Exception e) {
                        return new ResultEntity(ResultCode.SAXXMLEXCEPTION,
                            "xml解析异常");
                    }

                }
            }
            ErrorXMLException error =buildErrorException(value)   ;
            return new ResultEntity(ResultCode.ERROR,error.getText());
        } catch (ErrorCodeException e) {
            return new ResultEntity(e.getErrorCode(), e.getMessage());
        }

    }

    /**
     * Same as deleteSettingMoment except for the target URL (the moment delete URL); the log line
     * also prints the request body.
     */
    public ResultEntity deleteSettingMoments(String uid, String password, String loginMode,
            ArrayList<String> setIdlist, int serverAddress, Context context, String clientid,
            String clientKey){

        try {
            String contentXml = SettingIdList.getRelevanceRequest(setIdlist);
            String url = UrlBuilder.getSettingMomentDeleteUrl(uid, serverAddress);
            PrintLog.i(TAG, "putContentSettingMomentDelete()===" + url + "====" + contentXml);
            HashMap<String, String> mHashMap = HttpHeaderBuilder.getInstance().buildHeaders(uid,
                    Signature.getSignature(password, loginMode, uid, "PUT"), "",
                    "application/xml", "", "", loginMode, serverAddress, context, clientid,
                    clientKey);
            mHashMap.put("x-use-as-delete-method", "true");
            HttpRequester httpRestClientUtil = new HttpRequester(context);
            // 发送http put 请求
            List<String> value = httpRestClientUtil
                    .doPutXml(contentXml, url, null, mHashMap);

            if (value != null && value.size() > 0) {
                PrintLog.i(TAG, "putContentSettingMomentDelete()===" + value.toString());
                if (value.get(0).equals("200") && value.size() > 1 && !value.get(1).equals("")) {
                    try {
                        Result profileResult = (Result) saxObject(Result.class, value.get(1),
                                new Result());
                        if (profileResult != null && profileResult.resultCode != null
                                && !profileResult.resultCode.equals("")
                                && profileResult.resultCode.equals("0")) {
                            return new ResultEntity(ResultCode.SUCCEED, profileResult.resultText);

                        } else {
                            return new ResultEntity(ResultCode.ERROR,
                                    (profileResult != null && profileResult.resultText != null && !profileResult.resultText
                                            .equals("")) ? profileResult.resultText : "");
                        }
                    } catch (Exception e) {
                        return new ResultEntity(ResultCode.SAXXMLEXCEPTION,
                            "xml解析异常");
                    }

                }
            }
            ErrorXMLException error =buildErrorException(value)   ;
            return new ResultEntity(ResultCode.ERROR,error.getText());
        } catch (ErrorCodeException e) {
            return new ResultEntity(e.getErrorCode(), e.getMessage());
        }

    }

    /**
     * Plain query flow for the collection list, parsed into a ContentResult.
     */
    public ResultUtil<ContentResult> getCollectionSelect2(String uid, String password,
            String loginMode, String offset, String range, String seletDate, String dateRange,
            int serverAddress, Context context, String clientid, String clientKey, boolean isLocal) {
        try {
            String url = UrlBuilder.getCollectionSelectUrl(uid, offset, range, seletDate, dateRange,
                    serverAddress);

            List<String> value = requestServer(uid, password, loginMode, serverAddress, url,
                    isLocal, context, clientid, clientKey);
            PrintLog.i(TAG, "getCollectionSelect()==" + value);
            if (value != null && value.size() > 0) {

                if (value.get(0).equals("200") && value.size() > 1 && !value.get(1).equals("")) {
                    try {
                        ContentResult contentResult = (ContentResult) saxObject(ContentResult.class,
                                value.get(1).toString(), new ContentResult());
                        return new ResultUtil<ContentResult>(ResultCode.SUCCEED, "", contentResult);
                    } catch (Exception e) {
                        return new ResultUtil<ContentResult>(
                                ResultCode.SAXXMLEXCEPTION,
                                "xml解析异常", null);
                    }

                }
            }
            ErrorXMLException error =buildErrorException(value)   ;
            return new ResultUtil<ContentResult>(ResultCode.ERROR,error.getText(), null);

        } catch (ErrorCodeException e) {
            return new ResultUtil<ContentResult>(e.getErrorCode(), e.getMessage(), null);
        }

    }

    /**
     * Same flow as deleteBuyContent, with the id list sent by PUT as text/plain to the collection
     * delete URL.
     */
    public ResultEntity deleteCollection(String uid, String password, String loginMode,
            ArrayList<String> delXml, int serverAddress, Context context, String clientid,
            String clientKey){
        try {
            String contentXml = ContentIdList.getRelevanceRequest(delXml);
            String url = UrlBuilder.getCollectionDeleteUrl(uid, serverAddress);
            PrintLog.i(TAG, "putCollectionDelete()===" + url);
            HashMap<String, String> mHashMap = HttpHeaderBuilder.getInstance().buildHeaders(uid,
                    Signature.getSignature(password, loginMode, uid, "PUT"), "", "text/plain", "",
                    "", loginMode, serverAddress, context, clientid, clientKey);
            mHashMap.put("x-use-as-delete-method", "true");
            HttpRequester httpRestClientUtil = new HttpRequester(context);

            List<String> value = httpRestClientUtil
                    .doPutXml(contentXml, url, null, mHashMap);

            if (value != null && value.size() > 0) {
                PrintLog.i(TAG, "putCollectionDelete()===" + value.toString());
                if (value.get(0).equals("200") && value.size() > 1 && !value.get(1).equals("")) {
                    try {
                        Result profileResult = (Result) saxObject(Result.class, value.get(1),
                                new Result());
                        if (profileResult != null && profileResult.resultCode != null
                                && !profileResult.resultCode.equals("")
                                && profileResult.resultCode.equals("0")) {
                            return new ResultEntity(ResultCode.SUCCEED, profileResult.resultText);
                        } else {
                            return new ResultEntity(ResultCode.ERROR,
                                    (profileResult != null && profileResult.resultText != null && !profileResult.resultText
                                            .equals("")) ? profileResult.resultText : "");
                        }
                    } catch (Exception e) {
                        return new ResultEntity(ResultCode.SAXXMLEXCEPTION, "xml解析异常");
                    }

                }
            }
            ErrorXMLException error =buildErrorException(value)   ;
            return new ResultEntity(ResultCode.ERROR,error.getText());

        } catch (ErrorCodeException e) {
            return new ResultEntity(e.getErrorCode(), e.getMessage());
        }

    }

    /**
     * Same query flow as getMyPaidsList for favorites. This is the one query that also checks
     * value.get(1) for null before comparing it with an empty string.
     */
    public ResultUtil<MyFavoriteCRSList> getMyFavoriteList(String uid, String password, int offset,
            int range, String crstype, String loginMode, String seletDate, String dateRange,
            int serverAddress, Context context, String clientid, String clientKey,
            boolean isLocal){
        try {
            String url = UrlBuilder.getFavoriteUrl(uid, offset, range, crstype, seletDate,
                    dateRange, serverAddress);
            List<String> value = requestServer(uid, password, loginMode, serverAddress, url,
                    isLocal, context, clientid, clientKey);
            if (value != null && value.size() > 0) {
                PrintLog.i(TAG, "favorite()==" + value.toString());
                if (value.get(0).equals("200") && value.size() > 1 && value.get(1) != null
                        && !value.get(1).equals("")) {
                    try {
                        MyFavoriteCRSList array = (MyFavoriteCRSList) saxObject(
                                MyFavoriteCRSList.class, value.get(1).toString(),
                                new MyFavoriteCRSList());
                        return new ResultUtil<MyFavoriteCRSList>(ResultCode.SUCCEED, "", array);
                    } catch (Exception e) {
                        return new ResultUtil<MyFavoriteCRSList>(ResultCode.SAXXMLEXCEPTION,
                                "xml解析异常", null);
                    }
                }
            }
            ErrorXMLException error =buildErrorException(value)   ;
            return new ResultUtil<MyFavoriteCRSList>(ResultCode.ERROR,error.getText(), null);

        } catch (ErrorCodeException e) {
            return new ResultUtil<MyFavoriteCRSList>(e.getErrorCode(), e.getMessage(), null);
        }

    }

    /**
     * Returns a reply list whose first element is the status. With isLocal true and cached data
     * under this URL, it returns ["200", data] without any network call, so callers cannot tell a
     * cached answer from a live one. On a cache miss, or with isLocal false, it sends a GET signed
     * for GET. The GET passes the URL's length as the third header argument and returns doGet's
     * list as-is, which may be null or empty.
     */
    public List<String> requestServer(String uid, String password, String loginMode,
            int serverAddress, String url, boolean isLocal, Context context, String clientid,
            String clientKey) throws ErrorCodeException {

        // On the network path this list is replaced by the doGet result; it is only returned when
        // built from the cache.
        List<String> mString = new ArrayList<String>();
        if (isLocal) {
            String data = FileUtil.loadData(url);
            // A null load means nothing is cached under this URL, so the code falls through to the
            // network request rather than returning an empty list.
            if (data != null) {
                mString.add("200");
                mString.add(data);
                return mString;
            }
        }
        PrintLog.i(TAG, "请求服务器数据");
        HashMap<String, String> mHashMap = HttpHeaderBuilder.getInstance().buildHeaders(uid,
                Signature.getSignature(password, loginMode, uid, "GET"),
                String.valueOf(url.length()), "text/plain", "", "", loginMode, serverAddress,
                context, clientid, clientKey);
        PrintLog.i(TAG, "url==" + url);
        HttpRequester httpRestClientUtil = new HttpRequester(context);
        PrintLog.i(TAG, "url==" + mHashMap.keySet().toString());
        mString = httpRestClientUtil.doGet(url, mHashMap);

        return mString;
    }
    
   
   
    /**
     * Reads rows with show_method "3" and then rows with "4" for the encrypted mobileNum, each
     * ordered by autoid descending. The two sets are concatenated, so every "3" row comes before
     * every "4" row. Any exception returns what was gathered so far. For example, if only the
     * second query throws, the "3" rows are still returned.
     */
    public ArrayList<CaiXiangShowingObject> getCurrentShowings(Context context,String mobileNum) {

        ArrayList<CaiXiangShowingObject> caiXiangShowingObjects = new ArrayList<CaiXiangShowingObject>();
        try {
            String select = " show_method=? and uid=? ";
            final String orderby = "autoid desc";
            // The uid column is compared with the encrypted number, so rows must have been stored
            // with the same SecretUtils encryption to match.
            final String[]  currentArgs = {"3",SecretUtils.encryptMode(mobileNum)};
            final String[]  randomArgs = {"4", SecretUtils.encryptMode(mobileNum)};
            CaiXiangSinceShowingStrategy strategy=new CaiXiangSinceShowingStrategy(context);
            DBContext<CaiXiangShowingObject> dbContext = new DBContext<CaiXiangShowingObject>(strategy);
            ArrayList<CaiXiangShowingObject> mCaiYinShowingObjectList = dbContext.getListByFilter(
                    select, currentArgs, orderby);

            if (mCaiYinShowingObjectList != null && mCaiYinShowingObjectList.size() > 0) {
                caiXiangShowingObjects.addAll(mCaiYinShowingObjectList);
            }
            ArrayList<CaiXiangShowingObject> mRandomCaiYinShowingObjectList = dbContext
                    .getListByFilter(select, randomArgs, orderby);
            if (mRandomCaiYinShowingObjectList != null && mRandomCaiYinShowingObjectList.size() > 0) {
                caiXiangShowingObjects.addAll(mRandomCaiYinShowingObjectList);
            }

        } catch (Exception e) {
            return caiXiangShowingObjects;
        }
        return caiXiangShowingObjects;
    }

    /**
     * Deletes the rows for content cid whose show_method is "3" or "4", matching the uid in
     * encrypted form while cid is compared as given. Returns false at once for a null Context or a
     * null or empty uid or cid. Returns true only when at least one row was deleted. Database
     * exceptions are not caught here.
     */
    public   Boolean removeCurrentShowings(Context context,String uid,String cid) {
        Boolean success = false;
        if (context == null || uid == null || uid.equals("") || cid == null || cid.equals("")) {
            return success;
        } else {
    
            String where = "cid=? and uid=? and (show_method=? or show_method=? ) ";
            // The order of the arguments follows the placeholders in the where clause: cid, then
            // the encrypted uid, then the two show_method values.
            String[] selectionArgs = { cid, SecretUtils.encryptMode(uid), "3", "4" };
            CaiXiangSinceShowingStrategy strategy=new CaiXiangSinceShowingStrategy(context);
            DBContext<CaiXiangShowingObject> dbContext = new DBContext<CaiXiangShowingObject>(strategy);
            int delRow = dbContext.delete(where, selectionArgs);
            if (delRow > 0) {
                success = true;
                return success ;
            }
        }
       
        return success;
    }
    
    /**
     * Same approach as getCurrentShowings but a single query with show_method "1", newest first by
     * autoid. On any exception it returns an empty or partly filled list instead of throwing.
     */
    public ArrayList<CaiXiangShowingObject> getPersonalShowings(Context context,String mobileNum) {

        ArrayList<CaiXiangShowingObject> caiXiangShowingObjects = new ArrayList<CaiXiangShowingObject>();
        try {
            String select = " show_method=? and uid=? ";
            final String orderby = "autoid desc";
            final String[]  currentArgs = {"1",SecretUtils.encryptMode(mobileNum)};
            CaiXiangSinceShowingStrategy strategy=new CaiXiangSinceShowingStrategy(context);
            DBContext<CaiXiangShowingObject> dbContext = new DBContext<CaiXiangShowingObject>(strategy);
            ArrayList<CaiXiangShowingObject> mCaiYinShowingObjectList = dbContext.getListByFilter(
                    select, currentArgs, orderby);

            if (mCaiYinShowingObjectList != null && mCaiYinShowingObjectList.size() > 0) {
                caiXiangShowingObjects.addAll(mCaiYinShowingObjectList);
            }

        } catch (Exception e) {
            return caiXiangShowingObjects;
        }
        return caiXiangShowingObjects;
    }
    
    /**
     * Deletes the show_method "1" rows for one caller. Both the call number and the uid are
     * encrypted before being matched against the missdn and uid columns. It returns false when no
     * row is deleted or an input is null or empty.
     */
    public   Boolean removeShowingByCallNumber(Context context,String uid,String call_number) {
        Boolean success = false;
        if (context == null || uid == null || uid.equals("") || call_number == null || call_number.equals("")) {
            return success;
        } else {
    
            String where = "missdn=? and uid=? and show_method=? ";
            String[] selectionArgs = {SecretUtils.encryptMode(call_number), SecretUtils.encryptMode(uid), "1" };
            CaiXiangSinceShowingStrategy strategy=new CaiXiangSinceShowingStrategy(context);
            DBContext<CaiXiangShowingObject> dbContext = new DBContext<CaiXiangShowingObject>(strategy);
            int delRow = dbContext.delete(where, selectionArgs);
            if (delRow > 0) {
                success = true;
                return success ;
            }
        }
       
        return success;
    }
    
    
    
    /**
     * Reads show_method "2" rows through the group strategy rather than the one used by the other
     * queries. The selection text adds group by gid after its conditions, which collapses rows
     * that share a gid. Errors return the rows collected so far.
     */
    public ArrayList<CaiXiangShowingObject> getGroupShowings(Context context,String mobileNum) {

        ArrayList<CaiXiangShowingObject> caiXiangShowingObjects = new ArrayList<CaiXiangShowingObject>();
        try {
            String select = " show_method=? and uid=? group by gid";
            final String orderby = "autoid desc";
            final String[]  currentArgs = {"2",SecretUtils.encryptMode(mobileNum)};
            CaiXiangGroupShowingStrategy strategy=new CaiXiangGroupShowingStrategy(context);
            DBContext<CaiXiangShowingObject> dbContext = new DBContext<CaiXiangShowingObject>(strategy);
            ArrayList<CaiXiangShowingObject> mCaiYinShowingObjectList = dbContext.getListByFilter(
                    select, currentArgs, orderby);

            if (mCaiYinShowingObjectList != null && mCaiYinShowingObjectList.size() > 0) {
                caiXiangShowingObjects.addAll(mCaiYinShowingObjectList);
            }

        } catch (Exception e) {
            return caiXiangShowingObjects;
        }
        return caiXiangShowingObjects;
    }
    
    
    /**
     * Deletes every show_method "2" row of one group. groupid is compared as given and uid in
     * encrypted form; it returns true only when at least one row is removed.
     */
    public   Boolean removeGroupShowings(Context context,String uid,String groupid) {
        Boolean success = false;
        if (context == null || uid == null || uid.equals("") || groupid == null || groupid.equals("")) {
            return success;
        } else {
    
            String where = "gid=? and uid=? and show_method=? ";
            String[] selectionArgs = { groupid, SecretUtils.encryptMode(uid), "2" };
            CaiXiangGroupShowingStrategy strategy=new CaiXiangGroupShowingStrategy(context);
            DBContext<CaiXiangShowingObject> dbContext = new DBContext<CaiXiangShowingObject>(strategy);
            int delRow = dbContext.delete(where, selectionArgs);
            if (delRow > 0) {
                success = true;
                return success ;
            }
        }
       
        return success;
    }
    
    /**
     * Fetches buddy settings with its own GET rather than requestServer, so there is no cache
     * path. A reply that exists but lacks a "200" status and a non-empty body always gets the
     * "reply received" error text, because this branch only runs for a non-empty list.
     */
    public ResultUtil<BuddySettingsCRSList> getBuddySettings(String uid, String password, int offset,
            int range, String loginMode, int serverAddress, Context context, String clientid,
            String clientKey){    
        try {
            String url = UrlBuilder.getBuddySettingsUrl(uid, offset, range, serverAddress);
            // Headers are built exactly as in requestServer: signed for GET, with the URL's length
            // as the third argument.
            HashMap<String, String> mHashMap = HttpHeaderBuilder.getInstance().buildHeaders(uid,
                    Signature.getSignature(password, loginMode, uid, "GET"),
                    String.valueOf(url.length()), "text/plain", "", "", loginMode, serverAddress,
                    context, clientid, clientKey);

            PrintLog.i("CaiYinSDKbuddysettings()", "url=" + url);
            HttpRequester httpRestClientUtil = new HttpRequester(context);
            List<String> value = httpRestClientUtil.doGet(url, mHashMap);
            if (value != null && value.size() > 0) {
                PrintLog.i("CaiYinSDKbuddysettings()", value.toString());
                // A "200" status with a non-empty body is parsed into BuddySettingsCRSList; a
                // parse failure gives SAXXMLEXCEPTION as in the other queries.
                if (value.get(0).equals("200") && value.size() > 1 && !value.get(1).equals("")) {
                    try {
                        BuddySettingsCRSList buddySettingsCRSList = (BuddySettingsCRSList) saxObject(
                                BuddySettingsCRSList.class, value.get(1).toString(),
                                new BuddySettingsCRSList());
                        return new ResultUtil<BuddySettingsCRSList>(ResultCode.SUCCEED, "", buddySettingsCRSList);
                    } catch (Exception e) {
                        return new ResultUtil<BuddySettingsCRSList>(
                                ResultCode.SAXXMLEXCEPTION,
                                "xml解析异常", null);
                    }
                }
                ErrorXMLException error =buildErrorException(value)   ;
                return new ResultUtil<BuddySettingsCRSList>(ResultCode.ERROR,error.getText(), null);
            }
            // no response at all yields no result
            return null;

        } catch (ErrorCodeException e) {
            return new ResultUtil<BuddySettingsCRSList>(e.getErrorCode(), e.getMessage(), null);
        }

    }


}
