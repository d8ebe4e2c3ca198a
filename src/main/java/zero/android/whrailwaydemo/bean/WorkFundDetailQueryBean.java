/*
 * Holds one fund transaction: pay type, time, amount and insurance number. Only the amount getter
 * has a default; it gives "0.00" in place of null.
 */
package zero.android.whrailwaydemo.bean;

/**
 * 职工公积金详单
 */
public class WorkFundDetailQueryBean {

    /**
     * paytype : 职工医疗
     * time : 20110201
     * sum : 65.00
     * sino :
     */

    private String paytype;
    /**
     * A compact date string such as "20110201", not parsed here.
     */
    private String time;
    private String sum;
    private String sino;

    public String getSum() {
        // A missing amount reads as "0.00".
        return sum == null ? "0.00" : sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSino() {
        return sino;
    }

    public void setSino(String sino) {
        this.sino = sino;
    }
}
