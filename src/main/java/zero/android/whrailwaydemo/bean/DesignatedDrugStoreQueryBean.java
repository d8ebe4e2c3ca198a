package zero.android.whrailwaydemo.bean;

/**
 * 定点药店查询，字段与定点医疗机构相同
 */
public class DesignatedDrugStoreQueryBean extends DesignatedMedicalInstitutionQueryBean {
}
