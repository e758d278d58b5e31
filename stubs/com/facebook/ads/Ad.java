/*
 * Stand-in for the Facebook Audience Network ads SDK (com.facebook.android:audience-network-sdk),
 * which no registry here serves: only the members this app calls. It fetches nothing.
 */
package com.facebook.ads;

/** An ad unit that reports to its listener. */
public interface Ad {
}
