package cn.com.valnevik.appui.jyhd.base;

import java.io.Serializable;

/**
 * One dish of a meal: its name and its photo path (relative to Connector.IMGURL).
 */
public class Dishs implements Serializable {

    private String Name;
    private String Poto;

    public String getName() {
        return Name;
    }

    public String getPoto() {
        return Poto;
    }
}
