package cn.com.valnevik.appui.schoolCar.listener;

/**
 * Reply of a bus request, keyed by the flag the request was sent with (success) or by the error
 * flag of the request class (failure).
 */
public interface NetWorkListener {

    void NetWorkSuccess(int Flag);

    void NetWorkError(int Flag);
}
