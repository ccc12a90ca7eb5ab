/*
 * File helpers built on the library FileUtils base class. Picked files are described by FileInfo:
 * getFileInfo fills in its name, size, MIME type and extension. fileValid and getErrorMessage then
 * check it against allowed extensions and the byte limit of a FilePurpose. getPath turns document,
 * content and file URIs into file system paths through getDataColumn. Other helpers copy URI
 * content into the data directory and read or write JSON files there with Gson.
 */
package africa.roam.horizontal.utils;

import africa.roam.horizontal.R;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.IOUtils;

public class FileUtils extends za.co.lorrono.library.core.file.FileUtils {

    /**
     * The extension must match an allowed entry exactly; the comparison is case-sensitive. The
     * size must be above 0 and strictly below the purpose limit. For CHAT, 9999999 bytes passes
     * but 10000000 is rejected. A null MIME type or an empty name also fails.
     */
    public static boolean fileValid(FileInfo info, String[] allowedTypes, FilePurpose purpose) {
        if (info == null
                || info.mimeType == null
                || !Arrays.asList(allowedTypes).contains(info.extension)
                || info.size >= purpose.getMaxFileSize()
                || info.size <= 0
                || TextUtils.isEmpty(info.name)) {
            return false;
        }
        return true;
    }

    /**
     * Reads the "_data" column from the first row of the query. It returns null if the query gives
     * no cursor or no rows. getColumnIndexOrThrow throws if the provider lacks that column. The
     * finally block closes the cursor on every path.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {column};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * Builds one message for all files. Each file adds "name: ", followed by a size error and/or a
     * type error using the same tests as fileValid. A file with no problem still adds its name
     * prefix.
     */
    public static String getErrorMessage(List<FileInfo> files, String[] allowedExtensions, FileUtils.FilePurpose purpose, Context context) {
        String errorMessage = "";
        for (FileUtils.FileInfo info: files) {
            errorMessage += info.getName() + ": ";
            if (info.getSize() >= purpose.getMaxFileSize()) {
                errorMessage += context.getString(R.string.error_file_size, purpose.getSizeString());
            }
            if (!Arrays.asList(allowedExtensions).contains(info.extension)) {
                errorMessage += context.getString(R.string.error_file_type, StringUtils.concat(", ", allowedExtensions));
            }
        }
        return errorMessage;
    }

    /**
     * Fills the given info in place and returns it. Content URIs get their MIME type from the
     * resolver, the extension from that MIME type, and name and size from the first row of
     * OpenableColumns. File URIs get name and size from the file itself, and other schemes get
     * neither. The fallbacks after the switch run in order: the extension first, then the MIME
     * type from that extension, then the name.
     */
    public static FileInfo getFileInfo(Context context, FileInfo info) {
        switch (info.getUri().getScheme()) {
            case ContentResolver.SCHEME_CONTENT:
                info.mimeType = context.getContentResolver().getType(info.getUri());
                info.extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(info.mimeType);
                // Obtain the file name
                Cursor cursor = context.getContentResolver().query(info.uri, null, null, null, null);
                if (cursor != null) {
                    try {
                        int fileNameColumnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        int fileSizeColumnId = cursor.getColumnIndex(OpenableColumns.SIZE);
                        if (cursor.moveToFirst()) {
                            // A null display name becomes "", so the empty-name fallback below
                            // replaces it with the last path segment.
                            info.name = cursor.getString(fileNameColumnIndex) != null ? cursor.getString(fileNameColumnIndex) : "";
                            info.size = cursor.getLong(fileSizeColumnId);
                        }
                    } finally {
                        cursor.close();
                    }
                }
                break;
            case ContentResolver.SCHEME_FILE:
                String path = info.getUri().getPath();
                File file = new File(path);
                info.size = file.length();
                info.name = file.getName();
                break;
        }
        // If the extension wasn't obtained from the mime type, take it from the URI.
        if (TextUtils.isEmpty(info.extension)) {
            info.extension = MimeTypeMap.getFileExtensionFromUrl(info.getUri().toString());
        }
        // If we cannot obtain the mime type based on content type, try from extension.
        if (TextUtils.isEmpty(info.mimeType) && !TextUtils.isEmpty(info.extension)) {
            info.mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(info.extension.toLowerCase());
        }
        // Set a valid name if we cannot determine one from the URI.
        if (TextUtils.isEmpty(info.name)) {
            info.name = info.uri.getLastPathSegment();
        }
        return info;
    }

