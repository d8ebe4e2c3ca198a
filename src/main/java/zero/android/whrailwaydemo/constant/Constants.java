package zero.android.whrailwaydemo.constant;

/**
 * 常量
 */
public class Constants {

    /**
     * 卡号校验
     */
    public static final String HEALTH_CARD_NO_EXPR = "^(\\d{10})$";
    /**
     * 用户名校验
     */
    public static final String USER_NAME_EXPR = "^[a-zA-Z0-9_\u4e00-\u9fa5]{6}$";
    /**
     * 登录失败
     */
    public static final String USER_LOGIN_FAIL = "登录失败";
    /**
     * 登录返回信息
     */
    public static final String USER_LOGIN_REPON = "登录返回信息";
    /**
     * 登录成功
     */
    public static final String USER_LOGIN_SUCC = "登录成功";
    /**
     * 账号不存在
     */
    public static final String TOAST_NO_ACCOUNT = "账号不存在";
    /**
     * 账号或密码错误
     */
    public static final String TOAST_NO_ACCPWD = "账号或密码错误";
    /**
     * 初始密码
     */
    public static final String USER_DETALUT_PWD = "888888";
    /**
     * 功能尚在完善中
     */
    public static final String TOAST_NJ = "功能尚在完善中";
    /**
     * 功能尚在完善中
     */
    public static final String TOAST_YL = "功能尚在完善中";
    /**
     * 当前版本
     */
    public static final String CURR_VER = "V1.1";

    /**
     * 应用标题
     */
    public static final String APP_TITEL = "武汉铁路局演掌上社保";
}
