/*
 * Adds one TeacherBehaviorListBean to what PostOkDTO carries. That bean holds an id, a comment and
 * a list of ItemListBean entries, each with an id, name, image URL and score, all as Strings. Both
 * nested classes are non-static inner classes. A TeacherBehaviorListBean can only be created
 * through a PingJiaDTO instance, an ItemListBean only through a TeacherBehaviorListBean, and each
 * keeps a hidden reference to that enclosing object.
 */
package cn.com.valnevik.appui.jyhd.base;

import java.util.List;

public class PingJiaDTO extends PostOkDTO {

    private TeacherBehaviorListBean teacherBehaviorList;

    public TeacherBehaviorListBean getTeacherBehaviorList() {
        return teacherBehaviorList;
    }

    public void setTeacherBehaviorList(TeacherBehaviorListBean teacherBehaviorList) {
        this.teacherBehaviorList = teacherBehaviorList;
    }

    public class TeacherBehaviorListBean {

        private String childBehaviorId;
        private String behaviorComment;
        private List<ItemListBean> ItemList;

        public String getChildBehaviorId() {
            return childBehaviorId;
        }

        public void setChildBehaviorId(String childBehaviorId) {
            this.childBehaviorId = childBehaviorId;
        }

        public String getBehaviorComment() {
            return behaviorComment;
        }

        public void setBehaviorComment(String behaviorComment) {
            this.behaviorComment = behaviorComment;
        }

        public List<ItemListBean> getItemList() {
            return ItemList;
        }

        /**
         * The parameter has the same name as the field, so this. is what makes the assignment
         * reach the field. Dropping it would leave ItemList unchanged.
         */
        public void setItemList(List<ItemListBean> ItemList) {
            this.ItemList = ItemList;
        }

        public class ItemListBean {

            private String ItemId;
            private String ItemName;
            private String ImageUrl;
            /**
             * Score is a String, so any numeric use needs parsing by the caller; Integer.parseInt
             * throws on null or non-numeric text.
             */
            private String Score;

            public String getItemId() {
                return ItemId;
            }

            public void setItemId(String ItemId) {
                this.ItemId = ItemId;
            }

            public String getItemName() {
                return ItemName;
            }

            public void setItemName(String ItemName) {
                this.ItemName = ItemName;
            }

            public String getImageUrl() {
                return ImageUrl;
            }

            public void setImageUrl(String ImageUrl) {
                this.ImageUrl = ImageUrl;
            }

            public String getScore() {
                return Score;
            }

            public void setScore(String Score) {
                this.Score = Score;
            }
        }
    }
}
