/*
 * Three orientation states: Portrait, Landscape and Undefined for anything else.
 */
package com.zennetec.nowchat.utilities.display

internal sealed class DisplayOrientation {
  object Portrait : DisplayOrientation()
  object Landscape : DisplayOrientation()
  object Undefined : DisplayOrientation()
}
