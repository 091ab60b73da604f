/*
 * Splits a millisecond count into whole hours, minutes and seconds by repeated division; for
 * example, 3,725,000 ms gives 3725 s, then 62 min and 5 s, then 1 h and 2 min, with leftover
 * milliseconds dropped.
 */
package com.zennetec.mobilesky.utils;

class DurationParts {
    int hours;
    int minutes;
    int seconds;

    DurationParts(long millis) {
        QuotientRemainder tmp = divideWithRemainder(millis, 1000);
        tmp = divideWithRemainder(tmp.quotient, 60);
        seconds = clampToInt(tmp.remainder);
        tmp = divideWithRemainder(tmp.quotient, 60);
        minutes = clampToInt(tmp.remainder);
        // Hours keep all the remaining time, so 90,000,000 ms gives 25; only this value can exceed
        // int range. Java division truncates toward zero, so a negative input gives parts that are
        // zero or negative.
        hours = clampToInt(tmp.quotient);
    }

    private static int clampToInt(long l) {
        return (int)Math.max(Math.min(Integer.MAX_VALUE, l), Integer.MIN_VALUE);
    }

    private static class QuotientRemainder {
        long quotient;
        long remainder;

        QuotientRemainder(long quotient, long remainder) {
            this.quotient = quotient;
            this.remainder = remainder;
        }
    }

    private static QuotientRemainder divideWithRemainder(long number, long divisor) {
        long quo = number / divisor;
        long rem = number % divisor;
        return new QuotientRemainder(quo, rem);
    }
}
