/*
 * Adds a single WeekMenu, a list of WeekMenu and a list of DailylDish to what PostOkDTO carries.
 * Each is stored and returned as the same reference, and nothing links weekMenu to weekMenuList.
 */
package cn.com.valnevik.appui.jyhd.base;

import java.io.Serializable;
import java.util.List;

/**
 * @content 配餐
 */

public class RecipeDTO extends PostOkDTO implements Serializable {

    private WeekMenu weekMenu;
    private List<DailylDish> dailylDishList;
    private List<WeekMenu> weekMenuList;

    public List<WeekMenu> getWeekMenuList() {
        return weekMenuList;
    }

    public void setWeekMenuList(
            List<WeekMenu> weekMenuList) {
        this.weekMenuList = weekMenuList;
    }

    public WeekMenu getWeekMenu() {
        return weekMenu;
    }

    public void setWeekMenu(WeekMenu weekMenu) {
        this.weekMenu = weekMenu;
    }

    public List<DailylDish> getDailylDishList() {
        return dailylDishList;
    }

    public void setDailylDishList(List<DailylDish> dailylDishList) {
        this.dailylDishList = dailylDishList;
    }

}
