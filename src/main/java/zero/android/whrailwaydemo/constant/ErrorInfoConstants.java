package zero.android.whrailwaydemo.constant;

/**
 * 错误提示信息
 */
public class ErrorInfoConstants {
    /**
     * 用户名长度为10位
     */
    public static final String HEALTH_CARD_ID_INPUT_ERROR = "用户名长度为10位!";
    /**
     * 密码长度为6位
     */
    public static final String PASSWORK_INPUT_ERROR = "密码长度为6位";
    /**
     * 提示信息
     */
    public static final String USER_DETALUT_MSG = "初始密码不允许登陆，请修改密码后重试";
}
