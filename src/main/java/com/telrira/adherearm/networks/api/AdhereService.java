/*
 * Declares the Retrofit interface for the app's server calls. Every method POSTs one request
 * object as the body to a path made from API_PATH and a numeric method code from ApiConstants.
 * Each returns a Call that sends nothing until it is executed or enqueued. The locale tag goes out
 * as Accept-Language on every call. The session token goes out as Authorization on every call
 * except login and getAppVersionRequirements. ApiConfig holds the path and header names these
 * annotations share.
 */
package com.telrira.adherearm.networks.api;

import com.telrira.adherearm.networks.api.request.CreateVideoToken;
import com.telrira.adherearm.networks.api.request.GetAppVersionRequirements;
import com.telrira.adherearm.networks.api.request.GetContactPersonnel;
import com.telrira.adherearm.networks.api.request.GetCurrentUserProfileData;
import com.telrira.adherearm.networks.api.request.GetMedicineConsumptionLogForPatient;
import com.telrira.adherearm.networks.api.request.GetMedicines;
import com.telrira.adherearm.networks.api.request.GetMedicinesAssignedToPatient;
import com.telrira.adherearm.networks.api.request.GetQuestionnaires;
import com.telrira.adherearm.networks.api.request.GetQuestionsAndOptionsForQuestionnaire;
import com.telrira.adherearm.networks.api.request.MarkVideoUploadFinished;
import com.telrira.adherearm.networks.api.request.SetPassword;
import com.telrira.adherearm.networks.api.request.SetUserAndNotoficationId;
import com.telrira.adherearm.networks.api.request.SubmitQuestionnaireAnswers;
import com.telrira.adherearm.networks.api.request.UploadClientLog;
import com.telrira.adherearm.networks.api.request.UploadVideoChunk;
import com.telrira.adherearm.networks.api.request.UserLogin;
import com.telrira.adherearm.networks.api.response.CreateVideoTokenResult;
import com.telrira.adherearm.networks.api.response.GetAppVersionRequirementsResult;
import com.telrira.adherearm.networks.api.response.GetContactPersonnelResult;
import com.telrira.adherearm.networks.api.response.GetCurrentUserProfileDataResult;
import com.telrira.adherearm.networks.api.response.GetMedicineConsumptionLogForPatientResult;
import com.telrira.adherearm.networks.api.response.GetMedicinesAssignedToPatientResult;
import com.telrira.adherearm.networks.api.response.GetMedicinesResult;
import com.telrira.adherearm.networks.api.response.GetQuestionnairesResult;
import com.telrira.adherearm.networks.api.response.GetQuestionsAndOptionsForQuestionnaireResult;
import com.telrira.adherearm.networks.api.response.MarkVideoUploadFinishedResult;
import com.telrira.adherearm.networks.api.response.SetPasswordResult;
import com.telrira.adherearm.networks.api.response.SetUserAndNotoficationIdResult;
import com.telrira.adherearm.networks.api.response.SubmitQuestionnaireAnswersResult;
import com.telrira.adherearm.networks.api.response.UploadClientLogResult;
import com.telrira.adherearm.networks.api.response.UploadVideoChunkResult;
import com.telrira.adherearm.networks.api.response.UserLoginResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import static com.telrira.adherearm.networks.api.AdhereService.ApiConfig.AUTHORIZATION_HEADER;
import static com.telrira.adherearm.networks.api.AdhereService.ApiConfig.LANGAUAGE_HEADER;
import static com.telrira.adherearm.networks.api.ApiConstants.METHOD_CREATE_VIDEO_TOKEN;
import static com.telrira.adherearm.networks.api.ApiConstants.METHOD_GET_APP_VERSION_REQUIREMENTS;
import static com.telrira.adherearm.networks.api.ApiConstants.METHOD_GET_CONTACT_PERSONNEL;
import static com.telrira.adherearm.networks.api.ApiConstants.METHOD_GET_CURRENT_USER_PROFILE_DATA;
import static com.telrira.adherearm.networks.api.ApiConstants.METHOD_GET_MEDICINES;
import static com.telrira.adherearm.networks.api.ApiConstants.METHOD_GET_MEDICINES_ASSIGNED_TO_PATIENT;
import static com.telrira.adherearm.networks.api.ApiConstants.METHOD_GET_MEDICINE_CONSUMPTION_LOG_FOR_PATIENT;
import static com.telrira.adherearm.networks.api.ApiConstants.METHOD_GET_QUESTIONNAIRES;
import static com.telrira.adherearm.networks.api.ApiConstants.METHOD_GET_QUESTIONS_AND_OPTIONS_FOR_QUESTIONNAIRE;
import static com.telrira.adherearm.networks.api.ApiConstants.METHOD_MARK_VIDEO_UPLOAD_FINISHED;
import static com.telrira.adherearm.networks.api.ApiConstants.METHOD_SET_PASSWORD;
import static com.telrira.adherearm.networks.api.ApiConstants.METHOD_SET_USER_AND_NOTIFICATION_ID;
import static com.telrira.adherearm.networks.api.ApiConstants.METHOD_SUBMIT_QUESTIONNAIRE_ANSWERS;
import static com.telrira.adherearm.networks.api.ApiConstants.METHOD_UPLOAD_CLIENT_LOG;
import static com.telrira.adherearm.networks.api.ApiConstants.METHOD_UPLOAD_VIDEO_CHUNK;
import static com.telrira.adherearm.networks.api.ApiConstants.METHOD_USER_LOGIN;

