// Stand-in for androidx.databinding runtime's ViewDataBinding (databinding-runtime is not served): a binding holds its root view.
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
