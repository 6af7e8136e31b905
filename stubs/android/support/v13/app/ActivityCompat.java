// Stand-in for support-v13's ActivityCompat (com.android.support:support-v13, not served): the
// served support-v4 one does the work.
package android.support.v13.app;

public class ActivityCompat extends android.support.v4.app.ActivityCompat {
    protected ActivityCompat() {
    }
}
