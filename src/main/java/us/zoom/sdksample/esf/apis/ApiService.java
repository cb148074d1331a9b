/*
 * Declares the school API calls as Retrofit methods that return RxJava 1 Observables of Response.
 * Because of the Response wrapper, a non-2xx answer arrives as a Response with a null body rather
 * than as an error, and only transport and parsing failures reach onError.
 */
package us.zoom.sdksample.esf.apis;

import com.google.gson.JsonObject;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;
import us.zoom.sdksample.esf.models.LogoutRes;
import us.zoom.sdksample.esf.models.MeetingResponse;
import us.zoom.sdksample.esf.models.MyLectureSubjects;
import us.zoom.sdksample.esf.models.ParentDetail;

/**
 * The school API: student sign-in, the class lists, and the teacher's class calls.
 */
public interface ApiService {

    /**
     * This is the one form-encoded call: each argument is sent as a named form field, and Retrofit
     * leaves out any field whose argument is null.
     */
    @FormUrlEncoded
    @POST("login")
    Observable<Response<ParentDetail>> login(@Field("username") String admissionNo, @Field("password") String passwordMd5,
                                             @Field("type") String type, @Field("device_type") String deviceType,
                                             @Field("token") String fcmToken, @Field("unique_id") String uniqueId,
                                             @Field("version") String version, @Field("device_key") String deviceKey,
                                             @Field("model") String model, @Field("app") String app);

    /**
     * This call and those below send their JsonObject through Gson as the JSON request body.
     */
    @POST("teacher/classes")
    Observable<Response<MyLectureSubjects>> getMyClassSectionSubject(@Body JsonObject params);

    @POST("teacher/meetings/create")
    Observable<Response<LogoutRes>> createMeeting(@Body JsonObject params);

    /**
     * Callers read this answer's status, statuskey and message to decide between reloading,
     * signing out or showing the message.
     */
    @POST("teacher/meetings/delete")
    Observable<Response<LogoutRes>> deleteMeeting(@Body JsonObject params);

    @POST("teacher/meetings")
    Observable<Response<MeetingResponse>> getTeacherMeetings(@Body JsonObject params);

    @POST("student/meetings")
    Observable<Response<MeetingResponse>> getStudentMeetings(@Body JsonObject params);
}
