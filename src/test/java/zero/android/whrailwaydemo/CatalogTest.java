/*
 * Robolectric tests of the catalog screens opened from the account tab: the drug and treatment
 * search lists, and the hospital screen with its pharmacy page and city list. search takes a list
 * through its first page, footer paging to the full count, one more tap that only toasts the end
 * message, a keyword search and an empty search. The offline test cuts the network before each
 * screen opens and checks with Harness.lostPagesAreAskedForAgain that failed pages are sent again.
 */
package zero.android.whrailwaydemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static zero.android.whrailwaydemo.Harness.loadMore;
import static zero.android.whrailwaydemo.Harness.rows;
import static zero.android.whrailwaydemo.Harness.text;

import android.app.Activity;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import zero.android.whrailwaydemo.activity.CityListActivity;
import zero.android.whrailwaydemo.activity.DiagnosisInfoActivity;
import zero.android.whrailwaydemo.activity.DrugInfoActivity;
import zero.android.whrailwaydemo.activity.MedicalInstitutionsActivity;

@RunWith(RobolectricTestRunner.class)
public class CatalogTest {

    @Test
    public void drugSearchNarrowsAndPagesEnd() throws Exception {
        // Drugs: 5 rows at first, 7 in all, and 3 matching 阿; position 1 is the first row after
        // the header.
        ListView list = search(Harness.fromAccountTab(R.id.fl_item_druginfo, DrugInfoActivity.class),
                R.id.lv_druginfo_list, 7, "阿", 3);
        assertEquals("阿莫西林胶囊", text(list.getAdapter().getView(1, null, list), R.id.tv_drugname));
    }

    @Test
    public void treatmentSearchNarrowsAndPagesEnd() throws Exception {
        ListView list = search(Harness.fromAccountTab(R.id.fl_item_diagnosisinfo, DiagnosisInfoActivity.class),
                R.id.lv_diagnosisinfo_list, 6, "疗", 3);
        assertEquals("化疗", text(list.getAdapter().getView(1, null, list), R.id.tv_fairname));
    }

    /** All rows page by page, the end toast, a keyword search, and the empty search toast. */
    private static ListView search(Activity screen, int listId, int all, String keyword, int found) {
        ListView list = screen.findViewById(listId);
        // One footer tap in loadMore goes from 5 rows to all, so the second page holds the rest: 2
        // drugs or 1 treatment.
        Harness.waitFor(() -> rows(list) == 5);
        loadMore(list, all);
        // A tap once every row is in toasts the end message, and the count stays at all.
        list.getAdapter().getView(list.getCount() - 1, null, list).performClick();
        Harness.waitFor(() -> "没有更多的数据了！！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(all, rows(list));

        ((EditText) screen.findViewById(R.id.et_search)).setText(keyword);
        // Both screens use et_search and ib_druginfo_search, so one helper serves both.
        screen.findViewById(R.id.ib_druginfo_search).performClick();
        Harness.waitFor(() -> rows(list) == found);
        ((EditText) screen.findViewById(R.id.et_search)).setText("");
        screen.findViewById(R.id.ib_druginfo_search).performClick();
        // Read without waiting: the empty search toasts during the click itself, before the looper
        // runs.
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        return list;
    }

    @Test
    public void pagesLostOfflineAreAskedForAgain() throws Exception {
        // Each screen here sends one request on opening and shows 5 rows once back online.
        Harness.lostPagesAreAskedForAgain(Harness.fromAccountTab(R.id.fl_item_druginfo, DrugInfoActivity.class, true)
                .findViewById(R.id.lv_druginfo_list), 1, 5);
        Harness.lostPagesAreAskedForAgain(Harness.fromAccountTab(R.id.fl_item_diagnosisinfo, DiagnosisInfoActivity.class, true)
                .findViewById(R.id.lv_diagnosisinfo_list), 1, 5);
        MedicalInstitutionsActivity screen =
                Harness.fromAccountTab(R.id.fl_item_medicalinstitutions, MedicalInstitutionsActivity.class, true);
        Harness.lostPagesAreAskedForAgain(screen.findViewById(R.id.lv_medicalinstitutions_list), 1, 5);
        // lostPagesAreAskedForAgain ends by reconnecting, so the network is cut again, with the
        // toast count reset, before the pharmacy page asks for its first rows.
        Harness.offline();
        screen.findViewById(R.id.tv_right).performClick();
        // The pharmacy list can be found only once the switch has put its page on screen.
        Harness.waitFor(() -> screen.findViewById(R.id.lv_pharmacys_list) != null);
        Harness.lostPagesAreAskedForAgain(screen.findViewById(R.id.lv_pharmacys_list), 1, 5);
    }

    @Test
    public void hospitalsAndPharmaciesSwitchPageAndFollowTheChosenCity() throws Exception {
        MedicalInstitutionsActivity screen =
                Harness.fromAccountTab(R.id.fl_item_medicalinstitutions, MedicalInstitutionsActivity.class);
        ListView hospitals = screen.findViewById(R.id.lv_medicalinstitutions_list);
        Harness.waitFor(() -> rows(hospitals) == 5);
        // Hospitals grow from 5 to 8 rows with one tap, and pharmacies below from 5 to 7.
        loadMore(hospitals, 8);
        screen.findViewById(R.id.tv_right).performClick();
        Harness.waitFor(() -> screen.findViewById(R.id.lv_pharmacys_list) != null);
        ListView pharmacies = screen.findViewById(R.id.lv_pharmacys_list);
        Harness.waitFor(() -> rows(pharmacies) == 5);
        // The same hospital list object is shown again later, so switching hides it rather than
        // discarding it.
        assertFalse(hospitals.isShown());
        loadMore(pharmacies, 7);
        screen.findViewById(R.id.tv_left).performClick();
        Harness.waitFor(() -> hospitals.isShown() && !pharmacies.isShown());

        screen.findViewById(R.id.iv_city_list).performClick();
        CityListActivity cities = Harness.open(screen, CityListActivity.class);
        GridView grid = cities.findViewById(R.id.gv_citylist);
        Harness.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        // The grid has no header, so position 1 is the second of the 2 cities.
        assertEquals("襄阳", text(grid.getAdapter().getView(1, null, grid), R.id.tv_cityname));
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 0);
        // Choosing a city finishes the list, and the next activity it starts is a new hospital
        // screen for that city.
        assertTrue(cities.isFinishing());

        MedicalInstitutionsActivity xiangyang = Harness.open(cities, MedicalInstitutionsActivity.class);
        assertEquals("襄阳", text(xiangyang, R.id.tv_city_name));
        ListView cityHospitals = xiangyang.findViewById(R.id.lv_medicalinstitutions_list);
        Harness.waitFor(() -> rows(cityHospitals) == 2);
        assertEquals("襄阳市中心医院", text(cityHospitals.getAdapter().getView(1, null, cityHospitals), R.id.tv_medic_name));
        xiangyang.findViewById(R.id.tv_right).performClick();
        Harness.waitFor(() -> xiangyang.findViewById(R.id.lv_pharmacys_list) != null
                && rows(xiangyang.findViewById(R.id.lv_pharmacys_list)) == 1);
    }
}
