/*
 * Response envelope holding a Success code, a Message and, in RerurnValue, a list of Card records,
 * each tying a card number and card type to a user, a KgId and a state.
 */
package cn.com.valnevik.appui.jyhd.lkcj.bean;

import java.util.List;

public class CardMessage {

    public int Success;
    public String Message;

    public List<Card> RerurnValue;

    public class Card {

        public int Id;
        public int KgId;
        public int UserId;
        public String CardNo;
        public int CardType;
        public int RelateId;
        public int State;
        public String Reason;
        public String CreateTime;
        public String UpdateTime;
        public String AccessControlUserId;


    }



}
