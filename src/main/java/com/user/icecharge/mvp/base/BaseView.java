/*
 * Contract for MVP views: each view exposes its hosting Activity.
 */
package com.user.icecharge.mvp.base;

import android.app.Activity;

public interface BaseView {

    Activity getActivity();
}
