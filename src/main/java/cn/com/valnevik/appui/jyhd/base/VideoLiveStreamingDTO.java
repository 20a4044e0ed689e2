/*
 * Adds a list of LiveClassListBean entries to what PostOkDTO carries. Each entry is a flat holder
 * of ints, Strings and a few Object fields, with plain get/set pairs and no validation or derived
 * values. LiveClassListBean is a non-static inner class, so it must be created through a
 * VideoLiveStreamingDTO instance and keeps a hidden reference to it. Serializing an entry also
 * writes that enclosing object, which works only because the outer class is Serializable too.
 */
package cn.com.valnevik.appui.jyhd.base;

import java.io.Serializable;
import java.util.List;

/**
 * @content 视频直播
 */

public class VideoLiveStreamingDTO extends PostOkDTO implements Serializable {

    /**
     * Null until setLiveClassList is called; the reference is stored as given.
     */
    private List<LiveClassListBean> liveClassList;

    public List<LiveClassListBean> getLiveClassList() {
        return liveClassList;
    }

    public void setLiveClassList(List<LiveClassListBean> liveClassList) {
        this.liveClassList = liveClassList;
    }

    public class LiveClassListBean implements Serializable{

        /**
         * Unset ints read as 0 and unset Strings or Objects as null, so a caller can't tell a zero
         * id from one never set.
         */
        private int LiveClassId;
        /**
         * FullTitleImage, RelateId and LiveStateName are Object-typed and return whatever was
         * stored, so a caller must check the type before casting.
         */
        private Object FullTitleImage;
        private int OrgId;
        private String ClassName;
        private String BeginTime;
        private String EndTime;
        private String LoginTime;
        /**
         * VideoType and VideoTypeName, and likewise LiveState and LiveStateName, are kept
         * independently. Setting one does not update its partner.
         */
        private int VideoType;
        /**
         * Both URL fields are Strings with no format check, and the class does not pick one over
         * the other.
         */
        private String LiveVideoUrl;
        private String PlayVideoUrl;
        private String Password;
        private int State;
        private String TitleImage;
        private String Description;
        private int RelateType;
        private Object RelateId;
        private int MasterId;
        private String MasterTeacherName;
        private String Presenter;
        private String HuanxinRoomId;
        private String OrganizationName;
        private int LiveState;
        private Object LiveStateName;
        private String VideoTypeName;

        /**
         * Accessors for the last-declared fields come first. Each pair reads and writes the field
         * whose name is the same with a capital first letter.
         */
        public String getOrganizationName() {
            return OrganizationName;
        }

        /**
         * The parameter is lower-case and the field upper-case, so the bare assignment targets the
         * field without this.
         */
        public void setOrganizationName(String organizationName) {
            OrganizationName = organizationName;
        }

        public String getMasterTeacherName() {
            return MasterTeacherName;
        }

        public void setMasterTeacherName(String masterTeacherName) {
            MasterTeacherName = masterTeacherName;
        }

        public int getLiveState() {
            return LiveState;
        }

        public void setLiveState(int liveState) {
            LiveState = liveState;
        }

        public Object getLiveStateName() {
            return LiveStateName;
        }

        public void setLiveStateName(Object liveStateName) {
            LiveStateName = liveStateName;
        }

        public String getVideoTypeName() {
            return VideoTypeName;
        }

        public void setVideoTypeName(String videoTypeName) {
            VideoTypeName = videoTypeName;
        }

        public Object getFullTitleImage() {
            return FullTitleImage;
        }

        public void setFullTitleImage(Object fullTitleImage) {
            FullTitleImage = fullTitleImage;
        }

        public int getLiveClassId() {
            return LiveClassId;
        }

        /**
         * From here on each parameter shares its field's name, so this. is required. Removing it
         * would assign the parameter to itself and leave the field unchanged.
         */
        public void setLiveClassId(int LiveClassId) {
            this.LiveClassId = LiveClassId;
        }

        public int getOrgId() {
            return OrgId;
        }

        public void setOrgId(int OrgId) {
            this.OrgId = OrgId;
        }

        public String getClassName() {
            return ClassName;
        }

        public void setClassName(String ClassName) {
            this.ClassName = ClassName;
        }

        public String getBeginTime() {
            return BeginTime;
        }

        public void setBeginTime(String BeginTime) {
            this.BeginTime = BeginTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public String getLoginTime() {
            return LoginTime;
        }

        public void setLoginTime(String LoginTime) {
            this.LoginTime = LoginTime;
        }

        public int getVideoType() {
            return VideoType;
        }

        public void setVideoType(int VideoType) {
            this.VideoType = VideoType;
        }

        public String getLiveVideoUrl() {
            return LiveVideoUrl;
        }

        public void setLiveVideoUrl(String LiveVideoUrl) {
            this.LiveVideoUrl = LiveVideoUrl;
        }

        public String getPlayVideoUrl() {
            return PlayVideoUrl;
        }

        public void setPlayVideoUrl(String PlayVideoUrl) {
            this.PlayVideoUrl = PlayVideoUrl;
        }

        public String getPassword() {
            return Password;
        }

        public void setPassword(String Password) {
            this.Password = Password;
        }

        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
        }

        public String getTitleImage() {
            return TitleImage;
        }

        public void setTitleImage(String TitleImage) {
            this.TitleImage = TitleImage;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public int getRelateType() {
            return RelateType;
        }

        public void setRelateType(int RelateType) {
            this.RelateType = RelateType;
        }

        public Object getRelateId() {
            return RelateId;
        }

        public void setRelateId(Object RelateId) {
            this.RelateId = RelateId;
        }

        public int getMasterId() {
            return MasterId;
        }

        public void setMasterId(int MasterId) {
            this.MasterId = MasterId;
        }

        public String getPresenter() {
            return Presenter;
        }

        public void setPresenter(String Presenter) {
            this.Presenter = Presenter;
        }

        public String getHuanxinRoomId() {
            return HuanxinRoomId;
        }

        public void setHuanxinRoomId(String HuanxinRoomId) {
            this.HuanxinRoomId = HuanxinRoomId;
        }
    }
}
