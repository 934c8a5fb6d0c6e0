/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

class UnusedPlaceholder {
}
