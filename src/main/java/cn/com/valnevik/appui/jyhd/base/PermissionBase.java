/*
 * Carries three loosely typed Object slots and a two-level menu list on top of what PostOkDTO
 * provides. Each MobilepermissionBean holds an id, name and code plus a list of PermissionBeans.
 * Each PermissionBeans repeats the same three fields but leaves its permission as Object, so typed
 * nesting stops at the second level. All three classes are Serializable and both nested classes
 * are static, so items can be built and serialized without an enclosing instance.
 */
package cn.com.valnevik.appui.jyhd.base;

import java.io.Serializable;
import java.util.List;

/**
 * @content 权限菜单
 */

public class PermissionBase extends PostOkDTO implements Serializable {

    /**
     * These three are Object, so whatever is stored comes back uncast; each is null until set.
     */
    private Object userinfo;
    private Object classinfolist;
    private Object childinfolist;
    private List<MobilepermissionBean> mobilepermission;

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

    public List<MobilepermissionBean> getMobilepermission() {
        return mobilepermission;
    }

    public void setMobilepermission(List<MobilepermissionBean> mobilepermission) {
        this.mobilepermission = mobilepermission;
    }

    public static class MobilepermissionBean implements Serializable{

        /**
         * Field spellings differ, with FctionItemID and FctionItemCode beside FunctionItemName.
         * The accessors follow those spellings exactly, so getFctionItemID and getFunctionItemName
         * are the matching names to call.
         */
        private int FctionItemID;
        private String FunctionItemName;
        private String FctionItemCode;
        /**
         * Holds the second level. It is null until set, and the setter stores the list reference
         * as given.
         */
        private List<PermissionBeans> permission;

        public String getFunctionItemName() {
            return FunctionItemName;
        }

        public void setFunctionItemName(String functionItemName) {
            FunctionItemName = functionItemName;
        }

        public int getFctionItemID() {
            return FctionItemID;
        }

        public void setFctionItemID(int fctionItemID) {
            FctionItemID = fctionItemID;
        }

        public String getFctionItemCode() {
            return FctionItemCode;
        }

        public void setFctionItemCode(String fctionItemCode) {
            FctionItemCode = fctionItemCode;
        }

        public List<PermissionBeans> getPermission() {
            return permission;
        }

        public void setPermission(List<PermissionBeans> permission) {
            this.permission = permission;
        }

        public static class PermissionBeans implements Serializable{

            private int FctionItemID;
            private String FunctionItemName;
            private String FctionItemCode;
            /**
             * Shares its name with the outer bean's list field but is typed Object, so any deeper
             * level is not typed here.
             */
            private Object permission;

            public String getFunctionItemName() {
                return FunctionItemName;
            }

            public void setFunctionItemName(String functionItemName) {
                FunctionItemName = functionItemName;
            }

            public int getFctionItemID() {
                return FctionItemID;
            }

            public void setFctionItemID(int fctionItemID) {
                FctionItemID = fctionItemID;
            }

            public String getFctionItemCode() {
                return FctionItemCode;
            }

            public void setFctionItemCode(String fctionItemCode) {
                FctionItemCode = fctionItemCode;
            }

            public Object getPermission() {
                return permission;
            }

            public void setPermission(Object permission) {
                this.permission = permission;
            }
        }
    }
}
