package cn.com.valnevik.appui.schoolCar.modue;

/**
 * Reply of AddBusOrderBySchedule: exerciseType 1 starts a trip of a schedule and RerurnValue is
 * the new bus order id; exerciseType 2 ends the trip. Success 10000 means done.
 */
public class FristFaChe {

    private int Success;
    private String Message;
    private int RerurnValue;

    public int getSuccess() {
        return Success;
    }

    public String getMessage() {
        return Message;
    }

    public int getRerurnValue() {
        return RerurnValue;
    }
}
