/*
 * Holds one month's social insurance payment row: the month, the base and four amounts. Every
 * getter except the month's returns "0.00" in place of null.
 */
package zero.android.whrailwaydemo.bean;

/**
 * 社保缴费
 */
public class SocialInsurancePaymentBean {
    /**
     * yearmonthspays : 201208
     * radix : 1631.14
     * eipay : 40.78
     * mipay : 8.16
     * lipay : 8.16
     * njpay : 13.05
     */

    /**
     * 缴纳年月
     */
    private String yearmonthspays;
    /**
     *缴费基数
     */
    private String radix;
    /**
     *单位养老保险缴纳
     */
    private String eipay;
    /**
     *单位医疗保险缴纳
     */
    private String mipay;
    /**
     *单位失业保险缴纳
     */
    private String lipay;
    /**
     *年金记账
     */
    private String njpay;

    public String getYearmonthspays() {
        // No null default, unlike the amount getters below.
        return yearmonthspays;
    }

    public void setYearmonthspays(String yearmonthspays) {
        this.yearmonthspays = yearmonthspays;
    }

    public String getRadix() {
        // A missing base reads as "0.00"; the four pay getters below use the same fallback.
        return radix == null ? "0.00" : radix;
    }

    public void setRadix(String radix) {
        this.radix = radix;
    }

    public String getEipay() {
        return eipay == null ? "0.00" : eipay;
    }

    public void setEipay(String eipay) {
        this.eipay = eipay;
    }

    public String getMipay() {
        return mipay == null ? "0.00" : mipay;
    }

    public void setMipay(String mipay) {
        this.mipay = mipay;
    }

    public String getLipay() {
        return lipay == null ? "0.00" : lipay;
    }

    public void setLipay(String lipay) {
        this.lipay = lipay;
    }

    public String getNjpay() {
        return njpay == null ? "0.00" : njpay;
    }

    public void setNjpay(String njpay) {
        this.njpay = njpay;
    }
}
