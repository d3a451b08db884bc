/*
 * Holds the app's persisted counters, timestamps and form values as public fields backed by the
 * private preferences file data_state. The constructor opens the file, keeps one editor for the
 * object's lifetime and loads stored values over the field defaults. saveState writes every field
 * back under the same keys. Other classes change the fields directly, and MainActivity saves them
 * on each pause.
 */
package com.weltevo.leastcommonmultiplelcm.helpers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class AppState {

    // ── persisted fields ──
    private SharedPreferences        prefs;
    private SharedPreferences.Editor editor;

    public  long    actionCount     = 0;
    public  long    lastAdTime      = 0;
    /**
     * Starts at 4, so a fresh install reaches the rate-prompt threshold of 5 after its first
     * pause.
     */
    public  int     sessionCount    = 4;
    public  long    lastRateTime    = 0;
    public  boolean rated           = false;
    public  String  homeSetting     = "";
    public  String  number1         = "";
    public  String  number2         = "";
    public  String  optionAnswer    = "2";

    // ================================================================
    //  constructor
    // ================================================================

    @SuppressLint("CommitPrefEdits")
    public AppState(Context context) {
        try {
            prefs  = context.getSharedPreferences("data_state", Context.MODE_PRIVATE);
            // The lint suppression covers taking an editor here without committing it; commit
            // happens in saveState, which reuses this editor on every call.
            editor = prefs.edit();
            loadState();
        } catch (Exception e) { e.printStackTrace(); }
    }

    // ================================================================
    //  persistence
    // ================================================================

    /**
     * loads every persisted field from SharedPreferences.
     */
    public void loadState() {
        // Each read falls back to the field's current value, so a missing key keeps the default
        // declared above. The keys must match the ones saveState writes.
        actionCount  = prefs.getLong   ("AC",           actionCount);
        lastAdTime   = prefs.getLong   ("APP_T",        lastAdTime);
        sessionCount = prefs.getInt    ("APP_RATE",     sessionCount);
        lastRateTime = prefs.getLong   ("APP_RATE_T",   lastRateTime);
        rated        = prefs.getBoolean("RATED",        rated);
        homeSetting  = prefs.getString ("HS",           homeSetting);
        number1      = prefs.getString ("NUM1",         number1);
        number2      = prefs.getString ("NUM2",         number2);
        optionAnswer = prefs.getString ("OA",           optionAnswer);
    }

    /**
     * commits every persisted field (blocking, on calling thread).
     */
    public void saveState() {
        // If opening the preferences failed in the constructor, editor is null and the catch
        // prints the error in place of saving.
        try {
            editor.putLong    ("AC",           actionCount);
            editor.putLong    ("APP_T",        lastAdTime);
            editor.putInt     ("APP_RATE",     sessionCount);
            editor.putLong    ("APP_RATE_T",   lastRateTime);
            editor.putBoolean ("RATED",        rated);
            editor.putString  ("HS",           homeSetting);
            editor.putString  ("NUM1",         number1);
            editor.putString  ("NUM2",         number2);
            editor.putString  ("OA",           optionAnswer);
            // Every field is written on each save, so no key keeps a stale value from an earlier
            // partial write.
            editor.commit();
        } catch (Exception e) { e.printStackTrace(); }
    }
}
