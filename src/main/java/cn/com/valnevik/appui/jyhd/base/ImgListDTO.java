/*
 * Holds a response whose only own field, WebImages, is a list of Strings stored and returned by
 * reference.
 */
package cn.com.valnevik.appui.jyhd.base;

import java.io.Serializable;
import java.util.List;

public class ImgListDTO extends PostOkDTO implements Serializable {

    private List<String> WebImages;

    public List<String> getWebImages() {
        return WebImages;
    }

    public void setWebImages(List<String> WebImages) {
        this.WebImages = WebImages;
    }

}
