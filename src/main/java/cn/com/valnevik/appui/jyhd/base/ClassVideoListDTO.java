/*
 * Holds a camera list response: a boolean Result flag, several untyped fields, and CameraList.
 * Each CameraListBean in that list describes one camera and carries a list of CameraTimeListBase
 * time windows. Both bean types are inner, non-static classes, so every instance is tied to an
 * enclosing ClassVideoListDTO. Values pass through getters and setters unchanged, and no method
 * computes or checks anything.
 */
package cn.com.valnevik.appui.jyhd.base;

import java.io.Serializable;
import java.util.List;

public class ClassVideoListDTO extends PostOkDTO implements Serializable {

    /**
     * Result : true
     * userinfo : null
     * classinfolist : null
     * childinfolist : null
     * mobilepermission : []
     * GuardianFunctionList : []
     * CameraList : []
     */

    private boolean Result;
    /**
     * Result here is a boolean read through isResult, unlike the list-typed Result of
     * ClassStatisticalDTO. The fields from userinfo on are Object or List<?>, so their contents
     * need a runtime type check before use.
     */
    private Object userinfo;
    private Object classinfolist;
    private Object childinfolist;
    private List<?> mobilepermission;
    private List<?> GuardianFunctionList;
    /**
     * Null until setCameraList is called, and the getter returns this same list, not a copy.
     */
    private List<CameraListBean> CameraList;

    public boolean isResult() {
        return Result;
    }

    public void setResult(boolean Result) {
        this.Result = Result;
    }

    public Object getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(Object userinfo) {
        this.userinfo = userinfo;
    }

    public Object getClassinfolist() {
        return classinfolist;
    }

    public void setClassinfolist(Object classinfolist) {
        this.classinfolist = classinfolist;
    }

    public Object getChildinfolist() {
        return childinfolist;
    }

    public void setChildinfolist(Object childinfolist) {
        this.childinfolist = childinfolist;
    }

    public List<?> getMobilepermission() {
        return mobilepermission;
    }

    public void setMobilepermission(List<?> mobilepermission) {
        this.mobilepermission = mobilepermission;
    }

    public List<?> getGuardianFunctionList() {
        return GuardianFunctionList;
    }

    public void setGuardianFunctionList(List<?> GuardianFunctionList) {
        this.GuardianFunctionList = GuardianFunctionList;
    }

    public List<CameraListBean> getCameraList() {
        return CameraList;
    }

    public void setCameraList(List<CameraListBean> CameraList) {
        this.CameraList = CameraList;
    }

    /**
     * Non-static inner class: an instance must be created from an enclosing object, as outer.new
     * CameraTimeListBase(), and keeps a reference to it. Serializing an instance therefore also
     * serializes that enclosing ClassVideoListDTO.
     */
    public class CameraTimeListBase implements Serializable{
        /**
         * {
         "CameraTimeId":8940,
         "CameraPositionId":15300,
         "BeginHour":0,
         "BeginMinute":0,
         "EndHour":0,
         "EndMinute":0
         },*/
        private int CameraTimeId;
        /**
         * CameraPositionId is stored as given. Nothing checks it against the CameraID of the
         * camera whose list holds this entry.
         */
        private int CameraPositionId;
        /**
         * Begin and end are kept as four separate ints. There is no range check and no check that
         * the end comes after the begin; the sample shows all four as 0.
         */
        private int BeginHour;
        private int BeginMinute;
        private int EndHour;
        private int EndMinute;

        public int getCameraTimeId() {
            return CameraTimeId;
        }

        public void setCameraTimeId(int cameraTimeId) {
            CameraTimeId = cameraTimeId;
        }

        public int getCameraPositionId() {
            return CameraPositionId;
        }

        public void setCameraPositionId(int cameraPositionId) {
            CameraPositionId = cameraPositionId;
        }

        public int getBeginHour() {
            return BeginHour;
        }

        public void setBeginHour(int beginHour) {
            BeginHour = beginHour;
        }

        public int getBeginMinute() {
            return BeginMinute;
        }

        public void setBeginMinute(int beginMinute) {
            BeginMinute = beginMinute;
        }

        public int getEndHour() {
            return EndHour;
        }

        public void setEndHour(int endHour) {
            EndHour = endHour;
        }

        public int getEndMinute() {
            return EndMinute;
        }

        public void setEndMinute(int endMinute) {
            EndMinute = endMinute;
        }
    }
    /**
     * Also a non-static inner class, created as outer.new CameraListBean(). Its cameraTimeList
     * holds CameraTimeListBase instances, which are inner classes of the same outer type.
     */
    public class CameraListBean implements Serializable{
        private int CameraID;
        private int KgId;
        private int ClassId;
        /**
         * IsPublic and CameraType are plain int codes, and this class attaches no meaning to their
         * values.
         */
        private int IsPublic;
        private int CameraType;
        private String CameraNo;
        private String CameraDes;
        /**
         * Null until setCameraTimeList is called, and the getter returns the same list reference.
         */
        private List<CameraTimeListBase> cameraTimeList;

        public List<CameraTimeListBase> getCameraTimeList() {
            return cameraTimeList;
        }

        public void setCameraTimeList(List<CameraTimeListBase> cameraTimeList) {
            this.cameraTimeList = cameraTimeList;
        }

        public int getCameraID() {
            return CameraID;
        }

        public void setCameraID(int cameraID) {
            CameraID = cameraID;
        }

        public int getKgId() {
            return KgId;
        }

        public void setKgId(int kgId) {
            KgId = kgId;
        }

        public int getClassId() {
            return ClassId;
        }

        public void setClassId(int classId) {
            ClassId = classId;
        }

        public int getIsPublic() {
            return IsPublic;
        }

        public void setIsPublic(int isPublic) {
            IsPublic = isPublic;
        }

        public String getCameraNo() {
            return CameraNo;
        }

        public void setCameraNo(String cameraNo) {
            CameraNo = cameraNo;
        }

        public String getCameraDes() {
            return CameraDes;
        }

        public void setCameraDes(String cameraDes) {
            CameraDes = cameraDes;
        }

        public int getCameraType() {
            return CameraType;
        }

        public void setCameraType(int cameraType) {
            CameraType = cameraType;
        }
    }
}
