package raldezo.common;

public final class DimenResources {
	public static final int bg_thumbnail_size = 2131165186;
	public static final int promotion_icon_size = 2131165185;
}
