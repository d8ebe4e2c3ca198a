/*
 * Checks the JSON helpers on their own: GsonUtil reads and writes a date through an explicit
 * pattern, and JsonBuilder and JsonParser build and read the request and reply fields of the app's
 * protocol.
 */
package zero.android.whrailwaydemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zero.android.whrailwaydemo.bean.LoginBean;
import zero.android.whrailwaydemo.net.JsonBuilder;
import zero.android.whrailwaydemo.net.JsonParser;
import zero.android.whrailwaydemo.utils.GsonUtil;

@RunWith(RobolectricTestRunner.class)
public class JsonHelpersTest {

    /**
     * Holds a single Date, so only the date pattern decides whether parsing succeeds.
     */
    static class Stamp {
        Date when;
    }

    @Test
    public void datePatternIsAppliedWhenReading() throws Exception {
        Date day = new SimpleDateFormat("dd/MM/yyyy").parse("02/11/2015");
        String json = "{\"when\":\"02/11/2015\"}";
        assertEquals(day, GsonUtil.fromJson(json, Stamp.class, "dd/MM/yyyy").when);
        assertEquals(day, GsonUtil.fromJson(json, new TypeToken<Stamp>() {}, "dd/MM/yyyy").when);
        List<Stamp> list = GsonUtil.ToListMap("[" + json + "]", new TypeToken<List<Stamp>>() {}.getType(), "dd/MM/yyyy");
        assertEquals(day, list.get(0).when);
        // Without a pattern the same text is expected to give a null result, not an exception.
        assertNull(GsonUtil.fromJson(json, Stamp.class));
        // Writing back with the same pattern must reproduce the input exactly, both field layout
        // and date format.
        assertEquals(json, GsonUtil.toJson(list.get(0), "dd/MM/yyyy"));
    }

    @Test
    public void builderAndParserCarryTheProtocol() throws Exception {
        JSONObject login = new JSONObject(JsonBuilder.buildLogin("4201000001", "123456"));
        assertEquals("1", login.getString("type"));
        assertEquals("123456", login.getString("passwd"));
        assertEquals("3", new JSONObject(JsonBuilder.buildDrugCatalog("3", "阿")).getString("page"));
        LoginBean bean = JsonParser.parseLogin("{\"sino\":\"4201000001\",\"empname\":\"张三\"}");
        assertEquals("张三", bean.getEmpname());
        // The reply has no workid, so the parser is expected to fill in a placeholder text rather
        // than leave it null.
        assertEquals("暂无", bean.getWorkid());
        // Input that does not parse must give null, not throw.
        assertNull(JsonParser.parseLogin("not json"));
        assertEquals(2, JsonParser.parseCityList("[{\"citycode\":\"1\"},{\"citycode\":\"2\"}]").size());
    }
}
