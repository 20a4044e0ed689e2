package cn.com.valnevik.appui.schoolCar.modue;

/**
 * Reply of GetChildsSwipeCardRecord (a child boards or alights), and the envelope of the other bus
 * writes. Success 10000 means stored.
 */
public class UpDownCar {

    private int Success;
    private String Message;

    public int getSuccess() {
        return Success;
    }

    public String getMessage() {
        return Message;
    }
}
