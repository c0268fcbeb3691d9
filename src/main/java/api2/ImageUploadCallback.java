/*
 * Turns the outcome of one enqueued image upload into a JsonObjResponse, deletes the compressed
 * copy and then calls the listener held by the CompressedImageUploader with its key. A transport
 * failure gives status -2, a non-2xx reply gives -1, and a 2xx reply gives 1 with the reply body
 * parsed as JSON into the data field.
 */
package api2;

import com.welsavo.models.responses.JsonObjResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util2.DebugLog;

import java.io.File;

import org.json.JSONObject;

public class ImageUploadCallback implements Callback<ResponseBody> {
    /**
     * The compressed copy, or null when compression produced nothing; in that case the original
     * was uploaded and stays on disk.
     */
    public final File file;

    public final CompressedImageUploader uploader;

    public ImageUploadCallback(CompressedImageUploader uploader, File file) {
        this.uploader = uploader;
        this.file = file;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        JsonObjResponse response = new JsonObjResponse();
        response.set_statusCode(-2);
        response.set_message("Unable to upload image.");

        try {
            // Throwable.getMessage may return null, so a fixed text is logged in its place.
            DebugLog.logError(MediaUploader.TAG, t.getMessage() != null ? t.getMessage() : "Unknown Error");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Remove the compressed copy once the upload is over
        if (file != null) {
            try {
                file.delete();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        uploader.listener.onResult(response, uploader.key);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        final JsonObjResponse jsonObjResponse = new JsonObjResponse();

        if (response.isSuccessful()) {
            jsonObjResponse.set_statusCode(1);
            jsonObjResponse.set_message("Uploaded image");
            try {
                // string() reads and closes the body. If body() is null or the text is not a JSON
                // object, the exception is swallowed and the status stays 1 with no data set.
                jsonObjResponse.set_data(new JSONObject(response.body().string()));
            } catch (Exception e) {
            }
        } else {
            jsonObjResponse.set_statusCode(-1);
            jsonObjResponse.set_message("Unable to upload image.");
        }
        // Remove the compressed copy once the upload is over
        if (file != null) {
            try {
                file.delete();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        uploader.listener.onResult(jsonObjResponse, uploader.key);
    }
}
