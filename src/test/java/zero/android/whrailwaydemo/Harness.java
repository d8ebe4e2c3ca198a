package zero.android.whrailwaydemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import railwayserver.RailwayServer;
import zero.android.whrailwaydemo.activity.LoginActivity;
import zero.android.whrailwaydemo.activity.MainActivity;
import zero.android.whrailwaydemo.constant.NetworkConstants;

/** Shared by the tests and the start: the server stand-in, logging in, and waiting on the main looper. */
public class Harness {
    public static final String SINO = "4201000001";
    public static final String PASSWORD = "123456";
    private static RailwayServer server;

    /**
     * Starts the server stand-in once, has this machine trust its certificate, and moves
     * NetworkConstants' addresses to its host and port; their schemes and paths stay the app's.
     */
    public static void startServer() throws Exception {
        if (server == null) {
            server = new RailwayServer();
            System.setProperty("javax.net.ssl.trustStore", server.keyStore.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", new String(RailwayServer.PASSWORD));
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        }
        String host = server.base.substring(server.base.indexOf("//") + 2);
        NetworkConstants.HTTP_URL = onHost(NetworkConstants.HTTP_URL, host);
        NetworkConstants.NEWS_URL = onHost(NetworkConstants.NEWS_URL, host);
        NetworkConstants.HEAD_URL = onHost(NetworkConstants.HEAD_URL, host);
    }

    /** The url with its host and port replaced. */
    private static String onHost(String url, String host) {
        return url.replaceFirst("//[^/]+", "//" + host);
    }

    /**
     * Moves the app's server address to a closed port, as with no network, and clears the toasts
     * shown so far; startServer() moves it back.
     */
    public static void offline() throws Exception {
        int port;
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        NetworkConstants.HTTP_URL = onHost(NetworkConstants.HTTP_URL, "127.0.0.1:" + port);
        ShadowToast.reset();
    }

    /**
     * For a list whose screen sent its first `requests` requests offline: each toasts 网络异常, a pull
     * down and a pull up crash nothing and fail the same way; back online, a pull up shows the
     * first page's rows, not a later page's.
     */
    public static void lostPagesAreAskedForAgain(ListView list, int requests, int firstPageRows) throws Exception {
        waitFor(() -> ShadowToast.shownToastCount() == requests);
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        drag(list, 10, 400);
        drag(list, 400, 10);
        waitFor(() -> ShadowToast.shownToastCount() == 2 * requests);
        startServer();
        drag(list, 400, 10);
        waitFor(() -> rows(list) == firstPageRows);
    }

    public static void drag(View view, float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    /** Runs the main looper, its clock moving on, until the condition holds; fails after 20 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Starts the launcher screen and taps login with the given card number and password. */
    public static LoginActivity login(String sino, String password) throws Exception {
        startServer();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(sino);
        ((EditText) login.findViewById(R.id.et_psd)).setText(password);
        login.findViewById(R.id.bt_login).performClick();
        return login;
    }

    /** Logs in as the first user and opens the main screen that the login starts. */
    public static MainActivity main() throws Exception {
        LoginActivity login = login(SINO, PASSWORD);
        waitFor(() -> login.isFinishing());
        return open(login, MainActivity.class);
    }

    /** Takes the activity that `from` started, checks its class, and runs it. */
    public static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue(intent.getComponent().getClassName().equals(type.getName()));
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Logs in, waits for the account tab's data, taps the control with the id and runs the screen it opens. */
    public static <T extends Activity> T fromAccountTab(int id, Class<T> type) throws Exception {
        return fromAccountTab(id, type, false);
    }

    /** As above; when offline, the server is made unreachable just before the tap. */
    public static <T extends Activity> T fromAccountTab(int id, Class<T> type, boolean offline) throws Exception {
        MainActivity main = main();
        waitFor(() -> ((GridView) main.findViewById(R.id.gv_account)).getAdapter() != null);
        if (offline) {
            offline();
        }
        main.findViewById(id).performClick();
        return open(main, type);
    }

    /** The rows a list shows, without its header and footer. */
    public static int rows(ListView list) {
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Taps the list's footer ("查看更多") and waits until the rows grow to the count given. */
    public static void loadMore(ListView list, int rows) {
        list.getAdapter().getView(list.getCount() - 1, null, list).performClick();
        waitFor(() -> rows(list) == rows);
    }

    public static String text(Object root, int id) {
        View view = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) view).getText().toString();
    }
}
