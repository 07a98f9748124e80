/*
 * Describes a school by id and name, and can store itself as JSON in a private preferences file.
 */
package com.netease.edu.ucmooc.model.card;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.framework.app.AppInfo;
import com.netease.framework.model.JsonMapper;
import com.netease.framework.model.LegalModel;

/**
 * The school of the signed-in member; save() keeps a copy among the user's data, which clear()
 * wipes on logout.
 */
public class MocSchoolCardDto implements LegalModel {

    private static final String PREFS_NAME = "moc_school_card";
    private static final String KEY_SCHOOL_CARD = "school_card";

    private long id;

    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void save() {
        // Overwrites the single stored entry, so only the last saved school is kept. apply()
        // updates memory at once and writes to disk in the background.
        prefs().edit().putString(KEY_SCHOOL_CARD, new JsonMapper().toJson(this)).apply();
    }

    public static void clear() {
        // Empties the whole preferences file, not just the school entry.
        prefs().edit().clear().apply();
    }

    private static SharedPreferences prefs() {
        // Uses the app's context, so these static helpers need no context from the caller.
        return AppInfo.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public boolean check() {
        return true;
    }
}
