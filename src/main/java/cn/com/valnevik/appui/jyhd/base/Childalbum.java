/*
 * Carries one child album: cover image, image count, creation date, id, name and the list of its
 * images. It is Serializable, so an album can be passed as a whole.
 */
package cn.com.valnevik.appui.jyhd.base;

import cn.com.valnevik.appui.jyhd.http.Connector;

import java.io.Serializable;
import java.util.List;

/***
 * 孩子相册选择显示类
 */
public class Childalbum implements Serializable {


	private String ImageUrl;
	private String ImageCount;
	private String CreateDate;
	private int albumid;
	private String albumname;

	private  List<Webimagelist>  webimagelist;//描述具体的图片信息




	/**
	 * Builds the full address by appending the stored value to Connector.IMGURL, so the setter
	 * expects the bare part. Passing this getter's result back to the setter would add the prefix
	 * twice, and a null stored value yields the prefix followed by "null".
	 */
	public String getImageUrl() {
		return Connector.IMGURL+ImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	public String getImageCount() {
		return ImageCount;
	}

	public void setImageCount(String imageCount) {
		ImageCount = imageCount;
	}

	public String getCreateDate() {
		return CreateDate;
	}

	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}

	public int getAlbumid() {
		return albumid;
	}

	public void setAlbumid(int albumid) {
		this.albumid = albumid;
	}

	public String getAlbumname() {
		return albumname;
	}

	public void setAlbumname(String albumname) {
		this.albumname = albumname;
	}

	public List<Webimagelist> getWebimagelist() {
		return webimagelist;
	}

	public void setWebimagelist(List<Webimagelist> webimagelist) {
		this.webimagelist = webimagelist;
	}
}
