/*
 * Content observer that passes each change notification on to its IdentifierManager, tagged with
 * the type code and property string given at construction.
 */
package app.sdk.vivo.identifier.core;

import android.database.ContentObserver;

public class IdentifierObserver extends ContentObserver {
    private static final String TAG = "VMS_IDLG_SDK_Observer";
    private IdentifierManager manager;
    private String property;
    private int type;

    public IdentifierObserver(IdentifierManager identifierManager, int i, String str) {
        // With no Handler, onChange runs on the thread that delivers the notification.
        super(null);
        this.manager = identifierManager;
        this.type = i;
        this.property = str;
    }

    @Override // android.database.ContentObserver
    public void onChange(boolean z) {
        // A null manager turns the notification into a no-op.
        if (this.manager != null) {
            this.manager.notifyChanged(this.type, this.property);
        }
    }
}
