// Stand-in for Yandex MapKit runtime's ViewProvider (no registry serves MapKit): an Android view
// used as a placemark's icon.
package com.yandex.runtime.ui_view;

import android.view.View;

public class ViewProvider {
    private final View view;

    public ViewProvider(View view) {
        this.view = view;
    }
}
