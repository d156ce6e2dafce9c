/*
 * Holds the table names and CREATE TABLE statements for the app's local SQLite database. The
 * tables cover shown 彩音 settings, several 彩像 display tables, a settings table and a contact list,
 * plus video download records and per-thread progress rows for video and app-upgrade downloads.
 * Each statement uses CREATE TABLE IF NOT EXISTS, so running it again has no effect. Editing a
 * statement changes nothing in a database where that table already exists. The last_time and
 * set_time columns take the device's local time at insert through datetime('now', 'localtime').
 */
package com.melvenia.control.database;

/**
 * <p>
 * DB Config
 * </p>
 */
public class DBConfig {

    /**
     * Table of per-thread download progress, created by CAIXIANG_VIDEO_LOG below.
     */
    public static final String VIDEO_LOG = "filedownlog";// 多线程下载的视频信息
    /**
     * 彩音表
     */
    public static final String CAIYIN_SHOWING_TABLE = "caiyin_showing";// 显示的彩音信息
    /**
     * Each row is one 彩音 setting for a uid and missdn. Left to its defaults, a setting has
     * priority 1 and the widest window, 19700101 to 29700101 and 000000 to 240000. SQLite's text
     * affinity stores unquoted numeric defaults in these columns as text, so priority reads back
     * as "1".
     */
    public static final String CREATE_CAIYIN_SHOWING_TABLE = "CREATE TABLE IF NOT EXISTS "
            + CAIYIN_SHOWING_TABLE
            + " "
            + "(autoid integer primary key autoincrement ,"
            + "uid text not null ,"
            + "missdn text not null ,"
            + "cid text not null ,"
            + "priority text default 1 ,"
            + "settingId text default null ,"
            + "dateType text default 1 ,"
            + "settingWeek text default null ,"
            + "settingStartDate text default 19700101 ,"
            + "settingEndDate text default 29700101 ,"
            + "settingStartTime text default 000000 ,"
            + "settingEndTime text default 240000 ,"
            + "timing text default 0 ,"
            + "greeting text default null ,"
            + "url text not null ,"
            + "posterUrl text not null ,"
            + "last_time datetime default (datetime('now', 'localtime')) " + ");";

    /**
     * 彩像表
     **/
    public static final String CAIXIANG_SHOWING_TABLE = "caixiang_showing";// 显示的彩像图片信息
    /**
     * An insert must supply missdn, cid, url, show_method, uid and thum_url, or it fails the NOT
     * NULL constraint. The dates, times and greeting default to NULL.
     */
    public static final String CREATE_CAIXIANG_SHOWING_TABLE = "CREATE TABLE IF NOT EXISTS "
            + CAIXIANG_SHOWING_TABLE
            + " "
            + "(autoid integer primary key autoincrement ,"
            + "missdn text not null ,"
            + "cid text not null ,"
            + "set_date text default null ,"
            + "guo_qi_date text default null ,"
            + "greeting text default null ,"
            + "url text not null ,"
            + "start_time text default null ,"
            + "end_time text default null ,"
            + "show_method text not null ,"
            + "uid text not null ,"
            + "thum_url text not null ,"
            + "last_time datetime default (datetime('now', 'localtime')) " + ");";

    public static final String CAIXIANG_SINCESHOW_TABLE = "caixiang_sinceshow";
    /**
     * Unlike caixiang_showing, this table allows a NULL missdn and requires a description. The
     * iscurrent and isgif flags default to NULL.
     */
    public static final String CREATE_CAIXIANG_SINCESHOW_TABLE = "CREATE TABLE IF NOT EXISTS "
            + CAIXIANG_SINCESHOW_TABLE
            + " "
            + "(autoid integer primary key autoincrement ,"
            + "missdn text default null ,"
            + "cid text not null ,"
            + "url text not null ,"
            + "thum_url text not null ,"
            + "set_date text default null ,"
            + "guo_qi_date text default null ,"
            + "greeting text default null ,"
            + "start_time text default null ,"
            + "end_time text default null ,"
            + "show_method text not null ,"
            + "uid text not null ,"
            + "description text not null ,"
            + "iscurrent text default null ,"
            + "isgif text default null ,"
            + "last_time datetime default (datetime('now', 'localtime')) " + ");";

    public static final String CAIXIANG_GROUPSHOW_TABLE = "caixiang_groupshow";// 显示的彩像图片信息
    /**
     * Same columns as caixiang_sinceshow plus a required gid.
     */
    public static final String CREATE_CAIXIANG_GROUPSHOW_TABLE = "CREATE TABLE IF NOT EXISTS "
            + CAIXIANG_GROUPSHOW_TABLE
            + " "
            + "(autoid integer primary key autoincrement ,"
            + "missdn text default null ,"
            + "gid text not null ,"
            + "cid text not null ,"
            + "url text not null ,"
            + "thum_url text not null ,"
            + "set_date text default null ,"
            + "guo_qi_date text default null ,"
            + "greeting text default null ,"
            + "start_time text default null ,"
            + "end_time text default null ,"
            + "show_method text not null ,"
            + "uid text not null ,"
            + "description text not null ,"
            + "iscurrent text default null ,"
            + "isgif text default null ,"
            + "last_time datetime default (datetime('now', 'localtime')) " + ");";

