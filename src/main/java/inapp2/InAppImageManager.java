/*
 * Manages the files an in-app campaign needs, kept through a FileManager in a folder named by the
 * campaign id, with HTML assets in its "html" subfolder. Images and GIFs fetched by URL are cached
 * under a name derived from a digest of the URL. A repeat request for the same URL in the same
 * campaign therefore reads the saved copy instead of downloading again. downloadAndSaveFiles
 * fetches a map of HTML asset files in parallel and reports how many are present afterwards. The
 * delete methods remove either a campaign's whole folder or only its html part.
 */
package inapp2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.files.FileManager;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import utils.TimeUtils;

import logging.MoLogger;

public class InAppImageManager {
    /**
     * The FileManager constructor creates the base folder if it is missing, and every path used
     * here is relative to it.
     */
    public final FileManager fileManager;

    public InAppImageManager(Context context) {
        fileManager = new FileManager(context);
    }

    /**
     * An empty file name yields the html folder itself, e.g. campaign "c1" gives ".../c1/html".
     */
    public String getHtmlPath(String campaignId) {
        return fileManager.getFilePath(campaignId + "/html", "");
    }

    /**
     * A null set is ignored; each id's whole folder, html part included, is removed.
     */
    public void deleteCampaignAssets(Set<String> cCampaignsIds) {
        if (cCampaignsIds == null)
            return;

        for (String campaignId : cCampaignsIds) {
            fileManager.deleteDirectory(campaignId);
        }
    }


    public void deleteHtmlAssets(Set<String> campaignsIds) {
        if (campaignsIds == null)
            return;


        for (String campaignId : campaignsIds) {
            MoLogger.info("InApp_5.2.3_InAppImageManager deleteHtmlAssetsForCampaignIds() : " + "campaignId: " + campaignId);
            fileManager.deleteDirectory(campaignId + "/html");
        }
    }

    public Bitmap getImage(Context context, String fileNameOrUrl, String campaignId) {
        Bitmap bitmap = null;

        try {
            if (isUrl(fileNameOrUrl)) {
                bitmap = loadImageFromUrl(fileNameOrUrl, campaignId);
            } else {
                bitmap = getResourceBitmap(context, fileNameOrUrl);
            }
        } catch (Exception ex) {
            MoLogger.error("InApp_5.2.3_InAppImageManager getImageFromUrl() : ", ex);
        }

        return bitmap;

    }

    public int downloadAndSaveFiles(String campaignId, Map<String, String> urlByFileName) {
        MoLogger.verbose("InApp_5.2.3_InAppImageManager downloadAndSaveFiles() : downloading files for campaignId: " + campaignId);

        // A one-element array, because the lambdas below can only capture effectively final
        // variables; the array also serves as the lock for the increment.
        int[] count = {0};

        try {
            CountDownLatch latch = new CountDownLatch(urlByFileName.size());
            // At least five threads, plus one per file beyond five: 3 files get 5 threads, 12
            // files get 12.
            ExecutorService executorService = Executors.newFixedThreadPool(Math.max(urlByFileName.size(), 5));
            for (Map.Entry<String, String> entry : urlByFileName.entrySet()) {
                executorService.submit(() -> {
                    boolean isSuccess = downloadAndSaveFile(campaignId, entry.getKey(), entry.getValue());
                    // downloads run in parallel, so the counter is updated under a lock
                    if (isSuccess) {
                        synchronized (count) {
                            count[0]++;
                        }
                    }
                    // Reached on every path, because downloadAndSaveFile catches its own
                    // exceptions, so a failed download never leaves await waiting.
                    latch.countDown();
                });
            }
            // Blocks until every task has counted down. With an empty map the latch starts at
            // zero, so this returns at once and the result is 0.
            latch.await();
            executorService.shutdown();
        } catch (Exception ex) {
            MoLogger.error("InApp_5.2.3_InAppImageManager downloadAndSaveHtmlAssets() : ", ex);
        }

        return count[0];
    }

