package cn.com.valnevik.appui.jyhd.base;

import java.io.Serializable;

/**
 * The server's reply envelope, and the base of most reply DTOs. status "ok" means success;
 * otherwise description says why. orgId is the kindergarten id (in the login reply) or the id of
 * what a write created; imageUrl is the path of an uploaded image.
 * Serializable, so that subclasses stored by AccessInfo keep these fields.
 */
public class PostOkDTO implements Serializable {

    private String status;
    private String description;
    private int orgId;
    private String imageUrl;

    public String getStatus() {
        return status;
    }

    public String getDescription() {
        return description;
    }

    public int getOrgId() {
        return orgId;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
