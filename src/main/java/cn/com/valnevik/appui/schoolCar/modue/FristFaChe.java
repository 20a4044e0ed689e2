package cn.com.valnevik.appui.schoolCar.modue;

/**
 * Reply of AddBusOrderBySchedule: exerciseType 1 starts a trip of a schedule and RerurnValue is
 * the new bus order id; exerciseType 2 ends the trip. Success 10000 means done.
 */
public class FristFaChe extends UpDownCar {

    private int RerurnValue;

    public int getRerurnValue() {
        return RerurnValue;
    }
}
