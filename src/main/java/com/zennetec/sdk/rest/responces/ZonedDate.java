/*
 * Date subclass built from epoch milliseconds, giving ZonedDateTypeAdapter a type distinct from
 * plain Date to handle.
 */
package com.zennetec.sdk.rest.responces;

import java.util.Date;

public final class ZonedDate extends Date {

    public ZonedDate(long l) {
        super(l);
    }
}
