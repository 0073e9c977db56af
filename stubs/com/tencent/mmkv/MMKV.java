// Stand-in for Tencent MMKV (com.tencent:mmkv; native code for Android ABIs only): a key-value store
// kept in the app's SharedPreferences, one file per store id ("mmkv_" + id).
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.File;
import java.util.Map;
import java.util.Set;

public class MMKV implements SharedPreferences, SharedPreferences.Editor {
    private static final String TAG = "MMKV";
    private static Context sContext;

    private final String mId;
    private final SharedPreferences mPrefs;

    private MMKV(String id, SharedPreferences prefs) {
        mId = id;
        mPrefs = prefs;
    }

    /** Remembers the application context; returns the stores' root directory. */
    public static String initialize(Context context) {
        // Application.attachBaseContext passes the base context, whose application context is still null.
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        String root = new File(sContext.getFilesDir(), "mmkv").getAbsolutePath();
        Log.v(TAG, "initialize " + root);
        return root;
    }

    public static MMKV mmkvWithID(String mmapID) {
        if (sContext == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        return new MMKV(mmapID, sContext.getSharedPreferences("mmkv_" + mmapID, Context.MODE_PRIVATE));
    }

    public String mmapID() {
        return mId;
    }

    // SharedPreferences

    @Override public Map<String, ?> getAll() { return mPrefs.getAll(); }
    @Override public String getString(String key, String defValue) { return mPrefs.getString(key, defValue); }
    @Override public Set<String> getStringSet(String key, Set<String> defValues) { return mPrefs.getStringSet(key, defValues); }
    @Override public int getInt(String key, int defValue) { return mPrefs.getInt(key, defValue); }
    @Override public long getLong(String key, long defValue) { return mPrefs.getLong(key, defValue); }
    @Override public float getFloat(String key, float defValue) { return mPrefs.getFloat(key, defValue); }
    @Override public boolean getBoolean(String key, boolean defValue) { return mPrefs.getBoolean(key, defValue); }
    @Override public boolean contains(String key) { return mPrefs.contains(key); }
    @Override public Editor edit() { return this; }

    /**
     * Listener registration is passed on to SharedPreferences here, as getAll above is. Tencent's
     * MMKV throws UnsupportedOperationException for getAll and for both listener methods.
     */
    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        mPrefs.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        mPrefs.unregisterOnSharedPreferenceChangeListener(listener);
    }

    // Editor: like MMKV, every change is written at once.

    @Override public Editor putString(String key, String value) { mPrefs.edit().putString(key, value).commit(); return this; }
    @Override public Editor putStringSet(String key, Set<String> values) { mPrefs.edit().putStringSet(key, values).commit(); return this; }
    @Override public Editor putInt(String key, int value) { mPrefs.edit().putInt(key, value).commit(); return this; }
    @Override public Editor putLong(String key, long value) { mPrefs.edit().putLong(key, value).commit(); return this; }
    @Override public Editor putFloat(String key, float value) { mPrefs.edit().putFloat(key, value).commit(); return this; }
    @Override public Editor putBoolean(String key, boolean value) { mPrefs.edit().putBoolean(key, value).commit(); return this; }
    @Override public Editor remove(String key) { mPrefs.edit().remove(key).commit(); return this; }
    @Override public Editor clear() { mPrefs.edit().clear().commit(); return this; }
    @Override public boolean commit() { return true; }
    @Override public void apply() { }
}
