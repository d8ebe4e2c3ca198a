/*
 * Holds a fund account summary: employee name, work id, insurance number and total deposit. Only
 * the deposit getter changes its value; the rest return what was stored.
 */
package zero.android.whrailwaydemo.bean;

/**
 * 职工公积金
 */
public class WorkFundQueryBean {

    /**
     * empname :
     * workid : 暂无
     * sino :
     * grossdeposit : null
     */

    private String empname;
    private String workid;
    private String sino;
    private String grossdeposit;

    public String getEmpname() {
        return empname;
    }

    public void setEmpname(String empname) {
        this.empname = empname;
    }

    public String getWorkid() {
        // Returns null as-is, unlike the workid getters in LoginBean and PersonInfoQueryBean,
        // which substitute "暂无".
        return workid;
    }

    public void setWorkid(String workid) {
        this.workid = workid;
    }

    public String getGrossdeposit() {
        // A null deposit reads as "0.00" and is not left blank.
        return grossdeposit == null ? "0.00" : grossdeposit;
    }

    public void setGrossdeposit(String grossdeposit) {
        this.grossdeposit = grossdeposit;
    }

    public String getSino() {
        return sino;
    }

    public void setSino(String sino) {
        this.sino = sino;
    }
}
