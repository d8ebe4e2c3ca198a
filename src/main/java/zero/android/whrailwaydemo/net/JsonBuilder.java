/*
 * Serializes each kind of query into a JSON string whose "type" field, a numeric string, names the
 * request, alongside that request's parameters. Every builder follows the same steps: it fills a
 * new JSONObject, converts it with toString, and returns the text, or null when put throws
 * JSONException. All values, including page and rows, are put as strings, so they appear quoted in
 * the output.
 */
package zero.android.whrailwaydemo.net;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonBuilder {

	/**
	 * Example: buildLogin("u1", "p1") gives a JSON object holding type "1", sino "u1" and passwd
	 * "p1"; the name argument goes under the key sino.
	 */
	public static String buildLogin(String name,String pwd){
		JSONObject jo = new JSONObject();
		String data = null;
		try {
			// In org.json, putting a null value removes the key rather than storing null, so a
			// null argument drops that field from the request.
			jo.put("type", "1");
			jo.put("sino", name);
			jo.put("passwd", pwd);
			data = jo.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	public static String buildPersonInfoQuery(String sino){
		JSONObject jo = new JSONObject();
		String data = null;
		try {
			jo.put("type", "2");
			jo.put("sino", sino);
			data = jo.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	public static String buildHealthInsuranceQuery(String sino){
		JSONObject jo = new JSONObject();
		String data = null;
		try {
			jo.put("type", "3");
			jo.put("sino", sino);
			data = jo.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Paged detail queries carry page and rows exactly as passed; no range is checked here, so "0"
	 * or "" is sent unchanged.
	 */
	public static String buildHeathInsuranceDetailQuery(String sino, String page, String rows){
		JSONObject jo = new JSONObject();
		String data = null;
		try {
			jo.put("type", "4");
			jo.put("sino", sino);
			jo.put("page", page);
			jo.put("rows", rows);
			data = jo.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	public static String buildWorkFundQuery(String sino){
		JSONObject jo = new JSONObject();
		String data = null;
		try {
			jo.put("type", "5");
			jo.put("sino", sino);
			data = jo.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	public static String buildMedicalConsumptionDetail(String sino, String page, String rows){
		JSONObject jo = new JSONObject();
		String data = null;
		try {
			jo.put("type", "7");
			jo.put("sino", sino);
			jo.put("page", page);
			jo.put("rows", rows);
			data = jo.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * The parameter keywork is written under the key keyword.
	 */
	public static String buildDrugCatalog(String page, String keywork){
		JSONObject jo = new JSONObject();
		String data = null;
		try {
			jo.put("type", "8");
			jo.put("page", page);
			jo.put("keyword", keywork);
			data = jo.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	public static String buildTreatmentCatalog(String page, String keywork){
		JSONObject jo = new JSONObject();
		String data = null;
		try {
			jo.put("type", "9");
			jo.put("page", page);
			jo.put("keyword", keywork);
			data = jo.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Types 10 and 11 share the fields page, rows and citycode and differ only in the type value.
	 */
	public static String buildDesignatedMedicalInstitutionQuery(String page, String rows, String citycode){
		JSONObject jo = new JSONObject();
		String data = null;
		try {
			jo.put("type", "10");
			jo.put("page", page);
			jo.put("rows", rows);
			jo.put("citycode", citycode);
			data = jo.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	public static String buildDesignatedDrugStoreQuery(String page, String rows, String citycode){
		JSONObject jo = new JSONObject();
		String data = null;
		try {
			jo.put("type", "11");
			jo.put("page", page);
			jo.put("rows", rows);
			jo.put("citycode", citycode);
			data = jo.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Unlike the other queries that take citycode, this one sends it without page or rows.
	 */
	public static String buildCityListQuery(String citycode){
		JSONObject jo = new JSONObject();
		String data = null;
		try {
			jo.put("type", "12");
			jo.put("citycode", citycode);
			data = jo.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * ptype is put before page; the order of puts changes only how keys may be printed, not what
	 * the JSON means.
	 */
	public static String buildPolicyNewsListQuery(String page, String ptype){
		JSONObject jo = new JSONObject();
		String data = null;
		try {
			jo.put("type", "13");
			jo.put("ptype", ptype);
			jo.put("page", page);
			data = jo.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	public static String buildPolicyNewsDetailQuery(String id){
		JSONObject jo = new JSONObject();
		String data = null;
		try {
			jo.put("type", "14");
			jo.put("id", id);
			data = jo.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Only the type field is sent, so this request carries nothing beyond type 17.
	 */
	public static String buildCheckVersion(){
		JSONObject jo = new JSONObject();
		String data = null;
		try {
			jo.put("type", "17");
			data = jo.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Types 18 and 19 take the same sino, page and rows parameters as types 4 and 7.
	 */
	public static String buildWorkFundDetailQuery(String sino, String page, String rows){
		JSONObject jo = new JSONObject();
		String data = null;
		try {
			jo.put("type", "18");
			jo.put("sino", sino);
			jo.put("page", page);
			jo.put("rows", rows);
			data = jo.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	public static String buildSocialInsurancePayment(String sino, String page, String rows){
		JSONObject jo = new JSONObject();
		String data = null;
		try {
			jo.put("type", "19");
			jo.put("sino", sino);
			jo.put("page", page);
			jo.put("rows", rows);

			data = jo.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}
}
