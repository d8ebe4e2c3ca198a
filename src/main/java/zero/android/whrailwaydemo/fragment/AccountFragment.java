/*
 * Shows the account page: four image buttons and three tiles each open a detail screen, and a grid
 * lists values drawn from the person's data. View injection and listener setup run once, guarded
 * by init, because BaseFragment hands back the same root view each time. personInfoBean must be
 * assigned by the caller before refresh() builds the grid adapter or an image button is clicked,
 * since both read it.
 */
package zero.android.whrailwaydemo.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import zero.android.whrailwaydemo.R;
import zero.android.whrailwaydemo.activity.AnnuityConsumeDetailActivity;
import zero.android.whrailwaydemo.activity.AnnuityInfoActivity;
import zero.android.whrailwaydemo.activity.DiagnosisInfoActivity;
import zero.android.whrailwaydemo.activity.DrugInfoActivity;
import zero.android.whrailwaydemo.activity.MedicalInfoActivity;
import zero.android.whrailwaydemo.activity.MedicalInstitutionsActivity;
import zero.android.whrailwaydemo.activity.SiPaymentActivity;
import zero.android.whrailwaydemo.adapter.AccountAdapter;
import zero.android.whrailwaydemo.bean.PersonInfoQueryBean;
import zero.android.whrailwaydemo.utils.ActivityUtil;

/**
 * 账户信息
 */
public class AccountFragment extends BaseFragment {

    @ViewInject(R.id.iv_medical_insurance)
    ImageView iv_medical_insurance;

    @ViewInject(R.id.iv_medical_consumption)
    ImageView iv_medical_consumption;

    @ViewInject(R.id.iv_enterprise_annuity)
    ImageView iv_enterprise_annuity;

    @ViewInject(R.id.iv_endowment_insurance)
    ImageView iv_endowment_insurance;

    @ViewInject(R.id.gv_account)
    GridView gv_account;

    @ViewInject(R.id.fl_item_druginfo)
    FrameLayout fl_item_druginfo;

    @ViewInject(R.id.fl_item_diagnosisinfo)
    FrameLayout fl_item_diagnosisinfo;

    @ViewInject(R.id.fl_item_medicalinstitutions)
    FrameLayout fl_item_medicalinstitutions;

    private AccountAdapter mAdapter;

    /**
     * Set after the first onViewCreated so later calls on the reused root view skip injection and
     * listener setup.
     */
    boolean init;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!init) {
            // Injection must come before initTableRow and initFl, which dereference the injected
            // views; titleTv is already set by BaseFragment.onCreateView.
            ViewUtils.inject(this, view);
            titleTv.setText("账户信息");
            initTableRow();
            initFl();
            init = true;
        }
    }

    /**
     * The three tiles open their screens with no extras, unlike the image buttons, which pass the
     * person's sino.
     */
    private void initFl() {
        //药品信息
        fl_item_druginfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.gotoNewActivity(getActivity(), DrugInfoActivity.class);
            }
        });
        //诊疗信息
        fl_item_diagnosisinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.gotoNewActivity(getActivity(), DiagnosisInfoActivity.class);
            }
        });
        //医疗机构查询
        fl_item_medicalinstitutions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.gotoNewActivity(getActivity(), MedicalInstitutionsActivity.class);
            }
        });
    }

    /**
     * Each listener reads personInfoBean when clicked, not when registered, so a bean assigned
     * after setup is still used; if it is still null at click time, getSino() throws a
     * NullPointerException.
     */
    private void initTableRow() {
        //医疗保险
        iv_medical_insurance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.gotoNewActivity(getActivity(), MedicalInfoActivity.class, "sino", personInfoBean.getSino());
            }
        });
        //医疗门诊账户消费明细
        iv_medical_consumption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.gotoNewActivity(getActivity(), AnnuityConsumeDetailActivity.class, "sino", personInfoBean.getSino());

            }
        });
        //企业年金
        iv_enterprise_annuity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.gotoNewActivity(getActivity(), AnnuityInfoActivity.class, "sino", personInfoBean.getSino());

            }
        });
        //养老保险
        iv_endowment_insurance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.gotoNewActivity(getActivity(), SiPaymentActivity.class, "sino", personInfoBean.getSino());

            }
        });
    }

    /**
     * Assigned from outside this class; read by refresh() and by the four image-button listeners.
     */
    public PersonInfoQueryBean personInfoBean;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_account;
    }

    public static String gsino ="";

    @Override
    public void refresh() {
        // Builds a new adapter on each call instead of updating the old one, so the grid reflects
        // whatever bean is assigned at that moment; gv_account must already be injected, so call
        // only after onViewCreated.
        mAdapter = new AccountAdapter(getActivity(), personInfoBean);
        gv_account.setAdapter(mAdapter);
    }
}
