package us.zoom.sdksample.esf.apis;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Runs an API request off the main thread and hands its result or error to the main thread.
 */
public class NetworkRequestNew {

    public static <T> Subscription performAsyncRequest(Observable<T> observable, Action1<T> onSuccess, Action1<Throwable> onError) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, onError);
    }
}
