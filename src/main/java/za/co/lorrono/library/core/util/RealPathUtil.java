/*
 * Turns a content, document or file URI into a file-system path string by reading the media store
 * DATA column or the URI itself. getRealPathFromURI_API19 picks a route by URI shape. Image
 * documents are looked up by id in the external images table, other content URIs are queried
 * directly through getDataColumn, file URIs return their path, and anything else yields null.
 * getRealPathFromURI_API11to18 runs one DATA query through a CursorLoader, and each query closes
 * its cursor before returning.
 */
package za.co.lorrono.library.core.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * This utility helps to get the file path from a content URI.
 */
public class RealPathUtil {

    @SuppressLint("NewApi")
    public static String getRealPathFromURI_API19(Context context, Uri uri) {
        // Starts empty, so an image document whose row is not found returns an empty string rather
        // than null.
        String filePath = "";

        // Only an image document's id is an id in the images table. Other documents, such as
        // downloads or videos, are asked for their own path below.
        if (DocumentsContract.isDocumentUri(context, uri)
                && DocumentsContract.getDocumentId(uri).startsWith("image:")) {
            String[] projection = {MediaStore.Images.Media.DATA};
            // For a document id like "image:42", the split below yields "42", which is the row id
            // in the images table.
            String wholeID = DocumentsContract.getDocumentId(uri);

            // Split at colon, use second item in the array
            String id = wholeID.split(":").length > 1 ? wholeID.split(":")[1] : wholeID.split(":")[0];

            String selection = MediaStore.Images.Media._ID + "=?";
            String[] selectionArgs = {id};

            // Queries the external images table by _ID for only the DATA column; a null cursor
            // leaves filePath empty.
            Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndex(projection[0]);

                if (cursor.moveToFirst()) {
                    filePath = cursor.getString(columnIndex);
                }

                cursor.close();
            }
            return filePath;
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // For this authority the last path segment is returned as is, with no query.
            if (RealPathUtil.isGooglePhotosUri(uri)) {
                return uri.getLastPathSegment();
            }

            return getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }

        // Reached for non-image-document URIs whose scheme is neither content nor file.
        return null;
    }

    /**
     * Returns the first row's DATA value, or null when the cursor is null or has no rows. The
     * finally block closes the cursor even if getColumnIndexOrThrow throws because the column is
     * absent.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String column = MediaStore.Images.Media.DATA;
        String[] projection = {column};

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int cIndex = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(cIndex);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * @param uri The Uri to check
     * @return Whether is uri point to a google photos content
     */
    public static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    /**
     * Loads synchronously by calling loadInBackground on the calling thread, and returns null when
     * the cursor is null or empty.
     */
    @SuppressLint("NewApi")
    public static String getRealPathFromURI_API11to18(Context context, Uri contentUri) {
        String result = null;
        String[] proj = { MediaStore.Images.Media.DATA };
        CursorLoader cursorLoader = new CursorLoader(context, contentUri, proj, null, null, null);
        Cursor cursor = cursorLoader.loadInBackground();
        if(cursor != null){
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media
                    .DATA);
            if (cursor.moveToFirst()) {
                result = cursor.getString(column_index);
            }
            cursor.close();
        }
        return result;
    }


}
