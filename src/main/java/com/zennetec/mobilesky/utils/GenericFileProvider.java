/*
 * A FileProvider subclass that adds no behaviour of its own.
 */
package com.zennetec.mobilesky.utils;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {

}
