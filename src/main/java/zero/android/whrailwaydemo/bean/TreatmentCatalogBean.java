/*
 * Holds one treatment catalog entry: id, name and factor. Each getter turns null into "", so the
 * entry can be shown without null checks.
 */
package zero.android.whrailwaydemo.bean;

/**
 * 诊疗目录
 */
public class TreatmentCatalogBean {
    /**
     * fairid : 0201
     * fairname : 化疗
     * factor :
     */

    private String fairid;
    /**
     * Name text such as "化疗", listed next to the id.
     */
    private String fairname;
    private String factor;

    public String getFairid() {
        return fairid == null ? "" : fairid;
    }

    public void setFairid(String fairid) {
        this.fairid = fairid;
    }

    public String getFairname() {
        return fairname == null ? "" : fairname;
    }

    public void setFairname(String fairname) {
        this.fairname = fairname;
    }

    public String getFactor() {
        return factor == null ? "" : factor;
    }

    public void setFactor(String factor) {
        this.factor = factor;
    }
}
