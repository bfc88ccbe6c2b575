// Stand-in for the Facebook Audience Network ad SDK, which no registry serves: it never loads or shows an ad.
package com.facebook.ads;

/**
 * Carries no error code or message, unlike the SDK's AdError.
 */
public class AdError {
}
