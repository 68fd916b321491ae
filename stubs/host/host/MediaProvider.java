// Stand-in for the host's media store (Robolectric has none): a ContentProvider for the authority
// "media", registered by the tests and the start command with
//     Robolectric.setupContentProvider(host.MediaProvider.class, "media");
// Each image is a real file under the external storage root, at its relative path (as on a
// device, where MediaStore.Images.Media.insertImage puts pictures in "Pictures"); its bucket is
// the file's folder.
// It answers what MediaStore.Images.Media.insertImage calls (insert into
// content://media/<volume>/images/media, openFile on the row's URI to write the picture, update to
// clear is_pending, delete on failure) and query with the _id, _data, _display_name,
// bucket_display_name, mime_type, date_added and is_pending columns. Rows live in this instance,
// so each registration starts empty; a query of the collection leaves out pending rows (as the
// real store does) and ignores selection and sort order: rows come in insertion order.
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MediaProvider extends ContentProvider {
    public static final String AUTHORITY = "media";
    /** The bucket an image goes to when the insert names none: where insertImage's pictures go. */
    public static final String DEFAULT_BUCKET = Environment.DIRECTORY_PICTURES;

    static final String ID = MediaStore.MediaColumns._ID;
    static final String DATA = MediaStore.MediaColumns.DATA;
    static final String DISPLAY_NAME = MediaStore.MediaColumns.DISPLAY_NAME;
    static final String BUCKET = MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME;
    static final String MIME_TYPE = MediaStore.MediaColumns.MIME_TYPE;
    static final String DATE_ADDED = MediaStore.MediaColumns.DATE_ADDED;
    static final String IS_PENDING = MediaStore.MediaColumns.IS_PENDING;
    static final String RELATIVE_PATH = MediaStore.MediaColumns.RELATIVE_PATH;
    static final String[] COLUMNS = {ID, DATA, DISPLAY_NAME, BUCKET, MIME_TYPE, DATE_ADDED, IS_PENDING};

    private final Map<Long, ContentValues> rows = new LinkedHashMap<>();
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    /** Where the bucket folders are: the external storage root. */
    public static File root() {
        return Environment.getExternalStorageDirectory();
    }

    /**
     * Takes a new row. With _data the image is that file, and its bucket the file's folder;
     * otherwise the file is made in relative_path under the root (or in "Pictures") from
     * _display_name (or "IMG_id"), with ".jpg" added when the name has no extension.
     */
    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        checkImages(uri);
        ContentValues row = values == null ? new ContentValues() : new ContentValues(values);
        long id = nextId++;
        File file;
        if (row.getAsString(DATA) != null) {
            file = new File(row.getAsString(DATA));
        } else {
            String path = DEFAULT_BUCKET;
            String relative = row.getAsString(RELATIVE_PATH);
            if (relative != null && !relative.replace("/", "").isEmpty()) {
                path = relative;
            }
            String name = row.getAsString(DISPLAY_NAME);
            if (name == null || name.isEmpty()) {
                name = "IMG_" + id;
            }
            if (!name.contains(".")) {
                name = name + ".jpg";
            }
            file = unique(new File(new File(root(), path), name));
        }
        File folder = file.getAbsoluteFile().getParentFile();
        folder.mkdirs();
        try {
            file.createNewFile(); // holds the name until openFile writes the picture
        } catch (IOException e) {
            throw new IllegalStateException("Cannot make " + file, e);
        }
        row.remove(RELATIVE_PATH);
        row.put(ID, id);
        row.put(DATA, file.getAbsolutePath());
        if (row.getAsString(DISPLAY_NAME) == null) {
            row.put(DISPLAY_NAME, file.getName());
        }
        row.put(BUCKET, folder.getName());
        if (row.getAsString(MIME_TYPE) == null) {
            row.put(MIME_TYPE, "image/jpeg");
        }
        if (row.getAsLong(DATE_ADDED) == null) {
            row.put(DATE_ADDED, System.currentTimeMillis() / 1000);
        }
        if (row.getAsInteger(IS_PENDING) == null) {
            row.put(IS_PENDING, 0);
        }
        rows.put(id, row);
        return ContentUris.withAppendedId(collection(uri), id);
    }

    /** Opens the row's file (made at insert) in the mode asked for. */
    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        ContentValues row = rows.get(idOf(uri));
        if (row == null) {
            throw new FileNotFoundException("No media row for " + uri);
        }
        File file = new File(row.getAsString(DATA));
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    /** Changes one row (a URI with an id) or every row; the path and bucket stay as inserted. */
    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        checkImages(uri);
        int count = 0;
        for (ContentValues row : matching(uri, true)) {
            ContentValues changes = new ContentValues(values);
            changes.remove(ID);
            changes.remove(DATA);
            changes.remove(BUCKET);
            changes.remove(RELATIVE_PATH);
            row.putAll(changes);
            count++;
        }
        return count;
    }

    /** Removes the rows and their files. */
    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        checkImages(uri);
        List<ContentValues> gone = matching(uri, true);
        for (ContentValues row : gone) {
            rows.remove(row.getAsLong(ID));
            new File(row.getAsString(DATA)).delete();
        }
        return gone.size();
    }

    /**
     * Rows of the collection (leaving out pending ones) or the one row of an id's URI, with the
     * projection's columns (all of COLUMNS when null). Unknown columns are an error.
     */
    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                                     String sortOrder) {
        checkImages(uri);
        String[] columns = projection == null ? COLUMNS : projection;
        MatrixCursor cursor = new MatrixCursor(columns);
        for (ContentValues row : matching(uri, false)) {
            Object[] values = new Object[columns.length];
            for (int c = 0; c < columns.length; c++) {
                if (!isColumn(columns[c])) {
                    throw new IllegalArgumentException("Unknown media column " + columns[c]);
                }
                values[c] = row.get(columns[c]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        ContentValues row = rows.get(idOf(uri));
        return row == null ? "vnd.android.cursor.dir/image" : row.getAsString(MIME_TYPE);
    }

    private List<ContentValues> matching(Uri uri, boolean withPending) {
        List<ContentValues> out = new ArrayList<>();
        long id = idOf(uri);
        if (id >= 0) {
            ContentValues row = rows.get(id);
            if (row != null) {
                out.add(row);
            }
            return out;
        }
        for (ContentValues row : rows.values()) {
            if (withPending || row.getAsInteger(IS_PENDING) == 0) {
                out.add(row);
            }
        }
        return out;
    }

    private static boolean isColumn(String name) {
        for (String column : COLUMNS) {
            if (column.equals(name)) {
                return true;
            }
        }
        return false;
    }

    /** content://media/VOLUME/images/media[/ID]: only images are kept here. */
    private static void checkImages(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() < 3 || !segments.get(1).equals("images") || !segments.get(2).equals("media")) {
            throw new UnsupportedOperationException("The media stand-in keeps images only: " + uri);
        }
    }

    private static Uri collection(Uri uri) {
        List<String> segments = uri.getPathSegments();
        return MediaStore.Images.Media.getContentUri(segments.get(0));
    }

    private static long idOf(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() < 4) {
            return -1;
        }
        try {
            return Long.parseLong(segments.get(3));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The file itself, or NAME-1.EXT, NAME-2.EXT ... when a file of that name is there. */
    private static File unique(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String stem = dot < 0 ? name : name.substring(0, dot);
        String ext = dot < 0 ? "" : name.substring(dot);
        File candidate = file;
        for (int n = 1; candidate.exists(); n++) {
            candidate = new File(file.getParentFile(), stem + "-" + n + ext);
        }
        return candidate;
    }
}
