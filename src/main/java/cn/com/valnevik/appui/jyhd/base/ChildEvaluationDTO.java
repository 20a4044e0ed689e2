/*
 * Holds one evaluation record as five independent strings: a child, the child's name, a behaviour
 * entry and two evaluation texts. The getters and setters have no logic between them.
 */
package cn.com.valnevik.appui.jyhd.base;

/***
 * 评价义可能是老师也可能是家长
 */
public class ChildEvaluationDTO {
    private String child;
    private String childName;
    private String childBehaviorId;
    /**
     * The two evaluation texts are separate fields. Setting one never touches the other, and each
     * stays null until its own setter is called.
     */
    private String teaEvaluation;
    private String parEvaluation;
    public String getChild() {
        return child;
    }

    public void setChild(String child) {
        this.child = child;
    }

    public String getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public String getChildBehaviorId() {
        return childBehaviorId;
    }

    public void setChildBehaviorId(String childBehaviorId) {
        this.childBehaviorId = childBehaviorId;
    }

    public String getTeaEvaluation() {
        return teaEvaluation;
    }

    public void setTeaEvaluation(String teaEvaluation) {
        this.teaEvaluation = teaEvaluation;
    }

    public String getParEvaluation() {
        return parEvaluation;
    }

    public void setParEvaluation(String parEvaluation) {
        this.parEvaluation = parEvaluation;
    }
}
