/*
 * Caches one wrapper per SharedPreferences file name and offers typed put and get calls on it.
 * init must be given a Context before getInstance first sees a new name, because the constructor
 * reads the static context. A null or blank name maps to the file "spUtils". Every write except
 * putByUnread opens its own editor and applies it asynchronously.
 */
package drag_sort.middlelibrary.middlebase.retrofit;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/*********************************************
 * class: SPUtils
 * <p>
 * SharedPreferences工具类
 **********************************************/
public class SPUtils {

    /**
     * Keyed by the resolved file name, so repeated getInstance calls with the same name return the
     * same object.
     */
    private static Map<String, SPUtils> sSPMap = new HashMap<>();
    /**
     * Read only when a new instance is constructed; instances already cached keep the
     * SharedPreferences they got then.
     */
    private static Context context;
    private SharedPreferences sp;
    /**
     * Created on the first putByUnread call and reused by later ones.
     */
    private SharedPreferences.Editor edit;

    private SPUtils(String spName) {
        sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance() {
        // An empty name counts as blank, so this returns the instance for the file "spUtils".
        return getInstance("");
    }

    public static SPUtils getInstance(String spName) {
        // For example, null or "  " resolves to "spUtils", while "user" is used as given.
        if (isSpace(spName)) spName = "spUtils";
        SPUtils spUtils = sSPMap.get(spName);
        if (spUtils == null) {
            spUtils = new SPUtils(spName);
            sSPMap.put(spName, spUtils);
        }
        return spUtils;
    }

    public static void init(Context context) {
        SPUtils.context = context;
    }

    private static boolean isSpace(String s) {
        // A zero-length string skips the loop below and also counts as blank.
        if (s == null) return true;
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public void put(@NonNull final String key, @NonNull final String value) {
        sp.edit().putString(key, value).apply();
    }

    /**
     * Unlike put, this keeps one editor across calls; each apply commits whatever is pending in
     * that editor.
     */
    public void putByUnread(@NonNull final String key, final int value) {
        if (edit == null)
            edit = sp.edit();
        edit.putInt(key, value).apply();
    }

    public String getString(@NonNull final String key) {
        return getString(key, "");
    }

    public String getString(@NonNull final String key, @NonNull final String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public void put(@NonNull final String key, final int value) {
        sp.edit().putInt(key, value).apply();
    }

    public int getInt(@NonNull final String key) {
        // A missing key reads as -1, so a stored -1 can't be told from absence without contains.
        return getInt(key, -1);
    }

    public int getInt(@NonNull final String key, final int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public void put(@NonNull final String key, final long value) {
        sp.edit().putLong(key, value).apply();
    }

    public long getLong(@NonNull final String key) {
        // As with getInt, -1 doubles as the missing-key value.
        return getLong(key, -1L);
    }

    public long getLong(@NonNull final String key, final long defaultValue) {
        return sp.getLong(key, defaultValue);
    }

    public void put(@NonNull final String key, final float value) {
        sp.edit().putFloat(key, value).apply();
    }

    public float getFloat(@NonNull final String key) {
        return getFloat(key, -1f);
    }

    public float getFloat(@NonNull final String key, final float defaultValue) {
        return sp.getFloat(key, defaultValue);
    }

    public void put(@NonNull final String key, final boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(@NonNull final String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(@NonNull final String key, final boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public void put(@NonNull final String key, @NonNull final Set<String> values) {
        sp.edit().putStringSet(key, values).apply();
    }

    public Set<String> getStringSet(@NonNull final String key) {
        // A missing key yields an empty immutable set, never null.
        return getStringSet(key, Collections.<String>emptySet());
    }

    public Set<String> getStringSet(@NonNull final String key, @NonNull final Set<String> defaultValue) {
        return sp.getStringSet(key, defaultValue);
    }

    public Map<String, ?> getAll() {
        return sp.getAll();
    }

    public boolean contains(@NonNull final String key) {
        return sp.contains(key);
    }

    public void remove(@NonNull final String key) {
        sp.edit().remove(key).apply();
    }

    public void clear() {
        // Removes every key in this one preferences file only.
        sp.edit().clear().apply();
    }
}
