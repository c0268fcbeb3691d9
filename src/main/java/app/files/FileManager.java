/*
 * Keeps an app-private folder tree under the internal files directory and provides helpers to
 * create, check, delete, locate and write files in it. Each method that takes a folder or file
 * name joins it onto getBasePath with "/", so callers pass paths relative to that base. Before
 * touching the disk, the write methods pass the name through resolveInBase, which rejects any path
 * whose canonical form leaves the base. They then create the folder and stream or compress the
 * data into the file.
 */
package app.files;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import logging.MoLogger;

public class FileManager {
    public Context context;

    /**
     * Defaults to an empty path, so the base folder itself is what gets created.
     */
    public FileManager(Context context) {
        this(context, "");
    }

    /**
     * The path is appended to the base with no separator, so it has to begin with "/" to name a
     * subfolder.
     */
    public FileManager(Context context, String path) {

        this.context = context;

        createFolderIfRequired(getBasePath() + "" + path);
    }

    /**
     * Built from the context's internal files directory on every call rather than cached in a
     * field.
     */
    public final String getBasePath() {
        return context.getFilesDir().getAbsolutePath() + "/moengage";
    }

    /**
     * Removes the base folder itself along with everything in it. A later write recreates it,
     * because ensureDirectory goes through createFolder, which uses mkdirs.
     */
    public void clearBaseFolder() {
        File dir = new File(getBasePath());

        if(dir.exists() == false)
            return;

        if(dir.isDirectory())
            deleteRecursive(dir);
    }

    public final void createFolderIfRequired(String path) {

        File dir = new File(path);


        // mkdir creates only the last path level, so the parent folder has to exist already.
        if (dir.exists() == false) {
            MoLogger.verbose("Core_MoEFileManager createBaseFolderIfRequired() : MoEngage base folder does not exist. Will create it.");
            dir.mkdir();
        } else {
            MoLogger.verbose("Core_MoEFileManager createBaseFolderIfRequired() : MoEngage base folder exists. Need not create another one.");
        }
    }

    /**
     * Creates every missing level under the base. Returns false when the folder already exists or
     * cannot be made.
     */
    public boolean createFolder(String folderName) {
        File dir = new File(getBasePath() + "/" + folderName);

        return dir.mkdirs();
    }


    /**
     * Checks first so an existing folder is left alone. The result of createFolder is not used; a
     * failed create surfaces later, when the file is opened.
     */
    public final void ensureDirectory(String directory) {
        if (doesDirectoryExist(directory) == false)
            createFolder(directory);
    }


    /**
     * listFiles returns null for a plain file or an unreadable path, so that case is deleted
     * directly. Children go first because File.delete fails on a directory that is not empty.
     */
    public final void deleteRecursive(File fileOrDirectory) {
        File[] children = fileOrDirectory.listFiles();
        if (children == null) {
            fileOrDirectory.delete();
            return;
        }

        for (File child : children) {
            if (child.isDirectory()) {
                deleteRecursive(child);
            } else {
                child.delete();
            }
        }

        fileOrDirectory.delete();
    }

    /**
     * folderName may hold nested parts, e.g. "c1/html" removes only that subfolder of c1.
     */
    public void deleteDirectory(String folderName) {
        File dir = new File(getBasePath() + "/" + folderName);

        deleteRecursive(dir);
    }

    /**
     * Also true for a plain file with that name, since File.exists does not check the type.
     */
    public boolean doesDirectoryExist(String folderName) {
        boolean exists = false;

        try {
            File dir = new File(getBasePath() + "/" + folderName);

            exists = dir.exists();
        } catch (Exception ex) {
            exists = false;

            MoLogger.error("Core_MoEFileManager doesDirectoryExists() : Directory with name " + folderName + " does not exist.", ex);
        }

        return exists;
    }

    public boolean doesFileExist(String path, String fileName) {

        File file = new File(getBasePath() + "/" + path + "/" + fileName);

        return file.exists();
    }


    public File getFile(String path, String fileName) {

        // Uses the two-argument File constructor, so no "/" is needed before fileName; the file
        // does not have to exist.
        return new File(getBasePath() + "/" + path, fileName);

    }

    /**
     * The canonical form resolves ".." and links, so a name such as "../../x" that lands outside
     * the base throws IOException. The added separator means the base path alone, or a sibling
     * folder whose name merely starts with the base name, fails the prefix test.
     */
    private File resolveInBase(String directory, String fileName) throws IOException {
        File base = new File(getBasePath()).getCanonicalFile();
        File file = new File(getBasePath() + "/" + directory + "/" + fileName);
        if (!file.getCanonicalPath().startsWith(base.getPath() + File.separator)) {
            throw new IOException("File " + fileName + " is outside " + base.getPath());
        }
        return file;
    }

    public String getFilePath(String path, String fileName) {

        // File collapses duplicate and trailing separators, so an empty fileName yields the folder
        // path, e.g. "c1/html" with "" gives ".../c1/html".
        String filePath = new File(getBasePath() + "/" + path + "/" + fileName).getAbsolutePath();

        return filePath;

    }

    /**
     * Returns FALSE on any exception, including a rejected path or a read error. The path check
     * runs before ensureDirectory, so a rejected name creates no folder.
     */
    public Boolean saveFile(String directory, String fileName, InputStream isInput) {
        Boolean retValue = Boolean.TRUE;

        try {
            int count;
            byte bytes[] = new byte[1024];

            File file = resolveInBase(directory, fileName);

            ensureDirectory(directory);

            OutputStream output = new FileOutputStream(file);

            // Copies in 1024-byte chunks until read returns -1 at the end of the stream; the input
            // stream is left for the caller to close.
            while ((count = isInput.read(bytes)) > 0) {
                output.write(bytes, 0, count);
            }

            output.close();
        } catch (Exception ex) {
            retValue = Boolean.FALSE;
            MoLogger.error("Core_MoEFileManager saveFile() : ", ex);
        }

        return retValue;
    }

    /**
     * Same copy as saveFile, but returns the written file, or null when any step fails.
     */
    public File saveGif(String directory, String fileName, InputStream isInput) {

        try {
            File file = resolveInBase(directory, fileName);
            ensureDirectory(directory);
            int count;
            byte bytes[] = new byte[1024];

            OutputStream output = new FileOutputStream(file);

            while ((count = isInput.read(bytes)) > 0) {
                output.write(bytes, 0, count);
            }


            output.close();

            return file;

        } catch (Exception ex) {
            MoLogger.error("Core_MoEFileManager saveGif() : ", ex);
            return null;

        }
    }

    /**
     * Errors are only logged, so callers cannot tell whether the PNG was written.
     */
    public void saveImageFile(String directory, String fileName, Bitmap bitmap) {
        FileOutputStream fos = null;

        try {
            File file = resolveInBase(directory, fileName);
            ensureDirectory(directory);
            fos = new FileOutputStream(file);
            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception ex) {
            MoLogger.error("Core_MoEFileManager saveImageFile() : ", ex);
        } finally {
            // Closes the stream even when compress or the path check failed; fos is still null if
            // the exception came before the stream was opened.
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                MoLogger.error("Core_MoEFileManager saveImageFile() : ", e);
            }
        }
    }

}
