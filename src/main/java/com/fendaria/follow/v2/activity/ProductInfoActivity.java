/*
 * Shows the product page and fills its version line from the installed package's versionName.
 * Finishing the screen, by the back button or otherwise, slides it out to the right over the
 * screen below.
 */
package com.fendaria.follow.v2.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fendaria.follow.region5.mmol.R;

/**
 * The product information: the app's name, version and maker.
 */
public class ProductInfoActivity extends DependencyInjectionActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_info);

        // getPackageInfo throws a checked exception for an unknown package name, so the lookup of
        // this app's own package must still catch it.
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.product_info_version)).setText(getString(R.string.product_info_version, version));
        } catch (PackageManager.NameNotFoundException e) {
            // the version line stays empty
        }
    }

    /**
     * Setting the transition here, after super.finish(), covers every way the screen closes.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public void onClickBack(View view) {
        finish();
    }
}
