/*
 * Holds a response whose typed content is articleList, a list of ArticleListBean records that each
 * carry ids, title, content, author, creator, media type and publish date. The other thirteen
 * fields are untyped Object slots. No accessor validates, copies or converts anything, so getters
 * return exactly what setters stored.
 */
package cn.com.valnevik.appui.jyhd.base;

import java.io.Serializable;
import java.util.List;

public class ExtracurricularMissionList extends PostOkDTO implements Serializable{

    /**
     * As Object fields these keep whatever runtime type a setter received; casting one to List
     * when it holds a String throws ClassCastException.
     */
    private Object teacherlist;
    private Object parentlist;
    private Object courseArrangeList;
    private Object weekMenu;
    private Object weekMenuList;
    private Object dailylDishList;
    private Object childInfoList;
    private Object kinderBehaviorReportList;
    private Object kinderAttendanceList;
    private Object teacherBehaviorList;
    private Object childAttendanceList;
    private Object unreadMessageCount;
    private Object bizMessageList;
    /**
     * The only typed list; it is null until set and is stored by reference, so edits to the
     * caller's list show here too.
     */
    private List<ArticleListBean> articleList;

    public Object getTeacherlist() {
        return teacherlist;
    }

    public void setTeacherlist(Object teacherlist) {
        this.teacherlist = teacherlist;
    }

    public Object getParentlist() {
        return parentlist;
    }

    public void setParentlist(Object parentlist) {
        this.parentlist = parentlist;
    }

    public Object getCourseArrangeList() {
        return courseArrangeList;
    }

    public void setCourseArrangeList(Object courseArrangeList) {
        this.courseArrangeList = courseArrangeList;
    }

    public Object getWeekMenu() {
        return weekMenu;
    }

    public void setWeekMenu(Object weekMenu) {
        this.weekMenu = weekMenu;
    }

    public Object getWeekMenuList() {
        return weekMenuList;
    }

    public void setWeekMenuList(Object weekMenuList) {
        this.weekMenuList = weekMenuList;
    }

    public Object getDailylDishList() {
        return dailylDishList;
    }

    public void setDailylDishList(Object dailylDishList) {
        this.dailylDishList = dailylDishList;
    }

    public Object getChildInfoList() {
        return childInfoList;
    }

    public void setChildInfoList(Object childInfoList) {
        this.childInfoList = childInfoList;
    }

    public Object getKinderBehaviorReportList() {
        return kinderBehaviorReportList;
    }

    public void setKinderBehaviorReportList(Object kinderBehaviorReportList) {
        this.kinderBehaviorReportList = kinderBehaviorReportList;
    }

    public Object getKinderAttendanceList() {
        return kinderAttendanceList;
    }

    public void setKinderAttendanceList(Object kinderAttendanceList) {
        this.kinderAttendanceList = kinderAttendanceList;
    }

    public Object getTeacherBehaviorList() {
        return teacherBehaviorList;
    }

    public void setTeacherBehaviorList(Object teacherBehaviorList) {
        this.teacherBehaviorList = teacherBehaviorList;
    }

    public Object getChildAttendanceList() {
        return childAttendanceList;
    }

    public void setChildAttendanceList(Object childAttendanceList) {
        this.childAttendanceList = childAttendanceList;
    }

    public Object getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(Object unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public Object getBizMessageList() {
        return bizMessageList;
    }

    public void setBizMessageList(Object bizMessageList) {
        this.bizMessageList = bizMessageList;
    }

    public List<ArticleListBean> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<ArticleListBean> articleList) {
        this.articleList = articleList;
    }

    /**
     * Unlike the static beans in the director responses, this is an inner class. Each instance
     * holds a reference to an enclosing ExtracurricularMissionList and is created through one, as
     * in outer.new ArticleListBean(), and serializing it writes that enclosing object as well.
     */
    public class ArticleListBean implements Serializable{

        /**
         * The fields keep capitalised names while the accessors follow the getX/setX form, so
         * field ArticleId and the accessor-derived property articleId differ only in the case of
         * the first letter.
         */
        private int ArticleId;
        private String Title;
        private String Content;
        private String Author;
        /**
         * CreatorName is Object while Author is String, so it may hold a non-String value and
         * needs a type check before being shown as text.
         */
        private Object CreatorName;
        /**
         * CreatorId, like ArticleId and MediaType, is an int, so an unset value reads as 0 and
         * cannot be told apart from a real 0.
         */
        private int CreatorId;
        private int MediaType;
        /**
         * Kept as raw text and never parsed here, so ordering by this field compares characters,
         * not dates.
         */
        private String PublishDate;

        public int getArticleId() {
            return ArticleId;
        }

        public void setArticleId(int ArticleId) {
            this.ArticleId = ArticleId;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getAuthor() {
            return Author;
        }

        public void setAuthor(String Author) {
            this.Author = Author;
        }

        public Object getCreatorName() {
            return CreatorName;
        }

        public void setCreatorName(Object CreatorName) {
            this.CreatorName = CreatorName;
        }

        public int getCreatorId() {
            return CreatorId;
        }

        public void setCreatorId(int CreatorId) {
            this.CreatorId = CreatorId;
        }

        public int getMediaType() {
            return MediaType;
        }

        public void setMediaType(int MediaType) {
            this.MediaType = MediaType;
        }

        public String getPublishDate() {
            return PublishDate;
        }

        public void setPublishDate(String PublishDate) {
            this.PublishDate = PublishDate;
        }
    }
}
