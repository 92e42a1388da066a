package util;

public final class Constants {
    public static final String CHARSET_NAME = "UTF-8";
}
