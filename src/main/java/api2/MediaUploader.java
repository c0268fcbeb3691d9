/*
 * Uploads images and videos to presigned urls and, for images, then asks the server to process the
 * uploaded key. It returns RxJava Observables that turn most failures into response objects rather
 * than errors. The image chain runs requestImageUpload, uploadImageWithPresignedUrl,
 * uploadImageFile, uploadImageBody, handleAwsUploadComplete, processImage and handleProcessedImage
 * in that order. The video chain runs processVideo, uploadVideoWithPresignedUrl, uploadVideoFile
 * and handleVideoUploadComplete, and builds its result from the presigned data. A separate
 * callback path, uploadImage, compresses on an AsyncTask and uploads through
 * CompressedImageUploader. Status 1 marks success, and each step sets -1 or -2 for its own
 * failures.
 */
package api2;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.welsavo.models.responses.BaseResponse;
import com.welsavo.models.responses.GetPresignedUrlResponse;
import com.welsavo.models.responses.GetProcessedImageUrlResponse;
import com.welsavo.models.responses.GetProcessedVideoResponse;
import com.welsavo.models.responses.JsonObjResponse;
import com.welsavo.models.responses.data.DataProcessedVideo;
import com.welsavo.models.retrofit.params.ProcessImageParams;

import app.api.StorageApi;
import app.network2.ApiClient;
import app.resources.AppBase;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import util2.ApiConfig;
import util2.AppHelper;
import util2.DebugLog;
import util2.SnackbarUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.io.File;
import java.lang.ref.WeakReference;

public class MediaUploader {

    /**
     * Shared log tag for the DebugLog calls here and in ImageUploadCallback.
     */
    public static final String TAG = "z";

    /**
     * Created by getInstance on first call and reused afterwards. Only uploadImage needs an
     * instance; every other method here is static.
     */
    public static MediaUploader instance;
    public static MediaUploader getInstance() {
        if (instance == null) {
            instance = new MediaUploader();
        }
        return instance;
    }

    /**
     * Implemented by CompressedImageUploader. CompressTask calls it with the compressed file, or
     * with null when compression threw or had no source.
     */
    public interface FileCallback {
        void onFileReady(File file);
    }

    public static Observable<BaseResponse> uploadImageFile(
            WeakReference<Context> contextWeakReference,
            String presignedURL, File originalFile) {
        // fromCallable emits ensureFile's result. In RxJava 2 a null result becomes a
        // NullPointerException, so a null originalFile skips the upload and surfaces as
        // onCompressImageError's -2 response. An exception thrown while building the body inside
        // flatMap, such as IOException from contentLength, takes the same route.
        return Observable.fromCallable(() -> ensureFile(originalFile))
                .flatMap(compressedFile -> uploadImageBody(originalFile, contextWeakReference, presignedURL, compressedFile))
                .onErrorResumeNext((Throwable e) -> onCompressImageError(e));
    }

    public static Observable<GetProcessedImageUrlResponse> requestImageUpload(final Context context,
                                                                       String placementName, Uri imageUri) {
        // Errors from getPresignedUrl itself are not caught in this chain and reach the subscriber
        // as errors. concatMap runs one upload per presigned-url response, in order.
        WeakReference<Context> contextWeakReference = new WeakReference<>(context);
        // The auth token is null when there is no AppBase instance or refreshUser() returns null.
        // When both checks pass, refreshUser() is evaluated twice.
        return ConfigApi.getInstance().getPresignedUrl(

                contextWeakReference,
                AppBase.getInstance2()!=null&&AppBase.getInstance2().refreshUser()!=null?AppBase.getInstance2().refreshUser().getAuthToken():null,
                placementName)
                .concatMap(getPresignedUrlResponse -> uploadImageWithPresignedUrl(imageUri, context, contextWeakReference,
                        placementName, getPresignedUrlResponse));
    }

