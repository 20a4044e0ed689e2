package cn.com.valnevik.appui.schoolCar.constant;

/**
 * Intent extra names and values, and preference keys, shared by the bus screens.
 */
public class Keyword {

    /** Extra of CarShengyuChildActivity: which of the two modes below it opens in. */
    public static final String ChildFlag = "ChildFlag";
    /** 查看: the children on the bus, view only. */
    public static final String ChildChaKan = "ChildChaKan";
    /** 下车: the children on the bus, each one (or a selection) can alight. */
    public static final String ChildQiLiang = "ChildQiLiang";

    /** Preference (boolean): the selected schedule serves more than one kindergarten. */
    public static final String JUANANDJI = "JUANANDJI";
}
