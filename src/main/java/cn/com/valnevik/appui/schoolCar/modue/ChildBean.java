package cn.com.valnevik.appui.schoolCar.modue;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of GetChildsByBusScheduleId: the children of a schedule and their stations. On a pick-up
 * run (direction 1) a child boards at ConnectStation and alights at ConnectEndStation; on the way
 * home at SendStartStation and SendStation.
 */
public class ChildBean {

    private int Success;
    private List<RerurnValueBean> RerurnValue;

    public int getSuccess() {
        return Success;
    }

    public List<RerurnValueBean> getRerurnValue() {
        return RerurnValue;
    }

    public static class RerurnValueBean implements Serializable {
        private int ChildId;
        private String ChildName;
        private String ClassName;
        private int ConnectStation;
        private int ConnectEndStation;
        private int SendStartStation;
        private int SendStation;

        public int getChildId() {
            return ChildId;
        }

        public String getChildName() {
            return ChildName;
        }

        public String getClassName() {
            return ClassName;
        }

        public int getConnectStation() {
            return ConnectStation;
        }

        public int getConnectEndStation() {
            return ConnectEndStation;
        }

        public int getSendStartStation() {
            return SendStartStation;
        }

        public int getSendStation() {
            return SendStation;
        }
    }
}
