// Stand-in for the radish framelibrary's StringUtil (library not served): the same helpers as
// StringUtils under the other name the app calls.
package com.radish.framelibrary.utils;

public class StringUtil extends StringUtils {
}
