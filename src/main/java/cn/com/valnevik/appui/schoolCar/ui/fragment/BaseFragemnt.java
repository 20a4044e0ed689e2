package cn.com.valnevik.appui.schoolCar.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the bus pages: the view is getLayoutId(), bound by initViews(view) when created; init()
 * runs once it is in place.
 */
public abstract class BaseFragemnt extends Fragment {

    public abstract int getLayoutId();

    public abstract void initViews(View view);

    public abstract void init();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }
}
