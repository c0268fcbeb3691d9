/*
 * Receives the outcome of background compression and starts an asynchronous image upload to a
 * fixed url through Retrofit's enqueue. When compression produced no file, it uploads the original
 * file instead. MediaUploader.uploadImage builds it and hands it to a CompressTask, whose
 * onPostExecute calls onFileReady. ImageUploadCallback then reports the upload's outcome to the
 * listener under the same key. A missing body or an exception before the request is sent goes to
 * the listener at once with status -2.
 */
package api2;

import android.content.Context;

import com.welsavo.models.responses.JsonObjResponse;

import app.api.StorageApi;
import app.network2.ApiClient;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import util2.ApiConfig;

import java.io.File;

public class CompressedImageUploader implements MediaUploader.FileCallback {

    public final Context context;
    public final File originalFile;
    public final String url;
    public final MediaUploader.UploadListener listener;
    public final String key;
    public final MediaUploader mediaUploader;

    public CompressedImageUploader(MediaUploader mediaUploader, Context context,
                                   File originalFile,
                                   String url,
                                   MediaUploader.UploadListener listener,
                                   String key) {
        this.mediaUploader = mediaUploader;
        this.context = context;
        this.originalFile = originalFile;
        this.url = url;
        this.listener = listener;
        this.key = key;
    }

    @Override
    public void onFileReady(File file) {
        StorageApi storageApi = ApiClient.getInstance(context).createService(StorageApi.class, ApiConfig.getMsUrl());

        // Fall back to the original file when compression produced nothing
        RequestBody image = null;
        if (file != null) {
            image = RequestBody.create(MediaType.parse("image/jpeg"), file);;
        } else {
            image = RequestBody.create(MediaType.parse("image/jpeg"), originalFile);
        }

        try {
            // RequestBody built from a File reports the file's length, so a missing or empty file
            // gives 0 and takes the error branch. contentLength may also throw IOException, which
            // lands in the catch below with a different message.
            if (image != null && image.contentLength() > 0) {
                // The compressed file, not originalFile, goes to the callback, so only the
                // compressed copy is deleted after the upload. When file is null, nothing is
                // deleted.
                storageApi.uploadToUrlObservable(url, "image/jpeg", image)
                        .enqueue(new ImageUploadCallback(this, file));
            } else {
                JsonObjResponse response = new JsonObjResponse();
                response.set_statusCode(-2);
                response.set_message("Error: Cannot retrieve image.");
                listener.onResult(response, key);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            JsonObjResponse response = new JsonObjResponse();
            response.set_statusCode(-2);
            response.set_message("Unable to upload image.");
            listener.onResult(response, key);
        }
    }
}
