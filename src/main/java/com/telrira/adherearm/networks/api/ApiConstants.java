/*
 * Collects the integer codes shared with the server. These are the request method codes that
 * AdhereService uses as the last URL path segment, their paired result codes, error codes, and
 * enumerations for questionnaires, medicines, contact personnel and log record states. Each group
 * has an @IntDef annotation, so lint can flag a raw int outside the listed set where that
 * annotation is required. The check happens only at the source level, and no value is validated at
 * runtime.
 */
package com.telrira.adherearm.networks.api;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class ApiConstants {

    /**
     * These three values form the set for MedicinConsumptionLogRecordState.
     */
    public static final int STATE_UNDEFINED = 1;
    public static final int STATE_ACCEPTED = 2;
    public static final int STATE_DECLINED = 3;

    /**
     * These back MedicineStateInVideo, not the record-state annotation. They reuse 1 and 2 with
     * other meanings; for example, 2 is STATE_ACCEPTED in one set and LOG_RECORD_STATE_ACCEPTED in
     * the other.
     */
    public static final int LOG_RECORD_STATE_UPLOADED = 1;
    public static final int LOG_RECORD_STATE_ACCEPTED = 2;

    public static final int CLIENT_PLATFORM_ANDROID = 1;

    /**
     * Groups reuse the same small ints: 1 is TYPE_TEXT, TYPE_NURSE, TYPE_GENERAL, TYPE_TABLET and
     * STATE_UNDEFINED alike. A value's meaning therefore comes only from the annotated field or
     * parameter that holds it.
     */
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_MULTI_SELECT = 2;
    public static final int TYPE_SINGLE_SELECT = 3;

    public static final int TYPE_NURSE = 1;
    public static final int TYPE_PSYCHOLOGICS = 2;
    public static final int TYPE_HOT_LINE = 3;
    public static final int TYPE_SOCIAL_WORKER = 4;

    public static final int USER_TOKEN_EXPIRED = 0;

    public static final int TYPE_GENERAL = 1;
    public static final int TYPE_SIDE_EFFECTS = 2;

    /**
     * These are declared out of numeric order. Their values are DEFAULT 0, TABLET 1, LIQUID 2 and
     * AMPULE 3, so 0 is a valid medicine type.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_LIQUID = 2;
    public static final int TYPE_AMPULE = 3;
    public static final int TYPE_TABLET = 1;

    /**
     * Each request code is paired with a result code one greater, for example 4 and 5. The request
     * code becomes the path segment in AdhereService, so changing it changes the URL.
     */
    public static final int METHOD_USER_LOGIN = 4;
    public static final int METHOD_USER_LOGIN_RESULT = 5;

    public static final int METHOD_SET_PASSWORD = 6;
    public static final int METHOD_SET_PASSWORD_RESULT = 7;

    public static final int METHOD_CREATE_VIDEO_TOKEN = 10;
    public static final int METHOD_CREATE_VIDEO_TOKEN_RESULT = 11;

    public static final int METHOD_UPLOAD_VIDEO_CHUNK = 12;
    public static final int METHOD_UPLOAD_VIDEO_CHUNK_RESULT = 13;

    public static final int METHOD_MARK_VIDEO_UPLOAD_FINISHED = 14;
    public static final int METHOD_MARK_VIDEO_UPLOAD_FINISHED_RESULT = 15;

    public static final int METHOD_GET_MEDICINES_ASSIGNED_TO_PATIENT = 24;
    public static final int METHOD_GET_MEDICINES_ASSIGNED_TO_PATIENT_RESULT = 25;

    public static final int METHOD_GET_MEDICINE_CONSUMPTION_LOG_FOR_PATIENT = 26;
    public static final int METHOD_GET_MEDICINE_CONSUMPTION_LOG_FOR_PATIENT_RESULT = 27;

    /**
     * GET_MEDICINES uses 36 and 37, numbered after the questionnaire codes 30 to 35 even though it
     * is declared before them.
     */
    public static final int METHOD_GET_MEDICINES = 36;
    public static final int METHOD_GET_MEDICINES_RESULT = 37;

    public static final int METHOD_GET_QUESTIONNAIRES = 30;
    public static final int METHOD_GET_QUESTIONNAIRES_RESULT = 31;

    public static final int METHOD_GET_QUESTIONS_AND_OPTIONS_FOR_QUESTIONNAIRE = 32;
    public static final int METHOD_GET_QUESTIONS_AND_OPTIONS_FOR_QUESTIONNAIRE_RESULT = 33;

    public static final int METHOD_SUBMIT_QUESTIONNAIRE_ANSWERS = 34;
    public static final int METHOD_SUBMIT_QUESTIONNAIRE_ANSWERS_RESULT = 35;

    public static final int METHOD_GET_CONTACT_PERSONNEL = 62;
    public static final int METHOD_GET_CONTACT_PERSONNEL_RESULT = 63;

    public static final int METHOD_GET_CURRENT_USER_PROFILE_DATA = 60;
    public static final int METHOD_GET_CURRENT_USER_PROFILE_DATA_RESULT = 61;

    /**
     * Codes 112 and 114 have no paired result constant in this class.
     */
    public static final int METHOD_UPLOAD_CLIENT_LOG = 112;

    public static final int METHOD_SET_USER_AND_NOTIFICATION_ID = 102;
    public static final int METHOD_SET_USER_AND_NOTIFICATION_ID_RESULT = 103;

    public static final int METHOD_GET_APP_VERSION_REQUIREMENTS = 114;

    @IntDef({ERROR_CODE_NONE, ERROR_CODE_INVALID_CREDENTIALS, ERROR_CODE_INVALID_SESSION,
            ERROR_CODE_USERNAME_REQUIRES_PASSWORD_RESET, ERROR_CODE_UPLOADED_VIDEO_FILE_CHECKSUM_ERROR})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorCode {
    }

    /**
     * An int field that is never assigned holds 0, which equals ERROR_CODE_NONE.
     */
    public static final int ERROR_CODE_NONE = 0;
    public static final int ERROR_CODE_INVALID_CREDENTIALS = 1;
    public static final int ERROR_CODE_INVALID_SESSION = 2;
    public static final int ERROR_CODE_USERNAME_REQUIRES_PASSWORD_RESET = 3;
    public static final int ERROR_CODE_UPLOADED_VIDEO_FILE_CHECKSUM_ERROR = 4;

    @IntDef({METHOD_USER_LOGIN, METHOD_SET_PASSWORD, METHOD_CREATE_VIDEO_TOKEN,
            METHOD_UPLOAD_VIDEO_CHUNK, METHOD_MARK_VIDEO_UPLOAD_FINISHED, METHOD_GET_MEDICINES_ASSIGNED_TO_PATIENT,
            METHOD_GET_MEDICINE_CONSUMPTION_LOG_FOR_PATIENT, METHOD_GET_QUESTIONNAIRES,
            METHOD_GET_QUESTIONS_AND_OPTIONS_FOR_QUESTIONNAIRE, METHOD_SUBMIT_QUESTIONNAIRE_ANSWERS,
            METHOD_GET_CONTACT_PERSONNEL, METHOD_GET_MEDICINES, METHOD_UPLOAD_CLIENT_LOG,
            METHOD_SET_USER_AND_NOTIFICATION_ID, METHOD_GET_APP_VERSION_REQUIREMENTS,
            METHOD_GET_CURRENT_USER_PROFILE_DATA})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Method {
    }

    /**
     * This set has a single value, 1.
     */
    @IntDef({CLIENT_PLATFORM_ANDROID})
    public @interface ClientPlatform {
    }

    @IntDef({TYPE_TEXT, TYPE_MULTI_SELECT, TYPE_SINGLE_SELECT})
    public @interface QuestionnaireQuestionAnswerType {
    }

    @IntDef({TYPE_GENERAL, TYPE_SIDE_EFFECTS})
    public @interface QuestionnaireType {
    }

    @IntDef({TYPE_DEFAULT, TYPE_AMPULE, TYPE_LIQUID, TYPE_TABLET})
    public @interface MedicineType {
    }

    @IntDef({STATE_UNDEFINED, STATE_ACCEPTED, STATE_DECLINED})
    public @interface MedicinConsumptionLogRecordState {
    }

    @IntDef({TYPE_NURSE, TYPE_PSYCHOLOGICS, TYPE_HOT_LINE, TYPE_SOCIAL_WORKER})
    public @interface ContactPersonelType {
    }

    @IntDef({LOG_RECORD_STATE_UPLOADED, LOG_RECORD_STATE_ACCEPTED})
    public @interface MedicineStateInVideo {
    }

    /**
     * The private constructor stops instantiation, so the class serves only as a holder of
     * constants.
     */
    private ApiConstants() {
        // no-op
    }
}