    public static final String CAIXIANG_SETTING_TABLE = "caixiang_setting";// 彩像设置表
    /**
     * Settings are kept as text columns, so the flag defaults of 0 or 1 are stored as the strings
     * "0" and "1" by text affinity. Columns added after last_time, such as shortbind through
     * clientKey, only appear in databases that had no such table when this statement ran.
     */
    public static final String CREATE_CAIXIANG_SETTING_TABLE = "CREATE TABLE IF NOT EXISTS "
            + CAIXIANG_SETTING_TABLE
            + " "
            + "(autoid integer primary key autoincrement ,"
            + "isfirst text not null ,"
            + "afterCalling text default 0 ,"// 呼后播
            + "contactui text default 1 ,"// 联系人ui
            + "savelogin text default 0 ,"// 保存登录
            + "galleryguide text default 1 ,"// 图库引导
            + "isUpdateContact text default 0 ,"// 是否刷新联系人列表
            + "showRing text default 1 ,"// 是否显示彩像铃音转移
            + "mode text default 7 ,"
            + "phone_num text default null ,"
            + "password text default null ,"
            + "isMatch text default 1 ,"
            + "updatemode text default 0 ,"
            + "loginmode text default 1 ,"
            + "guidemask text default 1 ,"// 引导遮罩
            + "showstyle text default 0 ,"
            + "username text default null ,"
            + "signname text default null ,"
            + "member text default 0 ,"// 会员
            + "trimMember text default 0 ,"// 三合一申请
            + "diypath text default null ,"
            + "truck text default 1 ,"
            + "defaultSystemUrl text default null ,"
            + "defaultSystemContentID text default null ,"
            + "defaultUrl text default null ,"
            + "isOpenTextTrim text default 0 ,"// 默认关闭三合一
            + "last_time datetime default (datetime('now', 'localtime')) ,"
            + "shortbind text default 1 ,"// 短号不下载
            + "woyaoxiu text default 1 ,"// 我要秀
            + "sendcaiman text default 1 ,"// 赠送彩币引导提示
            + "serverAddress text default 1 ,"// 当前服务器地址
             + "clientid text default null ,"
             + "clientKey text default null "
            + ");";

    /**
     * 联系人表
     */
    public static final String CONTACTS_LIST_INFO_TABLE = "contact_info";
    /**
     * autoid is a text primary key with no autoincrement, so the inserting code must supply a
     * distinct value. A repeated autoid violates the primary key constraint.
     */
    public static final String CREATE_CONTACTS_LIST_INFO_TABLE = "CREATE TABLE IF NOT EXISTS "
            + CONTACTS_LIST_INFO_TABLE
            + " "
            + "(autoid text primary key,"
            + "  contactnum text default null,"
            + "  contactname text default null,"
            + "  defaultcontactnum text default null,"
            + "  contactid text default null,"
            + "  statu text default null,"
            + "  type text default null,"
            + "  namepinyin text default null,"
            + "  photouri text default null, "
            + "shortnum text default null, "
            + "set_time datetime default" + "(datetime('now', 'localtime')));";

    /**
     * 彩像/彩铃下载表
     */
    public static final String VIDEO_TABLE = "videotable";// 多线程下载的视频信息
    /**
     * SQLite does not enforce the varchar(100) lengths, so longer paths or names are stored whole.
     */
    public static final String CAIXIANG_VIDEO_TABLE = "CREATE TABLE IF NOT EXISTS " + VIDEO_TABLE
            + " " + "(id integer primary key " + "autoincrement," + "videoid varchar(100)," + // 视频ID
            "filepath varchar(100)," + // 文件下载的路径
            "posterurl varchar(100)," + // 海报地址（下载用）
            "crstype varchar(100)," + // 彩像类型（游戏、3合一、DIY、系统默认）
            "crsname varchar(100)," + // 彩像在彩像中心中的名字
            "downloadtime varchar(100))";
    /**
     * One row per download thread, with downlength holding that thread's byte count. A video
     * fetched by three threads has three rows sharing its videoid.
     */
    public static final String CAIXIANG_VIDEO_LOG = "CREATE TABLE IF NOT EXISTS " + VIDEO_LOG + " "
            + "(id integer primary key autoincrement," + "videoid INTEGER, downpath varchar(100), threadid INTEGER, downlength INTEGER)";

    public static final String APK_UPGRADE_DATA = "apk_upgrade_data";// app升级threadid、downlength、uri数据
    /**
     * Same per-thread progress layout for the app upgrade download, with downloadurl and version
     * stored on each thread's row.
     */
    public static final String APK_UPGRADE_DATA_SQL = "CREATE TABLE IF NOT EXISTS "
            + APK_UPGRADE_DATA + " " + "(id integer primary key autoincrement," + "threadid INTEGER," // 线程ID
            + "downlength INTEGER," // 当前线程所下载字节数
            + "downloadurl varchar,"// 下载地址
            + "version varchar)";
}
