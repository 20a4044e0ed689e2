/*
 * Manages the thermometer plugged into the headset jack through one lazily created instance.
 * Creating it registers a headset plug receiver and, while a plug is recorded, starts CService
 * plus a receiver for its broadcasts. A plug with a microphone also starts an eight-second timer
 * that reports initFail unless a device broadcast arrives first. Each device broadcast records its
 * arrival time for isDeviceConnect. While a delegate is set and the readings pass
 * ThermoneterUtil's range check for the mode chosen by getTempByType, the broadcast calls the
 * delegate's getDeviceTemValue. The getters add a correction kept in shared preferences to the raw
 * body and object readings.
 */
package cn.com.valnevik.appui.jyhd.lkcj.zhiwenbao;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @brief 测温设备的公共接口管理
 */
public class PineManager {
    PineDatas pineDatas = null;
    Intent service = null;
    /**
     * The single shared instance; managerRelease sets it to null, so the next sharedPineManager
     * call builds and initialises a new one.
     */
    static PineManager pineManager;
    private BroadcastReceiver headsetPlugReceiver;
    private PineDeviceBroadRecceiver receiver;
    boolean isPeopleMode = true;
    public OnStateListener mListener;
    /**
     * Range-check mode passed to ThermoneterUtil: 0 object, 1 ambient, 2 people, set by
     * getTempByType; it starts at 0.
     */
    private int m_checkInfoNum = 0;
    private Timer timer = new Timer();
    private TimerTask task = null;

