/*
 * Holds one designated medical institution record: code, name, address, telephone, city code and
 * sylx. The address and telephone getters return an empty string when the value is null, and the
 * other getters return the stored value.
 */
package zero.android.whrailwaydemo.bean;

/**
 * 定点医疗机构查询
 */
public class DesignatedMedicalInstitutionQueryBean {
    /**
     * mediccode :
     * medicname :
     * address : null
     * telephone : null
     */

    private String mediccode;
    private String medicname;
    private String address;
    private String telephone;
    /**
     * Its accessors are getCity_code and setCity_code, so the property name differs from this
     * field name.
     */
    private String citycode;
    private String sylx;

    public String getMediccode() {
        return mediccode;
    }

    public void setMediccode(String mediccode) {
        this.mediccode = mediccode;
    }

    public String getMedicname() {
        return medicname;
    }

    public void setMedicname(String medicname) {
        this.medicname = medicname;
    }

    public String getAddress() {
        // Null becomes "" so the value can be shown as text directly.
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTelephone() {
        return telephone == null ? "" : telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getCity_code() {
        return citycode;
    }

    public void setCity_code(String city_code) {
        this.citycode = city_code;
    }

    public String getSylx() {
        return sylx;
    }

    public void setSylx(String sylx) {
        this.sylx = sylx;
    }
}
