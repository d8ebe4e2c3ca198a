/*
 * Converts JSON text into bean objects through GsonUtil. Single-record replies go through fromJson
 * with the bean class. List replies go through ToListMap with a TypeToken for the List type and
 * the date pattern yyyy-MM-dd. No method keeps state, and each returns whatever GsonUtil returns
 * for its input.
 */
package zero.android.whrailwaydemo.net;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import zero.android.whrailwaydemo.bean.CityListQueryBean;
import zero.android.whrailwaydemo.bean.DesignatedDrugStoreQueryBean;
import zero.android.whrailwaydemo.bean.DesignatedMedicalInstitutionQueryBean;
import zero.android.whrailwaydemo.bean.DrugCatalogBean;
import zero.android.whrailwaydemo.bean.HealthInSuranceDetailQueryBean;
import zero.android.whrailwaydemo.bean.HealthInsuranceQueryBean;
import zero.android.whrailwaydemo.bean.LoginBean;
import zero.android.whrailwaydemo.bean.MedicalConsumptionDetailBean;
import zero.android.whrailwaydemo.bean.NewestVersion;
import zero.android.whrailwaydemo.bean.PersonInfoQueryBean;
import zero.android.whrailwaydemo.bean.PolicyNewsDetailBean;
import zero.android.whrailwaydemo.bean.PolicyNewsListBean;
import zero.android.whrailwaydemo.bean.SocialInsurancePaymentBean;
import zero.android.whrailwaydemo.bean.TreatmentCatalogBean;
import zero.android.whrailwaydemo.bean.WorkFundDetailQueryBean;
import zero.android.whrailwaydemo.bean.WorkFundQueryBean;
import zero.android.whrailwaydemo.utils.GsonUtil;

public class JsonParser {

	/**
	 * A plain class literal is enough here because LoginBean has no type parameters for Gson to
	 * recover.
	 */
	public static LoginBean parseLogin(String dataStr){
		return GsonUtil.fromJson(dataStr, LoginBean.class);
	}

	public static PersonInfoQueryBean parsePersonInfo(String dataStr){
		return GsonUtil.fromJson(dataStr, PersonInfoQueryBean.class);
	}

	public static HealthInsuranceQueryBean parseHealthInsurance(String dataStr){
		return GsonUtil.fromJson(dataStr, HealthInsuranceQueryBean.class);
	}

	/**
	 * The empty anonymous subclass of TypeToken keeps the full
	 * List<HealthInSuranceDetailQueryBean> type at runtime, which a class literal cannot express
	 * because generic arguments are erased; getType hands that type to GsonUtil.
	 */
	public static List<HealthInSuranceDetailQueryBean> parseHealthInsuranceDetail(String dataStr){
		// Every list parser in this class passes the same pattern string to ToListMap, so a reply
		// format that needs another pattern means editing each call.
		return GsonUtil.ToListMap(dataStr,
				new TypeToken<List<HealthInSuranceDetailQueryBean>>() {
				}.getType(), "yyyy-MM-dd");
	}

	public static WorkFundQueryBean parseWorkFund(String dataStr){
		return GsonUtil.fromJson(dataStr, WorkFundQueryBean.class);
	}

	/**
	 * Same TypeToken step as above, only with WorkFundDetailQueryBean as the element type.
	 */
	public static List<WorkFundDetailQueryBean> parseWorkFundDetail(String dataStr){
		return GsonUtil.ToListMap(dataStr,
				new TypeToken<List<WorkFundDetailQueryBean>>() {
				}.getType(), "yyyy-MM-dd");
	}

	public static List<MedicalConsumptionDetailBean> parseMedicalConsumptionDetail(String dataStr){
		return GsonUtil.ToListMap(dataStr,
				new TypeToken<List<MedicalConsumptionDetailBean>>() {
				}.getType(), "yyyy-MM-dd");
	}

	public static List<SocialInsurancePaymentBean> parseSocialInsurancePayment(String dataStr){
		return GsonUtil.ToListMap(dataStr,
				new TypeToken<List<SocialInsurancePaymentBean>>() {
				}.getType(), "yyyy-MM-dd");
	}

	/**
	 * Catalog lists use the same List TypeToken pattern; the element type alone decides which
	 * fields are filled.
	 */
	public static List<DrugCatalogBean> parseDrugCatalog(String dataStr){
		return GsonUtil.ToListMap(dataStr,
				new TypeToken<List<DrugCatalogBean>>() {
				}.getType(), "yyyy-MM-dd");
	}

	public static List<TreatmentCatalogBean> parseTreatmentCatalog(String dataStr){
		return GsonUtil.ToListMap(dataStr,
				new TypeToken<List<TreatmentCatalogBean>>() {
				}.getType(), "yyyy-MM-dd");
	}

	public static List<DesignatedMedicalInstitutionQueryBean> parseDesignatedMedicalInstitution(String dataStr){
		return GsonUtil.ToListMap(dataStr,
				new TypeToken<List<DesignatedMedicalInstitutionQueryBean>>() {
				}.getType(), "yyyy-MM-dd");
	}

	public static List<DesignatedDrugStoreQueryBean> parseDesignatedDrugStore(String dataStr){
		return GsonUtil.ToListMap(dataStr,
				new TypeToken<List<DesignatedDrugStoreQueryBean>>() {
				}.getType(), "yyyy-MM-dd");
	}

	public static List<CityListQueryBean> parseCityList(String dataStr){
		return GsonUtil.ToListMap(dataStr,
				new TypeToken<List<CityListQueryBean>>() {
				}.getType(), "yyyy-MM-dd");
	}

	/**
	 * Policy news comes as a list here and as one object in parsePolicyNewsDetail below, so the
	 * two use different GsonUtil calls.
	 */
	public static List<PolicyNewsListBean> parsePolicyNewsList(String dataStr){
		return GsonUtil.ToListMap(dataStr,
				new TypeToken<List<PolicyNewsListBean>>() {
				}.getType(), "yyyy-MM-dd");
	}

	public static PolicyNewsDetailBean parsePolicyNewsDetail(String dataStr){
		return GsonUtil.fromJson(dataStr, PolicyNewsDetailBean.class);
	}

	/**
	 * fromJson with NewestVersion.class reads the version-check reply as one object.
	 */
	public static NewestVersion parseNewestVersion(String dataStr){
		return GsonUtil.fromJson(dataStr, NewestVersion.class);
	}
}
