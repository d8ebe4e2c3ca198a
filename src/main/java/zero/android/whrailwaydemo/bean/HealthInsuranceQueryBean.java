/*
 * Holds an insurance account summary: employee name, insurance number and total deposit. Only the
 * deposit getter has a default; the others return the stored value.
 */
package zero.android.whrailwaydemo.bean;

/**
 * 三结合保险账户
 */
public class HealthInsuranceQueryBean {

    /**
     * empname :
     * sino :
     * grossdeposit : 55019.690
     */

    private String empname;
    private String sino;
    private String grossdeposit;

    public String getEmpname() {
        return empname;
    }

    public void setEmpname(String empname) {
        this.empname = empname;
    }

    public String getSino() {
        return sino;
    }

    public void setSino(String sino) {
        this.sino = sino;
    }

    public String getGrossdeposit() {
        // A missing deposit reads as "0.00", so it can be shown or parsed like a real amount.
        return grossdeposit == null?"0.00":grossdeposit;
    }

    public void setGrossdeposit(String grossdeposit) {
        this.grossdeposit = grossdeposit;
    }
}
