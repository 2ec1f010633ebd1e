// Stand-in for the ImagePicker library's FileUriUtils (see ImagePicker): a readable file path for a
// picked image. A file: Uri gives its path; other Uris are copied into the cache dir.
package com.github.dhaval2404.imagepicker.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUriUtils {

    public static final FileUriUtils INSTANCE = new FileUriUtils();

    private FileUriUtils() {
    }

    public String getRealPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        File file = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } catch (IOException e) {
            return null;
        }
        return file.getPath();
    }
}
