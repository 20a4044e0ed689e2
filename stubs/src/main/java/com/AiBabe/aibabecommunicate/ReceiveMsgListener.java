// Stand-in for the AiBabe headphone-jack thermometer SDK (a device that is not rebuilt here): only the members this app calls.
package com.AiBabe.aibabecommunicate;

/** Told on the device's own thread that a reply is ready in getReceivedMsg()/getReceivedMsgLen(). */
public interface ReceiveMsgListener {
    void receiveMsg();
}
