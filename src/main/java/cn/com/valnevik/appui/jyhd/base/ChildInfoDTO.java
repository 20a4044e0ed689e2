package cn.com.valnevik.appui.jyhd.base;

import java.io.Serializable;

/**
 * One child of a class (ChildInfoList reply): name, student card number, head image path
 * (relative to Connector.IMGURL), sex, entrance date, guardian and phone, address, allergies.
 * Serializable, so the list screen can hand it to the details screen as an extra.
 */
public class ChildInfoDTO implements Serializable {

    private String childname;
    private String stuCardNo;
    private String headimage;
    private String sex;
    private String entrance;
    private String guardianName;
    private String guardianPhone;
    private String presentaddress;
    private String drugallergy;

    public String getChildname() {
        return childname;
    }

    public String getStuCardNo() {
        return stuCardNo;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getSex() {
        return sex;
    }

    public String getEntrance() {
        return entrance;
    }

    public String getGuardianName() {
        return guardianName;
    }

    public String getGuardianPhone() {
        return guardianPhone;
    }

    public String getPresentaddress() {
        return presentaddress;
    }

    public String getDrugallergy() {
        return drugallergy;
    }
}
