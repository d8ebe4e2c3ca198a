/*
 * Drives LoginActivity under Robolectric, with Harness supplying the server and login steps. It
 * checks three things: valid credentials open the main screen with the user's data, each server
 * refusal and each client-side length check shows its own toast, and the remember-password
 * checkbox stores the credentials in the userInfo preferences so the next start fills them in.
 */
package zero.android.whrailwaydemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import zero.android.whrailwaydemo.activity.LoginActivity;
import zero.android.whrailwaydemo.activity.MainActivity;
import zero.android.whrailwaydemo.bean.LoginBean;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void goodCardAndPasswordOpenTheMainScreenWithTheUser() throws Exception {
        MainActivity main = Harness.main();
        // The test reads the login reply under this key, so the key must match the one the login
        // screen puts the bean under.
        LoginBean bean = (LoginBean) main.getIntent().getSerializableExtra("登录返回信息");
        assertEquals("张三", bean.getEmpname());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void serverRefusalsAndBadFormatsToast() throws Exception {
        LoginActivity login = Harness.login(Harness.SINO, "000000");
        // Server refusals arrive asynchronously, so the toast is polled for. A wrong password and
        // an unknown card give different messages.
        Harness.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        Harness.login("4209999999", "123456");
        Harness.waitFor(() -> "账号不存在".equals(ShadowToast.getTextOfLatestToast()));
        // A nine-digit card gives a toast without waiting, as does the five-digit password below.
        // So these checks are expected to run before any reply could come back.
        Harness.login("420100000", "123456");
        assertEquals("用户名长度为10位!", ShadowToast.getTextOfLatestToast());
        Harness.login(Harness.SINO, "12345");
        assertEquals("密码长度为6位", ShadowToast.getTextOfLatestToast());
        // None of the failures may close the login screen.
        assertFalse(login.isFinishing());
    }

    @Test
    public void rememberedPasswordFillsTheNextStart() throws Exception {
        Harness.startServer();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(Harness.SINO);
        ((EditText) login.findViewById(R.id.et_psd)).setText(Harness.PASSWORD);
        ((CheckBox) login.findViewById(R.id.cb_namepwd)).setChecked(true);
        // The preference is read straight after the click with no wait, so the click must store it
        // synchronously.
        login.findViewById(R.id.bt_login).performClick();
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        assertTrue(sp.getBoolean("isChecked", false));

        // A second, fresh activity must read the same preferences when it is created and prefill
        // both fields and the checkbox.
        LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(Harness.SINO, ((EditText) next.findViewById(R.id.et_username)).getText().toString());
        assertEquals(Harness.PASSWORD, ((EditText) next.findViewById(R.id.et_psd)).getText().toString());
        assertTrue(((CheckBox) next.findViewById(R.id.cb_namepwd)).isChecked());
        // The stored password is only checked to exist. The test does not pin the form in which it
        // is stored.
        assertNotNull(sp.getString("psd", null));
    }
}
