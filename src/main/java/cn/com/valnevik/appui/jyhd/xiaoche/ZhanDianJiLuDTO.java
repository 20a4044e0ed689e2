package cn.com.valnevik.appui.jyhd.xiaoche;

import java.util.List;

/**
 * Reply of GetBusStorpRecord: when the bus reached and left each station that day. Times are
 * "yyyy-MM-dd'T'HH:mm:ss" or null.
 */
public class ZhanDianJiLuDTO {
    private List<JiLuDTO> RerurnValue;

    public List<JiLuDTO> getRerurnValue() {
        return RerurnValue;
    }

    public static class JiLuDTO {
        private int StationId;
        private String ToStationTime;//到站时间
        private String SendTime;//发车时间

        public int getStationId() {
            return StationId;
        }

        public String getToStationTime() {
            return ToStationTime;
        }

        public String getSendTime() {
            return SendTime;
        }
    }
}
