/*
 * Plain data holder for one video: title, file path, duration, size and ID.
 */
package cn.com.valnevik.appui.domain;

public class VideoEntity {
	public String title;
	public String filePath;
	public int duration;
	public int size;
	public int ID;
}
