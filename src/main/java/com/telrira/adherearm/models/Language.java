/*
 * Links each supported language to a numeric code and a short language string.
 */
package com.telrira.adherearm.models;

public enum Language {

    ARMENIAN(1, "am"),
    ENGLISH(2, "en"),
    RUSSIAN(3, "ru");

    private int languageCode;
    private String language;

    Language(int languageCode, String language) {
        this.languageCode = languageCode;
        this.language = language;
    }

    public int getLanguageCode() {
        return languageCode;
    }

    public String getLanguage() {
        return language;
    }

    /**
     * Unknown codes fall back to ARMENIAN; for example, code 4 returns "am". The method never
     * returns null.
     */
    public static String languageCodeToLanguage(int languageCode) {
        for (Language language : values()) {
            if (language.languageCode == languageCode) {
                return language.language;
            }
        }
        return Language.ARMENIAN.language;
    }
}
