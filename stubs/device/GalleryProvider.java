// The phone's media store ("media" authority) for the device and tests: the pictures put into the gallery,
// newest first, with the columns a query asks for. Not part of the app.
package device;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class GalleryProvider extends ContentProvider {
    private static final List<ContentValues> ROWS = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        String[] columns = projection != null ? projection : new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        MatrixCursor cursor = new MatrixCursor(columns);
        for (int i = ROWS.size() - 1; i >= 0; i--) {
            Object[] row = new Object[columns.length];
            for (int c = 0; c < columns.length; c++) {
                row[c] = MediaStore.Images.Media._ID.equals(columns[c]) ? i + 1 : ROWS.get(i).get(columns[c]);
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    /** A picture saved through the resolver gets a file under Pictures, written through openFile. */
    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        if (!row.containsKey(MediaStore.Images.Media.DATA)) {
            File dir = new File(Environment.getExternalStorageDirectory(),
                    row.containsKey(MediaStore.Images.Media.RELATIVE_PATH)
                            ? row.getAsString(MediaStore.Images.Media.RELATIVE_PATH) : Environment.DIRECTORY_PICTURES);
            dir.mkdirs();
            row.put(MediaStore.Images.Media.DATA, new File(dir, row.getAsString(MediaStore.Images.Media.DISPLAY_NAME)).getPath());
        }
        ROWS.add(row);
        return Uri.withAppendedPath(uri, String.valueOf(ROWS.size()));
    }

    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        ContentValues row = ROWS.get(Integer.parseInt(uri.getLastPathSegment()) - 1);
        return ParcelFileDescriptor.open(new File(row.getAsString(MediaStore.Images.Media.DATA)), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        return "image/*";
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] args) {
        ROWS.get(Integer.parseInt(uri.getLastPathSegment()) - 1).putAll(values);
        return 1;
    }
}
