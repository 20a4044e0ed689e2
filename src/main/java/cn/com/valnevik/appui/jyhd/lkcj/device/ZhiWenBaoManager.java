/*
 * Drives one PineManager thermometer reading at a time. init registers a state listener that
 * records device readiness in isSuccess and forwards prompts to mListener. CeWen makes this object
 * PineManager's delegate, requests a reading and arms a 6000 ms timeout. The reading then arrives
 * in getDeviceTemValue, or the timer posts message 1 to the handler, which abandons the attempt.
 * isCeWen, isSuccess and task are shared between these callbacks, the timer thread and the
 * handler, and init must precede CeWen because mListener is dereferenced there.
 */
package cn.com.valnevik.appui.jyhd.lkcj.device;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.com.valnevik.appui.jyhd.lkcj.zhiwenbao.PineInterface;
import cn.com.valnevik.appui.jyhd.lkcj.zhiwenbao.PineManager;

import com.melroza.circledemo.utils.ToastUitl;

import java.util.Timer;
import java.util.TimerTask;

import testlibrary.hylk.com.loginlibrary.utils.LK_LogUtil;

public class ZhiWenBaoManager implements PineInterface {

    private static ZhiWenBaoManager instance;


    private boolean isSuccess = false;
    public OnZhiWenBaoListener mListener;
    private boolean isCeWen = false;
    /**
     * Each instance owns one Timer. destroy cancels it, and a cancelled java.util.Timer refuses
     * new schedules.
     */
    private Timer timer = new Timer();
    private TimerTask task = null;


    public static ZhiWenBaoManager getInstance() {
        if (instance == null) {
            synchronized (ZhiWenBaoManager.class) {
                if (instance == null)
                    instance = new ZhiWenBaoManager();
            }
        }
        return instance;
    }

    public void destroy() {
        PineManager.sharedPineManager().managerRelease();
        timer.cancel();
        isCeWen = false;
        // Dropping the instance makes the next getInstance build a fresh object, and with it a
        // usable Timer.
        instance = null;
        mListener = null;
    }

    @Override
    public void getDeviceID(String value) {
        Log.d("wzz-----", "getDeviceID-----" + value);
    }

    /**
     * It is created with the no-argument constructor, so messages run on the thread that
     * constructed this manager, not on the Timer thread that sends them.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    //测温超时，重置测温状态
                    if (isCeWen) {
                        isCeWen = false;
                        mListener.pleasePress();
                        PineManager.sharedPineManager().setDelegate(null);
                        stopTimer();
                    }
                    break;
            }
        }
    };

    @Override
    public void getDeviceTemValue(PINE_TEMP_TYPE type, float value, TEM_RESULT result) {
        // The timeout is cancelled before anything else. The reported value comes from getBodyTem,
        // and the type, value and result parameters are not used.
        stopTimer();
        float body = PineManager.sharedPineManager().getBodyTem();
        // Clearing the delegate stops further readings from arriving here until the next CeWen.
        PineManager.sharedPineManager().setDelegate(null);
        Log.d("wzz-----", "收到温度2-----" + body);
        mListener.onGetTem(body);
        mListener.pleasePress();
        isCeWen = false;
    }

    @Override
    public void getLowVoltageNotice() {
        Log.d("wzz----", "电量过低");
    }


    public interface OnZhiWenBaoListener {
        void onIniting();

        void onCeWening();

        void onGetTem(float tem);

        void pleasePress();

        void pleaseInsert();

        void initFail();
    }

    public void init(OnZhiWenBaoListener listener) {
        mListener = listener;
        PineManager.sharedPineManager().setStateListener(new PineManager.OnStateListener() {
            @Override
            public void success() {
                isSuccess = true;
                mListener.pleasePress();

            }

            @Override
            public void headSetOut() {
                // Resetting both flags and the timeout means CeWen is refused until success fires
                // again.
                isSuccess = false;
                isCeWen = false;
                mListener.pleaseInsert();
                stopTimer();
            }

            @Override
            public void initing() {
                mListener.onIniting();
            }

            @Override
            public void initFail() {
                // This is posted through the handler and null-checked because destroy may already
                // have cleared mListener.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.initFail();
                        }
                    }
                });

            }
        });
    }

    /**
     * 判断设备是否插入，然后测温
     */
    public void CeWen() {
        LK_LogUtil.D("isSuccess: " + isSuccess);
        // The attempt starts only when success has been seen and isDeviceConnect() returns false,
        // and every other case shows a toast. While isCeWen is true, repeated calls do nothing.
        if (isSuccess && !PineManager.sharedPineManager().isDeviceConnect()) {
            if (!isCeWen) {
                isCeWen = true;
                //开始测温
                mListener.onCeWening();
                PineManager.sharedPineManager().setDelegate(this);
                PineManager.sharedPineManager().getTempByType(PINE_TEMP_TYPE.PINE_TEMP_TYPE_PEOPLE);

                // startTimer only builds the task. The schedule call arms it once, so message 1
                // arrives 6000 ms later unless stopTimer runs first.
                startTimer();
                timer.schedule(task, 6000);

            }
        } else {
            ToastUitl.showShort("请插入设备");
        }
    }

    /**
     * 开启计时器
     */
    public void startTimer() {
        Log.d("wzz-----", "start智温宝timer...");
        // An existing task is reused rather than replaced.
        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            };
        }
    }

    /**
     * 取消计时器
     */
    private void stopTimer() {
        Log.d("wzz-----", "stop智温宝timer...");
        if (task != null) {
            // A cancelled TimerTask cannot be scheduled again, so it is also nulled and the next
            // startTimer builds a new one.
            task.cancel();
            task = null;
        }
    }

}