    /**
     * Only builds the task; the caller schedules it, as MyReceiver does with an eight-second
     * delay. When it fires while isFirst is still true, it reports initFail and cancels itself.
     */
    public void startTimer() {
        Log.d("wzz-----", "start智温宝timer...");
        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {
                    if (isFirst) {
                        mListener.initFail();
                        stopTimer();
                    }
                }
            };
        }
    }

    private void stopTimer() {
        Log.d("wzz-----", "stop智温宝timer...");
        if (task != null) {

            task.cancel();
            task = null;
        }
    }

    /**
     * 销毁管理接口
     */
    public void managerRelease() {
        // Unregisters the headset receiver, stops the service and its receiver, and cancels the
        // Timer, which accepts no tasks afterwards; nulling the singleton then gives any later
        // caller a new manager with a new Timer.
        Context mainActivy = SystemRunning.sharedSystemRunning().getMainActivity();
        if (headsetPlugReceiver != null) {
            mainActivy.unregisterReceiver(headsetPlugReceiver);
            headsetPlugReceiver=null;
        }
        destroyServices();
        timer.cancel();
        pineManager=null;
    }
    /**
     * @brief 获取响应管理对象
     */
    public static PineManager sharedPineManager() {
        // managerInit runs once for each new instance, right after creation, so the receivers and
        // service are set up before any caller gets the manager.
        if (pineManager == null) {
            pineManager = new PineManager();
            pineManager.managerInit();
        }
        return pineManager;
    }

    /**
     * True until the first device broadcast after creation or after destroyServices; while it is
     * true, the next broadcast reports success and the startup timer may report initFail.
     */
    private boolean isFirst = true;

    public interface OnStateListener {
        void success();

        void headSetOut();

        void initing();

        void initFail();
    }

    public void setStateListener(OnStateListener listener) {
        mListener = listener;
    }

    /**
     * @brief 内部接口初始化
     */
    void managerInit() {
        // The device is marked as plugged in before the wired headset check, so creatServices
        // below starts the service whether or not a headset is reported.
        pineDatas = PineDatas.sharedPineDatas();
        pineDatas.if_plug_in = true;
        AudioManager am = (AudioManager) SystemRunning.sharedSystemRunning().getMainActivity().getSystemService(Context.AUDIO_SERVICE);
        if (am.isWiredHeadsetOn()) {
            pineDatas.if_plug_in = true;
        }
        registerHeadsetBroadcase();
        creatServices();
    }

    /**
     * @brief 内部函数，关闭服务
     */

    public void destroyServices() {
        // Reset first so that, after a replug, the next device broadcast triggers success() again.
        isFirst = true;
        // The service and the receiver are stopped together, and only when both exist.
        if (null != service && null != receiver) {
            Context mainActivy = SystemRunning.sharedSystemRunning().getMainActivity();
            mainActivy.stopService(service);
            service = null;
            mainActivy.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public void creatServices() {
        System.out.println("wzz----###########Start Service begin###############");
        // Nothing starts while no plug is recorded; the null checks make repeated calls start the
        // service and register the receiver at most once.
        if (pineDatas.if_plug_in) {
            System.out.println("wzz----###########Start Service###############");
            Context mainActivy = SystemRunning.sharedSystemRunning().
                    getMainActivity();
            if (null == service) {
                service = new Intent(mainActivy,
                        CService.class);
                mainActivy.startService(service);

            }

            if (null == receiver) {
                receiver = new PineDeviceBroadRecceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.intent.action.MY_RECEIVER");
                // 注册广播
                mainActivy.registerReceiver(receiver, filter);
            }
        }
    }

    /**
     * 全局回掉
     */
    PineInterface m_delegate = null;

    /**
     * @brief 设置全局回调
     */
    public void setDelegate(PineInterface delegate) {
        // CService.delayTime becomes -1 when a delegate is set while the service runs, and 1000
        // when the delegate is cleared.
        m_delegate = delegate;
        if (service != null) {
            CService.delayTime = -1;
        }
        if (delegate == null) {
            CService.delayTime = 1000;
        }
    }

    /**
     * @brief 取消全局回调
     */
    public void unSetDelegate() {
        m_delegate = null;
        if (service != null) {
            CService.delayTime = 1000;
        }
    }

    /**
     * @brief 注册耳机插拔事件
     */
    void registerHeadsetBroadcase() {
        if (headsetPlugReceiver == null) {
            headsetPlugReceiver = new MyReceiver();
            SystemRunning.sharedSystemRunning().getMainActivity().registerReceiver(headsetPlugReceiver, new IntentFilter("android.intent.action.HEADSET_PLUG"));
        }
    }

    /**
     * Receives the service's broadcasts on the MY_RECEIVER action; each one counts as a sign that
     * the device is answering.
     */
    private class PineDeviceBroadRecceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // The first broadcast ends the startup phase: it reports success and cancels the
            // eight-second failure timer.
            if (isFirst) {
                mListener.success();
                isFirst = false;
                stopTimer();
            }

            Bundle me = intent.getExtras();
            String ver = me.getString("result");
            Context mainActivy = SystemRunning.sharedSystemRunning()
                    .getMainActivity();
            m_time= 0L;
            Calendar calendar = Calendar.getInstance();
            // Arrival time in milliseconds, read by isDeviceConnect.
            m_time = calendar.getTimeInMillis();
            Log.d("wzz-----", "PineDeviceBroadRecceiver----m_time:" + m_time);
            if (m_delegate != null) {
                // therUtil returns true for out-of-range readings, which are dropped without a
                // callback; e.g. in people mode a body reading of 44 is dropped and 37 is passed
                // on. The callback carries 0 as its value, so the delegate reads the temperature
                // from the getters, as the activity does.
                if (ThermoneterUtil.therUtil(m_checkInfoNum, PineManager.sharedPineManager().getBodyTem(), PineManager.sharedPineManager().getEnTem(), PineManager.sharedPineManager().getObjectTem())) {
                    Log.d("wzz----", "PineManager  return了----");
                } else {
                    m_delegate.getDeviceTemValue(PineInterface.PINE_TEMP_TYPE.PINE_TEMP_TYPE_PEOPLE, 0, PineInterface.TEM_RESULT.TEM_RESULT_OK);
                }

            }
        }
    }

    /**
     * @brief 量体温
     */
    public String getTempByType(PineInterface.PINE_TEMP_TYPE temType) {
        // Only selects the range-check mode, sends no command and returns null; any other type
        // leaves the mode unchanged.
        String kk = null;
        switch (temType) {
            case PINE_TEMP_TYPE_PEOPLE:
                m_checkInfoNum = 2;
                break;
            case PINE_TEMP_TYPE_ENVIR:
                m_checkInfoNum = 1;
                break;
            case PINE_TEMP_TYPE_OBJECT:
                m_checkInfoNum = 0;
                break;
            default:
                break;
        }
        return kk;
    }

    public Long m_time = 0L;

    /**
     * @brief 发码:打开Pine设备
     */
    public void openPineDevice() {
        System.out.println("send open device cmd!");

        // Each command method fills all three tx_data slots before it sets if_snd_cmd.
        pineDatas.tx_data[0] = 0xFF;
        pineDatas.tx_data[1] = 0x00;
        pineDatas.tx_data[2] = 0x00;

        pineDatas.if_snd_cmd = true;
    }

    /**
     * @brief 发码:关闭Pine设备
     */
    public void closePineDevice() {
        pineDatas.tx_data[0] = 0xFF;
        pineDatas.tx_data[1] = 0x00;
        // The third slot is the XOR of the first two: 0xFF ^ 0x00 gives 0xFF here.
        pineDatas.tx_data[2] = pineDatas.tx_data[0] ^ pineDatas.tx_data[1];

        pineDatas.if_snd_cmd = true;

    }

    /**
     * @brief 发码:改变Pine设备测温模式
     */
    public void changePineDeviceTemMode() {
        pineDatas.tx_data[0] = 0xFF;
        pineDatas.tx_data[1] = 0xFC;
        // 0xFF ^ 0xFC gives 0x03.
        pineDatas.tx_data[2] = pineDatas.tx_data[0] ^ pineDatas.tx_data[1];

        pineDatas.if_snd_cmd = true;
    }

    /**
     * @brief 发码:Pine设备测温
     */
    public void measureTemperature() {
        System.out.println("get temperature!");

        pineDatas.tx_data[0] = 0xFF;
        pineDatas.tx_data[1] = 0xFE;
        // 0xFF ^ 0xFE gives 0x01.
        pineDatas.tx_data[2] = pineDatas.tx_data[0] ^ pineDatas.tx_data[1];

        pineDatas.if_snd_cmd = true;
    }

    /*
     * 尚未收到设备数据，或距上次收到已超过10秒时返回true
     * */
    public boolean isDeviceConnect() {

        // With no broadcast yet (m_time 0) the result is true; otherwise it is true only when the
        // last broadcast is at least 10000 ms old, e.g. 4000 ms gives false and 10000 ms gives
        // true.
        boolean result = true;
        int resultFlag = result ? 1 : 0;
        if (m_time == 0L) {
            resultFlag = result ? 1 : 0;
        } else {
            Calendar calendar = Calendar.getInstance();
            Long time = calendar.getTimeInMillis();
            Log.d("wzz-----", "isDeviceConnect---time - m_time :" + (time - m_time));
            if (time - m_time < 10000) {
                result = false;
            } else {
                result = true;
            }
            Log.d("wzz-----", "isDeviceConnect---time:" + result);
            resultFlag = result ? 1 : 0;
        }
        return resultFlag != 0;
    }

    /**
     * @return 返回算法后人体体温的值
     * @brief 对外获取人体体温
     */
    public float getBodyTem() {
        // Raw reading plus the saved correction, e.g. 36.2 with a correction of 0.3 returns 36.5.
        return pineDatas.m_bodyTem + getTemDeviant();		//返回算法后人体体温的值
    }

    /**
     * @return 返回算法后物体温度
     * @brief 对外获取物体温度
     */
    public float getObjectTem() {
        return pineDatas.m_objectTem + getTemDeviant();
    }

    /**
     * @return 返回算法后环境温度
     * @brief 对外获取环境温度
     */
    public float getEnTem() {
        // The ambient temperature gets no correction.
        return pineDatas.m_enTem;
    }

    //温度修正值
    private float getTemDeviant() {

        // Read on every call, so a newly saved correction applies to the next reading; it defaults
        // to 0 when none is saved.
        float correctionCode = SystemRunning.sharedSystemRunning().getMainActivity().getSharedPreferences("correctionCode_prf", 0).getFloat("correctionCode", 0);

        return correctionCode;//附加值
    }

    /**
     * @brief 对外获取人体体温字符串, 不带单位
     */
    public String getBodyTemShow() {
        float i = getBodyTem();
        String body_temperature = "" + i;
        return body_temperature;
    }

    /**
     * @brief 对外获取物体温度字符串, 不带单位
     */
    public String getObjectTemShow() {
        float i = getObjectTem();
        String object_temperature = "" + i;

        return object_temperature;

    }

    /**
     * @brief 对外获取环境温度字符串, 不带单位
     */
    public String getEnTemShow() {
        float i = getEnTem();
        Log.v("tem", "" + i);
        String envir_temperature = "" + i;
        return envir_temperature;
    }

    /**
     * @brief 开放函数，系统是否插入耳机检测，插入开启服务，插出关闭服务
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase("android.intent.action.HEADSET_PLUG")) {
                int st = intent.getIntExtra("state", -1);
                String nm = intent.getStringExtra("name");
                int mic = intent.getIntExtra("microphone", -1);
                String all = "st=" + Integer.toString(st) + " nm=" + nm + " mic=" + Integer.toString(mic);
                Log.d("wzz----onReceive:", all);
                // A plug counts as the device only when it reports a microphone. It then starts
                // the service, reports initing and restarts the eight-second failure timer, with
                // stopTimer before startTimer so that a fresh task is scheduled.
                if ((st == 1) && (mic == 1)) {
                    System.out.println("wzz----############in################");
                    pineDatas.if_plug_in = true;
                    creatServices();
                    mListener.initing();
                    stopTimer();
                    startTimer();
                    timer.schedule(task, 8 * 1000);
                } else if (st == 0) {
                    System.out.println("wzz----############out################");
                    pineDatas.if_plug_in = false;
                    destroyServices();
                    mListener.headSetOut();
                    stopTimer();
                }
            }
        }
    }
}
