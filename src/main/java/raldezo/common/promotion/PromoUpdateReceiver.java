/*
 * Broadcast receiver bound to one settings activity that reloads its promotions when the
 * package-scoped download-end action arrives. Intents with any other action are ignored.
 */
package raldezo.common.promotion;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class PromoUpdateReceiver extends BroadcastReceiver {

        final PromoSettingsActivity activity;

        public PromoUpdateReceiver (PromoSettingsActivity activity) {
                super();
                this.activity = activity;
        }

        @Override
        public final void onReceive (Context context, Intent intent) {
                if (PromoUtils.getDownloadEndAction (context).equals (intent.getAction())) {
                        activity.updatePromotions();
                }
        }
}
