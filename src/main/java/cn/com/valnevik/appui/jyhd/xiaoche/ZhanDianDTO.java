package cn.com.valnevik.appui.jyhd.xiaoche;

import java.io.Serializable;
import java.util.List;

/**
 * One station of GetStationInfo. Serializable, because the station screen passes it with its
 * children to the detail screen as the "ZHANYOUER" extra. youErDTOs is filled by the app, not
 * sent by the server.
 */
public class ZhanDianDTO implements Serializable {
    private int StationId;
    private String StationName;
    private int DisplayOrder;
    private List<ZhanDianYouErDTO> youErDTOs;//站点幼儿

    public int getStationId() {
        return StationId;
    }

    public String getStationName() {
        return StationName;
    }

    public int getDisplayOrder() {
        return DisplayOrder;
    }

    public List<ZhanDianYouErDTO> getYouErDTOs() {
        return youErDTOs;
    }

    public void setYouErDTOs(List<ZhanDianYouErDTO> youErDTOs) {
        this.youErDTOs = youErDTOs;
    }
}
