package raldezo.common;

public final class IdResources {
	public static final int background = 2131230747;
	public static final int backgrounds = 2131230749;
	public static final int set_background = 2131230748;
	public static final int feedback = 2131230752;
	public static final int rate = 2131230750;
	public static final int share = 2131230751;
	public static final int icon = 2131230769;
	public static final int message = 2131230771;
	public static final int name = 2131230770;

	public static final int cast_notification_id = 2131230721;
	public static final int adjust_height = 2131230722;
	public static final int adjust_width = 2131230723;
	public static final int none = 2131230724;
	public static final int hybrid = 2131230725;
	public static final int normal = 2131230726;
	public static final int satellite = 2131230727;
	public static final int terrain = 2131230728;
	public static final int holo_dark = 2131230729;
	public static final int holo_light = 2131230730;
	public static final int production = 2131230731;
	public static final int sandbox = 2131230732;
	public static final int strict_sandbox = 2131230733;
	public static final int test = 2131230734;
	public static final int buyButton = 2131230735;
	public static final int selectionDetails = 2131230736;
	public static final int match_parent = 2131230737;
	public static final int wrap_content = 2131230738;
	public static final int book_now = 2131230739;
	public static final int buy_now = 2131230740;
	public static final int buy_with_google = 2131230741;
	public static final int donate_with_google = 2131230742;
	public static final int classic = 2131230743;
	public static final int grayscale = 2131230744;
	public static final int monochrome = 2131230745;
	public static final int slide = 2131230746;
}
