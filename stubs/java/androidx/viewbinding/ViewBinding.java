// Stand-in for androidx.viewbinding's ViewBinding: that library is not served here.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A binding of one inflated layout; getRoot is that layout's top view. */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
