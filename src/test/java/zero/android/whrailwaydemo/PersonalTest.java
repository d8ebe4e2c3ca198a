/*
 * Checks the personal tab. The user's fields and the version text are filled in, and the avatar
 * loads in the background. Two dialogs are tested: confirming the update downloads a package,
 * refuses it when verification fails and leaves nothing installed or on disk. Confirming quit
 * starts MainActivity with CLEAR_TOP, and the screen opened from that intent finishes at once.
 */
package zero.android.whrailwaydemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zero.android.whrailwaydemo.Harness.text;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.RadioGroup;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import zero.android.whrailwaydemo.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class PersonalTest {

    @Test
    public void personalTabShowsTheUserVersionAndAvatar() throws Exception {
        MainActivity main = personalTab();
        assertEquals("武汉车务段", text(main, R.id.tv_unit_name));
        assertEquals(Harness.SINO, text(main, R.id.tv_si_no));
        assertEquals("420106198003151234", text(main, R.id.tv_si_id));
        assertEquals("10086", text(main, R.id.tv_work_id));
        assertEquals("张三", text(main, R.id.tv_emp_name));
        assertEquals("1980-03-15", text(main, R.id.tv_birthday));
        assertEquals("男", text(main, R.id.tv_sex_name));
        assertEquals("V1.1", text(main, R.id.tv_verson_num));
        ImageView avatar = main.findViewById(R.id.iv_personal_icon);
        // The avatar comes from a separate image request, so it is polled until a bitmap is set.
        Harness.waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndRefusedUnsigned() throws Exception {
        MainActivity main = personalTab();
        // The click is repeated on each poll until the latest dialog asks the update question. A
        // click made before the version reply arrives therefore does not fail the test.
        Harness.waitFor(() -> {
            main.findViewById(R.id.framelayuot_verson_update).performClick();
            return shadowOf(ShadowAlertDialog.getLatestAlertDialog()) != null
                    && "确定更新系统？".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        });
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The downloaded bytes must fail verification. After that, no apk may be left in external
        // storage and no further activity may be started.
        Harness.waitFor(() -> "安装包校验失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(Environment.getExternalStorageDirectory(), "whrailway.apk").exists());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void quitConfirmedClosesTheMainScreen() throws Exception {
        MainActivity main = personalTab();
        main.findViewById(R.id.framelayout_logout).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出系统？", shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs any work the confirmation queued on the main thread before the started
        // intent is inspected.
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(main).peekNextStartedActivity();
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // The MainActivity opened from that intent must finish at once, which is how quitting
        // closes the main screen.
        assertTrue(Harness.open(main, MainActivity.class).isFinishing());
    }

    private static MainActivity personalTab() throws Exception {
        MainActivity main = Harness.main();
        ((RadioGroup) main.findViewById(R.id.main_rg)).check(R.id.main_rb_person);
        // The personal views are looked up only after they exist, since they appear on the tab
        // switch.
        Harness.waitFor(() -> main.findViewById(R.id.tv_si_no) != null);
        return main;
    }
}
