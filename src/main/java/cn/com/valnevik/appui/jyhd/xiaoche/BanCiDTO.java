package cn.com.valnevik.appui.jyhd.xiaoche;

import java.io.Serializable;

/**
 * One bus schedule of GetBusScheduleListByOrgId. Serializable, because the overview passes it to
 * the station screen as the "BANCI" extra. Times come as "yyyy-MM-dd'T'HH:mm:ss".
 */
public class BanCiDTO implements Serializable {
    private int BusScheduleId;
    private String BusScheduleName;
    /**
     * 1-上车(接), 其它-下车(送)
     */
    private int AttendanceDirections;
    private String TeacherName;
    private String TeacherTelNumber;
    private String SendStartTime;
    private String SendEndTime;
    private String BusLicensePlate;
    private int LineId;

    public int getBusScheduleId() {
        return BusScheduleId;
    }

    public String getBusScheduleName() {
        return BusScheduleName;
    }

    public int getAttendanceDirections() {
        return AttendanceDirections;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public String getTeacherTelNumber() {
        return TeacherTelNumber;
    }

    public String getSendStartTime() {
        return SendStartTime;
    }

    public String getSendEndTime() {
        return SendEndTime;
    }

    public String getBusLicensePlate() {
        return BusLicensePlate;
    }

    public int getLineId() {
        return LineId;
    }
}
