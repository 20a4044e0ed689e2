/*
 * A mutable holder that mirrors one BusUpAndDownRecord row column for column. UpAndDownRecordData
 * puts every field in add and sets every field back from a cursor in its query helper. A new field
 * therefore needs a column, a put and a set there as well. Ints default to 0, and in the station
 * and state fields 0 reads as "not yet".
 */
package cn.com.valnevik.appui.schoolCar.modue;

/**
 * One child's ride on a bus order, kept on the device: Shang / Xia are the station ids where the
 * child boarded and alighted (0 = not yet), IsShang / IsXia whether that happened (1) and
 * IsworkShang / IsworkXia whether the server stored it (1) or the request failed (0).
 */
public class UpAndDownRecordBean {

    private int KgId;
    private int ClassId;
    private int ChildId;
    private String ChildName;
    /**
     * The card lookups in UpAndDownRecordData match this string exactly, together with the bus
     * order.
     */
    private String SACardNo;
    /**
     * Every query and update in UpAndDownRecordData filters on this value, so rows of other orders
     * never show up in them.
     */
    private int BusOrderId;
    /**
     * queryStationShangList matches this field against a station id, and only where IsShang is 1.
     */
    private int Shang;
    /**
     * Set by the two alighting updates together with IsXia and IsworkXia.
     */
    private int Xia;
    private int IsworkShang;
    private int IsworkXia;
    private int IsShang;
    /**
     * queryFlag returns 2 when this is 1, and 1 for any other value on an existing row. For
     * example, IsShang 1 with IsXia 0 gives 1.
     */
    private int IsXia;

    public int getKgId() {
        return KgId;
    }

    public void setKgId(int kgId) {
        KgId = kgId;
    }

    public int getClassId() {
        return ClassId;
    }

    public void setClassId(int classId) {
        ClassId = classId;
    }

    public int getChildId() {
        return ChildId;
    }

    public void setChildId(int childId) {
        ChildId = childId;
    }

    public String getChildName() {
        return ChildName;
    }

    public void setChildName(String childName) {
        ChildName = childName;
    }

    public String getSACardNo() {
        return SACardNo;
    }

    public void setSACardNo(String saCardNo) {
        SACardNo = saCardNo;
    }

    public int getBusOrderId() {
        return BusOrderId;
    }

    public void setBusOrderId(int busOrderId) {
        BusOrderId = busOrderId;
    }

    public int getShang() {
        return Shang;
    }

    public void setShang(int shang) {
        Shang = shang;
    }

    public int getXia() {
        return Xia;
    }

    public void setXia(int xia) {
        Xia = xia;
    }

    public int getIsworkShang() {
        return IsworkShang;
    }

    public void setIsworkShang(int isworkShang) {
        IsworkShang = isworkShang;
    }

    public int getIsworkXia() {
        return IsworkXia;
    }

    public void setIsworkXia(int isworkXia) {
        IsworkXia = isworkXia;
    }

    public int getIsShang() {
        return IsShang;
    }

    public void setIsShang(int isShang) {
        IsShang = isShang;
    }

    public int getIsXia() {
        return IsXia;
    }

    public void setIsXia(int isXia) {
        IsXia = isXia;
    }
}
