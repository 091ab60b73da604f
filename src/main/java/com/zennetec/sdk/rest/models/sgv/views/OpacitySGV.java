/*
 * Converts an opacity to an int on a 0 to 255 scale. Null gives -1. Values above 1 count as
 * already on that scale and are truncated, so 128.7 gives 128. Values up to 1 are multiplied by
 * 255 and truncated, so 0.5 gives 127 and 1 gives 255.
 */
package com.zennetec.sdk.rest.models.sgv.views;

public interface OpacitySGV {

    int getOpacity();

    final class Companion {

        static final OpacitySGV.Companion INSTANCE = new OpacitySGV.Companion();

        private Companion() {

        }

        public static int convertOpacityToInt(Double opacity) {

            if (opacity == null) {
                return -1;
            }

            double alpha = opacity.doubleValue();

            if ( alpha > 1) {
                return (int)alpha;
            } else
            {
                return (int)(alpha * 255.0d);
            }

        }
    }


    OpacitySGV.Companion Companion = OpacitySGV.Companion.INSTANCE;

}
