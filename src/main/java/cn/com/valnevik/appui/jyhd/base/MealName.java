package cn.com.valnevik.appui.jyhd.base;

import java.io.Serializable;
import java.util.List;

/**
 * One meal of a day (早餐, 午餐, ...) and its dishes. The getter hands the dishes out as a raw
 * List whose elements callers cast to Dishs; the field is typed so that Gson builds Dishs.
 */
public class MealName implements Serializable {

    private String MealName;
    private List<Dishs> DishsList;

    public String getMealName() {
        return MealName;
    }

    public List getDishsList() {
        return DishsList;
    }
}
