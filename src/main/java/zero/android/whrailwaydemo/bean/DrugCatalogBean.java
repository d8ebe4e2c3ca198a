/*
 * One drug catalog entry of four strings; with no setters or constructor arguments, its fields can
 * only be filled by reflective field access.
 */
package zero.android.whrailwaydemo.bean;

/**
 * 药品目录
 */
public class DrugCatalogBean {
    private String drugid;
    private String drugname;
    private String drugjxnote;
    private String factor;

    public String getDrugid() {
        return drugid;
    }

    public String getDrugname() {
        return drugname;
    }

    public String getDrugjxnote() {
        return drugjxnote;
    }

    public String getFactor() {
        return factor;
    }
}
