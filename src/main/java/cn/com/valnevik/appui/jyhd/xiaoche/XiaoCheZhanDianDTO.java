package cn.com.valnevik.appui.jyhd.xiaoche;

import java.util.List;

/**
 * Reply of GetStationInfo: the stations of a line. A null RerurnValue means no line.
 */
public class XiaoCheZhanDianDTO {
    private List<ZhanDianDTO> RerurnValue;

    public List<ZhanDianDTO> getRerurnValue() {
        return RerurnValue;
    }
}
