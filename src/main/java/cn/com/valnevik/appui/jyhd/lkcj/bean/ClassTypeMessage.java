/*
 * Response envelope listing data-dictionary entries; ClassTypeDao_cj.insert keeps only
 * DataDictionaryId as the class type and DataDictionaryName as its name.
 */
package cn.com.valnevik.appui.jyhd.lkcj.bean;

import java.util.ArrayList;

public class ClassTypeMessage {

    public int Success;
    public String Message;

    public ArrayList<ClassType> RerurnValue;

    public class ClassType {
        public int DataDictionaryId;
        public String DataDictionaryName;
        public String DataDictionaryType;
        public int DisplayOrder;
        public String LevelCode;
        public String ParentId;
        public String Symbol;
    }
}
