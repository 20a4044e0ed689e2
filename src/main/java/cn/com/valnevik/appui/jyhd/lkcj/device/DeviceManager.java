/*
 * Picks one of two thermometer back ends from the stored device type and funnels both back ends'
 * callbacks into a single onDeviceListener. init reads the type, keeps the listener and wires the
 * matching manager. beginCeWen and destroy then dispatch on the same static mDeviceType, so init
 * must run first. Callbacks pass through unchanged, except that an init failure is tagged with the
 * type constant of the device that failed.
 */
package cn.com.valnevik.appui.jyhd.lkcj.device;

import cn.com.valnevik.appui.DemoApplication;
import cn.com.valnevik.appui.jyhd.lkcj.activity.AiBabeManager;
import cn.com.valnevik.appui.jyhd.lkcj.global.Constants;
import cn.com.valnevik.appui.jyhd.lkcj.utils.PrefUtils;

public class DeviceManager {
    /**
     * Static and shared by every caller. It is written only by init and read by beginCeWen and
     * destroy, so it holds 1 or 2 in normal use.
     */
    public static int mDeviceType;
    public static final int TYPE_AIBABE = 1;
    public static final int TYPE_ZHIWENBAO = 2;
    private static DeviceManager instance;
    public onDeviceListener listener;
    private AiBabeManager aiBabeManager;

    public static DeviceManager getInstance() {
        if (instance == null) {
            synchronized (DeviceManager.class) {
                if (instance == null)
                    instance = new DeviceManager();
            }
        }
        return instance;
    }

    /**
     * 初始化设备
     */
    public void init(onDeviceListener listener) {
        this.listener = listener;
        // A missing preference defaults to 1, which selects TYPE_AIBABE. A stored value other than
        // 1 or 2 wires neither manager.
        mDeviceType = PrefUtils.getInt(DemoApplication.getContext(), Constants.DEVICE_TYPE, 1);
        if (mDeviceType == TYPE_AIBABE) {
            initAiBaBe();
        } else if (mDeviceType == TYPE_ZHIWENBAO) {
            initZhiWenBao();
        }
    }

    private void initZhiWenBao() {
        // OnZhiWenBaoListener has no charge or battery callbacks, so pleaseChongDian and
        // onHeadSetInDian reach the listener only under TYPE_AIBABE.
        ZhiWenBaoManager.getInstance().init(new ZhiWenBaoManager.OnZhiWenBaoListener() {
            @Override
            public void onIniting() {
                listener.onIniting();
            }

            @Override
            public void onCeWening() {
                listener.onCeWening();
            }

            @Override
            public void onGetTem(float tem) {
                listener.onGetTem(tem);
            }

            @Override
            public void pleasePress() {
                listener.pleasePress();
            }

            @Override
            public void pleaseInsert() {
                listener.pleaseInsert();
            }

            @Override
            public void initFail() {
                // The type constant lets one onInitFail handler tell which device failed.
                listener.onInitFail(TYPE_ZHIWENBAO);
            }
        });
    }


    /**
     * 判断设备是否插入，然后测温
     */
    public void beginCeWen() {
        // Any type other than TYPE_AIBABE goes to ZhiWenBaoManager, including a value that init
        // did not wire.
        if (mDeviceType == TYPE_AIBABE) {
            // aiBabeManager is assigned only in initAiBaBe, so this branch relies on init having
            // run while the stored type was 1.
            aiBabeManager.sendZhiLing();
        } else {
            ZhiWenBaoManager.getInstance().CeWen();
        }
    }

    private void initAiBaBe() {
        aiBabeManager = AiBabeManager.getInstance();
        aiBabeManager.init(new AiBabeManager.OnSucceedListener() {
            @Override
            public void onIniting() {
                listener.onIniting();
            }

            @Override
            public void onCeWening() {
                listener.onCeWening();
            }

            @Override
            public void pleasePress() {
                listener.pleasePress();
            }

            @Override
            public void OnSucceedGetTemperature(float temperature) {
                listener.onGetTem(temperature);
            }

            @Override
            public void pleaseInsert() {
                listener.pleaseInsert();
            }

            @Override
            public void pleaseChongDian() {
                listener.pleaseChongDian();
            }

            @Override
            public void OnHeadSetInDian(float dianliang) {
                listener.onHeadSetInDian(dianliang);
            }

            @Override
            public void onInitFail() {
                listener.onInitFail(TYPE_AIBABE);
            }
        });
    }


    public void destroy() {
        // A type that is neither constant falls through the switch and releases nothing.
        switch (mDeviceType) {
            case TYPE_AIBABE:
                aiBabeManager.destory();
                break;
            case TYPE_ZHIWENBAO:
                ZhiWenBaoManager.getInstance().destroy();
                break;
        }
    }


    /**
     * These are the callbacks that both back ends funnel into. onInitFail receives TYPE_AIBABE or
     * TYPE_ZHIWENBAO.
     */
    public interface onDeviceListener {
        void onIniting();

        void onCeWening();

        void onGetTem(float tem);

        void pleasePress();

        void pleaseInsert();

        void pleaseChongDian();

        void onHeadSetInDian(float dian);

        void onInitFail(int type);
    }

}
