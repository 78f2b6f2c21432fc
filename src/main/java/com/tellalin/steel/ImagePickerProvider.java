/*
 * Subclasses FileProvider without overriding anything, so it behaves as FileProvider.
 */
package com.tellalin.steel;

import androidx.core.content.FileProvider;

public class ImagePickerProvider extends FileProvider {
}
