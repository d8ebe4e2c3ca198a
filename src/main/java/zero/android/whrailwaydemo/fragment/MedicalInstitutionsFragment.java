/*
 * Lists designated medical institutions page by page in a pull-to-load list. onCreateView sends
 * the first page query; the handler parses each successful reply, creates the adapter on the first
 * non-empty page and appends later pages. Loading more increments page and sends the next query
 * after a three-second delay, while a network or business error steps page back so the same page
 * is asked for next time. medicalCityinfo, if set before the view is created, limits the query to
 * that city's code.
 */
package zero.android.whrailwaydemo.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

import zero.android.whrailwaydemo.R;
import zero.android.whrailwaydemo.adapter.MedicalInstitutionsAdapter;
import zero.android.whrailwaydemo.bean.CityListQueryBean;
import zero.android.whrailwaydemo.bean.DesignatedMedicalInstitutionQueryBean;
import zero.android.whrailwaydemo.constant.NetworkConstants;
import zero.android.whrailwaydemo.net.HttpManager;
import zero.android.whrailwaydemo.net.JsonBuilder;
import zero.android.whrailwaydemo.net.JsonParser;
import zero.android.whrailwaydemo.view.XListView;

/**
 * 定点医疗机构
 */
public class MedicalInstitutionsFragment extends Fragment {

    @ViewInject(R.id.lv_medicalinstitutions_list)
    XListView lv_medicalinstitutions_list;

    private List<DesignatedMedicalInstitutionQueryBean> medicalInstitutions;
    private MedicalInstitutionsAdapter mAdapter;
    private View view;
    /**
     * 1-based page number sent with each query; shared by the load-more runnable, which increments
     * it, and the handler, which decrements it on failure.
     */
    private int page = 1;
    public CityListQueryBean medicalCityinfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_institutions_medicalinstitutions, null);
        ViewUtils.inject(this, view);
        // The HttpManager must exist before initData, which sends through it; replies come back as
        // messages to handler.
        httpManager = new HttpManager(handler);
        initData();
        //添加页脚view
        lv_medicalinstitutions_list.setPullLoadEnable(true);
        lv_medicalinstitutions_list.setXListViewListener(listener);
        return view;
    }

    private HttpManager httpManager;


    private void initData() {
        String msg;
        // Page size is fixed at 5 and, with no city chosen, an empty city code is sent; e.g. page
        // 2 with a city set sends ("2", "5", citycode).
        if (medicalCityinfo == null){
            msg = JsonBuilder.buildDesignatedMedicalInstitutionQuery(page + "","5","");
        }else {
            msg = JsonBuilder.buildDesignatedMedicalInstitutionQuery(page + "","5",medicalCityinfo.getCitycode());
        }
        httpManager.sendRequest(NetworkConstants.HTTP_URL,msg);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                //网络异常
                case NetworkConstants.MSG_NETWORK_ERROR:
                case NetworkConstants.MSG_SERVER_BIZ_ERROR:
                    // Undoes the increment from onLoadMore so the next load asks for the same page
                    // again; after a failed first page, page drops to 0 and the next load asks for
                    // page 1.
                    page--;
                    Toast.makeText(getActivity(),"网络异常",Toast.LENGTH_SHORT).show();
                    break;
                case NetworkConstants.MSG_TRANSACTION_SUCCESS:
                    // Reads the body HttpManager stored before posting this message; a null or
                    // empty result leaves the list and adapter unchanged.
                    medicalInstitutions = JsonParser.parseDesignatedMedicalInstitution(httpManager.data);
                    if (medicalInstitutions != null && medicalInstitutions.size() > 0){
                        if (mAdapter == null){
                            mAdapter = new MedicalInstitutionsAdapter(getActivity(),medicalInstitutions);
                            lv_medicalinstitutions_list.setAdapter(mAdapter);
                        }else {
                            mAdapter.appendList(medicalInstitutions);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * 下拉刷新   上拉加载
     */
    private XListView.IXListViewListener listener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            // Pull-down refresh only redraws the current rows after three seconds; it sends no
            // request and leaves page as it is.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    lv_medicalinstitutions_list.stopRefresh();
                }
            }, 3 * 1000);
        }

        @Override
        public void onLoadMore() {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    page++;
                    initData();
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    // The count is read right after initData returns, so medicalInstitutions holds
                    // whichever page the handler last parsed by then.
                    lv_medicalinstitutions_list.stopLoadMore(medicalInstitutions == null ? 0 : medicalInstitutions.size());
                }
            }, 3 * 1000);
        }
    };
}
