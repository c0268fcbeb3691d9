/*
 * Stand-in for the backend's storage service and the cloud object store behind it: presigned
 * upload URLs (pictures, videos, listing verification documents), the raw-body PUT to such a URL,
 * the image "process" step and reading the stored objects back. Every URL it hands out points at
 * this server's /files/ path; objects are kept in memory. A video's thumbnail can't be rendered
 * here, so its thumbnail URL serves a plain grey placeholder image.
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import backend.BackendServer.Unauthorized;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class Uploads {

    private static final class StoredObject {
        final byte[] bytes;
        final String contentType;

        StoredObject(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    private final BackendServer server;
    /** Keys handed out by a presign call; a PUT is taken only for these. */
    private final Map<String, Boolean> presigned = new ConcurrentHashMap<>();
    private final Map<String, StoredObject> objects = new ConcurrentHashMap<>();

    Uploads(BackendServer server) {
        this.server = server;
        server.route("GET", "store/presigned/picture/upload", r -> presign("picture", "jpg", false));
        server.route("GET", "store/presigned/video/upload", r -> presign("video", "mp4", true));
        server.route("POST", "store/upload/image/process", this::process);
        server.route("POST", "store/v1/verificationListing/presigned/upload", this::presignDocument);
        server.route("GET", "generate/s3/link", this::link);
        server.route("PUT", "files/{folder}/{name}", this::put);
        server.route("GET", "files/{folder}/{name}", this::read);
        server.route("GET", "files/{folder}/{name}/thumbnail", this::thumbnail);
    }

    /** GetPresignedUrlResponse: {key, presignedUrl, url} and, for a video, {videoUrl, thumbnailUrl}. */
    private Reply presign(String folder, String extension, boolean video) {
        String key = folder + "/" + UUID.randomUUID() + "." + extension;
        presigned.put(key, Boolean.TRUE);
        String url = server.url() + "files/" + key;
        JsonObject data = BackendServer.obj("key", key, "presignedUrl", url, "url", url);
        if (video) {
            data.addProperty("videoUrl", url);
            data.addProperty("thumbnailUrl", url + "/thumbnail");
        }
        return BackendServer.ok(data);
    }

    private Reply presignDocument(Req r) throws Unauthorized {
        server.accounts.requireUser(r);
        JsonObject b = r.json();
        String listing = BackendServer.str(b, "listing_uid");
        if (listing == null || server.listings.find(listing) == null) {
            return BackendServer.notFound("Listing");
        }
        String type = String.valueOf(BackendServer.str(b, "content_type"));
        String key = "verification/" + UUID.randomUUID() + (type.contains("pdf") ? ".pdf" : type.contains("png") ? ".png" : ".jpg");
        presigned.put(key, Boolean.TRUE);
        return BackendServer.ok(BackendServer.obj("presigned_url", server.url() + "files/" + key, "key", key));
    }

    /** ProcessImageParams {key: the url from presign}: the object must have been uploaded. */
    private Reply process(Req r) {
        String key = keyOf(BackendServer.str(r.json(), "key"));
        if (key == null || !objects.containsKey(key)) {
            return BackendServer.fail(-2, "No uploaded image for this key");
        }
        return BackendServer.ok(BackendServer.obj("url", server.url() + "files/" + key));
    }

    /** LinkResponse {link} for a stored key. */
    private Reply link(Req r) {
        String key = keyOf(r.param("key"));
        if (key == null || !objects.containsKey(key)) {
            return BackendServer.notFound("Object");
        }
        return BackendServer.ok(BackendServer.obj("link", server.url() + "files/" + key));
    }

    private Reply put(Req r) {
        String key = r.var("folder") + "/" + r.var("name");
        if (!presigned.containsKey(key)) {
            return new Reply(403, "Upload URL was not issued".getBytes());
        }
        String type = r.header("Content-Type");
        objects.put(key, new StoredObject(r.body, type == null ? "application/octet-stream" : type));
        return new Reply(200, new byte[0]);
    }

    private Reply read(Req r) {
        StoredObject o = objects.get(r.var("folder") + "/" + r.var("name"));
        if (o == null) {
            return new Reply(404, "No such object".getBytes());
        }
        Reply reply = new Reply(200, o.bytes);
        reply.contentType = o.contentType;
        return reply;
    }

    private Reply thumbnail(Req r) throws IOException {
        if (!objects.containsKey(r.var("folder") + "/" + r.var("name"))) {
            return new Reply(404, "No such object".getBytes());
        }
        return BackendServer.png(160, 90, 0x808080);
    }

    /** A key as handed out, or a full URL of this server's /files/ path, gives the object key. */
    private String keyOf(String keyOrUrl) {
        if (keyOrUrl == null) {
            return null;
        }
        int i = keyOrUrl.indexOf("/files/");
        return i >= 0 ? keyOrUrl.substring(i + "/files/".length()) : keyOrUrl;
    }
}
