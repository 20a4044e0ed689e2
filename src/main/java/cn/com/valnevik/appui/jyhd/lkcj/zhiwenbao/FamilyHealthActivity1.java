/*
 * Shows a screen that reads a body temperature from the plug-in thermometer run by PineManager.
 * onCreate gets the PineManager singleton, which registers its receivers and starts the device
 * service, and installs a state listener whose callbacks update the status text and the isSuccess
 * flag. A tap on the temperature button makes this activity the delegate and asks for a people
 * reading, but only after the device has reported and while its data is fresh. The manager later
 * calls getDeviceTemValue, which shows the corrected body temperature and clears the delegate.
 * onDestroy releases the manager, so the next screen builds a fresh one.
 */
package cn.com.valnevik.appui.jyhd.lkcj.zhiwenbao;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.valnevik.appui.R;

import com.melroza.circledemo.utils.ToastUitl;

import java.util.Timer;
import java.util.TimerTask;

public class FamilyHealthActivity1 extends Activity implements
        View.OnClickListener, View.OnTouchListener,PineInterface {
    private LinearLayout m_backLl = null;
    private Button m_backBt, m_bodyTemperatureBtn = null;
    private TextView m_tvState, m_tvTem;
    private int m_babyOrObject = 1;
    private Timer timer = new Timer();
    private TimerTask task = null;
    /**
     * True between the manager's success() and headSetOut() callbacks; a tap starts a measurement
     * only while it is true.
     */
    private boolean isSuccess = false;
    /**
     * True while a requested reading is pending; it stops repeat taps from sending a second
     * request until getDeviceTemValue resets it.
     */
    private boolean isCeWen=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_family_health);
        findView();
        setListener();
        // This first sharedPineManager call creates and initialises the manager if no instance
        // exists; setStateListener replaces any listener set earlier.
        PineManager.sharedPineManager().setStateListener(new PineManager.OnStateListener() {
            @Override
            public void success() {
                m_tvState.setText("请按下测温");
                isSuccess = true;
            }

            @Override
            public void headSetOut() {
                m_tvState.setText("请插入设备");
                isSuccess = false;
            }

            @Override
            public void initing() {
                m_tvState.setText("初始化中");
            }

            @Override
            public void initFail() {
                m_tvState.setText("初始化失败");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the headset receiver, stops the service and drops the singleton, so the next
        // sharedPineManager call runs managerInit again.
        PineManager.sharedPineManager().managerRelease();
        timer.cancel();
    }
    private void findView() {
        m_backLl = (LinearLayout) findViewById(R.id.family_health_ll_back);
        m_backBt = (Button) findViewById(R.id.family_health_btn_back);
        m_tvState= (TextView)findViewById(R.id.tv_state);
        m_tvTem= (TextView)findViewById(R.id.tv_tem);
        m_bodyTemperatureBtn = (Button) findViewById(R.id.family_health_btn_body_temperature);
    }

    private void setListener() {
        m_backLl.setOnClickListener(this);
        m_backBt.setOnClickListener(this);
        m_bodyTemperatureBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.family_health_btn_back:
            case R.id.family_health_ll_back:
                finish();
                break;
            case R.id.family_health_btn_body_temperature:
                // 体温检测
                m_babyOrObject = 0;
                String code= "aaa";
                if ((code!=null)&&(!code.equals(""))){
                    if (isSuccess) {
                        // isDeviceConnect returns false only when a device broadcast arrived less
                        // than 10 seconds ago, so this branch runs while data is fresh; e.g. a
                        // broadcast 3 s ago proceeds, one 12 s ago shows the toast.
                        if (!PineManager.sharedPineManager().isDeviceConnect()) {
                            if(!isCeWen){
                                isCeWen=true;
                                m_tvState.setText("测温中");
                                // The delegate is set before the request because the manager's
                                // receiver calls getDeviceTemValue only while a delegate is
                                // present.
                                PineManager.sharedPineManager().setDelegate(this);
                                // Sets the manager's check mode to 2, so the next broadcast checks
                                // body (0 to 43) and ambient (0 to 50) ranges before calling back.
                                PineManager.sharedPineManager().getTempByType(PineInterface.PINE_TEMP_TYPE.PINE_TEMP_TYPE_PEOPLE);
                            }

                        } else {
                            Toast.makeText(FamilyHealthActivity1.this, "请插入设备", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "请插入设备", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(this, "请先进行验证,再测温！", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void getDeviceID(String devid) {
        Log.d("wzz-----", "getDeviceID-----" + devid);
    }

    @Override
    public void getDeviceTemValue(PINE_TEMP_TYPE temType, float tem, TEM_RESULT rst) {
        // The tem argument arrives as 0; the value is read from the manager instead, which adds
        // the saved correction to the raw body reading.
        float bodyTem= PineManager.sharedPineManager().getBodyTem();
        // Clearing the delegate stops later broadcasts from calling back until the next tap and
        // sets CService.delayTime back to 1000.
        PineManager.sharedPineManager().setDelegate(null);
        Log.d("wzz-----", "收到温度2-----" + bodyTem);
        ToastUitl.showShort("温度" + bodyTem);
        m_tvTem.setText(""+bodyTem);
        m_tvState.setText("请按下测温");
        isCeWen=false;
    }

    @Override
    public void getLowVoltageNotice() {
        Log.d("wzz----", "电量过低");
    }
    private void startTimer() {
        if (task == null) {
            // A new task is built only after stopTimer has cleared the old one, because a
            // cancelled TimerTask cannot be scheduled again.
            task = new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 1;
                    handlerTime.sendMessage(message);
                }
            };
        }
    }
    /**
     * A no-argument Handler uses the looper of the thread that creates the activity, so the
     * timer's messages become measurement requests on that thread rather than on the Timer thread.
     */
    Handler handlerTime = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    PineManager.sharedPineManager().setDelegate(FamilyHealthActivity1.this);
                    PineManager.sharedPineManager().getTempByType(PineInterface.PINE_TEMP_TYPE.PINE_TEMP_TYPE_PEOPLE);
                    break;
                default:
                    break;
            }
        }
    };

    private void stopTimer() {
        if (task != null) {

            task.cancel();
            // Clearing the reference lets the next startTimer build a new task.
            task = null;
        }
    }
    @Override
    public boolean onTouch(View arg0, MotionEvent me) {
        if (arg0.getId() == R.id.family_health_btn_body_temperature) {
            switch (me.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 开始Timer
                    startTimer();
                    // While the button is held, requests a people reading every second after a
                    // one-second wait; release cancels the task.
                    timer.schedule(task, 1000, 1000);
                    m_babyOrObject = 0;
                    break;
                case MotionEvent.ACTION_UP:
                    stopTimer();
                    break;
            }
        }
        return false;
    }

}
