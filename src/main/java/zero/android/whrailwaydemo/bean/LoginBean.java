/*
 * Holds the logged-in person's profile and flags. It is Serializable, so it can be stored or
 * passed whole, for example in an Android Intent extra. Most text getters turn null into "",
 * workid turns it into "暂无", and unitname, sino and pwd return raw values.
 */
package zero.android.whrailwaydemo.bean;

import java.io.Serializable;

public class LoginBean implements Serializable {


    private String siid;
    private String workid;
    private String unitname;
    private String sino;
    private String pwd;
    private String empname;
    private String birthday;
    private String sexname;
    /**
     * An int, so it reads 0 until set.
     */
    private int stopflag;


    public String getUnitname() {
        return unitname;
    }

    public void setUnitname(String unitname) {
        this.unitname = unitname;
    }

    public String getSino() {
        return sino;
    }

    public void setSino(String sino) {
        this.sino = sino;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getSiid() {
        return siid == null ? "" : siid;
    }

    public void setSiid(String siid) {
        this.siid = siid;
    }

    public String getWorkid() {
        // Unlike the other getters, this one falls back to the placeholder "暂无" rather than "".
        return workid == null ? "暂无" : workid;
    }

    public void setWorkid(String workid) {
        this.workid = workid;
    }

    public String getEmpname() {
        return empname == null ? "" : empname;
    }

    public void setEmpname(String empname) {
        this.empname = empname;
    }

    public String getBirthday() {
        return birthday == null ? "" : birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSexname() {
        return sexname == null ? "" : sexname;
    }

    public void setSexname(String sexname) {
        this.sexname = sexname;
    }

    public int getStopflag() {
        return stopflag;
    }

    public void setStopflag(int stopflag) {
        this.stopflag = stopflag;
    }

}
