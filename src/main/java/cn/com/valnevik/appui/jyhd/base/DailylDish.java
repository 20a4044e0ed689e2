package cn.com.valnevik.appui.jyhd.base;

import java.io.Serializable;
import java.util.List;

/**
 * One day of a weekly recipe (RecipeDTO.dailylDishList): the day's name and its meals.
 */
public class DailylDish implements Serializable {

    private String WeekDayName;
    private List<MealName> MealNameList;

    public String getWeekDayName() {
        return WeekDayName;
    }

    public List<MealName> getMealNameList() {
        return MealNameList;
    }
}
