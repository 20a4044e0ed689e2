package cn.com.valnevik.appui.jyhd.xiaoche;

import java.util.List;

/**
 * Reply of GetBusOrderDetails: the day's ride record of each child of a schedule. Status 1 rides,
 * 4 is picked up by the parents, any other is on leave. ConnectStation is where the child gets on,
 * SendStation where it gets off; GetInTime and GetOutTime are null until then.
 */
public class YouErJiLuDTO {
    private List<YouErJiLuBean> RerurnValue;

    public List<YouErJiLuBean> getRerurnValue() {
        return RerurnValue;
    }

    public static class YouErJiLuBean {
        private int ChildId;
        private int Status;
        private int SendStation;
        private int ConnectStation;
        private String GetInTime;//上车时间
        private String GetOutTime;//下车时间

        public int getChildId() {
            return ChildId;
        }

        public int getStatus() {
            return Status;
        }

        public int getSendStation() {
            return SendStation;
        }

        public int getConnectStation() {
            return ConnectStation;
        }

        public String getGetInTime() {
            return GetInTime;
        }

        public String getGetOutTime() {
            return GetOutTime;
        }
    }
}
