package com.user.icecharge.mvp.base;

import com.user.icecharge.api.ApiRetrofit;
import com.user.icecharge.api.ApiServer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Base for presenters: runs each request off the main thread, delivers it on the main thread,
 * and drops every pending one in onDestory.
 */
public class BasePresenter {

    protected ApiServer apiServer = ApiRetrofit.getInstance().getApiService();
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void addDisposable(Observable<?> observable, BaseObserver observer) {
        compositeDisposable.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    public void onDestory() {
        compositeDisposable.clear();
    }
}
