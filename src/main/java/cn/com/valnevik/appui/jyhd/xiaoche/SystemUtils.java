package cn.com.valnevik.appui.jyhd.xiaoche;

/**
 * The bus screens name SystemUtils without an import: it is the app's date helper
 * jyhd.utils.SystemUtils, reached from this package.
 */
public class SystemUtils extends cn.com.valnevik.appui.jyhd.utils.SystemUtils {
}