    public static Observable<GetProcessedImageUrlResponse> uploadImageWithPresignedUrl(Uri imageUri, Context context, WeakReference<Context> contextWeakReference, String placementName,
                                                                               GetPresignedUrlResponse getPresignedUrlResponse) throws Exception {
        Observable<GetProcessedImageUrlResponse> apiCall;
        // The upload proceeds only when the presigned response has status 1 and non-null data.
        // Otherwise a single -2 response is emitted and the file is never touched.
        if (getPresignedUrlResponse != null && getPresignedUrlResponse.get_statusCode() == 1 && getPresignedUrlResponse.get_data() != null) {
            String uploadUrl = getPresignedUrlResponse.get_data().getPresignedUrl();

            DebugLog.logError(TAG, "image uploadURL " + uploadUrl);
            DebugLog.logError(TAG, "Geting image file from uri " + imageUri.getPath());
            // The image is read from the uri's path as a plain file path.
            File imageFile = new File(imageUri.getPath());
            DebugLog.logError(TAG, "yesar finally gotten image");
            // Any error left in the chain, including one thrown by handleAwsUploadComplete,
            // becomes onAwsImageError's -1 response.
            apiCall = uploadImageFile(contextWeakReference, uploadUrl, imageFile)
                    .concatMap((awsResponse) -> handleAwsUploadComplete(contextWeakReference, placementName, getPresignedUrlResponse, awsResponse))
                    .onErrorResumeNext((Throwable e) -> onAwsImageError(e));

        } else {
            DebugLog.logError(TAG, "Unable to get presigned url");
            GetProcessedImageUrlResponse respone = new GetProcessedImageUrlResponse();
            respone.set_statusCode(-2);
            respone.set_message("Unable to get presigned url");
            apiCall = Observable.just(respone);
        }

        return apiCall;
    }

    public static Observable<GetProcessedImageUrlResponse> processImage(WeakReference<Context> contextWeakReference, String placementName, String urlKey) {
        // The uploaded object's url is sent as the key to process. A failed reply is reduced to
        // its status and message by handleProcessedImage, and a stream error becomes
        // onProcessImageError's -1 response.
        ProcessImageParams params = new ProcessImageParams();
        params.setKey(urlKey);

        return ConfigApi.getInstance().getProcessedImageUrl(

                contextWeakReference,
                AppBase.getInstance2()!=null&&AppBase.getInstance2().refreshUser()!=null?AppBase.getInstance2().refreshUser().getAuthToken():null,
                placementName,
                params)
                .flatMap((resp) -> handleProcessedImage(resp))
                .onErrorResumeNext((Throwable e) -> onProcessImageError(e));
    }

    public static Observable<GetProcessedVideoResponse> processVideo(final Context context, String placementName, File videoFile, String orientation) {
        WeakReference<Context> contextWeakReference = new WeakReference<>(context);

        DebugLog.logError(TAG, "video orientation " + orientation);
        // Unlike the image chain, no processing call follows the upload. Errors from
        // getPresignedUploadUrl reach the subscriber uncaught.
        return ConfigApi.getInstance().getPresignedUploadUrl(

                        contextWeakReference,
                        AppBase.getInstance2()!=null&&AppBase.getInstance2().refreshUser()!=null?AppBase.getInstance2().refreshUser().getAuthToken():null,
                        placementName, orientation)
                .concatMap(getPresignedUrlResponse -> uploadVideoWithPresignedUrl(contextWeakReference, videoFile, getPresignedUrlResponse) );
    }

    public static ObservableSource<GetProcessedImageUrlResponse> onAwsImageError(Throwable error) throws Exception {
        // Turns the error into a single -1 response, so the subscriber sees onNext rather than
        // onError.
        DebugLog.logError(TAG, "awsS3Upload image issue ");
        if (error != null) {

            error.printStackTrace();
        }
        GetProcessedImageUrlResponse respone = new GetProcessedImageUrlResponse();
        respone.set_statusCode(-1);
        respone.set_message("Error");
        return Observable.just(respone);
    }

