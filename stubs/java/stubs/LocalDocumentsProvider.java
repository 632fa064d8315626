/*
 * Strips "primary:" from each document id and resolves the rest against root, both for listing and
 * for opening.
 */
package stubs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URLConnection;

/**
 * Stand-in for the device's documents provider, which the host lacks: serves the folder {@link #root} as
 * "primary:", listing a document's children (id, mime type) and opening its file.
 */
public final class LocalDocumentsProvider extends ContentProvider {
    public static final String AUTHORITY = "com.android.externalstorage.documents";

    public static File root;

    private static File file(Uri uri) {
        return new File(root, DocumentsContract.getDocumentId(uri).substring("primary:".length()));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor children = new MatrixCursor(projection);
        for (File child : file(uri).listFiles()) {
            String mime = child.isDirectory() ? "vnd.android.document/directory"
                : URLConnection.guessContentTypeFromName(child.getName());
            children.newRow().add("document_id", DocumentsContract.getDocumentId(uri) + "/" + child.getName())
                .add("mime_type", mime != null ? mime : "application/octet-stream");
        }
        return children;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Opens the file read-only whatever mode is passed, unlike the device provider, which
        // honours write modes.
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override public boolean onCreate() { return true; }

    @Override public String getType(Uri uri) { return null; }

    @Override public Uri insert(Uri uri, ContentValues values) { return null; }

    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }

    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
}
