/*
 * Drives a thermometer attached through the audio jack via CommunicateApi, using one shared
 * instance. init creates the API, subscribes to its incoming messages, registers a headset-plug
 * receiver and stores the listener. Plugging in starts communication and sends the init command; a
 * valid three-value reply with no low-battery flag sets mIsMessageManageStart, which sendZhiLing
 * requires before it sends the measure command and arms a five-second fallback timer. Each reply
 * is posted to the handler and read by updateReceivedMsg according to mMeasureId, the last command
 * sent. destory sends the close command, stops communication, cancels the timer and unregisters
 * the receiver.
 */
package cn.com.valnevik.appui.jyhd.lkcj.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.AiBabe.aibabecommunicate.CommunicateApi;
import com.AiBabe.aibabecommunicate.ReceiveMsgListener;
import com.melroza.circledemo.MyApplication;
import com.melroza.circledemo.utils.ToastUitl;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class AiBabeManager {

    /**
     * ai添加变量
     */
    private  Timer timer;
    /**
     * Guards registration so the receiver is registered once and unregistered only while
     * registered; Android throws when unregistering a receiver that is not registered.
     */
    private boolean mReceiverTag = false;
    /**
     * US symbols keep '.' as the decimal separator so Float.parseFloat can read the formatted text
     * back, e.g. 36.8 formats as "36.8".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
    private CommunicateApi communicateApi;//体温枪引用

    private static AiBabeManager instance;

    public static AiBabeManager getInstance() {
        if (instance == null) {
            synchronized (AiBabeManager.class) {
                if (instance == null) {
                    instance = new AiBabeManager();
                }
            }
        }
        return instance;
    }

    //初始化
    public void init(OnSucceedListener listener) {
        // Every path below calls listener without a null check, so init must run before any plug
        // event, button press or device reply is handled.
        communicateApi = new CommunicateApi(MyApplication.getContext());
        communicateApi.registerReceiveMsgListener(receiveMsgListener);
        registerHeadsetPlugReceiver();
        this.listener = listener;
    }

    //注册体温枪插拔
    private void registerHeadsetPlugReceiver() {
        // Makes a repeated init call skip registering the same receiver twice.
        if (mReceiverTag) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        mReceiverTag = true;
        // 动作：监听耳机的插拔动作。
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        // 定义优先级，最大值
        intentFilter.setPriority(Integer.MAX_VALUE);
        // 注册耳机插拔监听广播。
        MyApplication.getContext().registerReceiver(headsetPlugReceiver, intentFilter);
    }

    //体温枪插拔时的广播
    private BroadcastReceiver headsetPlugReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("state")) {
                // 拔出音频插头。
                if (intent.getIntExtra("state", 0) == 0) {
                    // Clearing both flags makes sendZhiLing refuse until the next successful init
                    // handshake after re-plugging.
                    communicateApi.stop();// 停止通信
                    if (timer != null) timer.cancel();
                    mIsMessageManageStart = false;
                    isOpenStatus = false;
                    listener.pleaseInsert();

                } else if (intent.getIntExtra("state", 0) == 1) {    // 插入音频插头。
                    communicateApi.start();
                    // Set before sending so the device's reply is routed to the init case in
                    // updateReceivedMsg.
                    mMeasureId = 9;
                    // 发送初始化指令
                    communicateApi.sendMsg(new byte[]{mMeasureId, ' '});
                    listener.onIniting();
                }
            }
        }
    };

    //销毁该接口，生命周期一致
    public synchronized void destory() {
        // The close command is only sent if the init handshake completed.
        if (mIsMessageManageStart) {
            communicateApi.sendMsg(new byte[]{0});// 关闭通道
            mIsMessageManageStart = false;
        }
        if (communicateApi != null) {
            communicateApi.stop();// 停止通信
        }
        if (timer != null) {
            timer.cancel();
        }
        isOpenStatus = false;
        if (mReceiverTag) {
            mReceiverTag = false;
            MyApplication.getContext().unregisterReceiver(headsetPlugReceiver);
        }
        // With the API gone, a late reply takes the early-return branch of updateReceivedMsg
        // instead of reading from it.
        communicateApi = null;
    }

    private byte mMeasureId = 0;
    private boolean isOpenStatus = false;
    private boolean mIsMessageManageStart = false;

    //测温按钮点击后的实现方法
    public void sendZhiLing() {
        // Only the successful init handshake sets this flag, so measuring is impossible before a
        // device has been plugged in and checked.
        if (!mIsMessageManageStart) {
            ToastUitl.showShort("请插入设备");
            return;
        }
        // isOpenStatus stays true until a reply, an error or the timer clears it, so repeated
        // presses do not send overlapping measure commands.
        if (!isOpenStatus) {
            isOpenStatus = true;
            mMeasureId = 1;
            // 发送测温指令
            communicateApi.sendMsg(new byte[]{mMeasureId});
            listener.onCeWening();
            timer();
        }
    }


    /**
     * Each call makes a new Timer whose task runs on the Timer's own thread. It locks the manager,
     * the same monitor used by the synchronized updateReceivedMsg and destory. If a reply already
     * cleared isOpenStatus the task does nothing; otherwise it sends the stop command and posts
     * message 1, so pleasePress runs on the handler's thread.
     */
    public void timer() {

        //这里使用的是定时器的方法，因为体温枪在该指令下没有结果反馈，导致状态保持测温中；

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {      //延迟5秒执行是否识别成功过
                synchronized (AiBabeManager.this) {
                if (isOpenStatus) {
                    timer.cancel();
                    Log.d("定时器触发了-----", "");
                    mMeasureId = 0;
                    communicateApi.sendMsg(new byte[]{mMeasureId});
                    isOpenStatus = false;

                    Message message = new Message();

                    message.what = 1;

                    handler.sendMessage(message);

                }
                }

            }
        }, 5000);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that first creates the manager, so
     * listener callbacks routed here run on that thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    listener.pleasePress();
                    break;
            }
        }
    };


    private ReceiveMsgListener receiveMsgListener = new ReceiveMsgListener() {

        @Override
        public void receiveMsg() {
            // Processing is moved onto the handler's thread so replies are handled in order with
            // other handler work and listener callbacks.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    updateReceivedMsg();
                }
            });
        }
    };

    public synchronized void updateReceivedMsg() {
        Log.d("wzz----", "消息接收了:--------");
        if (communicateApi == null) {
            Log.d("wzz----", "=======================!");
            isOpenStatus = false;
            listener.pleasePress();
            Log.d("wzz----", "消息接收了:----但communicateApi == null , return !");
            return;
        }
        // The first two entries are read before the length is checked, so the check below assumes
        // the array has at least two slots.
        short[] receivedMsg = communicateApi.getReceivedMsg();   //返回值
        int receivedMsgLen = communicateApi.getReceivedMsgLen();    //数组的长度
        // ==========体温枪自检失败===========
        if (0x7777 == receivedMsg[0] || 0x7777 == receivedMsg[1]) {
            Log.d("wzz----", "=======================!");
            isOpenStatus = false;
            if (timer != null) timer.cancel();
            listener.pleasePress();
            Log.d("wzz----", "消息接收了:--------但测量值无效, return !");
            return;
        }
        // The reply means different things depending on which command was last sent.
        switch (mMeasureId) {
            case 0:
                System.out.println("wzz-------------收到停止测温指令--");
                break;
            case 1:
                Log.d("wzz---", "点击测温后，返回receivedMsgLen:-----= " + receivedMsgLen);
                // A measurement reply must carry exactly one value; anything else resets the state
                // so the user can press again.
                if (receivedMsgLen != 1) {
                    Log.d("wzz---", "点击测温后，receivedMsgLen != 1 ，return!   " + receivedMsgLen);
                    isOpenStatus = false;
                    listener.pleasePress();
                  timer.cancel();
                    return;
                }
              timer.cancel();
                // The device reports tenths of a degree: 368 becomes 36.8, and the format/parse
                // step rounds to one decimal.
                float temperature = receivedMsg[0] / 10.0f;
                temperature = Float.parseFloat(decimalFormat.format(temperature));
                Log.d("实际测的温度----- ", temperature + "");

                listener.OnSucceedGetTemperature(temperature);
                listener.pleasePress();
                // Sending the stop command and clearing isOpenStatus returns the manager to the
                // ready state for the next press.
                mMeasureId = 0;
                // 发送停止测温指令
                communicateApi.sendMsg(new byte[]{mMeasureId});
                isOpenStatus = false;

                break;
            case 9: //刚插入耳机
                // ==========耳机可能自检失败===========
                if (receivedMsgLen == 0 && 0x7001 == receivedMsg[0]) {
                    listener.onInitFail();
                    return;

                }
                Log.d("wzz----", "receivedMsgLen ====" + receivedMsgLen);
                // The init reply is expected to hold three values: slot 0 is only logged, slot 1
                // goes to OnHeadSetInDian and slot 2 is the low-battery flag.
                if (receivedMsgLen != 3) {
                    Log.d("wzz----", "插入设备后，消息接收了:-------但 receivedMsgLen != 3 , return !");
                    return;
                }
                communicateApi.sendMsg(new byte[]{0});// 关闭通道

                short level = receivedMsg[0];
                Log.d("level-------", level + "");
                listener.OnHeadSetInDian(receivedMsg[1]);
                short isBatteryPowerLow = receivedMsg[2]; // 0=电量ok, 1=低电量
                // 判断体温枪初始状态，是否充电
                if (isBatteryPowerLow == 1) {
                    listener.pleaseChongDian();
                    mIsMessageManageStart = false;
                    return;
                }
                listener.pleasePress();
                mIsMessageManageStart = true;
                break;
            default:
                break;
        }
    }

    /**
     * Callbacks for each state the device flow reports: plug, init, charge warning, ready,
     * measuring and result.
     */
    public interface OnSucceedListener {
        void onInitFail();

        void pleaseInsert();

        void onIniting();

        void pleaseChongDian();

        void pleasePress();

        void onCeWening();

        void OnSucceedGetTemperature(float temperature);

        void OnHeadSetInDian(float dianliang);

    }

    /**
     * Set by init; read by the plug receiver, the timer's handler message and the reply path.
     */
    private OnSucceedListener listener;

}