    public static Observable<GetProcessedImageUrlResponse> handleAwsUploadComplete(
            WeakReference<Context> contextWeakReference, String placementName, GetPresignedUrlResponse getPresignedUrlResponse,
            BaseResponse awsResponse) throws Exception {
        DebugLog.logError(TAG, "Upload to aws process complete " + awsResponse);
        Observable<GetProcessedImageUrlResponse> apiCall;
        // get_data() is non-null here because uploadImageWithPresignedUrl builds this chain only
        // after checking it. A failed upload's status and message are copied through; for example,
        // onAwsImageFailure yields -2 with "Unable to upload image.".
        if (awsResponse.isSuccessful()) {
            apiCall = processImage(contextWeakReference, placementName, getPresignedUrlResponse.get_data().getUrl());

        } else {
            DebugLog.logError(TAG, "error Upload to aws process ");
            GetProcessedImageUrlResponse respone = new GetProcessedImageUrlResponse();
            respone.set_statusCode(awsResponse.get_statusCode());
            respone.set_message(awsResponse.get_message());
            apiCall = Observable.just(respone);
        }

        return apiCall;
    }

    public static ObservableSource<GetProcessedImageUrlResponse> onProcessImageError(Throwable error) throws Exception {
        DebugLog.logError(TAG, "process image issue");
        if (error != null) {
            error.printStackTrace();

        }
        GetProcessedImageUrlResponse respone = new GetProcessedImageUrlResponse();
        respone.set_statusCode(-1);
        respone.set_message("Error");
        return Observable.just(respone);
    }

    public static Observable<GetProcessedImageUrlResponse> handleProcessedImage(GetProcessedImageUrlResponse processedImageUrlResponse) throws Exception {
        DebugLog.logError(TAG, "processImage " + processedImageUrlResponse.get_data());

        Observable<GetProcessedImageUrlResponse> apiCall;
        // On success the same object is emitted unchanged. On failure a fresh response carries
        // only the status and message, so any data is dropped.
        if (processedImageUrlResponse.isSuccessful()) {
            apiCall = Observable.just(processedImageUrlResponse);
        } else {
            GetProcessedImageUrlResponse respone = new GetProcessedImageUrlResponse();
            respone.set_statusCode(processedImageUrlResponse.get_statusCode());
            respone.set_message(processedImageUrlResponse.get_message());
            apiCall = Observable.just(respone);
        }

        return apiCall;
    }

    public static Observable<BaseResponse> uploadImageBody(
            File originalFile,
            WeakReference<Context> weakReference,
            String presignedURL, File compressedFile) throws Exception {
        Observable<BaseResponse> apiCall;
        // A null originalFile, or a body whose length is 0, yields a -2 response without any
        // request being sent.
        if (originalFile != null) {
            StorageApi storageApi = ApiClient.getInstance(weakReference.get()).createService(StorageApi.class, ApiConfig.getMsUrl());

            RequestBody image;
            // When called from uploadImageFile, compressedFile is originalFile itself, so this
            // branch runs whenever the original is non-null and the body is
            // AppHelper.compressImage's output.
            if (compressedFile != null) {
                image = RequestBody
                        .create(MediaType.parse("image/jpeg"), AppHelper.compressImage(compressedFile));
            } else {
                image = RequestBody
                        .create(MediaType.parse("image/jpeg"), originalFile);
            }
            if (image != null && image.contentLength() > 0) {
                DebugLog.logError(TAG, "presignedURL " + presignedURL);
                // handleImageUploadResponse maps any emitted body to status 1, and onErrorReturn
                // turns an upload error into onAwsImageFailure's -2 response. The request's
                // failures therefore reach the caller as values, not errors.
                apiCall = storageApi.uploadToUrl(presignedURL, "image/jpeg", image)
                        .flatMap(MediaUploader::handleImageUploadResponse)
                        .onErrorReturn(MediaUploader::onAwsImageFailure);
            } else {
                BaseResponse response = new BaseResponse();
                response.set_statusCode(-2);
                response.set_message("Unable to process image.");
                apiCall = Observable.just(response);
            }
        } else {
            BaseResponse response = new BaseResponse();
            response.set_statusCode(-2);
            response.set_message("Unable to process image.");
            apiCall = Observable.just(response);
        }
        return apiCall;
    }

    public static File ensureFile(File originalFile) throws Exception {
        // Returns its argument unchanged. uploadImageFile relies on fromCallable to reject the
        // null case.
        return originalFile == null ? null : originalFile;
    }

