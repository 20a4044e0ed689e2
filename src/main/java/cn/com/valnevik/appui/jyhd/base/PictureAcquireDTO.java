package cn.com.valnevik.appui.jyhd.base;

import java.io.Serializable;
import java.util.List;

/**
 * 班级风采相册列表: the photo albums (albumtag 1) or productions (albumtag 2) of one class.
 */
public class PictureAcquireDTO extends PostOkDTO implements Serializable {

    private List<Childalbum> childalbum;

    public List<Childalbum> getChildalbum() {
        return childalbum;
    }
}
