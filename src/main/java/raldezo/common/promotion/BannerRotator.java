/*
 * Runnable that advances one promo banner to its next item each time a handler runs it.
 */
package raldezo.common.promotion;

final class BannerRotator implements Runnable {
    
        final PromoBannerPreference banner;
        
        BannerRotator (PromoBannerPreference banner) {
                super();
                this.banner = banner;
        }
 
        @Override
        public final void run() {
                PromoBannerPreference.showNextItem (banner);
        }
 
}