    public static Observable<BaseResponse> uploadVideoFile(WeakReference<Context> contextWeakReference, String presignedURL, File videoFile) {
        StorageApi storageApi = ApiClient.getInstance(contextWeakReference.get()).createService(StorageApi.class, ApiConfig.getMsUrl());
        try {
            RequestBody video = null;
            if (videoFile != null) {
                video = RequestBody.create(MediaType.parse("video/*"), videoFile);
            }

            // A null or empty file gives a -2 response. An exception such as IOException from
            // contentLength is printed and falls through to the identical -2 response after the
            // catch.
            if (video != null && video.contentLength() > 0) {
                DebugLog.logError(TAG, "presignedURL " + presignedURL);
                return storageApi.uploadToUrl(presignedURL, "video/*", video)
                        .flatMap(MediaUploader::handleVideoUploadResponse)
                        .onErrorReturn(MediaUploader::onAwsVideoFailure);
            } else {
                BaseResponse response = new BaseResponse();
                response.set_statusCode(-2);
                response.set_message("Unable to upload video.");
                return Observable.just(response);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        BaseResponse response = new BaseResponse();
        response.set_statusCode(-2);
        response.set_message("Unable to upload video.");
        return Observable.just(response);
    }

    public static Observable<BaseResponse> handleImageUploadResponse(ResponseBody uploadResp) throws Exception {
        try {

            // The body is read only to log it, and string() also closes it. The result is status 1
            // whatever the body says.
            DebugLog.logError(TAG, "awsResponse " + uploadResp.string());
        } catch (Exception e) {
            e.printStackTrace();
        }
        BaseResponse response = new BaseResponse();
        response.set_statusCode(1);
        response.set_message("Uploaded image");
        return Observable.just(response);
    }

    public static Observable<BaseResponse> handleVideoUploadResponse(ResponseBody uploadResp) throws Exception {
        try {

            // As with images, the reply body is logged and discarded, and the result is always
            // status 1.
            DebugLog.logError(TAG, "awsResponse " + uploadResp.string());
        } catch (Exception e) {
            e.printStackTrace();
        }
        BaseResponse response = new BaseResponse();
        response.set_statusCode(1);
        response.set_message("Uploaded video");
        return Observable.just(response);
    }

    public static BaseResponse onAwsImageFailure(Throwable throwable) throws Exception {
        // Runs as an onErrorReturn handler, so the throwable is dropped apart from a fixed log
        // line and the stream ends with this -2 response.
        DebugLog.logError(TAG, "awsResponse - Error");
        BaseResponse response = new BaseResponse();
        response.set_statusCode(-2);
        response.set_message("Unable to upload image.");
        return response;
    }

    public static BaseResponse onAwsVideoFailure(Throwable throwable) throws Exception {
        DebugLog.logError(TAG, "awsResponse - Error");
        BaseResponse response = new BaseResponse();
        response.set_statusCode(-2);
        response.set_message("Unable to upload video.");
        return response;
    }

    public static Observable<GetProcessedVideoResponse> uploadVideoWithPresignedUrl(WeakReference<Context> contextWeakReference, File videoFile, GetPresignedUrlResponse presignedUrlResponse) throws Exception {
        Observable<GetProcessedVideoResponse> apiCall;
        // This check of status 1 and non-null data guards handleVideoUploadComplete's later use of
        // get_data().
        if (presignedUrlResponse != null && presignedUrlResponse.get_statusCode() == 1 && presignedUrlResponse.get_data() != null) {
            String uploadUrl = presignedUrlResponse.get_data().getPresignedUrl();

            DebugLog.logError(TAG, "video uploadURL " + uploadUrl);
            apiCall = uploadVideoFile(contextWeakReference, uploadUrl, videoFile)
                    .concatMap((awsResponse) -> handleVideoUploadComplete(presignedUrlResponse, awsResponse))
                    .onErrorResumeNext((Throwable e) -> onAwsVideoError(e));

        } else {
            DebugLog.logError(TAG, "Unable to get presigned url");
            GetProcessedVideoResponse respone = new GetProcessedVideoResponse();
            respone.set_statusCode(-2);
            respone.set_message("Unable to get presigned url");
            apiCall = Observable.just(respone);
        }

        return apiCall;
    }

    public static Observable<GetProcessedVideoResponse> handleVideoUploadComplete(GetPresignedUrlResponse presignedUrlResponse, BaseResponse awsResponse) throws Exception {
        DebugLog.logError(TAG, "Upload to aws process complete " + awsResponse);
        GetProcessedVideoResponse response;
        // On success, the video and thumbnail urls come from the presigned response, not from the
        // upload reply. Every failure, whatever its original status, becomes -1.
        if (awsResponse.isSuccessful()) {
            response = new GetProcessedVideoResponse();
            response.set_statusCode(1);
            DataProcessedVideo dataProcessedVideo = new DataProcessedVideo();
            dataProcessedVideo.setVideoUrl(presignedUrlResponse.get_data().getVideoUrl());
            dataProcessedVideo.setThumbnailUrl(presignedUrlResponse.get_data().getThumbnailUrl());

            response.set_data(dataProcessedVideo);
            response.set_message("Successfully upload video");
        } else {
            DebugLog.logError(TAG, "error upload to aws ");
            response = new GetProcessedVideoResponse();
            response.set_statusCode(-1);
            response.set_message("Unable to upload video");
        }

        return Observable.just(response);
    }

    public static ObservableSource<GetProcessedVideoResponse> onAwsVideoError(Throwable error) throws Exception {
        // Turns any error left in the video chain, including one thrown by
        // handleVideoUploadComplete, into a -1 response.
        DebugLog.logError(TAG, "awsS3Upload video issue ");
        if (error != null) {

            error.printStackTrace();
        }
        GetProcessedVideoResponse respone = new GetProcessedVideoResponse();
        respone.set_statusCode(-1);
        respone.set_message("Error");
        return Observable.just(respone);
    }

    public static ObservableSource<BaseResponse> onCompressImageError(Throwable error) throws Exception {
        // The throwable is neither printed nor kept. Every error that reaches uploadImageFile's
        // onErrorResumeNext, including the null-file case, ends up as this -2 response.
        DebugLog.logError(TAG, "awsS3UploadImage compress image issue ");
        BaseResponse respone = new BaseResponse();
        respone.set_statusCode(-2);
        respone.set_message("Unable to process image.");
        return Observable.just(respone);
    }

    // Compresses the file in the background, then uploads it to the given url.
    public boolean uploadImage(final Context context,
                               final String key,
                               final String url,
                               final File originalFile,
                               final UploadListener listener) {
        // Returns true once the task has started, not when the upload finishes; the listener hears
        // the outcome later through CompressedImageUploader or ImageUploadCallback. Each call
        // builds a new CompressTask, because an AsyncTask instance can be executed only once, and
        // execute must be called on the main thread.
        try {
            final FileCallback callback = new CompressedImageUploader(this, context, originalFile, url, listener, key);
            CompressTask task = new CompressTask(callback, originalFile);
            task.execute();
            return true;
        } catch (Exception exception) {
            // Only failures while building or starting the task land here. The listener gets -2
            // synchronously and the method returns false.
            exception.printStackTrace();
            JsonObjResponse response = new JsonObjResponse();
            response.set_statusCode(-2);
            response.set_message("Unable to upload image.");
            listener.onResult(response, key);
        }
        return false;
    }

    /**
     * Receives one result per upload, with the key given to uploadImage passed back unchanged.
     */
    public interface UploadListener {
        void onResult(JsonObjResponse response, String key);
    }

    // Compresses the source file off the main thread and hands the result to the callback.
    public static class CompressTask extends AsyncTask<Void, Void, Void> {
        public File sourceFile;
        /**
         * Left null when sourceFile is null or compression throws. onPostExecute passes that null
         * on, and CompressedImageUploader then uploads the original.
         */
        public File compressedFile;
        public FileCallback callback;

        public CompressTask(FileCallback callback, File sourceFile) {
            this.sourceFile = sourceFile;
            this.callback = callback;
        }

        @Override
        public Void doInBackground(Void... params) {
            // Runs on a background thread. Exceptions are printed and swallowed, so onPostExecute
            // still runs and the callback is still invoked.
            try {
                if (sourceFile != null) {
                    compressedFile = SnackbarUtils.compressFile(this.sourceFile);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // Runs on the main thread after doInBackground, so onFileReady, and the upload it
            // enqueues, start from the main thread.
            if (this.callback != null) {
                this.callback.onFileReady(this.compressedFile);
            }
            super.onPostExecute(result);
        }
    }

}
