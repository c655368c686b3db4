package raldezo.common;

public final class LayoutResources {
	public static final int background = 2130903040;
	public static final int locker = 2130903045;
	public static final int new_version = 2130903047;
	public static final int promotion_banner = 2130903053;
	public static final int promotion_item = 2130903054;
	public static final int pro_banner = 2130903051;
	public static final int pro_item = 2130903052;
	public static final int connect = 2130903041;
}
