/*
 * Builds a questionnaire descriptor (id, localized name, type code) from either an Android
 * Intent's extras or a String map, reading both under the same three keys. The name arrives as
 * JSON for a LocalizedString and is resolved to one language through GsonProvider. Parse failures
 * fall back to defaults instead of throwing. The static getType and getName read single fields
 * from a map in the same way.
 */
package com.telrira.adherearm.models;

import android.content.Intent;

import com.google.gson.JsonSyntaxException;
import com.telrira.adherearm.helper.GsonProvider;
import com.telrira.adherearm.networks.api.base.LocalizedString;

import java.io.Serializable;
import java.util.Map;

public class QuestionnaireModel implements Serializable {
    private String mId;

    private String mName;

    private int mType;

    /**
     * fromIntent, fromMap, getType and getName all read these keys.
     */
    private static final String ID_KEY = "questionnaireId";
    private static final String NAME_KEY = "name";
    private static final String TYPE_KEY = "type";

    public QuestionnaireModel(String id, String name, int type) {
        mId = id;
        mName = name;
        mType = type;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public static final int TYPE_GENERAL = 1;
    public static final int TYPE_SIDE_EFFECTS = 2;

    public @interface Type {
    }

    /**
     * Returns null unless all three extras are present. A type that is not numeric becomes 0; for
     * example, "2" gives TYPE_SIDE_EFFECTS and "abc" gives 0. A name whose JSON is malformed
     * becomes "".
     */
    public static QuestionnaireModel fromIntent(Intent intent, int questionnaireLanguage) {
        if (intent.hasExtra(ID_KEY) && intent.hasExtra(NAME_KEY) && intent.hasExtra(TYPE_KEY)) {
            int type = 0;
            String name = "";
            try {
                // getStringExtra returns null for an extra not stored as a String, and
                // Integer.parseInt(null) throws NumberFormatException, so the type falls back to
                // 0.
                type = Integer.parseInt(intent.getStringExtra(TYPE_KEY));
            } catch (NumberFormatException ignored) {
            }
            try {
                name = GsonProvider.getInstance().fromJson(intent.getStringExtra(NAME_KEY), LocalizedString.class)
                        .getValue(questionnaireLanguage);
            } catch (JsonSyntaxException ignored) {
            }
            return new QuestionnaireModel(intent.getStringExtra(ID_KEY), name, type);
        }
        return null;
    }

    /**
     * Follows the same rules as fromIntent, reading the map's String values instead of extras.
     */
    public static QuestionnaireModel fromMap(Map<String, String> data, int questionnaireLanguage) {
        if (data.containsKey(ID_KEY) && data.containsKey(NAME_KEY) && data.containsKey(TYPE_KEY)) {
            int type = 0;
            String name = "";
            try {
                type = Integer.parseInt(data.get(TYPE_KEY));
            } catch (NumberFormatException ignored) {
            }
            try {
                name = GsonProvider.getInstance().fromJson(data.get(NAME_KEY), LocalizedString.class)
                        .getValue(questionnaireLanguage);
            } catch (JsonSyntaxException ignored) {
            }
            return new QuestionnaireModel(data.get(ID_KEY), name, type);
        }
        return null;
    }

    /**
     * Returns 0 both when the key is missing and when its value is not an integer, so callers
     * cannot tell those cases apart.
     */
    public static int getType(Map<String, String> data) {
        if (data.containsKey(TYPE_KEY)) {
            try {
                return Integer.parseInt(data.get(TYPE_KEY));
            } catch (NumberFormatException ignored) {
            }
        }
        return 0;
    }

    /**
     * Returns null when the name key is absent, and "" when the key is present but its JSON is
     * malformed.
     */
    public static String getName(Map<String, String> data, int questionnaireLanguage) {
        if (data.containsKey(NAME_KEY)) {
            String name = "";
            try {
                name = GsonProvider.getInstance().fromJson(data.get(NAME_KEY), LocalizedString.class)
                        .getValue(questionnaireLanguage);
            } catch (JsonSyntaxException ignored) {
            }
            return name;
        }
        return null;
    }
}
