/*
 * Static helpers that save and load data in the app's private storage in three forms.
 * Java-serialized objects go directly in the files directory. Gson JSON objects and lists, and
 * compressed bitmaps, go in a "data" subdirectory that getDataDir creates on demand. Most I/O
 * errors are logged and swallowed: readers return null or an empty list, writers just return, and
 * saveBitmap returns null. As a result, callers often cannot tell a missing file from a failed
 * read.
 */
package za.co.lorrono.library.core.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.apache.commons.io.IOUtils;

public class FileUtils {

    public static File getDataDir(Context context) {
        // getFilesDir is the app's internal storage, and mkdirs also creates any missing parent
        // directories.
        File dataDir = new File(context.getFilesDir(), "data");
        if(!dataDir.exists()) {
            dataDir.mkdirs();
        }

        return dataDir;
    }

    private static String toJsonList(List<?> list, Type type) {
        return new Gson().toJson(list, type);
    }

    private static <T> List<T> parseJsonList(String json, Type type) {
        // The type must describe a List type. Gson builds whatever the type says, and the
        // assignment to List<T> is unchecked.
        List<T> results = new Gson().fromJson(json, type);

        return results;
    }

    public static Object loadFromFile(Context context, String filename) {
        Object objResult = null;
        FileInputStream fis = null;
        try {
            // openFileInput resolves names in the files directory, the same place persistToFile
            // writes, so those two methods pair up. The JSON methods use the data subdirectory
            // instead.
            fis = context.openFileInput(filename);
            ObjectInputStream ois = new ObjectInputStream(fis);
            // Returns whatever object graph was serialized, so the caller must cast it to the
            // expected type.
            objResult = ois.readObject();
            ois.close();
            fis.close();
        } catch (ClassNotFoundException e) {
            Log.e("FileUtils", e.getMessage(), e);
        } catch (FileNotFoundException e) {
            // A missing file is logged only at info level and yields null.
            Log.i("FileUtils", e.getMessage(), e);
        } catch (IOException e) {
            Log.e("FileUtils", e.getMessage(), e);
        } finally {
            // Covers paths where an exception skipped fis.close(); closing an already closed
            // stream has no effect.
            IOUtils.closeQuietly(fis);
        }

        return objResult;
    }

    public static void persistToFile(Context context, String filename, Object obj) {
        try {
            // The file goes directly in the files directory rather than the data subdirectory,
            // matching the lookup in loadFromFile.
            File file = new File(context.getFilesDir(), filename);
            if (!file.exists()) {
                file.createNewFile();
            }

            // FileOutputStream truncates any existing content, so each call replaces the previous
            // object.
            FileOutputStream fos = new FileOutputStream(file);
            try {
                ObjectOutputStream oos = new ObjectOutputStream(fos);
                // obj and everything it references must be Serializable. Otherwise a
                // NotSerializableException is raised, and it is caught and logged as an
                // IOException.
                oos.writeObject(obj);
                oos.close();
            } finally {
                fos.close();
            }
        } catch (FileNotFoundException e) {
            Log.i("FileUtils", e.getMessage(), e);
        } catch (IOException e) {
            Log.e("FileUtils", e.getMessage(), e);
        }
    }

    public static <T> T readJsonObjectFromFile(Context context, String filename, Class<T> clazz) {
        T obj = null;

        try {
            File file = new File(getDataDir(context), filename);
            // Empty files are skipped and yield null, because the Scanner read below would throw
            // NoSuchElementException on empty input.
            if(file.exists() && file.length() != 0) {
                InputStream inputStream = new FileInputStream(file);
                try {
                    obj = readJsonObjectFromInputStream(inputStream, clazz);
                } finally {
                    IOUtils.closeQuietly(inputStream);
                }
            }
        } catch (FileNotFoundException e) {
            Log.e("FileUtils", e.getMessage(), e);
        }

        return obj;
    }

