package cn.com.valnevik.appui.jyhd.xiaoche;

import java.util.List;

/**
 * Reply of GetChildsByBusScheduleId: the children who ride a schedule, with their stations and
 * parents. On a 上车 run a child belongs to ConnectStation and ConnectEndStation, otherwise to
 * SendStation and SendStartStation.
 */
public class YouErDTO {
    private String Message;
    private List<YouErBean> RerurnValue;

    public String getMessage() {
        return Message;
    }

    public List<YouErBean> getRerurnValue() {
        return RerurnValue;
    }

    public static class YouErBean {
        private int ChildId;
        private String ChildName;
        private int ConnectStation;//接:上车站点
        private int ConnectEndStation;//接:下车站点
        private int SendStation;//送:下车站点
        private int SendStartStation;//送:上车站点
        private String FatherName;
        private String FatherPhone;
        private String MotherName;
        private String MotherPhone;

        public int getChildId() {
            return ChildId;
        }

        public String getChildName() {
            return ChildName;
        }

        public int getConnectStation() {
            return ConnectStation;
        }

        public int getConnectEndStation() {
            return ConnectEndStation;
        }

        public int getSendStation() {
            return SendStation;
        }

        public int getSendStartStation() {
            return SendStartStation;
        }

        public String getFatherName() {
            return FatherName;
        }

        public String getFatherPhone() {
            return FatherPhone;
        }

        public String getMotherName() {
            return MotherName;
        }

        public String getMotherPhone() {
            return MotherPhone;
        }
    }
}
