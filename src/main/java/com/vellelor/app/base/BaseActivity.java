/*
 * Base for the app's screens: onCreate keeps the activity as context, sets the layout the subclass
 * names, then calls initView, so views already exist when initView looks them up.
 */
package com.vellelor.app.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public abstract class BaseActivity extends FragmentActivity {

    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        initView();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(context, cls));
    }
}
