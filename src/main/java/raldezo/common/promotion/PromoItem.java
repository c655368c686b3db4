/*
 * One promoted app: package name, display title and optional message.
 */
package raldezo.common.promotion;

final class PromoItem {

        String packageName;
        String title;
        String message;
}
