/*
 * Empty package-private class with no members.
 */
package com.wellebex.winner.application.hsactivity.home;

class HomeMarker {

}
