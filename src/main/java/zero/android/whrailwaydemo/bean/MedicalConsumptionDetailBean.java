/*
 * Holds one medical spending record: time, charge type, visit type, institution, total and account
 * payment. The three descriptive getters return "" for null. The time, sino and two amount getters
 * return the stored value, null included.
 */
package zero.android.whrailwaydemo.bean;

/**
 * 医疗消费详单
 */
public class MedicalConsumptionDetailBean {

    /**
     * sino :
     * strikedate : 2008-12-05 11:13:59
     * chargetype : 医疗就医
     * medictype : 普通门诊
     * medicname : 儿童医院
     * totalpayment : 0.00
     * accountpay : 53.00
     */


    private String sino;
    /**
     * A text timestamp such as "2008-12-05 11:13:59", not parsed here.
     */
    private String strikedate;
    private String chargetype;
    private String medictype;
    private String medicname;
    /**
     * Both amounts are strings like "53.00" and have no null default.
     */
    private String totalpayment;
    private String accountpay;

    public String getStrikedate() {
        return strikedate;
    }

    public void setStrikedate(String strikedate) {
        this.strikedate = strikedate;
    }

    public String getChargetype() {
        // chargetype, medictype and medicname turn null into "" so they can be shown directly.
        return chargetype == null ? "" : chargetype;
    }

    public void setChargetype(String chargetype) {
        this.chargetype = chargetype;
    }

    public String getMedictype() {
        return medictype == null ? "" : medictype;
    }

    public void setMedictype(String medictype) {
        this.medictype = medictype;
    }

    public String getMedicname() {
        return medicname == null ? "" : medicname;
    }

    public void setMedicname(String medicname) {
        this.medicname = medicname;
    }

    public String getTotalpayment() {
        return totalpayment;
    }

    public void setTotalpayment(String totalpayment) {
        this.totalpayment = totalpayment;
    }

    public String getAccountpay() {
        return accountpay;
    }

    public void setAccountpay(String accountpay) {
        this.accountpay = accountpay;
    }

    public String getSino() {
        return sino;
    }

    public void setSino(String sino) {
        this.sino = sino;
    }
}
