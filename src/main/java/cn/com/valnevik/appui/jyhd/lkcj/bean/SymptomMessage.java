/*
 * Response envelope listing symptom records, each with a SymptomId, name, KgId, state, display
 * order and head image.
 */
package cn.com.valnevik.appui.jyhd.lkcj.bean;

import java.util.List;

public class SymptomMessage {

    public int Success;
    public String Message;

    public List<Symptom> RerurnValue;

    public class Symptom {
        public String Name;
        public int KgId;
        public int State;
        public int SymptomId;
        public int DisplayOrder;
        public String HeadImage;
    }
}
