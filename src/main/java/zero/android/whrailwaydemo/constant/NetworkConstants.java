/*
 * Collects the server endpoints, the what-codes a network handler receives and HTTP-style response
 * codes used across the app. The list fragments send every query body to HTTP_URL through
 * HttpManager, then switch on MSG_NETWORK_ERROR, MSG_SERVER_BIZ_ERROR and MSG_TRANSACTION_SUCCESS
 * in their handlers to decide whether to parse the reply.
 */
package zero.android.whrailwaydemo.constant;

/**
 * 网络常量
 */
public class NetworkConstants {

    /**
     * The URL, IP and port fields are static but not final, so any code can repoint them at
     * runtime; the fragments read HTTP_URL at the moment each request is sent.
     */
    public static String HTTP_URL = "https://203.0.113.10:8090/railway/iface.do";
    public static String NEWS_URL = "https://203.0.113.10:8090/policyctrl/getmPolicyDetail.do?";
    public static String HEAD_URL = "https://203.0.113.10:8090/head/";

    public static String TR_IP = "203.0.113.20";
    public static int TR_PORT = 3721;
    public static String DOWNLOAD_URL = "https://203.0.113.20:3729/LetsID/download";
    /**
     * handler发送的消息
     */
    public static final int MSG_NETWORK_ERROR = 0;
    public static final int MSG_SERVER_BIZ_ERROR = 1;
    public static final int MSG_TRANSACTION_SUCCESS = 2;
    public static final int MSG_UPLOAD_SUCCESS = 3;
    public static final int MSG_NO_ACCOUNT = 4;
    public static final int MSG_NO_ACCPWD = 3;

    public static final String NETWORK_ANOMALY = "网络异常";

    public static final int RESPONSE_SUCCESS = 200;
    public static final int RESPONSE_NULL = 999;
    public static final int RESPONSE_REDIRECT = 302;

    //账户状态推送
    public static final String PUSH_CLOUD_ACCOUNT_STATUS_CHANGE = "0102";
    //账户参数推送
    public static final String PUSH_CLOUD_ACCOUNT_PARAMETER_UPDATE = "0105";
    //账户信息数据表内容推送
    public static final String PUSH_CLOUD_ACCOUNT_PARAMETER_UPDATE_DATA = "0107";
    //认证日志上传推送
    public static final String PUSH_VERIFY_LOG = "0106";

}
