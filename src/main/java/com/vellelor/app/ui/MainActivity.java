/*
 * Shows the activity_main layout through BaseActivity and does no further setup.
 */
package com.vellelor.app.ui;

import com.vellelor.app.R;
import com.vellelor.app.base.BaseActivity;

public class MainActivity extends BaseActivity {

    @Override
    public void initView() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }
}
