/*
 * Static helpers for the device network: they identify the SIM's operator, check for an active
 * connection, and build an Apache HttpClient. getHttpClient is the main path. It returns null when
 * there is no active network, then applies timeouts, adds an HTTP proxy when getProxyIP matches
 * the active network's extra info, and for https URIs calls runHttps to register a scheme backed
 * by a keystore file. The only state is static constants and two timeout fields, so nothing needs
 * initializing before use.
 */
package com.zentezo.record.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.FileInputStream;
import java.net.URI;
import java.security.KeyStore;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * 联网工具类
 */
public class NetworkUtil {
    private static final String TAG = NetworkUtil.class.getSimpleName();
    /**
     * Level passed to LogUtil.printLog for the no-network messages below.
     */
    public static final int ERROR_LEVEL = 2;
    private static final int HTTP_TIMEOUT = 15000;
    private static final int DATA_TIMEOUT = 15000;
    public static final int RETRY_TIMES = 1; // 重试的次数
    /**
     * Both timeouts start at 15000 ms, and getHttpClient reads these fields, not the constants, on
     * each call.
     */
    private static int socketTimeout = HTTP_TIMEOUT;
    private static int dataTimeout = DATA_TIMEOUT;
    public static final int UNKOWN = 100000;
    /**
     * 中国移动
     */
    public static final int CHINAMOBILE = 100001;
    /**
     * 中国联通
     */
    public static final int CHINAUNICOM = 100002;
    /**
     * 中国电信
     */
    public static final int CHINATELECOM = 100003;

    /**
     * 中国移动ID（服务器端定义）
     */
    public static final String CHINAMOBILE_ID = "CHINAMOBILE";
    /**
     * 中国联通ID（服务器端定义）
     */
    public static final String CHINAUNICOM_ID = "CHINAUNICOM";
    /**
     * 中国电信ID（服务器端定义）
     */
    public static final String CHINATELECOM_ID = "CHINATELECOM";

    /**
     * 获取运营商
     * 
     * @return int 运行商
     */
    public static int getNetworkType() {

        TelephonyManager telManager = (TelephonyManager) Global.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telManager.getSimOperator();

        String ICCID = telManager.getSimSerialNumber();
        // Only the first six characters of the SIM serial are kept for the prefix check. A null or
        // blank serial is left as it is and matches nothing.
        if (ICCID != null && ICCID.trim().length() > 0) {
            ICCID = ICCID.substring(0, 6);
        }

        // Branches are tried in order, so the serial-prefix test in this first branch wins. An
        // operator code that matches a later branch still returns this branch's result when the
        // serial prefix matches.
        if ("46000".equals(operator) || "46002".equals(operator) || "46007".equals(operator) || "898600".equals(ICCID)) {// 中国移动

            return CHINAMOBILE;

        } else if ("46003".equals(operator) || "46005".equals(operator)) {// 中国电信

            return CHINATELECOM;

        } else if ("46001".equals(operator) || "46006".equals(operator)) {// 中国联通

            return CHINAUNICOM;
        }

        return UNKOWN;
    }

    /**
     * 检测网络连接
     * 
     * @param context
     * @return 是否有网络
     */
    public static boolean hasNetworkConnection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netWorkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns true whenever any active NetworkInfo object exists, without consulting its
        // connected state.
        if (netWorkInfo != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取http客户端的静态方法
     * 
     * @param context
     * @return DefaultHttpClient
     */
    public static HttpClient getHttpClient(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info == null) {
            LogUtil.printLog(ERROR_LEVEL, TAG, "network not exists, pls check network");
            return null;
        }
        DefaultHttpClient client = null;
        HttpParams params = new BasicHttpParams();
        // CONNECTION_TIMEOUT takes dataTimeout and SO_TIMEOUT takes socketTimeout, and both are
        // 15000 ms unless those fields change.
        params.setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, dataTimeout);
        params.setParameter(HttpConnectionParams.SO_TIMEOUT, socketTimeout);

        // 设置代理
        String ip;
        // The proxy always uses port 80 with the http scheme name. No proxy is set when getProxyIP
        // returns null.
        if ((ip = getProxyIP(context)) != null) {
            HttpHost proxy = new HttpHost(ip, 80, HttpHost.DEFAULT_SCHEME_NAME);
            params.setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
        }
        try {
            client = new DefaultHttpClient(params);
        } catch (Exception e) {
            LogUtil.e(TAG, "DefaultHttpClient err", e);
            return null;
        }

        // Only URIs starting with https get the keystore-backed scheme, and any failure there
        // discards the client and returns null.
        String uri = Global.getURI(context);
        if (uri.startsWith("https")) {
            try {
                runHttps(client, context, uri);
            } catch (Exception e) {
                LogUtil.e(TAG, "", e);
                return null;
            }
        }

        if (client == null) {
            LogUtil.e(TAG, "client is null!!!");
        }
        return client;
    }

    /**
     * 查询当前网络
     * 
     * @param context
     * @return 当前网络的代理IP
     */
    public static String getProxyIP(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info == null) {
            LogUtil.printLog(ERROR_LEVEL, TAG, "network not exists, pls check network");
            return null;
        }
        // The decision rests on the prefix of the active network's extra info text. Each
        // recognized prefix maps to one fixed proxy address, and anything else, including null,
        // means a direct connection.
        String netName = info.getExtraInfo();
        if (netName != null && netName.startsWith("cmwap")) {
            return "10.0.0.172";
        } else if (netName != null && netName.startsWith("cmmm")) {
            return "192.168.11.5";
        } else {
            return null;
        }
    }

    /**
     * Loads a keystore of the platform default type from files/keystore.bks under the app's data
     * directory. It then builds an SSLSocketFactory from that keystore with the browser-compatible
     * hostname check, and registers it for https in the client's scheme registry. Any exception
     * propagates to getHttpClient, which then returns null.
     */
    private static void runHttps(HttpClient client, Context con, String url) throws Exception {
        LogUtil.printLog(0, TAG, "keystore.type=" + KeyStore.getDefaultType());
        KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());

        String FILES_PATH = null;
        PackageManager packageManager = con.getPackageManager();
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(con.getPackageName(), 0);

            FILES_PATH = applicationInfo.dataDir;

        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
        }
        File f = new File(FILES_PATH + "/files" + "/keystore.bks");
        FileInputStream instream = null;
        instream = new FileInputStream(f);

        String pwd = "<KEYSTORE_PASSWORD>";
        trustStore.load(instream, pwd.toCharArray());
        instream.close();

        SSLSocketFactory factory = new SSLSocketFactory(trustStore);

        factory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

        // The port comes from the URI itself, so the URI passed in decides which port the https
        // scheme is bound to.
        Scheme sch = new Scheme("https", factory, new URI(url).getPort());

        client.getConnectionManager().getSchemeRegistry().register(sch);
    }

}
