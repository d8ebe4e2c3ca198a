/*
 * Holds personal account numbers and a deposit total. grossdeposit, njaccount and workid fall back
 * to the text "暂无" when null, and sino does not.
 */
package zero.android.whrailwaydemo.bean;

/**
 * 个人信息查询
 */
public class PersonInfoQueryBean {
    /**
     * sino :
     * workid : 暂无
     * njaccount :
     * grossdeposit : 1052.070
     */

    private String sino;
    private String workid;
    private String njaccount;
    private String grossdeposit;

    public String getGrossdeposit() {
        // The fallback here is the text "暂无", not "0.00", so a caller parsing this as a number
        // must handle that text.
        return grossdeposit == null ? "暂无" : grossdeposit;
    }

    public void setGrossdeposit(String grossdeposit) {
        this.grossdeposit = grossdeposit;
    }

    public String getNjaccount() {
        return njaccount == null ? "暂无" : njaccount;
    }

    public void setNjaccount(String njaccount) {
        this.njaccount = njaccount;
    }

    public String getSino() {
        return sino;
    }

    public void setSino(String sino) {
        this.sino = sino;
    }

    public String getWorkid() {
        return workid == null ? "暂无" : workid;
    }

    public void setWorkid(String workid) {
        this.workid = workid;
    }
}