    public static <T> T readJsonObjectFromInputStream(InputStream inputStream, Class<T> clazz) {
        // The delimiter \A matches only at the start of input, so next() returns the entire stream
        // as one token. The caller remains responsible for closing the stream.
        Scanner s = new Scanner(inputStream, "UTF-8").useDelimiter("\\A");
        String json = s.next();

        // Malformed JSON raises Gson's unchecked JsonSyntaxException, which is not caught here or
        // in readJsonObjectFromFile.
        T obj = new Gson().fromJson(json, clazz);

        return obj;
    }

    /**
     * type must carry the element type, for example new TypeToken<List<Foo>>(){}.getType(); a
     * plain List.class would lose it.
     */
    public static <T> List<T> readJsonObjectListFromFile(Context context, String filename, Type type) {
        List<T> list = new ArrayList<T>();

        File file = new File(getDataDir(context), filename);
        if(!file.exists()) {
            // A missing file gives a fresh empty ArrayList rather than null.
            return list;
        }

        try {
            FileInputStream fis = new FileInputStream(file);
            String json;
            try {
                // Decodes with the platform default charset, which on Android is UTF-8.
                json = IOUtils.toString(fis);
            } finally {
                fis.close();
            }
            // On IOException, this line is skipped and the empty list from above is returned.
            list = parseJsonList(json, type);
        } catch (IOException e) {
            Log.e("FileUtils", e.getMessage(), e);
        }

        return list;
    }

    public static void writeJsonObjectToFile(Context context, String filename, Object obj, Class clazz) {
        try {
            File file = new File(getDataDir(context), filename);
            if(!file.exists()) {
                file.createNewFile();
            }

            // Truncates any existing content. The writer uses the platform default charset, UTF-8
            // on Android, which matches the UTF-8 reader above.
            OutputStreamWriter output = new OutputStreamWriter(new FileOutputStream(file));
            try {
                // clazz decides which type Gson serializes obj as; fields that exist only on a
                // subclass are left out.
                String json = new Gson().toJson(obj, clazz);
                output.write(json);
            } finally {
                output.close();
            }
        } catch (IOException e) {
            Log.e("FileUtils", e.getMessage(), e);
        }
    }

    public static void writeJsonObjectListToFile(Context context, String filename, List<?> list, Type type) {
        // Serializing before touching the file means a Gson failure is thrown before the file is
        // opened, so the existing content survives.
        String json = toJsonList(list, type);

        File file = new File(getDataDir(context), filename);
        if(!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                Log.e("FileUtils", e.getMessage(), e);
                // If the file cannot be created, this returns without writing anything.
                return;
            }
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                IOUtils.write(json, fos);
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            Log.e("FileUtils", e.getMessage(), e);
        }
    }

    public static Uri saveBitmap(Context context, Bitmap bitmap, String name) {
        // Defaults to JPEG at quality 75, on the 0 to 100 scale that compress uses.
        return FileUtils.saveBitmap(context, bitmap, name, Bitmap.CompressFormat.JPEG, 75);
    }

    public static Uri saveBitmap(Context context, Bitmap bitmap, String name, Bitmap.CompressFormat compressFormat, int quality) {
        if (bitmap == null) {
            return null;
        }

        // The file is always named name plus ".jpeg", whatever compressFormat is; for example,
        // name "avatar" gives files/data/avatar.jpeg.
        Uri uri = Uri.fromFile(new File(getDataDir(context), name + ".jpeg"));

        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(uri.getPath());
            // Overwrites any existing file with the same name.
            bitmap.compress(compressFormat, quality, fileOutputStream);
        } catch (Exception exception) {
            Log.e("FileUtils", exception.getMessage(), exception);
            // Any failure while opening or writing returns null, the same result as a null bitmap;
            // the finally block still closes the stream.
            return null;
        } finally {
            // Errors while closing are only logged, and the uri is still returned.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    Log.e("FileUtils", e.getMessage(), e);
                }
            }
        }

        return uri;
    }
}