    /**
     * Chooses a branch by document authority or URI scheme. For example, the external storage id
     * "primary:Download/a.pdf" becomes the external storage directory plus "/Download/a.pdf". The
     * media id "image:42" becomes a query on the images table with _id = 42.
     */
    public static String getPath(Context context, Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                // Only the primary volume is handled; other volumes fall through to the final
                // null.
                if ("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if (isDownloadsDocument(uri)) {
                String id = DocumentsContract.getDocumentId(uri);
                Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                return getDataColumn(context, contentUri, null, null);
            } else if (isMediaDocument(uri)) {
                // Document id has the form "type:id"
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                String type = split[0];
                Uri contentUri = null;
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                if (contentUri == null) {
                    return null;
                }
                return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // The photos provider authority returns its last path segment as the path, with no
            // query.
            if (isGooglePhotosUri(uri)) {
                return uri.getLastPathSegment();
            }
            return getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * Reads and parses the JSON with fromType. It returns null if the file is missing, cannot be
     * read or holds malformed JSON. Read and parse errors are logged and also sent to Crashlytics.
     */
    public static <T> T readJsonObjectFromFile(Context context, String fileName, Type fromType, Class<T> asType) {
        File file = new File(getDataDir(context), fileName);
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            String json = IOUtils.toString(in);
            return GsonUtils.getFrom().fromJson(json, fromType);
        } catch (IOException | JsonSyntaxException e) {
            Log.e("FileUtils", e.getMessage(), e);
            FirebaseCrashlytics.getInstance().recordException(e);
            return null;
        }
    }

    /**
     * Starts a FileSaveTask and returns at once; the result arrives later through the listener.
     */
    public static void saveFile(@NonNull Context context, @NonNull Uri sourceUri, @NonNull FileSaveTask.Listener listener) {
        new FileSaveTask(context, sourceUri, listener).execute();
    }

    /**
     * The value is serialized before the file is touched. FileOutputStream truncates any existing
     * file, so afterwards it holds only this JSON. Failures are logged only, and the caller gets
     * no signal.
     */
    public static void writeJsonObjectFile(Context context, String fileName, Object value, Type type) {
        String out = GsonUtils.getTo().toJson(value, type);
        // Get the data file
        File file = new File(getDataDir(context), fileName);

        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                Log.e("FileUtils", e.getMessage(), e);
                return;
            }
        }
        try (FileOutputStream os = new FileOutputStream(file)) {
            IOUtils.write(out, os);
        } catch (IOException e) {
            Log.e("FileUtils", e.getMessage(), e);
        }
    }

    /**
     * Copies the source into the data directory in 4096-byte chunks and returns the new file URI.
     * Any exception gives null. Any existing file with that name is overwritten, and both streams
     * are closed in finally whatever the outcome.
     */
    public static Uri saveFile(Context context, Uri sourceUri, String destinationFileName) {
        FileOutputStream outputStream = null;
        InputStream is = null;

        try {
            Uri destinationUri = Uri.fromFile(new File(getDataDir(context), destinationFileName));
            outputStream = new FileOutputStream(destinationUri.getPath());

            is = context.getContentResolver().openInputStream(sourceUri);
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer)) != -1){
                outputStream.write(buffer, 0, len);
            }
            return destinationUri;
        } catch (Exception e) {
            Log.e("FileUtils", e.getMessage(), e);
        } finally {
            IOUtils.closeQuietly(is);
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    Log.e("FileUtils", e.getMessage(), e);
                }
            }
        }
        return null;
    }

    /**
     * Mutable holder that starts with only a URI. getFileInfo writes its public fields directly.
     */
    public static class FileInfo {
        public String mimeType;
        public String name;
        public long size;
        public Uri uri;
        public String extension;

        public FileInfo(Uri uri) {
            this.uri = uri;
        }

        public String getExtension() {
            return extension;
        }

        public String getMimeType() {
            return mimeType;
        }

        public String getName() {
            return name;
        }

        public long getSize() {
            return size;
        }

        public Uri getUri() {
            return uri;
        }

        public void setExtension(String extension) {
            this.extension = extension;
        }

        public void setMimeType(String mimeType) {
            this.mimeType = mimeType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public void setUri(Uri uri) {
            this.uri = uri;
        }

        @Override
        public String toString() {
            return "FileInfo{"
                    + "mimeType='" + mimeType + '\''
                    + ", name='" + name + '\''
                    + ", size=" + size
                    + ", uri=" + uri + ", extension='" + extension + '\''
                    + '}';
        }
    }

    public static FileInfo getFileInfo(Context context, Uri uri) {
        return getFileInfo(context, new FileInfo(uri));
    }

    /**
     * These checks compare only the URI authority; the path and scheme are ignored.
     */
    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * Upload limits in bytes, each with the label shown in error messages; 5000000 bytes is shown
     * as "5Mb".
     */
    public enum FilePurpose {
        RESUME(5000000, "5Mb"),
        CHAT(10000000, "10Mb");

        private final long mMaxFileSize;
        private final String mSizeString;

        private FilePurpose(long maxFileSize, String sizeString) {
            mMaxFileSize = maxFileSize;
            mSizeString = sizeString;
        }

        public long getMaxFileSize() {
            return mMaxFileSize;
        }

        public String getSizeString() {
            return mSizeString;
        }
    }
}
