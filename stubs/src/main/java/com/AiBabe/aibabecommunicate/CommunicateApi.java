// Stand-in for the AiBabe headphone-jack thermometer SDK (a device that is not rebuilt here): only the members this
// app calls. Between start() and stop() it answers, on its own thread, the init message {9, ' '} with
// [level 1, battery charge 100, low-battery flag 0] and the measure message {1} with the temperature x 10, the
// temperature in degrees Celsius coming from the setting aibabe.temperature (default 36.5); {0} stops and has no answer.
package com.AiBabe.aibabecommunicate;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class CommunicateApi {
    private ReceiveMsgListener listener;
    /** The device's thread; null while stopped. */
    private ExecutorService device;
    /** Never shorter than 2: the app reads [0] and [1] of every reply. */
    private short[] receivedMsg = new short[2];
    private int receivedMsgLen;

    public CommunicateApi(Context context) {
    }

    public void registerReceiveMsgListener(ReceiveMsgListener listener) {
        this.listener = listener;
    }

    public synchronized void start() {
        if (device == null) {
            device = Executors.newSingleThreadExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "AiBabe thermometer");
                    t.setDaemon(true);
                    return t;
                }
            });
        }
    }

    public synchronized void stop() {
        if (device != null) {
            device.shutdownNow();
            device = null;
        }
    }

    public synchronized void sendMsg(byte[] cmd) {
        if (device == null || cmd.length == 0) {
            return;
        }
        final short[] reply;
        if (cmd[0] == 9) {
            reply = new short[]{1, 100, 0};
        } else if (cmd[0] == 1) {
            double celsius = Double.parseDouble(System.getProperty("aibabe.temperature", "36.5"));
            reply = new short[]{(short) Math.round(celsius * 10)};
        } else {
            return;
        }
        device.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (CommunicateApi.this) {
                    receivedMsg = new short[Math.max(2, reply.length)];
                    System.arraycopy(reply, 0, receivedMsg, 0, reply.length);
                    receivedMsgLen = reply.length;
                }
                if (listener != null) {
                    listener.receiveMsg();
                }
            }
        });
    }

    public synchronized short[] getReceivedMsg() {
        return receivedMsg;
    }

    public synchronized int getReceivedMsgLen() {
        return receivedMsgLen;
    }
}
