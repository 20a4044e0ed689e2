// Stand-in for PictureSelector 2.0's LocalMedia (not served by any registry): only the members this app calls.
package com.luck.picture.lib.entity;

/** One picked (or shown) picture: its path and, once compressed, the compressed file's path. */
public class LocalMedia {
    private String path;
    private String compressPath;
    private String cutPath;
    private boolean cut;
    private boolean compressed;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    public void setCut(boolean cut) {
        this.cut = cut;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }
}
