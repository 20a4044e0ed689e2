package cn.com.valnevik.appui.domain;

/**
 * One chat contact: a teacher (type "2") or a parent (type "1"), or the group-chat entry.
 * username is the chat name "bjhylk" + userid; header is the letter the list is sorted under.
 */
public class User {

    private String username;
    private String nick;
    private String avatar;
    private String header;
    // 老师: 职责 / 家长: 班级名称
    private String classname;
    // 电话
    private String classid;
    private String type;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
