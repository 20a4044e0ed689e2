package cn.com.valnevik.appui.schoolCar.modue;

/**
 * Reply of AddStopStation (the bus departs from a station). Success 10000 means stored.
 */
public class StationFADAOBean extends UpDownCar {
}
