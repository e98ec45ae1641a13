/* Stand-in for the AdMob SDK's AdRequest; no network is reached. */
package com.google.ads;

public class AdRequest {
}
