package cn.com.valnevik.appui.jyhd.xiaoche;

import java.util.List;

/**
 * Reply of GetBusScheduleListByOrgId: the kindergarten's bus schedules. Success 10000 means the
 * list is valid.
 */
public class XiaoCheBanCiDTO {
    private int Success;
    private List<BanCiDTO> RerurnValue;

    public int getSuccess() {
        return Success;
    }

    public List<BanCiDTO> getRerurnValue() {
        return RerurnValue;
    }
}
