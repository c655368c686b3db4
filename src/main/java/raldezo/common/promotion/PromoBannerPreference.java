/*
 * Settings row that shows promoted apps one at a time inside a ViewSwitcher. Binding captures the
 * switcher, registers this object as its view factory and shows the current item; each shown item
 * re-arms a one-minute timer on a Handler, and when it fires BannerRotator shows the next item.
 * The owning activity places and removes the row through its own category, and pauses or restarts
 * the timer with stopRotation and scheduleRotation. A click opens the market page for the item on
 * screen.
 */
package raldezo.common.promotion;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import android.widget.ViewSwitcher.ViewFactory;

import java.io.File;
import java.util.List;

import com.app.util.AppHelper;
import com.app.storage.FileStorage;
import raldezo.common.IdResources;
import raldezo.common.LayoutResources;

public final class PromoBannerPreference extends Preference implements ViewFactory {
 
        /**
         * Stays null until the first bind; scheduleRotation uses that null to skip scheduling for
         * a banner never shown.
         */
        private ViewSwitcher switcher;
        /**
         * Holds PromoItem objects; each entry is cast when read.
         */
        final List items;
        /**
         * Kept across rebinds, so a fresh view resumes at the same item.
         */
        int currentIndex = 0;
        /**
         * Set by addToScreen; while non-null, further addToScreen calls do nothing.
         */
        private PreferenceCategory category;

 
        private Handler handler = new Handler();
        /**
         * One shared Runnable, so removeCallbacks cancels exactly the pending rotation.
         */
        private final Runnable rotateRunnable = new BannerRotator(this);

 
        public PromoBannerPreference(Context context, List items) {
                super(context);
                this.items = items;
                setLayoutResource (LayoutResources.pro_banner);
        }
        
        /**
         * Fills the switcher's hidden child with item i and then flips to it, so the visible child
         * is never edited in place.
         */
        private void showItem (int i) {
                currentIndex = i;
                final PromoItem item = (PromoItem)items.get (i);
                
                final View view = switcher.getNextView();
                final TextView name = (TextView)view.findViewById (IdResources.name);
                name.setText (item.title);
                
                final ImageView icon = (ImageView)view.findViewById (IdResources.icon);
                // The icon is read from a file named after the package in the same storage folder
                // the download task writes icons to; a missing or undecodable file hides the icon
                // and centres the title instead.
                final String path = FileStorage.getFilePath (item.packageName, "kq7TzjITdt", getContext());
                final Drawable drawable = new File (path).exists() ? Drawable.createFromPath (path) : null;
                if (drawable != null) {
                        icon.setImageDrawable (drawable);
                        icon.setVisibility (View.VISIBLE);
                        ((LinearLayout)name.getParent()).setGravity (Gravity.LEFT);
                } else {
                        icon.setVisibility (View.GONE);
                        ((LinearLayout)name.getParent()).setGravity (Gravity.CENTER_HORIZONTAL);
                }
                
                final TextView message = (TextView)view.findViewById (IdResources.message);
                // A null message hides the second line entirely.
                if (item.message != null) {
                        message.setText (item.message);
                        message.setVisibility (View.VISIBLE);
                } else
                        message.setVisibility (View.GONE);
                
                switcher.showNext();
                // Each display restarts the one-minute countdown, so a rebind also resets it.
                scheduleRotation();
        }

        // shows the item after the current one, wrapping around at the end
        static void showNextItem (PromoBannerPreference banner) {
                // With 3 items and index 2, (2 + 1) % 3 gives 0, back to the first item.
                banner.showItem ((banner.currentIndex + 1) % banner.items.size());
        }
        
 
        public final void scheduleRotation() {
                if (switcher != null) {   // if this banner is on screen
                        // Removing first keeps at most one rotation pending, e.g. when showItem
                        // and onResume both schedule; 60 * 1000 ms is one minute.
                        handler.removeCallbacks(rotateRunnable);
                        handler.postDelayed (rotateRunnable, 60 * 1000);
                }
        }
        
        public final void addToScreen (PreferenceScreen preferenceScreen) {
                // The banner gets its own titled category appended to the screen, and the category
                // field makes repeat calls do nothing.
                if (category == null) {
                        final PreferenceCategory category = new PreferenceCategory (getContext());
                        category.setTitle ("More apps");
                        preferenceScreen.addPreference (category);
                        category.addPreference (this);
                        this.category = category;
                }
        }
        
        public final void stopRotation() {
                handler.removeCallbacks(rotateRunnable);
        }
 
        public final void removeFromScreen (PreferenceScreen preferenceScreen) {
                // Removes the whole category, which holds this banner, and stops its rotation.
                stopRotation();
                preferenceScreen.removePreference (category);
        }
 
        @Override
        public final View makeView() {
                return View.inflate (getContext(), LayoutResources.pro_item, null);
        }
        
        @Override
        protected final void onBindView(View view) {
                super.onBindView(view);
                // The root of the banner layout must be a ViewSwitcher for this cast to hold.
                switcher = (ViewSwitcher)view;
                switcher.setFactory(this);
                switcher.setAnimateFirstView(false);
                showItem (currentIndex);
        }
        
        @Override
        protected final void onClick() {
                super.onClick();
                // Uses currentIndex, so the market page opened belongs to the item last shown.
                final PromoItem item = (PromoItem)items.get (currentIndex);
                AppHelper.openMarket (item.packageName, getContext());
        }
}
