package cn.com.valnevik.appui.jyhd.base;

import java.io.Serializable;

/**
 * 相册中的一张图片: its path on the image host, without the Connector.IMGURL prefix.
 */
public class Webimagelist implements Serializable {

    private String imageurl;

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }
}
