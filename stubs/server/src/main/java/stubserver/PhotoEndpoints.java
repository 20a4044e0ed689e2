package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Class photos: a class's albums (albumType 2, listed under albumtag 1) and productions
 * (albumType 4, albumtag 2), new albums, picture uploads into an album and its picture list.
 * Store list "albums" {id, classId, albumType, name, createDate, images: [path]}; uploaded
 * pictures are served under /upload/album/, the paths being relative to the image host.
 */
final class PhotoEndpoints implements Server.Area {

    private Store store;

    @Override
    public void register(Server server) {
        store = server.store();
        server.route("/Weixin/TeacherPicMobile", this::albums);
        server.route("/Weixin/CreateClassAlbum", this::create);
        server.route("/Weixin/AddCommonImgUploadInfo", this::upload);
        server.route("/Weixin/GetAlbumImages", this::images);
    }

    /** PictureAcquireDTO: the class's albums of the tag, newest first; pictures only with getImages=true. */
    private Object albums(Request r) {
        if (store.user(r.param("username")) == null) {
            return Server.error("用户不存在");
        }
        int albumType = r.intParam("albumtag", 0) == 2 ? 4 : 2;
        boolean withImages = "true".equalsIgnoreCase(r.param("getImages"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject album : store.where("albums", "classId", r.intParam("classId", -1))) {
            if (album.get("albumType").getAsInt() != albumType) {
                continue;
            }
            JsonArray images = album.getAsJsonArray("images");
            JsonObject bean = new JsonObject();
            bean.addProperty("albumid", album.get("id").getAsInt());
            bean.addProperty("albumname", Store.str(album, "name"));
            bean.addProperty("ImageUrl", images.size() == 0 ? "" : images.get(images.size() - 1).getAsString());
            bean.addProperty("ImageCount", String.valueOf(images.size()));
            bean.addProperty("CreateDate", Store.str(album, "createDate"));
            JsonArray web = new JsonArray();
            if (withImages) {
                for (JsonElement path : images) {
                    JsonObject image = new JsonObject();
                    image.add("imageurl", path);
                    web.add(image);
                }
            }
            bean.add("webimagelist", web);
            list.add(0, bean);
        }
        JsonObject reply = Server.ok();
        reply.add("childalbum", new Gson().toJsonTree(list));
        return reply;
    }

    private Object create(Request r) {
        int classId = r.intParam("classId", -1);
        int albumType = r.intParam("albumType", 0);
        String name = r.param("albumName");
        if (store.find("classes", "id", classId) == null) {
            return Server.error("班级不存在");
        }
        if (albumType != 2 && albumType != 4) {
            return Server.error("相册类型无效");
        }
        if (name == null || name.trim().isEmpty()) {
            return Server.error("相册名不能为空");
        }
        JsonObject album = new JsonObject();
        album.addProperty("id", store.nextId("albums"));
        album.addProperty("classId", classId);
        album.addProperty("albumType", albumType);
        album.addProperty("name", name.trim());
        album.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        album.add("images", new JsonArray());
        store.list("albums").add(album);
        JsonObject reply = Server.ok();
        reply.addProperty("description", "创建成功");
        reply.addProperty("orgId", album.get("id").getAsInt());
        return reply;
    }

    /** Keeps the file part and adds its path to album relateTargetId. */
    private Object upload(Request r) {
        if (store.user(r.param("username")) == null) {
            return Server.error("用户不存在");
        }
        JsonObject album = store.find("albums", "id", r.intParam("relateTargetId", -1));
        if (album == null) {
            return Server.error("相册不存在");
        }
        Request.Part file = r.files.get("file");
        if (file == null || file.bytes.length == 0) {
            return Server.error("没有图片");
        }
        JsonArray images = album.getAsJsonArray("images");
        String path = "/upload/album/" + album.get("id").getAsInt() + "/" + (images.size() + 1) + ".jpg";
        store.files.put(path, new Server.Raw(file.contentType == null ? "application/octet-stream" : file.contentType, file.bytes));
        images.add(path);
        JsonObject reply = Server.ok();
        reply.addProperty("description", "上传成功");
        reply.addProperty("imageUrl", path);
        return reply;
    }

    /** ImgListDTO: the album's picture paths in upload order. */
    private Object images(Request r) {
        JsonObject album = store.find("albums", "id", r.intParam("albumId", -1));
        if (album == null) {
            return Server.error("相册不存在");
        }
        JsonArray paths = new JsonArray();
        paths.addAll(album.getAsJsonArray("images"));
        JsonObject reply = Server.ok();
        reply.add("WebImages", paths);
        return reply;
    }
}
