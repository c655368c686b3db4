package raldezo.common.promotion;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Rebuilds the activity's promotions when this package's download-end broadcast arrives.
 */
public final class PromoUpdateReceiver extends BroadcastReceiver {

        final PromoSettingsActivity activity;

        private PromoUpdateReceiver (PromoSettingsActivity activity) {
                super();
                this.activity = activity;
        }

        /**
         * The byte argument is unused. It only separates this public constructor from the private
         * one.
         */
        public PromoUpdateReceiver (PromoSettingsActivity activity, byte ignored) {
                this (activity);
        }

        @Override
        public final void onReceive (Context context, Intent intent) {
                // Other actions are ignored.
                if (PromoUtils.getDownloadEndAction (context).equals (intent.getAction())) {
                        activity.updatePromotions();
                }
        }
}
