/*
 * Base activity for MVP screens. onCreate registers the activity on the default EventBus, builds
 * the content view, creates the presenter, styles the status bar through ImmersionBar, and then
 * hands off to the subclass's initData. When hasToolBar() returns true, the subclass layout is
 * inflated into the content frame of a shared toolbar layout, and that layout's back area finishes
 * the activity. onDestroy reverses this setup: it releases the presenter, destroys the
 * ImmersionBar and unregisters from EventBus.
 */
package com.user.icecharge.mvp.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.gyf.barlibrary.ImmersionBar;
import com.user.icecharge.R;
import com.user.icecharge.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {

    /**
     * Receives the subclass layout inside activity_base. This field, toolbar and backlay stay null
     * when hasToolBar() returns false.
     */
    public FrameLayout frameLayout;
    public Toolbar toolbar;
    private LinearLayout backlay;
    public P mPresenter;
    protected final String TAG = getClass().getSimpleName();
    public Context mContext;
    protected ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering first means an already-posted sticky MessageEvent reaches getMessage during
        // onCreate, before the views and presenter below exist.
        EventBus.getDefault().register(this);
        initView(getLayoutId());
        mContext = this;
        // mContext is assigned before createPresenter, so an override may use it. initData runs
        // last, so subclasses find the views, presenter and status bar already set up.
        mPresenter = createPresenter();
        initToolbar(savedInstanceState);
        initData();
    }

    private void initView(int layoutId) {
        if (hasToolBar()) {
            super.setContentView(R.layout.activity_base);
            toolbar = findViewById(R.id.toolbar);
            frameLayout = findViewById(R.id.base_content);
            backlay = findViewById(R.id.back_layout);
            // attachToRoot true adds the inflated tree straight into frameLayout, so findViewById
            // calls in initData find the subclass views.
            LayoutInflater.from(this).inflate(layoutId, frameLayout, true);
            backlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            // With no toolbar, the subclass layout becomes the whole content view.
            super.setContentView(layoutId);
        }

    }

    /**
     * 设置沉浸式状态栏
     *
     * @param savedInstanceState
     */
    protected void initToolbar(Bundle savedInstanceState) {
        mImmersionBar = ImmersionBar.with(this);
        // fitsSystemWindows(true) keeps content below the status bar, and the dark font draws
        // status bar icons dark on the theme colour.
        mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.theme).statusBarDarkFont(true).init();
    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    /**
     * Subclasses return false here to skip the shared toolbar layout and its back button.
     */
    protected boolean hasToolBar() {
        return true;
    }

    /**
     * 创建presenter
     */
    protected P createPresenter() {
        // The default returns a plain BasePresenter cast to P. Subclasses that need a specific
        // presenter type override this method.
        return (P) new BasePresenter();
    }

    //隐藏键盘
    public void hideInput() {
        // getCurrentFocus() is null when no view has focus, and then there is no window token to
        // hide the keyboard from.
        if (this.getCurrentFocus() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            //presenter释放资源
            mPresenter.onDestory();
        }

        // Releases the ImmersionBar set up in initToolbar. The null check covers subclasses whose
        // initToolbar override never assigns it.
        if (null != mImmersionBar) mImmersionBar.destroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Gives EventBus.register a subscriber method to find. The base body ignores events, so
     * subclasses override it to react to MessageEvent on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true) // 在ui线程执行
    public void getMessage(MessageEvent event) {

    }
}
