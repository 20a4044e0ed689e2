/*
 * Holds a response carrying liveClassAttachment, a list of LiveClassAttachmentBean entries that
 * each describe one file by ids, name, URL and an int state, plus downloadId and ifFile. Every
 * accessor is a plain get or set.
 */
package cn.com.valnevik.appui.jyhd.base;

import java.io.Serializable;
import java.util.List;

public class FileListDTO extends PostOkDTO implements Serializable{

    private List<LiveClassAttachmentBean> liveClassAttachment;

    public List<LiveClassAttachmentBean> getLiveClassAttachment() {
        return liveClassAttachment;
    }

    public void setLiveClassAttachment(List<LiveClassAttachmentBean> liveClassAttachment) {
        this.liveClassAttachment = liveClassAttachment;
    }

    /**
     * An inner class, so each entry keeps a reference to its enclosing FileListDTO and is created
     * through it; serializing an entry writes that FileListDTO too.
     */
    public class LiveClassAttachmentBean implements Serializable{

        /**
         * The explicit 0 initialisers equal Java's defaults for long and int; both fields stay 0
         * until their setters run.
         */
        private long downloadId = 0;
        private int ifFile = 0;

        public int getIfFile() {
            return ifFile;
        }

        public void setIfFile(int ifFile) {
            this.ifFile = ifFile;
        }

        public long getDownloadId() {
            return downloadId;
        }

        public void setDownloadId(long downloadId) {
            this.downloadId = downloadId;
        }

        /**
         * These int fields read as 0 when unset, and their capitalised names differ from the
         * getX/setX property names.
         */
        private int LiveClassFileId;
        private int LiveClassId;
        private String FileName;
        private String FileUrl;
        private int State;

        public int getLiveClassFileId() {
            return LiveClassFileId;
        }

        public void setLiveClassFileId(int LiveClassFileId) {
            this.LiveClassFileId = LiveClassFileId;
        }

        public int getLiveClassId() {
            return LiveClassId;
        }

        public void setLiveClassId(int LiveClassId) {
            this.LiveClassId = LiveClassId;
        }

        public String getFileName() {
            return FileName;
        }

        public void setFileName(String FileName) {
            this.FileName = FileName;
        }

        public String getFileUrl() {
            return FileUrl;
        }

        public void setFileUrl(String FileUrl) {
            this.FileUrl = FileUrl;
        }

        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
        }
    }
}
