/*
 * Turns an Android Uri into a filesystem path string, or null when it can't be resolved.
 * getPathFromUri first checks document URIs by provider authority: external storage builds the
 * path directly, while downloads and media look up a content URI and query its data column through
 * queryDataColumn. Other content URIs are queried directly, except for the photos authority, where
 * the last path segment is returned. File URIs return their own path.
 */
package io.dcloud.H5074A4C4.utils;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class UriPathUtils {

    /**
     * Returns the data column of the first row, or null when the cursor is null or empty. The
     * cursor is closed in the finally block even when getColumnIndexOrThrow throws
     * IllegalArgumentException, which still propagates.
     */
    public static final String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String path = null;

        String[] projection = {
                MediaStore.Files.FileColumns.DATA
        };
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
                path = cursor.getString(column_index);
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return path;
    }

    @SuppressLint("NewApi")
    public static final String getPathFromUri(Context context, Uri uri) {
        String path = null;

        if (DocumentsContract.isDocumentUri(context, uri)) {
            // ExternalStorageProvider
            if (isExternalStorageDocument(uri)) {
                // The document ID must contain a colon, for example "primary:DCIM/a.jpg" becomes
                // the external storage directory plus "/DCIM/a.jpg". Volumes other than primary
                // leave path null.
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                final String type = split[0];
                if ("primary".equalsIgnoreCase(type)) {
                    path = String.format("%s/%s", Environment.getExternalStorageDirectory().getPath(), split[1]);
                }
            }
            // DownloadsProvider
            else if (isDownloadsDocument(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);
                try {
                    final Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));

                    path = queryDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    // A non-numeric ID is not handled here; path stays null.
                }
            }
            // MediaProvider
            else if (isMediaDocument(uri)) {
                // For example "image:31" selects the images table and queries the row whose _id is
                // "31".
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                final String type = split[0];

                Uri contentUri = null;
                // For an unlisted type, contentUri stays null and no query is made.
                switch (type) {
                    case "image":
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;;
                        break;
                    case "video":
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;;
                        break;
                    case "audio":
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;;
                        break;
                }

                final String selection = "_id=?";
                // split[1] is read even for an unlisted type, so the document ID must still
                // contain a colon.
                final String[] selectionArgs = new String[] {
                        split[1]
                };

                if (contentUri != null) {
                    path = queryDataColumn(context, contentUri, selection, selectionArgs);
                }
            }
        }
        // MediaStore (and general)
        else if ("content".equalsIgnoreCase(uri.getScheme())) {

            // Return the remote address
            if (isGooglePhotosUri(uri))
                return uri.getLastPathSegment();

            // Any other content URI is queried directly for its data column.
            path = queryDataColumn(context, uri, null, null);
        }
        // File
        else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // For file URIs the decoded path part is returned as is.
            path = uri.getPath();
        }

        return path;
    }

    /**
     * @param uri
     *            The Uri to check.
     * @return Whether the Uri authority is ExternalStorageProvider.
     */
    public static final boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    /**
     * @param uri
     *            The Uri to check.
     * @return Whether the Uri authority is DownloadsProvider.
     */
    public static final boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    /**
     * @param uri
     *            The Uri to check.
     * @return Whether the Uri authority is MediaProvider.
     */
    public static final boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * @param uri
     *            The Uri to check.
     * @return Whether the Uri authority is Google Photos.
     */
    public static final boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }
}
