/*
 * Holds one account transfer record: business month, transfer total, transfer date and insurance
 * number, all as strings. Every getter returns the stored value unchanged, null included.
 */
package zero.android.whrailwaydemo.bean;

/**
 * 三结合保险执行状态查询
 */
public class HealthInSuranceDetailQueryBean {
    /**
     * bussinessdate : 201509
     * transfertotal : 1404.120
     * transferdate : 2015-11-02
     * sino :
     */

    private String bussinessdate;
    /**
     * Kept as a string, so an amount such as "1404.120" keeps its three decimals.
     */
    private String transfertotal;
    private String transferdate;
    private String sino;

    public String getBussinessdate() {
        return bussinessdate;
    }

    public void setBussinessdate(String bussinessdate) {
        this.bussinessdate = bussinessdate;
    }

    public String getTransfertotal() {
        return transfertotal;
    }

    public void setTransfertotal(String transfertotal) {
        this.transfertotal = transfertotal;
    }

    public String getTransferdate() {
        return transferdate;
    }

    public void setTransferdate(String transferdate) {
        this.transferdate = transferdate;
    }

    public String getSino() {
        return sino;
    }

    public void setSino(String sino) {
        this.sino = sino;
    }
}
