// Stand-in for the maker's library testlibrary.hylk.com.loginlibrary (not served by any registry):
// only the members this app calls.
package testlibrary.hylk.com.loginlibrary.enums;

/** How LK_ImageLoader shapes an image: as it is, cropped to a circle, or with rounded corners. */
public enum ImageShowType {
    NORMAL, CIRCLE, ROUNDED
}
