/*
 * Holds buffers and flags that callers share through one lazily created instance. PineManager
 * writes a three-value command into tx_data and sets if_snd_cmd, records the plug state in
 * if_plug_in, and reads raw temperatures from the volatile fields.
 */
package cn.com.valnevik.appui.jyhd.lkcj.zhiwenbao;

public class PineDatas {
    public int status;
    public int[] rev_channel_value;
    public int[] snd_channel_value;
    public int play_begin_status;
    public int[] recv_data;
    public int[] tx_data;
    public boolean if_snd_cmd;
    public boolean if_plug_in;
    public int narrow_cycle;
    private static PineDatas pineDatas = null;
    /**
     * Volatile, so a write made on another thread becomes visible to PineManager's getters without
     * locking.
     */
    public volatile float m_bodyTem;
    public volatile float m_objectTem;
    public volatile float m_enTem;
    public volatile  boolean m_lowpower;
    public int rev_sig_count;
    public int snd_sig_count;
    public PineDatas() {
        status = 0;
        rev_channel_value = new int[300];
        snd_channel_value = new int[300];
        play_begin_status = 0;
        rev_sig_count = 0;
        snd_sig_count = 0;
        tx_data = new int[3];
        if_snd_cmd = false;
        if_plug_in = false;
        m_lowpower=false;
    }
    public static PineDatas sharedPineDatas() {
        if (pineDatas == null) {
            pineDatas = new PineDatas();
        }
        return pineDatas;
    }
}
