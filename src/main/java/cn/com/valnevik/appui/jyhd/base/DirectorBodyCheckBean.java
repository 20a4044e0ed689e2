/*
 * Holds one body check statistics row: a check type code with its name, and a TongJiBean that
 * pairs five ids with five counters. getHeNum derives a total from four of the counters on every
 * call, while the other getters return stored values.
 */
package cn.com.valnevik.appui.jyhd.base;

/***
 * 晨检统计列表
 */
public class DirectorBodyCheckBean {

    /**
     * checkType : 1
     * checkTypeName : 晨检
     * tongJi : {"zongId":52,"zhengchangId":48,"yichangId":49,"queqinId":50,"weijianId":51}
     */

    private int checkType;
    private String checkTypeName;
    private TongJiBean tongJi;

    public int getCheckType() {
        return checkType;
    }

    public void setCheckType(int checkType) {
        this.checkType = checkType;
    }

    public String getCheckTypeName() {
        return checkTypeName;
    }

    public void setCheckTypeName(String checkTypeName) {
        this.checkTypeName = checkTypeName;
    }

    public TongJiBean getTongJi() {
        return tongJi;
    }

    public void setTongJi(TongJiBean tongJi) {
        this.tongJi = tongJi;
    }

    /**
     * Static nested, so it can be built without a DirectorBodyCheckBean instance.
     */
    public static class TongJiBean {
        /**
         * zongId : 52
         * zhengchangId : 48
         * yichangId : 49
         * queqinId : 50
         * weijianId : 51
         */

        int zongId;
        /**
         * The id and counter fields have no access modifier. Classes in the same package can
         * therefore read and write them directly, bypassing the setters.
         */
        int zhengchangId;
        int yichangId;
        int queqinId;
        int weijianId;

        /**
         * The counters start at 0, so a counter whose setter is never called contributes 0 to
         * getHeNum.
         */
        int zongNum=0;
        int zhengchangNum=0;
        int yichangNum=0;
        int queqinNum=0;
        int weijianNum=0;
        int heNum=0;

        /**
         * Sums zhengchangNum, yichangNum, queqinNum and weijianNum on each call and leaves zongNum
         * out. With 40, 3, 5 and 2 it returns 50, which can be set beside getZongNum to see
         * whether the four counters account for that total.
         */
        public int getHeNum() {
            return  zhengchangNum+yichangNum+queqinNum+weijianNum;
        }

        public void setHeNum(int heNum) {
            this.heNum = heNum;
        }

        public int getZongId() {
            return zongId;
        }

        public void setZongId(int zongId) {
            this.zongId = zongId;
        }

        public int getZongNum() {
            return zongNum;
        }

        public void setZongNum(int zongNum) {
            this.zongNum = zongNum;
        }

        public int getZhengchangId() {
            return zhengchangId;
        }

        public void setZhengchangId(int zhengchangId) {
            this.zhengchangId = zhengchangId;
        }

        public int getYichangId() {
            return yichangId;
        }

        public void setYichangId(int yichangId) {
            this.yichangId = yichangId;
        }

        public int getQueqinId() {
            return queqinId;
        }

        public void setQueqinId(int queqinId) {
            this.queqinId = queqinId;
        }

        public int getWeijianId() {
            return weijianId;
        }

        public void setWeijianId(int weijianId) {
            this.weijianId = weijianId;
        }

        public int getZhengchangNum() {
            return zhengchangNum;
        }

        public void setZhengchangNum(int zhengchangNum) {
            this.zhengchangNum = zhengchangNum;
        }

        public int getYichangNum() {
            return yichangNum;
        }

        public void setYichangNum(int yichangNum) {
            this.yichangNum = yichangNum;
        }

        public int getQueqinNum() {
            return queqinNum;
        }

        public void setQueqinNum(int queqinNum) {
            this.queqinNum = queqinNum;
        }

        public int getWeijianNum() {
            return weijianNum;
        }

        public void setWeijianNum(int weijianNum) {
            this.weijianNum = weijianNum;
        }

    }
}
