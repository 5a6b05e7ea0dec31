/*
 * Fragment counterpart of BaseActivity. onCreate registers on EventBus and creates the presenter,
 * onCreateView calls initToolbar and inflates getLayoutId(), and onViewCreated passes the inflated
 * root to initData. onDestroy releases the presenter and unregisters, pairing with onCreate. Here
 * createPresenter is abstract, so each subclass supplies one, and it may return null because
 * onDestroy checks for that.
 */
package com.user.icecharge.mvp.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.user.icecharge.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment {
    
    protected P mPresenter;
    protected final String TAG = getClass().getSimpleName() ; 
    public Context mContext;
    
    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // The fragment is attached by onCreate, so this is the host's context.
        mContext=getContext();
        mPresenter = createPresenter();
    }

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initToolbar runs before the layout is inflated, so an override cannot reach the
        // fragment's own views yet.
        initToolbar(savedInstanceState);//Toolbar
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    protected void initToolbar(Bundle savedInstanceState) {

    }

    protected abstract int getLayoutId();

    @Override
    public void onViewCreated( View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData receives the root view, so subclasses look up child views through it.
        initData(view, savedInstanceState);
    }

    protected abstract void initData(View view, Bundle savedInstanceState);

    /**
     * 创建presenter
     */
    protected abstract P createPresenter() ;

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            //presenter释放资源
            mPresenter.onDestory();
        }


        EventBus.getDefault().unregister(this);
    }

    /**
     * Gives EventBus.register a subscriber method. Sticky events posted before registration arrive
     * here, and subclasses override it to handle them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true) // 在ui线程执行
    public void getMessage(MessageEvent event) {

    }
}
