/*
 * Stand-in for the Google Mobile Ads SDK: the mediation adapter's network extras key.
 * Plain: requests go nowhere and no ad ever arrives.
 */
package com.google.a.b.a;

public class a {
}
