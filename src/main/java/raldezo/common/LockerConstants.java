package raldezo.common;

public final class LockerConstants {
}
