// Stand-in for the Audience Network SDK: why a load failed.
package com.facebook.ads;

public class AdError {
}
