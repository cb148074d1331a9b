/*
 * Declares the teacher sign-in, which posts a JSON body and returns the Response wrapping
 * TeacherDetails as an RxJava 1 Observable.
 */
package us.zoom.sdksample.esf.apis;

import com.google.gson.JsonObject;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;
import us.zoom.sdksample.esf.models.TeacherDetails;

/**
 * The school API's teacher sign-in.
 */
public interface TeacherApiService {

    @POST("teacher/login")
    Observable<Response<TeacherDetails>> teacherLogin(@Body JsonObject params);
}
