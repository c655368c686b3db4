/*
 * Parsed promotion config: a version number and its promoted items.
 */
package raldezo.common.promotion;

import java.util.List;

final class PromoConfig {

        int version;
        List items;
}
