package cn.com.valnevik.appui.schoolCar.modue;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of GetStationInfo: the stations of a line.
 */
public class StationBean {

    private int Success;
    private List<RerurnValueBean> RerurnValue;

    public int getSuccess() {
        return Success;
    }

    public List<RerurnValueBean> getRerurnValue() {
        return RerurnValue;
    }

    /** One station; DisplayOrder is its place on the route. */
    public static class RerurnValueBean implements Serializable {
        private int StationId;
        private String StationName;
        private int DisplayOrder;

        public int getStationId() {
            return StationId;
        }

        public String getStationName() {
            return StationName;
        }

        public int getDisplayOrder() {
            return DisplayOrder;
        }
    }
}
