/*
 * Pairs an icon Drawable with a label and an int id, sizing the drawable to its minimum dimensions
 * once, in the constructor.
 */
package cn.com.valnevik.appui.jyhd.base;

import android.graphics.drawable.Drawable;

public class HomeAnsDTO {

    private String iconName;

    private Drawable iconD;

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public HomeAnsDTO(Drawable iconD, String iconName, int id) {
        // A Drawable with empty bounds draws nothing. A null iconD throws NullPointerException
        // here, and setIconD sets no bounds later.
        iconD.setBounds(0, 0, iconD.getMinimumWidth(), iconD.getMinimumHeight());
        this.iconD = iconD;
        this.iconName = iconName;
        this.id = id;
    }

    public Drawable getIconD() {
        return iconD;
    }

    public void setIconD(Drawable iconD) {
        this.iconD = iconD;
    }


    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

}
