// Replacement for the support library's share-intent builder: an ACTION_SEND intent started
// through the system chooser from the given activity.
package androidx.core.app;

import android.app.Activity;
import android.content.Intent;

public final class m {

    private final Activity activity;
    private final Intent intent = new Intent(Intent.ACTION_SEND);

    private m(Activity activity) {
        this.activity = activity;
    }

    public static m c(Activity activity) {
        return new m(activity);
    }

    public m e(CharSequence text) {
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return this;
    }

    public m f(String type) {
        intent.setType(type);
        return this;
    }

    public void g() {
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