/**
 * Retrofit builds the implementation from these annotations at runtime, and each body object is
 * serialized by whatever converter the Retrofit instance is configured with.
 */
public interface AdhereService {

    /**
     * METHOD_USER_LOGIN is 4, so the path is "api/base/4". The int is folded into the string at
     * compile time, which is what lets it sit in an annotation value. There is no Authorization
     * parameter, so this can be called without a session token.
     */
    @POST(ApiConfig.API_PATH + "/" + METHOD_USER_LOGIN)
    Call<UserLoginResult> login(@Body UserLogin user, @Header(LANGAUAGE_HEADER) String localeTag);

    /**
     * Path "api/base/6". If a header argument is null, Retrofit leaves that header out rather than
     * sending it empty.
     */
    @POST(ApiConfig.API_PATH + "/" + METHOD_SET_PASSWORD)
    Call<SetPasswordResult> setPassword(@Body SetPassword password,
                                        @Header(AUTHORIZATION_HEADER) String sessionToken,
                                        @Header(LANGAUAGE_HEADER) String localeTag);

    /**
     * Path "api/base/10".
     */
    @POST(ApiConfig.API_PATH + "/" + METHOD_CREATE_VIDEO_TOKEN)
    Call<CreateVideoTokenResult> createVideoToken(@Body CreateVideoToken createVideoToken,
                                                  @Header(AUTHORIZATION_HEADER) String sessionToken,
                                                  @Header(LANGAUAGE_HEADER) String localeTag);

    /**
     * Path "api/base/14". The parameter named result is the request body, not a response.
     */
    @POST(ApiConfig.API_PATH + "/" + METHOD_MARK_VIDEO_UPLOAD_FINISHED)
    Call<MarkVideoUploadFinishedResult> markVideoUploadFinished(@Body MarkVideoUploadFinished result,
                                                                @Header(AUTHORIZATION_HEADER) String sessionToken,
                                                                @Header(LANGAUAGE_HEADER) String localeTag);

    /**
     * Path "api/base/12". Each call carries one UploadVideoChunk body, so splitting a video into
     * chunks is up to the caller.
     */
    @POST(ApiConfig.API_PATH + "/" + METHOD_UPLOAD_VIDEO_CHUNK)
    Call<UploadVideoChunkResult> uploadVideoChunk(@Body UploadVideoChunk videoChunk,
                                                  @Header(AUTHORIZATION_HEADER) String sessionToken,
                                                  @Header(LANGAUAGE_HEADER) String localeTag);

    /**
     * Path "api/base/36". Declaration order here does not matter; each path depends only on its
     * constant.
     */
    @POST(ApiConfig.API_PATH + "/" + METHOD_GET_MEDICINES)
    Call<GetMedicinesResult> getMedicines(@Body GetMedicines getMedicines,
                                          @Header(AUTHORIZATION_HEADER) String sessionToken,
                                          @Header(LANGAUAGE_HEADER) String localeTag);

    /**
     * Path "api/base/24".
     */
    @POST(ApiConfig.API_PATH + "/" + METHOD_GET_MEDICINES_ASSIGNED_TO_PATIENT)
    Call<GetMedicinesAssignedToPatientResult> getMedicinesAssignedToPatient(@Body GetMedicinesAssignedToPatient medicinesRequest,
                                                                            @Header(AUTHORIZATION_HEADER) String sessionToken,
                                                                            @Header(LANGAUAGE_HEADER) String localeTag);

    /**
     * Path "api/base/26".
     */
    @POST(ApiConfig.API_PATH + "/" + METHOD_GET_MEDICINE_CONSUMPTION_LOG_FOR_PATIENT)
    Call<GetMedicineConsumptionLogForPatientResult> getMedicineConsumptionLogForPatient(@Body GetMedicineConsumptionLogForPatient getMedicineConsumptionLogForPatient,
                                                                                        @Header(AUTHORIZATION_HEADER) String sessionToken,
                                                                                        @Header(LANGAUAGE_HEADER) String localeTag);

