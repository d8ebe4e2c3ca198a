/*
 * One city's code and name, with getters only; being Serializable, it can be carried in an Intent
 * extra.
 */
package zero.android.whrailwaydemo.bean;

import java.io.Serializable;

/**
 * 城市列表查询
 */
public class CityListQueryBean implements Serializable {
    private String citycode;
    private String cityname;

    public String getCitycode() {
        return citycode;
    }

    public String getCityname() {
        return cityname;
    }
}
