package cn.com.valnevik.appui.jyhd.utils;

import java.io.File;
import java.util.Locale;

/**
 * 文件后缀与MIME类型对照表，下载和打开附件时使用
 */
public class MIMEMapTable {

    /**
     * Each row is {extension with its leading dot, MIME type}. Lookup is a linear scan where the
     * first match wins, so a repeated extension further down would never be reached.
     */
    private static final String[][] MIME_MAP = {
            {".doc", "application/msword"},
            {".docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
            {".xls", "application/vnd.ms-excel"},
            {".xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"},
            {".ppt", "application/vnd.ms-powerpoint"},
            {".pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"},
            {".pdf", "application/pdf"},
            {".txt", "text/plain"},
            {".htm", "text/html"},
            {".html", "text/html"},
            {".jpg", "image/jpeg"},
            {".jpeg", "image/jpeg"},
            {".png", "image/png"},
            {".gif", "image/gif"},
            {".mp3", "audio/x-mpeg"},
            {".wav", "audio/x-wav"},
            {".mp4", "video/mp4"},
            {".avi", "video/x-msvideo"},
            {".zip", "application/x-zip-compressed"},
            {".rar", "application/x-rar-compressed"},
            {".apk", "application/vnd.android.package-archive"},
    };

    /**
     * 根据文件后缀取MIME类型，未知后缀返回任意类型
     */
    public String getMIMEType(File file) {
        String name = file.getName();
        // lastIndexOf makes "report.final.PDF" yield ".PDF", which lowercases to ".pdf" and maps
        // to application/pdf. A name ending in a dot yields "." and matches nothing.
        int dot = name.lastIndexOf('.');
        if (dot >= 0) {
            // Locale.ROOT keeps the lowercasing the same on every device locale, whereas a Turkish
            // locale would change how "I" lowercases.
            String end = name.substring(dot).toLowerCase(Locale.ROOT);
            for (String[] pair : MIME_MAP) {
                if (pair[0].equals(end)) {
                    return pair[1];
                }
            }
        }
        return "*/*";
    }
}
