package cn.com.valnevik.appui.jyhd.base;

/**
 * One child's teacher-behaviour evaluation as OperationEvaluateDTO holds it. No code reads a member
 * of it, so it declares none.
 */
public class TeacherBehavior {
}
