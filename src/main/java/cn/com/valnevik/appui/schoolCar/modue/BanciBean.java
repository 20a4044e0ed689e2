/*
 * Holds the parsed schedule list of a kindergarten. The nested schedule bean is Serializable, and
 * Line reads one back from preferences under SELECTBANCI. Its line id, schedule id, direction and
 * kindergarten list feed every request Line sends.
 */
package cn.com.valnevik.appui.schoolCar.modue;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of GetBusScheduleListByOrgId: the schedules (班次) of a kindergarten.
 */
public class BanciBean {

    private int Success;
    private String Message;
    private List<RerurnValueBean> RerurnValue;

    public int getSuccess() {
        return Success;
    }

    public String getMessage() {
        return Message;
    }

    public List<RerurnValueBean> getRerurnValue() {
        return RerurnValue;
    }

    /**
     * One schedule: AttendanceDirections 1 is the pick-up run (上学), else the run home (放学);
     * times are "yyyy-MM-dd'T'HH:mm:ss"; BusScheduleKindergartenList holds the kindergartens it
     * serves.
     */
    public static class RerurnValueBean implements Serializable {
        /**
         * Put into the children request that Line sends after the stations are saved.
         */
        private int BusScheduleId;
        private String BusScheduleName;
        /**
         * Line passes this value into both the station request and the children request, so it
         * also decides which station fields of ChildBean apply.
         */
        private int AttendanceDirections;
        /**
         * Picks the line whose stations Line requests first.
         */
        private int LineId;
        private String BusLicensePlate;
        private String SendStartTime;
        private String SendEndTime;
        /**
         * Line copies the OrganizationIds from this list without duplicates. When the list is null
         * or empty, it falls back to the teacher's own kindergarten.
         */
        private List<BusScheduleKindergartenListBean> BusScheduleKindergartenList;

        public int getBusScheduleId() {
            return BusScheduleId;
        }

        public String getBusScheduleName() {
            return BusScheduleName;
        }

        public int getAttendanceDirections() {
            return AttendanceDirections;
        }

        public int getLineId() {
            return LineId;
        }

        public String getBusLicensePlate() {
            return BusLicensePlate;
        }

        public String getSendStartTime() {
            return SendStartTime;
        }

        public String getSendEndTime() {
            return SendEndTime;
        }

        public List<BusScheduleKindergartenListBean> getBusScheduleKindergartenList() {
            return BusScheduleKindergartenList;
        }

        /**
         * Serializable like its parent, because it travels inside the parent's list.
         */
        public static class BusScheduleKindergartenListBean implements Serializable {
            private int OrganizationId;
            private String OrganizationName;

            public int getOrganizationId() {
                return OrganizationId;
            }

            public String getOrganizationName() {
                return OrganizationName;
            }
        }
    }
}
