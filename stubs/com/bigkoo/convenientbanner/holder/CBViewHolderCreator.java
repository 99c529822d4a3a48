// Stand-in for ConvenientBanner 2.1.x (not served): creates the holder of each page from its layout.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {

    Holder createHolder(View itemView);

    int getLayoutId();
}
