package com.zennetec.nowchat.ui.models

/**
 * Implemented by models that supply a string for display.
 */
interface DisplayValue {
    val displayValue: String
}