    /**
     * Path "api/base/30".
     */
    @POST(ApiConfig.API_PATH + "/" + METHOD_GET_QUESTIONNAIRES)
    Call<GetQuestionnairesResult> getQuestionnaires(@Body GetQuestionnaires getQuestionnaires,
                                                    @Header(AUTHORIZATION_HEADER) String sessionToken,
                                                    @Header(LANGAUAGE_HEADER) String localeTag);

    /**
     * Path "api/base/32".
     */
    @POST(ApiConfig.API_PATH + "/" + METHOD_GET_QUESTIONS_AND_OPTIONS_FOR_QUESTIONNAIRE)
    Call<GetQuestionsAndOptionsForQuestionnaireResult> getQuestionsAndOptionsForQuestionnaire(@Body GetQuestionsAndOptionsForQuestionnaire getQuestionsAndOptionsForQuestionnaire,
                                                                                               @Header(AUTHORIZATION_HEADER) String sessionToken,
                                                                                               @Header(LANGAUAGE_HEADER) String localeTag);

    /**
     * Path "api/base/34".
     */
    @POST(ApiConfig.API_PATH + "/" + METHOD_SUBMIT_QUESTIONNAIRE_ANSWERS)
    Call<SubmitQuestionnaireAnswersResult> submitQuestionnaireAnswers(@Body SubmitQuestionnaireAnswers submitQuestionnaireAnswers,
                                                                      @Header(AUTHORIZATION_HEADER) String sessionToken,
                                                                      @Header(LANGAUAGE_HEADER) String localeTag);

    /**
     * Path "api/base/62".
     */
    @POST(ApiConfig.API_PATH + "/" + METHOD_GET_CONTACT_PERSONNEL)
    Call<GetContactPersonnelResult> getContactPersonnel(@Body GetContactPersonnel personnelRequest,
                                                        @Header(AUTHORIZATION_HEADER) String sessionToken,
                                                        @Header(LANGAUAGE_HEADER) String localeTag);

    /**
     * Path "api/base/102". The spelling in these type and method names must match the request and
     * response classes imported above; renaming one side alone breaks compilation.
     */
    @POST(ApiConfig.API_PATH + "/" + METHOD_SET_USER_AND_NOTIFICATION_ID)
    Call<SetUserAndNotoficationIdResult> setUserAndNotoficationId(@Body SetUserAndNotoficationId setUserAndNotoficationId,
                                                                  @Header(AUTHORIZATION_HEADER) String sessionToken,
                                                                  @Header(LANGAUAGE_HEADER) String localeTag);

    /**
     * Path "api/base/112".
     */
    @POST(ApiConfig.API_PATH + "/" + METHOD_UPLOAD_CLIENT_LOG)
    Call<UploadClientLogResult> uploadClientLog(@Body UploadClientLog uploadClientLog,
                                                @Header(AUTHORIZATION_HEADER) String sessionToken,
                                                @Header(LANGAUAGE_HEADER) String localeTag);

    /**
     * Path "api/base/114". Only the locale header is sent, so this can run before any session
     * token exists.
     */
    @POST(ApiConfig.API_PATH + "/" + METHOD_GET_APP_VERSION_REQUIREMENTS)
    Call<GetAppVersionRequirementsResult> getAppVersionRequirements(@Body GetAppVersionRequirements versionRequirements,
                                                                    @Header(LANGAUAGE_HEADER) String localeTag);

    /**
     * Path "api/base/60".
     */
    @POST(ApiConfig.API_PATH + "/" + METHOD_GET_CURRENT_USER_PROFILE_DATA)
    Call<GetCurrentUserProfileDataResult> getCurrentUserProfileData(@Body GetCurrentUserProfileData getCurrentUserProfileData,
                                                                    @Header(AUTHORIZATION_HEADER) String sessionToken,
                                                                    @Header(LANGAUAGE_HEADER) String localeTag);

    /**
     * Every field here is a compile-time constant, which is why the annotations above can use it.
     * Changing API_PATH moves every endpoint at once.
     */
    final class ApiConfig {

        /**
         * If this is used as the Retrofit base URL, the trailing slash is required, because
         * Retrofit rejects base URLs that do not end in one.
         */
        public static final String SERVER_ENDPOINT = "https://api.clinic-server.example/";
        /**
         * There is no leading slash, so Retrofit resolves the path relative to the base URL's
         * path. With a leading slash, it would resolve from the host root instead.
         */
        public static final String API_PATH = "api/base";

        /**
         * The value is the standard Accept-Language header. The constant's spelling must match the
         * static imports that use it.
         */
        public static final String LANGAUAGE_HEADER = "Accept-Language";
        /**
         * The session token is sent exactly as passed; nothing here adds a scheme prefix to it.
         */
        public static final String AUTHORIZATION_HEADER = "Authorization";

        /**
         * Returns its argument unchanged, null included, so "a/b.jpg" comes back as "a/b.jpg" with
         * no server address prepended.
         */
        public static String getPhotoPath(String relativePath) {
            return relativePath;
        }
    }
}