    public File getGifFromUrl(String urlString, String campaignId) {

        File gifFile = null;

        try {

            // The cached copy is named by the URL digest plus ".gif"; null is returned when the
            // download or the save fails.
            String fileName = hashString(urlString) + ".gif";

            if (fileManager.doesFileExist(campaignId, fileName)) {

                gifFile = fileManager.getFile(campaignId, fileName);

            } else {

                URL url = new URL(urlString);
                InputStream inputStream = url.openStream();

                gifFile = fileManager.saveGif(campaignId, fileName, inputStream);
            }

        } catch (Exception ex) {
            MoLogger.error("InApp_5.2.3_InAppImageManager getGifFromUrl() : ", ex);
        }

        return gifFile;
    }

    public final Bitmap getResourceBitmap(Context context, String fileName) {
        Bitmap bitmap = null;
        // getIdentifier returns 0 when no drawable has that name, which leaves the result null.
        int resId = context.getResources().getIdentifier(fileName, "drawable", context.getPackageName());

        if (resId != 0) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        }

        return bitmap;
    }

    public final boolean isUrl(String fileNameOrUrl) {
        boolean isUrl = false;

        if (fileNameOrUrl.startsWith("https://") || fileNameOrUrl.startsWith("http://")) {
            isUrl = true;
        }

        return isUrl;
    }

    /**
     * Digests the URL's bytes in the platform default charset and turns the digest into text with
     * TimeUtils.toHexString, so the same URL yields the same cache name each time.
     */
    public final String hashString(String url) throws NoSuchAlgorithmException {
        MessageDigest messageDigest = MessageDigest.getInstance("");
        messageDigest.update(url.getBytes());
        return TimeUtils.toHexString(messageDigest.digest());
    }

    /**
     * Images are cached under the bare digest while getGifFromUrl adds ".gif", so the two caches
     * never share a name. A failed download returns null without writing anything; a successful
     * one is saved as PNG for the next call.
     */
    public final Bitmap loadImageFromUrl(String url, String campaignId) throws NoSuchAlgorithmException {
        Bitmap bitmap = null;
        String fileName = hashString(url);

        if (fileManager.doesFileExist(campaignId, fileName)) {
            bitmap = BitmapFactory.decodeFile(fileManager.getFilePath(campaignId, fileName));
        } else {
            bitmap = TimeUtils.downloadBitmap(url);

            if (bitmap == null) {
                return bitmap;
            }

            fileManager.saveImageFile(campaignId, fileName, bitmap);
        }

        return bitmap;
    }

    public final boolean downloadAndSaveFile(String campaignId, String file, String url) {
        boolean isSuccessful = false;

        try {
            // Splits the relative asset path into folder and name. For example, "css/site.css"
            // gives fileName "site.css" and basePath "css/", so the file goes under
            // "c1/html/css/", while a bare "index.html" goes straight into "c1/html".
            String fileName = file.substring(file.lastIndexOf("/") + 1);
            String basePath = file.replace(fileName, "");
            String filePath = basePath.isEmpty() ? campaignId + "/html" : campaignId + "/html/" + basePath;
            // A file already on disk counts as a success without being downloaded again.
            if (fileManager.doesFileExist(filePath, fileName)) {
                MoLogger.verbose("InApp_5.2.3_InAppImageManager downloadAndSaveFiles() : file already exists. file: " + file);
                isSuccessful = true;
            } else {
                URL fileUrl = new URL(url);
                InputStream inputStream = fileUrl.openStream();
                isSuccessful = fileManager.saveFile(filePath, fileName, inputStream);

                MoLogger.verbose("InApp_5.2.3_InAppImageManager downloadAndSaveFiles() : isDownloadSuccess: ," + isSuccessful + " " + "file: " + file + ", " + "fileUrl: " + url);
                inputStream.close();
            }
        } catch (Exception ex) {
            MoLogger.error("InApp_5.2.3_InAppImageManager" + "downloadAndSaveFiles() : ", ex);
        }

        return isSuccessful;
    }
}
